/*
 * Stores and retrieves invoice applications, each a header row with detail lines, and links them
 * to an external workflow service for approval and to-do notifications. Saving goes through
 * addInvoiceApply: add or edit writes the header and replaces its details, and when the state is
 * "2" a process instance is started and its id is written back to the header. Lists and exports
 * apply the same filters, limit rows by creator through the data-permission helper and skip rows
 * whose isDeleted is not 0. Detail and print reads rebuild request or display objects from the
 * header plus its undeleted detail rows, and uploadInvoice marks an application as state "1".
 */
package com.ruoyi.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.dto.InvoiceApplyExcel;
import com.ruoyi.dto.InvoiceApplyOtherRequest;
import com.ruoyi.dto.InvoiceApplyQueryRequest;
import com.ruoyi.dto.InvoiceApplyRequest;
import com.ruoyi.dto.ProcessDTO;
import com.ruoyi.entity.InvoiceApply;
import com.ruoyi.entity.InvoiceApplyDetail;
import com.ruoyi.feignClientApi.JsonRootDTO;
import com.ruoyi.feignClientApi.WorkFlowService;
import com.ruoyi.mapper.InvoiceApplyMapper;
import com.ruoyi.service.IInvoiceApplyService;
import com.ruoyi.service.InvoiceApplyDetailService;
import com.ruoyi.system.api.domain.SysUser;
import com.ruoyi.system.api.model.LoginUser;
import com.ruoyi.util.DataPermissionsUtils;
import com.ruoyi.util.ThemeUtils;
import com.ruoyi.util.UserUtils;

import java.sql.Date;
import java.time.LocalDate;
import java.time.LocalDateTime;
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

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service that inherits MyBatis-Plus CRUD helpers (getById, page, list, save, updateById,
 * count) over InvoiceApplyMapper. It is refresh-scoped, so the injected leader ids are read again
 * when configuration is refreshed.
 */
@Service
@RefreshScope
@Slf4j
public class InvoiceApplyServiceImpl extends ServiceImpl<InvoiceApplyMapper, InvoiceApply> implements IInvoiceApplyService {

    /**
     * Remote workflow client used to start approval processes and push to-do tasks; its results
     * are used without a null check.
     */
    @Resource
    private WorkFlowService workFlowService;
    /**
     * Service for the detail rows, linked to a header through invoiceApplyId.
     */
    @Resource
    private InvoiceApplyDetailService invoiceApplyDetailService;

    /**
     * Supplies the creator ids the current user may see; list and export use them as an IN filter
     * on createUser.
     */
    @Resource
    private DataPermissionsUtils dataPermissionsUtils;

