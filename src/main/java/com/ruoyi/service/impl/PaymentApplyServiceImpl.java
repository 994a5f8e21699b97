/*
 * Implements the payment-application service on MyBatis-Plus: a PaymentApply header row plus three
 * kinds of detail rows linked to it by paymentApplyId, and queries read only rows whose isDeleted
 * is 0. Saving goes through addPaymentApply, which inserts or rewrites the header and detail rows.
 * When the state is "2", it then picks a workflow definition key from payment type, cost type and
 * department, starts the process and writes the instance id and key back onto the header. Reads
 * either page and filter headers under a data-permission creator filter, or rebuild the nested
 * request object from header and details, turning cost-type codes into labels through the
 * expense_type dictionary. The approver lookup, carbon-copy push, invoice-supplement flow, Excel
 * export and number generator share the same mapper, the remote system and workflow clients, and
 * the configured department leader ids.
 */
package com.ruoyi.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.dto.PaymentApplyExcel;
import com.ruoyi.dto.PaymentApplyQueryRequest;
import com.ruoyi.dto.PaymentApplyRequest;
import com.ruoyi.dto.ProcessDTO;
import com.ruoyi.entity.PaymentApply;
import com.ruoyi.entity.PaymentApplyDetail;
import com.ruoyi.entity.PaymentApplyDetailThree;
import com.ruoyi.entity.PaymentApplyDetailTwo;
import com.ruoyi.feignClientApi.JsonRootDTO;
import com.ruoyi.feignClientApi.SystemClient;
import com.ruoyi.feignClientApi.SystemService;
import com.ruoyi.feignClientApi.WorkFlowService;
import com.ruoyi.mapper.PaymentApplyMapper;
import com.ruoyi.service.IPaymentApplyDetailService;
import com.ruoyi.service.IPaymentApplyDetailThreeService;
import com.ruoyi.service.IPaymentApplyDetailTwoService;
import com.ruoyi.service.IPaymentApplyService;
import com.ruoyi.system.api.domain.SysUser;
import com.ruoyi.system.api.model.LoginUser;
import com.ruoyi.util.DataPermissionsUtils;
import com.ruoyi.util.ThemeUtils;
import com.ruoyi.util.UserUtils;

import java.sql.Date;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description：付款申请 Service接口实现类
 */
@Service
@RefreshScope
public class PaymentApplyServiceImpl extends ServiceImpl<PaymentApplyMapper, PaymentApply> implements IPaymentApplyService {

    private static final Logger log = LoggerFactory.getLogger(PaymentApplyServiceImpl.class);
    /**
     * Services for the three detail tables; every detail row points back to its header through
     * paymentApplyId, and add, edit and queryDetail use all three together.
     */
    @Resource
    private IPaymentApplyDetailService paymentApplyDetailService;
    @Resource
    private IPaymentApplyDetailTwoService paymentApplyDetailTwoService;
    @Resource
    private IPaymentApplyDetailThreeService paymentApplyDetailThreeService;
    /**
     * Remote workflow client: startProcess returns the process instance id stored on the header,
     * and pushUndoTask delivers the carbon-copy notice built in fwd.
     */
    @Resource
    private WorkFlowService workFlowService;
    /**
     * Supplies dictionary maps from code to label and the user ids that hold a given role id.
     */
    @Resource
    private SystemService systemService;
    /**
     * Returns a user as JSON; leaderByPaymentApply reads the department id from its data object.
     */
    @Resource
    private SystemClient systemClient;
    /**
     * Yields the creator ids the caller may see; when it returns an empty list, the two list
     * queries add no creator filter at all.
     */
    @Resource
    private DataPermissionsUtils dataPermissionsUtils;

    /**
     * Fallback approver id, used by leader when the applicant is the configured leader of
     * department 185, 186 or 187.
     */
    @Value("${leader.leader}")
    private String defLeader;
    /**
     * Each leader property holds the approver user id for the department id in its key; the bean
     * is refresh-scoped, so a configuration refresh rebuilds it with new values.
     */
    @Value("${leader.185}")
    private String leader185;

    @Value("${leader.186}")
    private String leader186;

    @Value("${leader.187}")
    private String leader187;

    @Value("${leader.171}")
    private String leader171;

    @Value("${leader.177}")
    private String leader177;

    @Value("${leader.169}")
    private String leader169;

    @Value("${leader.173}")
    private String leader173;

    @Value("${leader.170}")
    private String leader170;

    @Value("${leader.172}")
    private String leader172;

    @Value("${leader.176}")
    private String leader176;

    /**
     * 分页查询
     *
     * @param paymentApplyQueryRequest
     * @return
     */
    @Override
    public Page<PaymentApply> queryPaymentApplyPage(PaymentApplyQueryRequest paymentApplyQueryRequest) {
        // Creator ids visible to the caller for the key "171"; if the list is empty, the in-clause
        // below is skipped and rows of every creator match.
        List<String> permissions = dataPermissionsUtils.permissions(Arrays.asList("171"));
        // Every filter is conditional: blank strings and null bounds add no clause, so an empty
        // request returns all undeleted rows, newest id first. Text fields use LIKE (contains) and
        // codes use equality; both deadline bounds are inclusive.
        LambdaQueryWrapper<PaymentApply> wrapper = Wrappers.<PaymentApply>query().lambda()
                .like(StringUtils.isNotBlank(paymentApplyQueryRequest.getPayApplyNo()), PaymentApply::getPayApplyNo, paymentApplyQueryRequest.getPayApplyNo())
                .like(StringUtils.isNotBlank(paymentApplyQueryRequest.getApplyUser()), PaymentApply::getApplyUser, paymentApplyQueryRequest.getApplyUser())
                .eq(StringUtils.isNotBlank(paymentApplyQueryRequest.getCostType()), PaymentApply::getCostType, paymentApplyQueryRequest.getCostType())
                .eq(StringUtils.isNotBlank(paymentApplyQueryRequest.getState()), PaymentApply::getState, paymentApplyQueryRequest.getState())
                .like(StringUtils.isNotBlank(paymentApplyQueryRequest.getAccountNo()), PaymentApply::getAccountNo, paymentApplyQueryRequest.getAccountNo())
                .eq(StringUtils.isNotBlank(paymentApplyQueryRequest.getTotalAccount()), PaymentApply::getTotalAccount, paymentApplyQueryRequest.getTotalAccount())
                .eq(StringUtils.isNotBlank(paymentApplyQueryRequest.getInvoiceState()), PaymentApply::getInvoiceState, paymentApplyQueryRequest.getInvoiceState())
                .like(StringUtils.isNotBlank(paymentApplyQueryRequest.getTitleName()), PaymentApply::getTitleName, paymentApplyQueryRequest.getTitleName())
                .eq(StringUtils.isNotBlank(paymentApplyQueryRequest.getBelongCompany()), PaymentApply::getBelongCompany, paymentApplyQueryRequest.getBelongCompany())
                .ge(paymentApplyQueryRequest.getPayDeadlineBegin() != null, PaymentApply::getPayDeadline, paymentApplyQueryRequest.getPayDeadlineBegin())
                .le(paymentApplyQueryRequest.getPayDeadlineEnd() != null, PaymentApply::getPayDeadline, paymentApplyQueryRequest.getPayDeadlineEnd())
                .eq(ObjectUtil.isNotEmpty(paymentApplyQueryRequest.getInvoiceFlag()), PaymentApply::getInvoiceFlag, paymentApplyQueryRequest.getInvoiceFlag())
                .in(ObjectUtil.isNotEmpty(permissions), PaymentApply::getCreateUser, permissions)
                .eq(PaymentApply::getIsDeleted, 0)
                .orderByDesc(PaymentApply::getId);
        // Page number and size come straight from the request and are handed to MyBatis-Plus
        // pagination.
        Page<PaymentApply> page = this.page(new Page<>(paymentApplyQueryRequest.getPageNum(), paymentApplyQueryRequest.getPageSize()), wrapper);
        // Maps expense_type codes to labels; each record's costType is overwritten in place with
        // its label, so the page returns labels, and a code missing from the dictionary becomes
        // null.
        Map<String, String> map = systemService.getDictMap("expense_type");
        List<PaymentApply> records = page.getRecords();
        if (ObjectUtil.isNotEmpty(records)) {
            for (PaymentApply record : records) {
                record.setCostType(map.get(record.getCostType()));
            }
        }
        return page;
    }

    /**
     * 查询详情
     *
     * @param id
     * @return
     */
    @Override
    public PaymentApplyRequest queryDetail(Long id) {
        // The header must exist: if getById finds nothing, the first field read below throws.
        PaymentApply paymentApply = this.getById(id);
        // Each detail list is loaded by header id and isDeleted 0; a header with no details gives
        // empty lists in the response, not null.
        List<PaymentApplyDetail> paymentApplyDetailList = paymentApplyDetailService.list(Wrappers.<PaymentApplyDetail>query().lambda()
                .eq(PaymentApplyDetail::getPaymentApplyId, id)
                .eq(PaymentApplyDetail::getIsDeleted, 0));
        List<PaymentApplyDetailTwo> paymentApplyDetailTwo = paymentApplyDetailTwoService.list(Wrappers.<PaymentApplyDetailTwo>query().lambda()
                .eq(PaymentApplyDetailTwo::getPaymentApplyId, id)
                .eq(PaymentApplyDetailTwo::getIsDeleted, 0));
        List<PaymentApplyDetailThree> paymentApplyDetailThree = paymentApplyDetailThreeService.list(Wrappers.<PaymentApplyDetailThree>query().lambda()
                .eq(PaymentApplyDetailThree::getPaymentApplyId, id)
                .eq(PaymentApplyDetailThree::getIsDeleted, 0));
        // Dates are stored as LocalDateTime and turned into Date in the JVM default zone, the
        // reverse of the conversion add and edit apply, so a value round-trips unchanged while the
        // zone stays the same.
        PaymentApplyRequest.ApplyPersonInfo applyPersonInfo = PaymentApplyRequest.ApplyPersonInfo.builder()
                .applyDate(paymentApply.getApplyDate() == null ? null : Date.from(paymentApply.getApplyDate().atZone(ZoneId.systemDefault()).toInstant()))
                .applyUser(paymentApply.getApplyUser())
                .department(paymentApply.getDepartment())
                .build();
        PaymentApplyRequest.BasicInfo basicInfo = PaymentApplyRequest.BasicInfo.builder()
                .belongCompany(paymentApply.getBelongCompany())
                .operator(paymentApply.getOperator())
                .titleName(paymentApply.getTitleName())
                .processInstId(paymentApply.getProcessInstId())
                .processDefinitionKey(paymentApply.getProcessDefinitionKey())
                .build();
        // costInfo carries the header's payment fields plus the three detail lists, each copied
        // field by field; a field added to an entity has to be added here and in add and edit, or
        // it will not survive a save and reload.
        PaymentApplyRequest.CostInfo costInfo = PaymentApplyRequest.CostInfo.builder()
                .accountName(paymentApply.getAccountName())
                .accountNo(paymentApply.getAccountNo())
                .bank(paymentApply.getBank())
                .bankArea(paymentApply.getBankArea())
                .bankBranch(paymentApply.getBankBranch())
                .costAccount(paymentApply.getCostAccount())
                .costType(paymentApply.getCostType())
                .invoiceFlag(paymentApply.getInvoiceFlag())
                .invoiceState(paymentApply.getInvoiceState())
                .invoiceUrl(paymentApply.getInvoiceUrl())
                .matchPurchaseOrder(paymentApply.getMatchPurchaseOrder())
                .payDeadline(paymentApply.getPayDeadline() == null ? null : Date.from(paymentApply.getPayDeadline().atZone(ZoneId.systemDefault()).toInstant()))
                .payDetailList(paymentApplyDetailList.stream().map(m -> {
                    return PaymentApplyRequest.PayDetail.builder()
                            .purpose(m.getPurpose())
                            .quantity(m.getQuantity())
                            .reimbursementContent(m.getReimbursementContent())
                            .totalPrice(m.getTotalPrice())
                            .price(m.getPrice())
                            .user(m.getUser())
                            .build();
                }).collect(Collectors.toList()))
                .payDetailListTwo(paymentApplyDetailTwo.stream().map(m -> {
                    return PaymentApplyRequest.PayDetailTwo.builder()
                            .projectCode(m.getProjectCode())
                            .projectName(m.getProjectName())
                            .phoneNumber(m.getPhoneNumber())
                            .carrier(m.getCarrier())
                            .recharge(m.getRecharge())
                            .startTime(m.getStartTime())
                            .endTime(m.getEndTime())
                            .remarks(m.getRemarks())
                            .quantity(m.getQuantity())
                            .monthlyFee(m.getMonthlyFee())
                            .broadbandStatus(m.getBroadbandStatus())
                            .payableMonth(m.getPayableMonth())
                            .broadbandAccount(m.getBroadbandAccount())
                            .paymentAmount(m.getPaymentAmount())
                            .build();
                }).collect(Collectors.toList()))
                .payDetailListThree(paymentApplyDetailThree.stream().map(m -> {
                    return PaymentApplyRequest.PayDetailThree.builder()
                            .materialCode(m.getMaterialCode())
                            .materialName(m.getMaterialName())
                            .company(m.getCompany())
                            .requested(m.getRequested())
                            .quantity(m.getQuantity())
                            .price(m.getPrice())
                            .amount(m.getAmount())
                            .remarks(m.getRemarks())
                            .productModel(m.getProductModel())
                            .build();
                }).collect(Collectors.toList()))
                .payMethod(paymentApply.getPayMethod())
                .payMethodRemark(paymentApply.getPayMethodRemark())
                .payScreenshot(paymentApply.getPayScreenshot())
                .receiveAccountType(paymentApply.getReceiveAccountType())
                .remark(paymentApply.getRemark())
                .totalAccount(paymentApply.getTotalAccount())
                .paymentType(paymentApply.getPaymentType())
                .citys(paymentApply.getCitys())
                .rechargeType(paymentApply.getRechargeType())
                .carrier(paymentApply.getCarrier())
                .relatedProjectsCode(paymentApply.getRelatedProjectsCode())
                .relatedProjectsName(paymentApply.getRelatedProjectsName())
                .purchaseOrderCode(paymentApply.getPurchaseOrderCode())
                .purchaseOrderName(paymentApply.getPurchaseOrderName())
                .isPayment(paymentApply.getIsPayment())
                .reductionAmount(paymentApply.getReductionAmount())
                .paymentCycle(paymentApply.getPaymentCycle())
                .createUser(paymentApply.getCreateUser())
                .processDefinitionKey(paymentApply.getProcessDefinitionKey())
                .enclosureUrl(paymentApply.getEnclosureUrl())
                .build();

        // Looked up after costInfo is built: the costTypeName inside costInfo is set only for a
        // non-blank code, while the top-level costTypeName below is always looked up and is null
        // for a blank or unknown code.
        Map<String, String> map = systemService.getDictMap("expense_type");
        if (StringUtils.isNotBlank(costInfo.getCostType())) {
            costInfo.setCostTypeName(map.get(costInfo.getCostType()));
        }


        return PaymentApplyRequest.builder()
                .id(paymentApply.getId())
                .applyPersonInfo(applyPersonInfo)
                .state(paymentApply.getState())
                .basicInfo(basicInfo)
                .costInfo(costInfo)
                .costTypeName(map.get(costInfo.getCostType()))
                .build();
    }