    /**
     * Approver id used when a department head of 185, 186 or 187 submits, so heads never get their
     * own request to approve.
     */
    @Value("${leader.leader}")
    private String defLeader;
    /**
     * Approver id for department 185, and also the user id compared against the submitter to spot
     * that department's head.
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
     * Returns one page of applications that match the optional filters, newest id first; blank
     * strings and null dates add no condition.
     */
    @Override
    public Page<InvoiceApply> queryInvoiceApplyPage(InvoiceApplyQueryRequest invoiceApplyQueryRequest) {

        // 获取该用户拥有的查看数据权限
        List<String> permissions = dataPermissionsUtils.permissions(Arrays.asList("171"));
        // Each like/eq/ge/le runs only when its first argument is true. When permissions is empty
        // the creator filter is dropped, so the query is not limited by creator at all.
        LambdaQueryWrapper<InvoiceApply> wrapper = Wrappers.<InvoiceApply>query().lambda()
                .like(StringUtils.isNotBlank(invoiceApplyQueryRequest.getInvoiceApplyNo()), InvoiceApply::getInvoiceApplyNo, invoiceApplyQueryRequest.getInvoiceApplyNo())
                .like(StringUtils.isNotBlank(invoiceApplyQueryRequest.getBelongingCompany()), InvoiceApply::getBelongingCompany, invoiceApplyQueryRequest.getBelongingCompany())
                .like(StringUtils.isNotBlank(invoiceApplyQueryRequest.getTitleName()), InvoiceApply::getTitleName, invoiceApplyQueryRequest.getTitleName())
                .like(StringUtils.isNotBlank(invoiceApplyQueryRequest.getBuyerHeader()), InvoiceApply::getBuyerHeader, invoiceApplyQueryRequest.getBuyerHeader())
                .like(StringUtils.isNotBlank(invoiceApplyQueryRequest.getRoomNumber()), InvoiceApply::getRoomNumber, invoiceApplyQueryRequest.getRoomNumber())
                .like(StringUtils.isNotBlank(invoiceApplyQueryRequest.getBelongingCompany()), InvoiceApply::getBelongingCompany, invoiceApplyQueryRequest.getBelongingCompany())
                .like(StringUtils.isNotBlank(invoiceApplyQueryRequest.getIdentificationNumber()), InvoiceApply::getIdentificationNumber, invoiceApplyQueryRequest.getIdentificationNumber())
                .eq(StringUtils.isNotBlank(invoiceApplyQueryRequest.getBillType()), InvoiceApply::getBillType, invoiceApplyQueryRequest.getBillType())
                .ge(invoiceApplyQueryRequest.getRequirementDateBegin() != null, InvoiceApply::getRequirementDate, invoiceApplyQueryRequest.getRequirementDateBegin())
                .le(invoiceApplyQueryRequest.getRequirementDateEnd() != null, InvoiceApply::getRequirementDate, invoiceApplyQueryRequest.getRequirementDateEnd())
                .eq(ObjectUtil.isNotEmpty(invoiceApplyQueryRequest.getBelongingCompanyId()), InvoiceApply::getBelongingCompanyId, invoiceApplyQueryRequest.getBelongingCompanyId())
                .in(ObjectUtil.isNotEmpty(permissions), InvoiceApply::getCreateUser, permissions)
                .eq(InvoiceApply::getIsDeleted, 0)
                .orderByDesc(InvoiceApply::getId);

        // pageNum and pageSize come from the request unchanged; MyBatis-Plus does the paging.
        return page(new Page<>(invoiceApplyQueryRequest.getPageNum(), invoiceApplyQueryRequest.getPageSize()), wrapper);
    }