    /**
     * Picks the approver user id for a department id. For 185, 186 and 187, an applicant who is
     * that department's own configured leader gets defLeader instead, so the request is not routed
     * back to its creator; the other listed departments always map to their own leader. Any
     * unlisted department id returns "1". Example: deptId "186" with userid equal to leader186
     * returns defLeader, while any other userid returns leader186. A null deptId throws in the
     * switch.
     */
    public String leader(String deptId, String userid) {
        String leader = "1";
        switch (deptId) {
            case "185":
                if (userid.equals(leader185)) {
                    leader = defLeader;
                } else {
                    leader = leader185;
                }
                break;
            case "186":
                if (userid.equals(leader186)) {
                    leader = defLeader;
                } else {
                    leader = leader186;
                }
                break;
            case "187":
                if (userid.equals(leader187)) {
                    leader = defLeader;
                } else {
                    leader = leader187;
                }
                break;
            case "171":
                leader = leader171;
                break;
            case "177":
                leader = leader177;
                break;
            case "169":
                leader = leader169;
                break;
            case "173":
                leader = leader173;
                break;
            case "170":
                leader = leader170;
                break;
            case "172":
                leader = leader172;
                break;
            case "176":
                leader = leader176;
                break;
        }
        return leader;
    }

    /**
     * Resolves the approver for a stored application from its creator: fetches the creator
     * remotely, reads deptId from the data object and passes it with the creator id to leader. Any
     * failure along the way, such as a missing row, no data object or no user, is logged and gives
     * "1", the same value leader returns for an unlisted department.
     */
    @Override
    public String leaderByPaymentApply(Long id) {
        try {
            PaymentApply byId = this.getById(id);
            JSONObject jsonObject = systemClient.getUser(byId.getCreateUser().toString());
            JSONObject user = jsonObject.getJSONObject("data");
            String deptId = user.getString("deptId");
            String userid = byId.getCreateUser().toString();
            String leader = leader(deptId, userid);
            return leader;
        } catch (Exception e) {
            e.printStackTrace();
            log.info("leaderByPaymentApply-err:{}", JSON.toJSONString(e));
        }
        return "1";
    }