    /**
     * Builds export rows from every application that matches the list filters, with no paging,
     * ordered by create time rather than id.
     */
    @Override
    public List<InvoiceApplyExcel> downData2Excel(InvoiceApplyQueryRequest invoiceApplyQueryRequest) {

        // 获取该用户拥有的查看数据权限
        List<String> permissions = dataPermissionsUtils.permissions(Arrays.asList("171"));
        LambdaQueryWrapper<InvoiceApply> wrapper = Wrappers.<InvoiceApply>query().lambda()
                .like(StringUtils.isNotBlank(invoiceApplyQueryRequest.getInvoiceApplyNo()), InvoiceApply::getInvoiceApplyNo, invoiceApplyQueryRequest.getInvoiceApplyNo())
                .like(StringUtils.isNotBlank(invoiceApplyQueryRequest.getBelongingCompany()), InvoiceApply::getBelongingCompany, invoiceApplyQueryRequest.getBelongingCompany())
                .like(StringUtils.isNotBlank(invoiceApplyQueryRequest.getTitleName()), InvoiceApply::getTitleName, invoiceApplyQueryRequest.getTitleName())
                .like(StringUtils.isNotBlank(invoiceApplyQueryRequest.getBuyerHeader()), InvoiceApply::getBuyerHeader, invoiceApplyQueryRequest.getBuyerHeader())
                .like(StringUtils.isNotBlank(invoiceApplyQueryRequest.getRoomNumber()), InvoiceApply::getRoomNumber, invoiceApplyQueryRequest.getRoomNumber())
                .like(StringUtils.isNotBlank(invoiceApplyQueryRequest.getIdentificationNumber()), InvoiceApply::getIdentificationNumber, invoiceApplyQueryRequest.getIdentificationNumber())
                .eq(StringUtils.isNotBlank(invoiceApplyQueryRequest.getBillType()), InvoiceApply::getBillType, invoiceApplyQueryRequest.getBillType())
                .ge(invoiceApplyQueryRequest.getRequirementDateBegin() != null, InvoiceApply::getRequirementDate, invoiceApplyQueryRequest.getRequirementDateBegin())
                .le(invoiceApplyQueryRequest.getRequirementDateEnd() != null, InvoiceApply::getRequirementDate, invoiceApplyQueryRequest.getRequirementDateEnd())
                .eq(ObjectUtil.isNotEmpty(invoiceApplyQueryRequest.getBelongingCompanyId()), InvoiceApply::getBelongingCompanyId, invoiceApplyQueryRequest.getBelongingCompanyId())
                .in(ObjectUtil.isNotEmpty(permissions), InvoiceApply::getCreateUser, permissions)
                .eq(InvoiceApply::getIsDeleted, 0)
                .orderByDesc(InvoiceApply::getCreateTime);
        // Loads all matching rows at once; memory grows with the number of matches.
        List<InvoiceApply> invoiceApplyList = list(wrapper);
        // Returns an immutable empty list when nothing matches, so callers must not add to it.
        if (CollectionUtils.isEmpty(invoiceApplyList)) {
            return Collections.emptyList();
        }
        // Turns each entity into an export row, with the state code replaced by a label and dates
        // shown as yyyy.MM.dd.
        return invoiceApplyList.stream().map(m -> {
            // States outside "0" to "6", and null, leave the label blank; "2" and "6" both get the
            // same in-approval label.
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
                stateDesc = "审批通过";
            } else if (StringUtils.equals(m.getState(), "6")) {
                stateDesc = "审批中";
            }
            // Only the date part is kept, so completeTime loses its time of day in the export.
            return InvoiceApplyExcel.builder()
                    .invoiceApplyNo(m.getInvoiceApplyNo())
                    .titleName(m.getTitleName())
                    .belongingCompany(m.getBelongingCompany())
                    .billType(m.getBillType())
                    .applyUser(m.getApplyUser())
                    .applyDate(m.getApplyDate() == null ? null : m.getApplyDate().format(DateTimeFormatter.ofPattern("yyyy.MM.dd")))
                    .requirementDate(m.getRequirementDate() == null ? null : m.getRequirementDate().format(DateTimeFormatter.ofPattern("yyyy.MM.dd")))
                    .state(stateDesc)
                    .completeTime(m.getCompleteTime() == null ? null : m.getCompleteTime().format(DateTimeFormatter.ofPattern("yyyy.MM.dd")))
                    .build();
        }).collect(Collectors.toList());
    }

    /**
     * Rebuilds the edit-form request from a header and its undeleted details, in the same shape
     * that addInvoiceApply accepts.
     */
    @Override
    public InvoiceApplyRequest queryDetail(Long id) {
        // Expects the id to exist; a null result would throw on the first getter in the builder
        // below.
        InvoiceApply invoiceApply = this.getById(id);
        // Details are matched by invoiceApplyId with isDeleted 0, in the order the database
        // returns them.
        List<InvoiceApplyDetail> invoiceApplyDetails = invoiceApplyDetailService.list(Wrappers.<InvoiceApplyDetail>query().lambda().eq(InvoiceApplyDetail::getInvoiceApplyId, id)
                .eq(InvoiceApplyDetail::getIsDeleted, 0));
        // LocalDateTime values are converted back to Date in the JVM's default zone, the reverse
        // of the conversion in add and edit. Date.from here is the static inherited from
        // java.util.Date, so the object created is a java.util.Date.
        return InvoiceApplyRequest.builder()
                .id(invoiceApply.getId())
                .state(invoiceApply.getState())
                .applyUser(invoiceApply.getApplyUser())
                .department(invoiceApply.getDepartment())
                .applyDate(invoiceApply.getApplyDate() == null ? null : Date.from(invoiceApply.getApplyDate().atZone(ZoneId.systemDefault()).toInstant()))
                .titleName(invoiceApply.getTitleName())
                .belongingCompany(invoiceApply.getBelongingCompany())
                .belongingCompanyId(invoiceApply.getBelongingCompanyId())
                .billType(invoiceApply.getBillType())
                .requirementDate(invoiceApply.getRequirementDate() == null ? null : Date.from(invoiceApply.getRequirementDate().atZone(ZoneId.systemDefault()).toInstant()))
                .invoiceInstructions(invoiceApply.getInvoiceInstructions())
                .remark(invoiceApply.getRemark())
                .attachment(invoiceApply.getAttachment())
                .amountCollected(invoiceApply.getAmountCollected())
                .paymentDetailId(invoiceApply.getPaymentDetailId())
                .invoiceAmount(invoiceApply.getInvoiceAmount())
                .invoiceDetail(invoiceApplyDetails.stream().map(m ->
                                InvoiceApplyRequest.InvoiceDetail.builder()
                                        .projects(m.getProjects())
                                        .projectCode(m.getProjectCode())
                                        .content(m.getContent())
                                        .types(m.getTypes())
                                        .company(m.getCompany())
                                        .quantity(m.getQuantity())
                                        .price(m.getPrice())
                                        .issuance(m.getIssuance())
                                        .rise(m.getRise())
                                        .identification(m.getIdentification())
                                        .address(m.getAddress())
                                        .openingBank(m.getOpeningBank())
                                        .remarks(m.getRemarks())
                                        .mailbox(m.getMailbox())
                                        .build())
                        .collect(Collectors.toList()))
                .processInstId(invoiceApply.getProcessInstId())
                .build();
    }

    /**
     * Prepares an entity for printing by flattening JSON file lists into names and copying buyer
     * fields from the first detail row. The changes are made only to the returned object and are
     * never saved.
     */
    @Override
    public InvoiceApply queryPrintDetail(Long id) {
        InvoiceApply invoiceApply = this.getById(id);
        // attachment holds a JSON array of objects; only each object's "name" is kept. For
        // example, [{"name":"a.pdf"},{"name":"b.pdf"}] becomes "a.pdf,b.pdf".
        if (StringUtils.isNotBlank(invoiceApply.getAttachment())) {
            // Throws if the stored text is not a JSON array; an element without "name" adds a null
            // to the list.
            JSONArray jsonArray = JSON.parseArray(invoiceApply.getAttachment());
            List<String> names = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String name = jsonObject.getString("name");
                names.add(name);
            }
            // StringUtils.join writes null elements as empty strings, so a missing name leaves an
            // empty slot between commas.
            String join = StringUtils.join(names, ",");
            invoiceApply.setAttachment(join);
        }
        if (StringUtils.isNotBlank(invoiceApply.getPaymentPicUrl())) {
            JSONArray jsonArray = JSON.parseArray(invoiceApply.getPaymentPicUrl());
            List<String> names = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String name = jsonObject.getString("name");
                names.add(name);
            }
            String join = StringUtils.join(names, ",");
            invoiceApply.setPaymentPicUrl(join);
        }
        // Same detail query as queryDetail; only its first row is used below.
        List<InvoiceApplyDetail> invoiceApplyDetails = invoiceApplyDetailService.list(Wrappers.<InvoiceApplyDetail>query().lambda().eq(InvoiceApplyDetail::getInvoiceApplyId, id)
                .eq(InvoiceApplyDetail::getIsDeleted, 0));
        // With no details the buyer fields keep whatever the header row already holds.
        if (ObjectUtil.isNotEmpty(invoiceApplyDetails)) {
            // When there are several details, the first row returned supplies the project, amount
            // and buyer data; the other rows are ignored.
            InvoiceApplyDetail invoiceApplyDetail = invoiceApplyDetails.get(0);
            invoiceApply.setRelateProject(invoiceApplyDetail.getProjects());
            invoiceApply.setInvoiceAmount(invoiceApplyDetail.getIssuance());
            invoiceApply.setBuyerHeader(invoiceApplyDetail.getRise());
            invoiceApply.setIdentificationNumber(invoiceApplyDetail.getIdentification());
            invoiceApply.setBuyerAddress(invoiceApplyDetail.getAddress());
            invoiceApply.setOpenBank(invoiceApplyDetail.getOpeningBank());
            invoiceApply.setBuyerPhone(invoiceApplyDetail.getAddress());
        }
        // Returns the changed entity for display only; no update is issued.
        return invoiceApply;
    }

    /**
     * Picks the approver id passed to the workflow as the "leader" form value, chosen by the
     * submitter's department.
     */
    @Override
    public String leader(LoginUser loginUser) {
        SysUser sysUser = loginUser.getSysUser();
        // Expects sysUser and deptId to be non-null; the switch compares the department id as a
        // string.
        String deptId = sysUser.getDeptId().toString();
        String userid = loginUser.getUserid().toString();
        // Departments with no case below return this "1" unchanged.
        String leader = "1";
        // 按部门取审批领导；部门领导本人提交时改由默认领导审批
        switch (deptId) {
            // Example: a user in department 185 whose id differs from leader185 gets leader185,
            // and the user whose id equals leader185 gets defLeader. Departments 186 and 187
            // follow the same rule.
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
            // Departments from here down always get their configured leader, even when the
            // submitter is that leader.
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
     * Saves the application and, when the state is "2", also starts its approval process. Any
     * exception rolls back the database writes, but a remote process that has already started is
     * not undone by that rollback.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Boolean addInvoiceApply(InvoiceApplyRequest invoiceApplyRequest) throws Exception {
        Long id;
        // A null id means a new record; otherwise the existing row is updated by id.
        if (invoiceApplyRequest.getId() == null) {
            id = add(invoiceApplyRequest);
        } else {
            id = edit(invoiceApplyRequest);
        }

        // Only state "2" starts a workflow. Other states, such as draft "0", just save the data.
        if (StringUtils.equals(invoiceApplyRequest.getState(), "2")) {
            ProcessDTO processDTO = new ProcessDTO();
            LoginUser loginUser = UserUtils.getLoginUser();
            SysUser sysUser = loginUser.getSysUser();

            // The form values reach the process engine; "leader" is the approver chosen by
            // leader() for the submitter.
            Map<String, Object> formData = new HashMap<>();
            formData.put("deptId", sysUser.getDeptId());
            formData.put("loginUserId", loginUser.getUserid());
            // leader() runs here, after the save, with the current login user.
            formData.put("leader", leader(loginUser));

            processDTO.setFormData(formData);
            // The record id becomes the business key and is added to the approve-page URL, which
            // is why the save must come first.
            processDTO.setBusinessKey(id + "");
            processDTO.setFormUrl("/backend/#/financialManagement/invoiceApplication/approve?id=" + id);
            processDTO.setProcessInstanceName(invoiceApplyRequest.getTitleName());
            processDTO.setProcessDefinitionKey("process_zedwc4nl");
            // For new records the title is the one add() generated and wrote back onto the
            // request; for edits it is whatever the request carries.
            String processInstId = workFlowService.startProcess(processDTO);

            // Builds an entity holding only the id and the process instance id, then stores the
            // instance id on the header.
            InvoiceApply invoiceApply = new InvoiceApply();
            invoiceApply.setId(id);
            invoiceApply.setProcessInstId(processInstId);
            this.updateById(invoiceApply);
        }
        return true;
    }

    /**
     * Pushes a to-do task about the application to the user who created it, sent in the name of
     * the current login user. It always returns true.
     */
    @Override
    public Boolean fwd(Long id) {
        InvoiceApply byId = this.getById(id);
        List<String> userIds = new ArrayList<>();
        // Expects the row and its createUser to exist. The list holds only that one creator.
        userIds.add(byId.getCreateUser().toString());
        if (ObjectUtil.isNotEmpty(userIds)) {
            // Removes duplicate ids from the receiver list; with one entry there is nothing to
            // remove.
            userIds = userIds.stream().distinct().collect(Collectors.toList());

            LoginUser loginUser = UserUtils.getLoginUser();
            JsonRootDTO jsonRootDTO = new JsonRootDTO();
            jsonRootDTO.setName(byId.getTitleName());
            jsonRootDTO.setProjectName(byId.getRelateProject());
            jsonRootDTO.setBusinessKey(id.toString());
            jsonRootDTO.setSenderId(loginUser.getUserid().toString());
            jsonRootDTO.setSenderName(loginUser.getUsername());
            jsonRootDTO.setReceiverIds(userIds);
            jsonRootDTO.setTargetUrl("/backend/#/financialManagement/invoiceApplication/approve?id=" + id);
            // The task carries the title, related project, business key and the same approve-page
            // URL that addInvoiceApply uses. The response is printed and not checked.
            JSONObject jsonObject = workFlowService.pushUndoTask(jsonRootDTO);
            System.out.println(jsonObject.toJSONString());
        }
        // True is returned whatever the push returned.
        return true;
    }

    /**
     * Records the uploaded payment or invoice images and completes the application: it sets state
     * "1" (exported as completed) and stamps completeTime with the current local time.
     */
    @Override
    public Boolean uploadInvoice(InvoiceApplyOtherRequest invoiceApplyOtherRequest) {
        // Only id, paymentPicUrl, completeTime and state are set on this entity.
        InvoiceApply updateInvoiceApply = InvoiceApply.builder()
                .id(invoiceApplyOtherRequest.getId())
                .paymentPicUrl(invoiceApplyOtherRequest.getPaymentPicUrl())
                .completeTime(LocalDateTime.now())
                .state("1")
                .build();
        // Returns updateById's result, which is false when no row has the given id.
        return this.updateById(updateInvoiceApply);
    }

    /**
     * Inserts a new header with a generated number and title, then inserts its detail rows, and
     * returns the new id.
     */
    private Long add(InvoiceApplyRequest invoiceApplyRequest) {
        List<InvoiceApplyRequest.InvoiceDetail> invoiceDetails = invoiceApplyRequest.getInvoiceDetail();
        // applyDate and requirementDate must be non-null, since toInstant is called on them; they
        // are stored as LocalDateTime in the JVM's default zone.
        InvoiceApply invoiceApply = InvoiceApply.builder()
                .invoiceApplyNo(generateRule())
                .state(invoiceApplyRequest.getState())
                .applyUser(invoiceApplyRequest.getApplyUser())
                .department(invoiceApplyRequest.getDepartment())
                .applyDate(invoiceApplyRequest.getApplyDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime())
                .belongingCompany(invoiceApplyRequest.getBelongingCompany())
                .belongingCompanyId(invoiceApplyRequest.getBelongingCompanyId())
                .billType(invoiceApplyRequest.getBillType())
                .requirementDate(invoiceApplyRequest.getRequirementDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime())
                .invoiceInstructions(invoiceApplyRequest.getInvoiceInstructions())
                .remark(invoiceApplyRequest.getRemark())
                .attachment(invoiceApplyRequest.getAttachment())
                .paymentDetailId(invoiceApplyRequest.getPaymentDetailId())
                .invoiceAmount(invoiceApplyRequest.getInvoiceAmount())
                .build();
        // The title comes from ThemeUtils and is not taken from the request.
        String titleName = ThemeUtils.getThemeName("开票申请");
        invoiceApply.setTitleName(titleName);
        // Writes the title back onto the request so that addInvoiceApply can use it as the process
        // instance name.
        invoiceApplyRequest.setTitleName(titleName);
        LoginUser loginUser = UserUtils.getLoginUser();
        // createUser is the login user; list, export and fwd later filter on it or send to it.
        invoiceApply.setCreateUser(loginUser.getUserid());
        // save fills invoiceApply's generated id, which the detail rows below need as their parent
        // key.
        this.save(invoiceApply);
        // A null or empty detail list inserts no detail rows.
        if (CollectionUtils.isNotEmpty(invoiceDetails)) {
            List<InvoiceApplyDetail> invoiceApplyDetailList = invoiceDetails.stream().map(m ->
                            InvoiceApplyDetail.builder()
                                    .invoiceApplyId(invoiceApply.getId())
                                    .projects(m.getProjects())
                                    .projectCode(m.getProjectCode())
                                    .content(m.getContent())
                                    .types(m.getTypes())
                                    .company(m.getCompany())
                                    .quantity(m.getQuantity())
                                    .price(m.getPrice())
                                    .issuance(m.getIssuance())
                                    .rise(m.getRise())
                                    .identification(m.getIdentification())
                                    .address(m.getAddress())
                                    .openingBank(m.getOpeningBank())
                                    .remarks(m.getRemarks())
                                    .mailbox(m.getMailbox())
                                    .build())
                    .collect(Collectors.toList());
            invoiceApplyDetailService.saveBatch(invoiceApplyDetailList);
        }
        // Returns the id that the insert filled in.
        return invoiceApply.getId();
    }

    /**
     * Updates the header from the request and returns the request's id. When the request includes
     * details, it replaces the stored details.
     */
    private Long edit(InvoiceApplyRequest invoiceApplyRequest) {
        List<InvoiceApplyRequest.InvoiceDetail> invoiceDetails = invoiceApplyRequest.getInvoiceDetail();
        // Number, title and createUser are not set here, so the row keeps its existing values for
        // them. The date fields must again be non-null.
        InvoiceApply invoiceApply = InvoiceApply.builder()
                .id(invoiceApplyRequest.getId())
                .applyUser(invoiceApplyRequest.getApplyUser())
                .department(invoiceApplyRequest.getDepartment())
                .applyDate(invoiceApplyRequest.getApplyDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime())
                .belongingCompany(invoiceApplyRequest.getBelongingCompany())
                .belongingCompanyId(invoiceApplyRequest.getBelongingCompanyId())
                .billType(invoiceApplyRequest.getBillType())
                .requirementDate(invoiceApplyRequest.getRequirementDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime())
                .invoiceInstructions(invoiceApplyRequest.getInvoiceInstructions())
                .remark(invoiceApplyRequest.getRemark())
                .attachment(invoiceApplyRequest.getAttachment())
                .paymentDetailId(invoiceApplyRequest.getPaymentDetailId())
                .invoiceAmount(invoiceApplyRequest.getInvoiceAmount())
                .state(invoiceApplyRequest.getState())
                .build();
        // The result of the update is not checked, so an unknown id still goes on and returns that
        // id.
        this.updateById(invoiceApply);
        // Null leaves the stored details as they are. An empty list removes every undeleted detail
        // and inserts none.
        if (invoiceDetails != null) {
            // Existing undeleted details are removed before the new ones are inserted, so the
            // lines are replaced, not merged.
            invoiceApplyDetailService.remove(Wrappers.<InvoiceApplyDetail>query().lambda().eq(InvoiceApplyDetail::getInvoiceApplyId, invoiceApplyRequest.getId())
                    .eq(InvoiceApplyDetail::getIsDeleted, 0));
            // The new rows use the request's id as their parent key.
            List<InvoiceApplyDetail> invoiceApplyDetailList = invoiceDetails.stream().map(m ->
                            InvoiceApplyDetail.builder()
                                    .invoiceApplyId(invoiceApplyRequest.getId())
                                    .projects(m.getProjects())
                                    .projectCode(m.getProjectCode())
                                    .content(m.getContent())
                                    .types(m.getTypes())
                                    .company(m.getCompany())
                                    .quantity(m.getQuantity())
                                    .price(m.getPrice())
                                    .issuance(m.getIssuance())
                                    .rise(m.getRise())
                                    .identification(m.getIdentification())
                                    .address(m.getAddress())
                                    .openingBank(m.getOpeningBank())
                                    .remarks(m.getRemarks())
                                    .mailbox(m.getMailbox())
                                    .build())
                    .collect(Collectors.toList());
            invoiceApplyDetailService.saveBatch(invoiceApplyDetailList);
        }
        // Returns the caller's id; nothing here checks that the row exists.
        return invoiceApplyRequest.getId();
    }

    /**
     * 编号规则
     */
    public String generateRule() {
        // The date part uses the JVM's local date in yyyyMMdd form.
        String dateStr = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        // nextInt(9000) gives 0 to 8999, and adding 1000 gives a four-digit suffix from 1000 to
        // 9999, so numbers look like KPSQ-yyyyMMdd-NNNN.
        String invoiceApplyNo = "KPSQ-" + dateStr + "-" + (new Random().nextInt(9000) + 1000);
        // If an application already uses this number, the method calls itself again for a new
        // random number. The loop has no limit, and each try costs one count query.
        return this.count(Wrappers.<InvoiceApply>query().lambda().eq(InvoiceApply::getInvoiceApplyNo, invoiceApplyNo)) > 0 ? generateRule() : invoiceApplyNo;
    }

}