    /**
     * 新增
     *
     * @param paymentApplyRequest
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Boolean addPaymentApply(PaymentApplyRequest paymentApplyRequest) throws Exception {
        // A null id means a new application, and add returns the generated id; otherwise edit
        // rewrites the existing row and returns the request id. Either way this id becomes the
        // workflow business key below.
        Long id;
        LoginUser loginUser = UserUtils.getLoginUser();
        if (paymentApplyRequest.getId() == null) {
            id = add(paymentApplyRequest, loginUser);
        } else {
            id = edit(paymentApplyRequest, loginUser);
        }
        // Only state "2" submits for approval; any other state just saves. The saves and the
        // header update after startProcess share one transaction rolled back on any exception, so
        // a failing workflow start also undoes the saved rows.
        if (StringUtils.equals(paymentApplyRequest.getState(), "2")) {
            ProcessDTO processDTO = new ProcessDTO();
            // Department and approver come from the logged-in user, not from the stored creator;
            // the user's deptId must be non-null here.
            SysUser sysUser = loginUser.getSysUser();
            // The process receives the applicant's department and the approver chosen by leader as
            // the form-data entries deptId and leader.
            Map<String, Object> formData = new HashMap<>();
            formData.put("deptId", sysUser.getDeptId());
            formData.put("leader", leader(sysUser.getDeptId().toString(), loginUser.getUserid().toString()));
            //businessKey
            processDTO.setBusinessKey(id + "");
            //formUrl
            processDTO.setFormUrl("/backend/#/financialManagement/paymentApplication/approve?id=" + id);
            //流程标题
            processDTO.setProcessInstanceName(paymentApplyRequest.getBasicInfo().getTitleName());
            //当前流程，默认写死
            if ("日常付款".equals(paymentApplyRequest.getCostInfo().getPaymentType())) {
                // Cost types 2, 3, 8 and 9 split by department: department 169 gets its own
                // definition, e.g. cost type "3" gives payment_apply2 normally and payment_apply7
                // for 169. Types 4 and 5 share payment_apply3. A code outside "1" to "9" matches
                // no case and leaves the key unset, and a null cost type throws.
                switch (paymentApplyRequest.getCostInfo().getCostType()) {
                    case "1":
                        processDTO.setProcessDefinitionKey("payment_apply1");
                        break;
                    case "2":
                        // 部门169走单独流程
                        if (!"169".equals(sysUser.getDeptId().toString())) {
                            processDTO.setProcessDefinitionKey("payment_apply8");
                        } else {
                            processDTO.setProcessDefinitionKey("payment_apply9");
                        }
                        break;
                    case "3":
                        // 部门169走单独流程
                        if (!"169".equals(sysUser.getDeptId().toString())) {
                            processDTO.setProcessDefinitionKey("payment_apply2");
                        } else {
                            processDTO.setProcessDefinitionKey("payment_apply7");
                        }
                        break;
                    case "4":
                    case "5":
                        processDTO.setProcessDefinitionKey("payment_apply3");
                        break;
                    case "6":
                        processDTO.setProcessDefinitionKey("payment_apply4");
                        break;
                    case "7":
                        processDTO.setProcessDefinitionKey("payment_apply5");
                        break;
                    case "8":
                        // 部门169走单独流程
                        if (!"169".equals(sysUser.getDeptId().toString())) {
                            processDTO.setProcessDefinitionKey("payment_apply10");
                        } else {
                            processDTO.setProcessDefinitionKey("payment_apply11");
                        }
                        break;
                    case "9":
                        // 部门169走单独流程
                        if (!"169".equals(sysUser.getDeptId().toString())) {
                            processDTO.setProcessDefinitionKey("payment_apply12");
                        } else {
                            processDTO.setProcessDefinitionKey("payment_apply13");
                        }
                        break;
                }
            } else {
                // Every payment type other than "日常付款" uses payment_apply6 whatever the cost type.
                processDTO.setProcessDefinitionKey("payment_apply6");
            }
            //流程附加数据
            processDTO.setFormData(formData);
            processDTO.setProjectName(paymentApplyRequest.getCostInfo().getRelatedProjectsName());

            // The returned instance id and the chosen key are written to the header; queryDetail
            // returns both, and fwd picks its receiver lists by whether the key is set.
            String processInstId = workFlowService.startProcess(processDTO);
            // A fresh entity holding only the id, instance id and key is used for this update
            // instead of the one just saved.
            PaymentApply paymentApply = new PaymentApply();
            paymentApply.setId(id);
            paymentApply.setProcessInstId(processInstId);
            paymentApply.setProcessDefinitionKey(processDTO.getProcessDefinitionKey());
            this.updateById(paymentApply);

        }
        return true;
    }

    /**
     * 抄送
     *
     * @param id
     * @return
     */
    @Override
    public Boolean fwd(Long id) {
        // Builds the carbon-copy receivers for an application and pushes them to the workflow
        // service. The creator is always the first receiver; the role groups added depend on
        // whether a definition key is recorded, on the payment type and on the cost type. The id
        // must refer to an existing row.
        PaymentApply byId = this.getById(id);
        List<String> userIds = new ArrayList<>();
        userIds.add(byId.getCreateUser().toString());
        //获取角色对应的userid
        List<String> cn1 = systemService.getUserIdsByRoleId(138);
        List<String> zjl = systemService.getUserIdsByRoleId(115);
        List<String> fzjl = systemService.getUserIdsByRoleId(120);
        List<String> xz = systemService.getUserIdsByRoleId(143);
        List<String> xzrszg = systemService.getUserIdsByRoleId(142);
        // With a definition key recorded, the lists added here never include cn1. Under "日常付款", a
        // cost type outside "1" to "9" adds nobody beyond the creator, and a null cost type
        // throws; any other payment type adds xzrszg and fzjl.
        if (StringUtils.isNotBlank(byId.getProcessDefinitionKey())) {
            if ("日常付款".equals(byId.getPaymentType())) {
                switch (byId.getCostType()) {
                    case "1":
                        userIds.addAll(zjl);
                        break;
                    case "2":
                        userIds.addAll(zjl);
                        break;
                    case "3":
                        userIds.addAll(xz);
                        userIds.addAll(xzrszg);
                        userIds.addAll(fzjl);
                        break;
                    case "4":
                    case "5":
                        userIds.addAll(xz);
                        userIds.addAll(xzrszg);
                        userIds.addAll(fzjl);
                        break;
                    case "6":
                        userIds.addAll(xzrszg);
                        userIds.addAll(zjl);
                        break;
                    case "7":
                        userIds.addAll(xzrszg);
                        userIds.addAll(fzjl);
                        break;
                    case "8":
                        userIds.addAll(zjl);
                        break;
                    case "9":
                        userIds.addAll(zjl);
                        break;
                }
            } else {
                userIds.addAll(xzrszg);
                userIds.addAll(fzjl);
            }
        } else {
            // Without a recorded key, cn1 is added in every case. Under "日常付款" the default case
            // catches 7, 8, 9 and any other code and adds cn1 and xzrszg; cost type "6", for
            // example, gives the creator, cn1, xz and xzrszg.
            if ("日常付款".equals(byId.getPaymentType())) {
                switch (byId.getCostType()) {
                    case "1":
                        userIds.addAll(cn1);
                        userIds.addAll(zjl);
                        break;
                    case "2":
                        userIds.addAll(cn1);
                        userIds.addAll(zjl);
                        break;
                    case "3":
                        userIds.addAll(cn1);
                        userIds.addAll(xz);
                        userIds.addAll(xzrszg);
                        userIds.addAll(fzjl);
                        break;
                    case "4":
                    case "5":
                        userIds.addAll(cn1);
                        userIds.addAll(xz);
                        userIds.addAll(xzrszg);
                        userIds.addAll(fzjl);
                        break;
                    case "6":
                        userIds.addAll(cn1);
                        userIds.addAll(xz);
                        userIds.addAll(xzrszg);
                        break;
                    default:
                        userIds.addAll(cn1);
                        userIds.addAll(xzrszg);
                        break;
                }
            } else {
                userIds.addAll(cn1);
                userIds.addAll(xzrszg);
                userIds.addAll(fzjl);
            }
        }
        if(ObjectUtil.isNotEmpty(userIds)) {
            // distinct keeps the first occurrence in order, so the creator stays first, and a user
            // holding several of the roles is sent one notice.
            userIds = userIds.stream().distinct().collect(Collectors.toList());
            LoginUser loginUser = UserUtils.getLoginUser();
            JsonRootDTO jsonRootDTO = new JsonRootDTO();
            jsonRootDTO.setName(byId.getTitleName());
            jsonRootDTO.setBusinessKey(id.toString());
            // The sender is the logged-in user, who may differ from the creator added to the
            // receivers.
            jsonRootDTO.setSenderId(loginUser.getUserid().toString());
            jsonRootDTO.setSenderName(loginUser.getUsername());
            jsonRootDTO.setReceiverIds(userIds);
            // The link opens the same approve page that addPaymentApply registers as the process
            // form URL.
            jsonRootDTO.setTargetUrl("/backend/#/financialManagement/paymentApplication/approve?id=" + id);
            //调用抄送接口
            JSONObject jsonObject1 = workFlowService.pushUndoTask(jsonRootDTO);
            System.out.println(jsonObject1.toJSONString());
        }
        return true;
    }

    //新增
    private Long add(PaymentApplyRequest paymentApplyRequest, LoginUser loginUser) {
        // Inserts a new header and its detail rows and returns the header id. applyPersonInfo,
        // basicInfo and costInfo must all be present.
        PaymentApplyRequest.ApplyPersonInfo applyPersonInfo = paymentApplyRequest.getApplyPersonInfo();
        PaymentApplyRequest.BasicInfo basicInfo = paymentApplyRequest.getBasicInfo();
        PaymentApplyRequest.CostInfo costInfo = paymentApplyRequest.getCostInfo();
        String invoiceState = costInfo.getInvoiceState();
        // invoiceState must be non-null, since equals is called on it. Code "1" sets invoiceFlag
        // false and any other code sets it true; the flag is written onto the request's costInfo
        // and then copied into the entity.
        if (invoiceState.equals("1")) {   //已开具,不可补票
            costInfo.setInvoiceFlag(false);
        } else {
            costInfo.setInvoiceFlag(true);
        }
        List<PaymentApplyRequest.PayDetail> payDetails = costInfo.getPayDetailList();
        List<PaymentApplyRequest.PayDetailTwo> payDetailsTwo = costInfo.getPayDetailListTwo();
        List<PaymentApplyRequest.PayDetailThree> payDetailsThree = costInfo.getPayDetailListThree();
        // The title comes from ThemeUtils, not from the request, and is written back into
        // basicInfo, so after the call the caller's request holds the stored title.
        String titleName = ThemeUtils.getThemeName("付款申请");
        basicInfo.setTitleName(titleName);
        //新增付款总体
        PaymentApply paymentApply = PaymentApply.builder()
                .payApplyNo(generateRule())
                .applyUser(applyPersonInfo.getApplyUser())
                .department(applyPersonInfo.getDepartment())
                .applyDate(applyPersonInfo.getApplyDate() == null ? null : applyPersonInfo.getApplyDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime())
                .titleName(titleName)
                .belongCompany(basicInfo.getBelongCompany())
                .operator(basicInfo.getOperator())
                .costType(costInfo.getCostType())
                .costAccount(costInfo.getCostAccount())
                .matchPurchaseOrder(costInfo.getMatchPurchaseOrder())
                .payMethod(costInfo.getPayMethod())
                .payDeadline(costInfo.getPayDeadline() == null ? null : costInfo.getPayDeadline().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime())
                .invoiceState(costInfo.getInvoiceState())
                .invoiceUrl(costInfo.getInvoiceUrl())
                .invoiceFlag(costInfo.getInvoiceFlag())
                .state(paymentApplyRequest.getState())
                .payScreenshot(costInfo.getPayScreenshot())
                .remark(costInfo.getRemark())
                .receiveAccountType(costInfo.getReceiveAccountType())
                .accountName(costInfo.getAccountName())
                .accountNo(costInfo.getAccountNo())
                .bank(costInfo.getBank())
                .bankArea(costInfo.getBankArea())
                .bankBranch(costInfo.getBankBranch())
                .payMethodRemark(costInfo.getPayMethodRemark())
                .totalAccount(costInfo.getTotalAccount())
                .createUser(loginUser.getUserid())
                .createName(loginUser.getUsername())
                .paymentType(costInfo.getPaymentType())
                .citys(costInfo.getCitys())
                .rechargeType(costInfo.getRechargeType())
                .carrier(costInfo.getCarrier())
                .relatedProjectsCode(costInfo.getRelatedProjectsCode())
                .relatedProjectsName(costInfo.getRelatedProjectsName())
                .purchaseOrderCode(costInfo.getPurchaseOrderCode())
                .purchaseOrderName(costInfo.getPurchaseOrderName())
                .isPayment(costInfo.getIsPayment())
                .reductionAmount(costInfo.getReductionAmount())
                .paymentCycle(costInfo.getPaymentCycle())
                .enclosureUrl(costInfo.getEnclosureUrl())
                .build();
        // save fills in the new id on paymentApply, which every detail row below reads as its
        // paymentApplyId, so the header has to be saved before the details.
        this.save(paymentApply);
        //新增付款明细
        if (CollectionUtils.isNotEmpty(payDetails)) {
            // Each detail kind is saved only when its list is non-empty; a null or empty list
            // stores no rows of that kind.
            List<PaymentApplyDetail> paymentApplyDetailList = payDetails.stream().map(m -> {
                return PaymentApplyDetail.builder()
                        .paymentApplyId(paymentApply.getId())
                        .reimbursementContent(m.getReimbursementContent())
                        .totalPrice(m.getTotalPrice())
                        .price(m.getPrice())
                        .quantity(m.getQuantity())
                        .user(m.getUser())
                        .purpose(m.getPurpose())
                        .build();
            }).collect(Collectors.toList());
            paymentApplyDetailService.saveBatch(paymentApplyDetailList);
        }
        if (CollectionUtils.isNotEmpty(payDetailsTwo)) {
            List<PaymentApplyDetailTwo> paymentApplyDetailList = payDetailsTwo.stream().map(m -> {
                return PaymentApplyDetailTwo.builder()
                        .paymentApplyId(paymentApply.getId())
                        .projectCode(m.getProjectCode())
                        .projectName(m.getProjectName())
                        .phoneNumber(m.getPhoneNumber())
                        .carrier(m.getCarrier())
                        .recharge(m.getRecharge())
                        .startTime(m.getStartTime())
                        .endTime(m.getEndTime())
                        .remarks(m.getRemarks())
                        .quantity(m.getQuantity())
                        .monthlyFee(m.getMonthlyFee())
                        .broadbandStatus(m.getBroadbandStatus())
                        .payableMonth(m.getPayableMonth())
                        .broadbandAccount(m.getBroadbandAccount())
                        .paymentAmount(m.getPaymentAmount())
                        .build();
            }).collect(Collectors.toList());
            paymentApplyDetailTwoService.saveBatch(paymentApplyDetailList);
        }
        if (CollectionUtils.isNotEmpty(payDetailsThree)) {
            List<PaymentApplyDetailThree> paymentApplyDetailList = payDetailsThree.stream().map(m -> {
                return PaymentApplyDetailThree.builder()
                        .paymentApplyId(paymentApply.getId())
                        .materialCode(m.getMaterialCode())
                        .materialName(m.getMaterialName())
                        .company(m.getCompany())
                        .requested(m.getRequested())
                        .quantity(m.getQuantity())
                        .price(m.getPrice())
                        .amount(m.getAmount())
                        .remarks(m.getRemarks())
                        .productModel(m.getProductModel())
                        .build();
            }).collect(Collectors.toList());
            paymentApplyDetailThreeService.saveBatch(paymentApplyDetailList);
        }
        return paymentApply.getId();
    }

    //编辑
    private Long edit(PaymentApplyRequest paymentApplyRequest, LoginUser loginUser) {
        // Overwrites the header with the request id and returns that id. Unlike add, it sets no
        // payApplyNo or createUser, records updateUser and updateName instead, and takes a fresh
        // title from ThemeUtils without writing it back into basicInfo. invoiceFlag follows the
        // same rule as add, except that a null invoiceState gives a null flag instead of throwing.
        PaymentApplyRequest.ApplyPersonInfo applyPersonInfo = paymentApplyRequest.getApplyPersonInfo();
        PaymentApplyRequest.BasicInfo basicInfo = paymentApplyRequest.getBasicInfo();
        PaymentApplyRequest.CostInfo costInfo = paymentApplyRequest.getCostInfo();
        List<PaymentApplyRequest.PayDetail> payDetails = costInfo.getPayDetailList();
        List<PaymentApplyRequest.PayDetailTwo> payDetailsTwo = costInfo.getPayDetailListTwo();
        List<PaymentApplyRequest.PayDetailThree> payDetailsThree = costInfo.getPayDetailListThree();
        String titleName = ThemeUtils.getThemeName("付款申请");
        //编辑付款总体
        PaymentApply paymentApply = PaymentApply.builder()
                .applyUser(applyPersonInfo.getApplyUser())
                .department(applyPersonInfo.getDepartment())
                .applyDate(applyPersonInfo.getApplyDate() == null ? null : applyPersonInfo.getApplyDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime())
                .titleName(titleName)
                .belongCompany(basicInfo.getBelongCompany())
                .operator(basicInfo.getOperator())
                .costType(costInfo.getCostType())
                .costAccount(costInfo.getCostAccount())
                .matchPurchaseOrder(costInfo.getMatchPurchaseOrder())
                .payMethod(costInfo.getPayMethod())
                .payDeadline(costInfo.getPayDeadline() == null ? null : costInfo.getPayDeadline().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime())
                .invoiceState(costInfo.getInvoiceState())
                .invoiceUrl(costInfo.getInvoiceUrl())
                .invoiceFlag(costInfo.getInvoiceState() == null ? null : !costInfo.getInvoiceState().equals("1"))
                .state(paymentApplyRequest.getState())
                .payScreenshot(costInfo.getPayScreenshot())
                .remark(costInfo.getRemark())
                .receiveAccountType(costInfo.getReceiveAccountType())
                .accountName(costInfo.getAccountName())
                .accountNo(costInfo.getAccountNo())
                .bank(costInfo.getBank())
                .bankArea(costInfo.getBankArea())
                .bankBranch(costInfo.getBankBranch())
                .payMethodRemark(costInfo.getPayMethodRemark())
                .id(paymentApplyRequest.getId())
                .totalAccount(costInfo.getTotalAccount())
                .updateUser(loginUser.getUserid())
                .updateName(loginUser.getUsername())
                .paymentType(costInfo.getPaymentType())
                .citys(costInfo.getCitys())
                .rechargeType(costInfo.getRechargeType())
                .carrier(costInfo.getCarrier())
                .relatedProjectsCode(costInfo.getRelatedProjectsCode())
                .relatedProjectsName(costInfo.getRelatedProjectsName())
                .purchaseOrderCode(costInfo.getPurchaseOrderCode())
                .purchaseOrderName(costInfo.getPurchaseOrderName())
                .isPayment(costInfo.getIsPayment())
                .reductionAmount(costInfo.getReductionAmount())
                .paymentCycle(costInfo.getPaymentCycle())
                .enclosureUrl(costInfo.getEnclosureUrl())
                .build();
        // Detail lists are handled by null, not emptiness: a null list leaves that kind of detail
        // untouched, while an empty list removes all of its rows and adds none. A non-null list
        // replaces the rows wholesale, removing first and then saving, so detail ids change on
        // every edit.
        this.updateById(paymentApply);

        //新增or编辑付款明细
        if (payDetails != null) {
            //先清空明细
            paymentApplyDetailService.remove(Wrappers.<PaymentApplyDetail>query().lambda()
                    .eq(PaymentApplyDetail::getPaymentApplyId, paymentApplyRequest.getId())
                    .eq(PaymentApplyDetail::getIsDeleted, 0));
            //再新增明细
            List<PaymentApplyDetail> paymentApplyDetailList = payDetails.stream().map(m -> {
                return PaymentApplyDetail.builder()
                        .paymentApplyId(paymentApplyRequest.getId())
                        .reimbursementContent(m.getReimbursementContent())
                        .totalPrice(m.getTotalPrice())
                        .price(m.getPrice())
                        .quantity(m.getQuantity())
                        .purpose(m.getPurpose())
                        .user(m.getUser())
                        .build();
            }).collect(Collectors.toList());
            paymentApplyDetailService.saveBatch(paymentApplyDetailList);
        }
        if (payDetailsTwo != null) {
            //先清空明细
            paymentApplyDetailTwoService.remove(Wrappers.<PaymentApplyDetailTwo>query().lambda()
                    .eq(PaymentApplyDetailTwo::getPaymentApplyId, paymentApplyRequest.getId())
                    .eq(PaymentApplyDetailTwo::getIsDeleted, 0));
            //再新增明细
            List<PaymentApplyDetailTwo> paymentApplyDetailList = payDetailsTwo.stream().map(m -> {
                // paymentApply.getId() here is the request id set on the builder, the same value
                // the first detail list takes from the request directly.
                return PaymentApplyDetailTwo.builder()
                        .paymentApplyId(paymentApply.getId())
                        .projectCode(m.getProjectCode())
                        .projectName(m.getProjectName())
                        .phoneNumber(m.getPhoneNumber())
                        .carrier(m.getCarrier())
                        .recharge(m.getRecharge())
                        .startTime(m.getStartTime())
                        .endTime(m.getEndTime())
                        .remarks(m.getRemarks())
                        .quantity(m.getQuantity())
                        .monthlyFee(m.getMonthlyFee())
                        .broadbandStatus(m.getBroadbandStatus())
                        .payableMonth(m.getPayableMonth())
                        .broadbandAccount(m.getBroadbandAccount())
                        .paymentAmount(m.getPaymentAmount())
                        .build();
            }).collect(Collectors.toList());
            paymentApplyDetailTwoService.saveBatch(paymentApplyDetailList);
        }
        if (payDetailsThree != null) {
            //先清空明细
            paymentApplyDetailThreeService.remove(Wrappers.<PaymentApplyDetailThree>query().lambda()
                    .eq(PaymentApplyDetailThree::getPaymentApplyId, paymentApplyRequest.getId())
                    .eq(PaymentApplyDetailThree::getIsDeleted, 0));
            //再新增明细
            List<PaymentApplyDetailThree> paymentApplyDetailList = payDetailsThree.stream().map(m -> {
                return PaymentApplyDetailThree.builder()
                        .paymentApplyId(paymentApply.getId())
                        .materialCode(m.getMaterialCode())
                        .materialName(m.getMaterialName())
                        .company(m.getCompany())
                        .requested(m.getRequested())
                        .quantity(m.getQuantity())
                        .price(m.getPrice())
                        .amount(m.getAmount())
                        .remarks(m.getRemarks())
                        .productModel(m.getProductModel())
                        .build();
            }).collect(Collectors.toList());
            paymentApplyDetailThreeService.saveBatch(paymentApplyDetailList);
        }
        return paymentApplyRequest.getId();
    }

    /**
     * 补票
     *
     * @param paymentApply
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Boolean invoiceFile(PaymentApply paymentApply) {

        // Marks an application for invoice supplement: repairState becomes "2" and invoiceFlag
        // false. The incoming state is read first and then cleared on the entity before the
        // update.
        try {
            String state = paymentApply.getState();
            paymentApply.setState(null);
            paymentApply.setRepairState("2");
            paymentApply.setInvoiceFlag(false);
            // Only a caller-sent state of "0" starts the separate supplement process, with the
            // repair page as form URL and its own title from ThemeUtils; the returned instance id
            // replaces processInstId in the same update.
            if (StringUtils.equals(state, "0")) {
                ProcessDTO processDTO = new ProcessDTO();
                processDTO.setBusinessKey(paymentApply.getId() + "");
                processDTO.setFormUrl("/backend/#/financialManagement/paymentApplication/repair?id=" + paymentApply.getId());
                String titleName = ThemeUtils.getThemeName("补票申请");
                processDTO.setProcessInstanceName(titleName);
                processDTO.setProcessDefinitionKey("process_h2xst94p");
                processDTO.setProjectName(paymentApply.getRelatedProjectsName());
                String processInstId = workFlowService.startProcess(processDTO);
                paymentApply.setProcessInstId(processInstId);
            }
            this.updateById(paymentApply);

        } catch (Exception e) {
            // Any failure, including the workflow start, becomes a RuntimeException with a fixed
            // message, which rolls the transaction back.
            throw new RuntimeException("补票失败");
        }
        return true;
    }

    /**
     * Applies the same filters and permission rule as queryPaymentApplyPage without paging, then
     * flattens each row into an export line, with labels in place of codes.
     */
    @Override
    public List<PaymentApplyExcel> downData2Excel(PaymentApplyQueryRequest paymentApplyQueryRequest) {
        List<String> permissions = dataPermissionsUtils.permissions(Arrays.asList("171"));
        LambdaQueryWrapper<PaymentApply> wrapper = Wrappers.<PaymentApply>query().lambda()
                .like(StringUtils.isNotBlank(paymentApplyQueryRequest.getPayApplyNo()), PaymentApply::getPayApplyNo, paymentApplyQueryRequest.getPayApplyNo())
                .like(StringUtils.isNotBlank(paymentApplyQueryRequest.getApplyUser()), PaymentApply::getApplyUser, paymentApplyQueryRequest.getApplyUser())
                .eq(StringUtils.isNotBlank(paymentApplyQueryRequest.getCostType()), PaymentApply::getCostType, paymentApplyQueryRequest.getCostType())
                .eq(StringUtils.isNotBlank(paymentApplyQueryRequest.getState()), PaymentApply::getState, paymentApplyQueryRequest.getState())
                .like(StringUtils.isNotBlank(paymentApplyQueryRequest.getAccountNo()), PaymentApply::getAccountNo, paymentApplyQueryRequest.getAccountNo())
                .eq(StringUtils.isNotBlank(paymentApplyQueryRequest.getTotalAccount()), PaymentApply::getTotalAccount, paymentApplyQueryRequest.getTotalAccount())
                .eq(StringUtils.isNotBlank(paymentApplyQueryRequest.getInvoiceState()), PaymentApply::getInvoiceState, paymentApplyQueryRequest.getInvoiceState())
                .like(StringUtils.isNotBlank(paymentApplyQueryRequest.getTitleName()), PaymentApply::getTitleName, paymentApplyQueryRequest.getTitleName())
                .eq(StringUtils.isNotBlank(paymentApplyQueryRequest.getBelongCompany()), PaymentApply::getBelongCompany, paymentApplyQueryRequest.getBelongCompany())
                .ge(paymentApplyQueryRequest.getPayDeadlineBegin() != null, PaymentApply::getPayDeadline, paymentApplyQueryRequest.getPayDeadlineBegin())
                .le(paymentApplyQueryRequest.getPayDeadlineEnd() != null, PaymentApply::getPayDeadline, paymentApplyQueryRequest.getPayDeadlineEnd())
                .eq(ObjectUtil.isNotEmpty(paymentApplyQueryRequest.getInvoiceFlag()), PaymentApply::getInvoiceFlag, paymentApplyQueryRequest.getInvoiceFlag())
                .in(ObjectUtil.isNotEmpty(permissions), PaymentApply::getCreateUser, permissions)
                .eq(PaymentApply::getIsDeleted, 0)
                .orderByDesc(PaymentApply::getId);
        List<PaymentApply> paymentApplyList = this.list(wrapper);
        // No match returns an immutable empty list before the dictionary is fetched.
        if (CollectionUtils.isEmpty(paymentApplyList)) {
            return Collections.emptyList();
        }

        Map<String, String> map = systemService.getDictMap("expense_type");

        return paymentApplyList.stream().map(m -> {
            // State codes map to labels: 0 draft, 1 complete, 2 and 5 both in approval, 3
            // rejected, 4 cancelled; any other or null code exports as an empty string.
            String stateDesc = "";
            if (StringUtils.equals(m.getState(), "0")) {
                stateDesc = "草稿";
            } else if (StringUtils.equals(m.getState(), "1")) {
                stateDesc = "完成";
            } else if (StringUtils.equals(m.getState(), "2")) {
                stateDesc = "审批中";
            } else if (StringUtils.equals(m.getState(), "3")) {
                stateDesc = "驳回";
            } else if (StringUtils.equals(m.getState(), "4")) {
                stateDesc = "取消";
            } else if (StringUtils.equals(m.getState(), "5")) {
                stateDesc = "审批中";
            }
            // A citys value that is exactly two double-quote characters is treated as empty and
            // exported as null; this changes the loaded entity, not the stored row.
            if ("\"\"".equals(m.getCitys())) {
                m.setCitys(null);
            }

            // Invoice codes: 0 not issued, 1 issued, 2 no issue needed; any other code gives an
            // empty string.
            String invoiceState = "";
            if (StringUtils.equals(m.getInvoiceState(), "0")) {
                invoiceState = "未开具";
            } else if (StringUtils.equals(m.getInvoiceState(), "1")) {
                invoiceState = "已开具";
            } else if (StringUtils.equals(m.getInvoiceState(), "2")) {
                invoiceState = "无需开具";
            }
            // costType goes through the expense_type map and is null for an unknown code;
            // payDeadline uses the pattern yyyy.MM.dd, a four-digit year and two-digit month and
            // day joined by dots.
            return PaymentApplyExcel.builder()
                    .id(m.getId())
                    .applyUser(m.getApplyUser())
                    .belongCompany(m.getBelongCompany())
                    .costType(map.get(m.getCostType()))
                    .paymentType(m.getPaymentType())
                    .department(m.getDepartment())
                    .payApplyNo(m.getPayApplyNo())
                    .payDeadline(m.getPayDeadline() == null ? null : m.getPayDeadline().format(DateTimeFormatter.ofPattern("yyyy.MM.dd")))
                    .titleName(m.getTitleName())
                    .totalAccount(m.getTotalAccount())
                    .state(stateDesc)
                    .citys(m.getCitys())
                    .rechargeType(m.getRechargeType())
                    .invoiceState(invoiceState)
                    .isPayment(m.getIsPayment())
                    .payMethod(m.getPayMethod())
                    .accountName(m.getAccountName())
                    .accountNo(m.getAccountNo())
                    .carrier(m.getCarrier())
                    .reductionAmount(m.getReductionAmount())
                    .paymentCycle(m.getPaymentCycle())
                    .relatedProjectsName(m.getRelatedProjectsName())
                    .purchaseOrderName(m.getPurchaseOrderName())
                    .build();
        }).collect(Collectors.toList());
    }

    /*自动生成付款申请编号规则*/
    public String generateRule() {
        // Numbers take the form FKSQ-, today's date as yyyyMMdd in the default zone, a dash and a
        // four-digit suffix: nextInt(9000) gives 0 to 8999, and adding 1000 gives 1000 to 9999, so
        // a draw of 234 yields suffix 1234.
        String dateStr = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        String payApplyNo = "FKSQ-" + dateStr + "-" + (new Random().nextInt(9000) + 1000);
        // If the number already exists, the method calls itself with a fresh draw, so it returns
        // only a number that had no match at the count; with 9000 suffixes per day, retries grow
        // more likely as a day's applications grow.
        return this.count(Wrappers.<PaymentApply>query().lambda().eq(PaymentApply::getPayApplyNo, payApplyNo)) > 0 ? generateRule() : payApplyNo;
    }
}
