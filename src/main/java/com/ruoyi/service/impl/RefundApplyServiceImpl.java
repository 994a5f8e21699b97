/*
 * Stores refund applications through MyBatis-Plus and connects them to a remote workflow service
 * and a dictionary service. The page, export and print queries read rows, limit them to the
 * creators the current user may see where a permission list applies, and turn stored codes and
 * JSON into display text. addRefundApply saves a new record or updates an existing one in one
 * transaction. When the state is "2" it starts a "refund_apply" process, with the approver chosen
 * by leader(), and writes the returned process instance id back to the row. fwd pushes a to-do
 * task to the record's creator, and generateRule makes unique refund numbers.
 */
package com.ruoyi.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.dto.ProcessDTO;
import com.ruoyi.dto.RefundApplyExcel;
import com.ruoyi.dto.RefundApplyQueryRequest;
import com.ruoyi.dto.RefundApplyRequest;
import com.ruoyi.dto.RefundApplyRequest.RefundApplyPersonInfo;
import com.ruoyi.dto.RefundApplyRequest.RefundBasicInfo;
import com.ruoyi.dto.RefundApplyRequest.RefundCostInfo;
import com.ruoyi.entity.RefundApply;
import com.ruoyi.feignClientApi.JsonRootDTO;
import com.ruoyi.feignClientApi.SystemClient;
import com.ruoyi.feignClientApi.WorkFlowService;
import com.ruoyi.mapper.RefundApplyMapper;
import com.ruoyi.service.IRefundApplyService;
import com.ruoyi.system.api.domain.SysUser;
import com.ruoyi.system.api.model.LoginUser;
import com.ruoyi.util.DataPermissionsUtils;
import com.ruoyi.util.ThemeUtils;
import com.ruoyi.util.UserUtils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@RefreshScope
public class RefundApplyServiceImpl extends ServiceImpl<RefundApplyMapper, RefundApply> implements IRefundApplyService {

    private static final Logger log = LoggerFactory.getLogger(RefundApplyServiceImpl.class);

    @Resource
    private WorkFlowService workFlowService;

    @Resource
    private SystemClient systemClient;

    @Resource
    private DataPermissionsUtils dataPermissionsUtils;

    @Value("${leader.leader}")
    private String defLeader;

    /**
     * Configured leader user id for department 185. leader() compares it as a string with the
     * login user's id.
     */
    @Value("${leader.185}")
    private String leader185;

    @Value("${leader.186}")
    private String leader186;

    @Value("${leader.187}")
    private String leader187;

    @Value("${leader.171}")
    private String leader171;

    /**
     * 分页查询
     *
     * @param refundApplyQueryRequest
     */
    @Override
    public Page<RefundApply> queryRefundApplyPage(RefundApplyQueryRequest refundApplyQueryRequest) {
        // Creator ids the current user may see, computed for the code list ["171"]. When this is
        // null or empty the in() condition below is skipped, so the query has no creator
        // restriction.
        List<String> permissions = dataPermissionsUtils.permissions(Arrays.asList("171"));
        // Each optional filter applies only when its request field is non-blank or non-null.
        // Refund number, title and room number match with LIKE and the others match exactly. Rows
        // whose isDeleted is not 0 are excluded, and the newest id comes first.
        LambdaQueryWrapper<RefundApply> wrapper = Wrappers.<RefundApply>query().lambda()
            .like(StringUtils.isNotBlank(refundApplyQueryRequest.getRefundApplyNo()), RefundApply::getRefundApplyNo, refundApplyQueryRequest.getRefundApplyNo())
            .eq(StringUtils.isNotBlank(refundApplyQueryRequest.getRefundType()), RefundApply::getRefundType, refundApplyQueryRequest.getRefundType())
            .eq(StringUtils.isNotBlank(refundApplyQueryRequest.getRefundAmount()), RefundApply::getRefundAmount, refundApplyQueryRequest.getRefundAmount())
            .eq(StringUtils.isNotBlank(refundApplyQueryRequest.getState()), RefundApply::getState, refundApplyQueryRequest.getState())
            .eq(StringUtils.isNotBlank(refundApplyQueryRequest.getRefundType()), RefundApply::getRefundType, refundApplyQueryRequest.getRefundType())
            .like(StringUtils.isNotBlank(refundApplyQueryRequest.getTitleName()), RefundApply::getTitleName, refundApplyQueryRequest.getTitleName())
            .ge(refundApplyQueryRequest.getPayDeadlineBegin() != null, RefundApply::getPayDeadline, refundApplyQueryRequest.getPayDeadlineBegin())
            .le(refundApplyQueryRequest.getPayDeadlineEnd() != null, RefundApply::getPayDeadline, refundApplyQueryRequest.getPayDeadlineEnd())
            .like(ObjectUtil.isNotEmpty(refundApplyQueryRequest.getRoomNumber()), RefundApply::getRoomNumber, refundApplyQueryRequest.getRoomNumber())
            // 数据权限:限定可见的创建人
            .in(ObjectUtil.isNotEmpty(permissions),RefundApply::getCreateUser,permissions)
            .eq(RefundApply::getIsDeleted, 0)
            .orderByDesc(RefundApply::getId);
        // page() runs a count and a limited select with the request's pageNum and pageSize.
        Page<RefundApply> page = page(new Page<>(refundApplyQueryRequest.getPageNum(),
             refundApplyQueryRequest.getPageSize()), wrapper);
        List<RefundApply> records = page.getRecords();
        // The screenshot column holds a JSON array of objects. For display it is replaced with
        // their comma-joined "name" values, e.g. [{"name":"a.png"},{"name":"b.png"}] becomes
        // "a.png,b.png". Only the returned objects change, because no update is issued.
        for (RefundApply record : records) {
            if(StringUtils.isNotBlank(record.getCustomerPaymentScreenshot())) {
                JSONArray jsonArray = JSON.parseArray(record.getCustomerPaymentScreenshot());
                List<String> names = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    names.add(name);
                }
                String join = StringUtils.join(names, ",");
                record.setCustomerPaymentScreenshot(join);
            }
        }
        return page;
    }

    /**
     * 导出数据
     *
     * @param refundApplyQueryRequest variable
     * @return List<RefundApplyExcel>
     */
    @Override
    public List<RefundApplyExcel> downData2Excel(RefundApplyQueryRequest refundApplyQueryRequest) {
        // Uses the same filters as queryRefundApplyPage but has no ordering or paging, so every
        // matching row is loaded for the export.
        List<String> permissions = dataPermissionsUtils.permissions(Arrays.asList("171"));
        LambdaQueryWrapper<RefundApply> wrapper = Wrappers.<RefundApply>query().lambda()
            .like(StringUtils.isNotBlank(refundApplyQueryRequest.getRefundApplyNo()), RefundApply::getRefundApplyNo, refundApplyQueryRequest.getRefundApplyNo())
            .eq(StringUtils.isNotBlank(refundApplyQueryRequest.getRefundType()), RefundApply::getRefundType, refundApplyQueryRequest.getRefundType())
            .eq(StringUtils.isNotBlank(refundApplyQueryRequest.getRefundAmount()), RefundApply::getRefundAmount, refundApplyQueryRequest.getRefundAmount())
            .eq(StringUtils.isNotBlank(refundApplyQueryRequest.getState()), RefundApply::getState, refundApplyQueryRequest.getState())
            .like(StringUtils.isNotBlank(refundApplyQueryRequest.getTitleName()), RefundApply::getTitleName, refundApplyQueryRequest.getTitleName())
            .ge(refundApplyQueryRequest.getPayDeadlineBegin() != null, RefundApply::getPayDeadline, refundApplyQueryRequest.getPayDeadlineBegin())
            .le(refundApplyQueryRequest.getPayDeadlineEnd() != null, RefundApply::getPayDeadline, refundApplyQueryRequest.getPayDeadlineEnd())
            .like(ObjectUtil.isNotEmpty(refundApplyQueryRequest.getRoomNumber()), RefundApply::getRoomNumber, refundApplyQueryRequest.getRoomNumber())
            // 数据权限:限定可见的创建人
            .in(ObjectUtil.isNotEmpty(permissions),RefundApply::getCreateUser,permissions)
            .eq(RefundApply::getIsDeleted, 0);

        List<RefundApply> refundApplyList = list(wrapper);
        // An empty result returns an immutable empty list without running the mapping.
        if (CollectionUtils.isEmpty(refundApplyList)) {
            return Collections.emptyList();
        }
        return refundApplyList.stream().map(m -> {
            // State codes "0" to "4" map to labels. Any other value, including null, leaves an
            // empty string in the export.
            String stateDesc = "";
            if (StringUtils.equals(m.getState(),"0")) {
                stateDesc = "草稿";
            } else if(StringUtils.equals(m.getState(),"1")) {
                stateDesc = "完成";
            } else if(StringUtils.equals(m.getState(),"2")) {
                stateDesc = "审批中";
            } else if(StringUtils.equals(m.getState(),"3")) {
                stateDesc = "驳回";
            } else if(StringUtils.equals(m.getState(),"4")) {
                stateDesc = "取消";
            }
            // The pay deadline is printed in the yyyy.MM.dd pattern. Refund type "0" is a
            // whole-month refund, and every other value, null included, is exported as
            // non-whole-month.
            return RefundApplyExcel.builder()
                .payDeadline(m.getPayDeadline() == null ? null :
                    m.getPayDeadline().format(DateTimeFormatter.ofPattern("yyyy.MM.dd")))
                .refundAmount(m.getRefundAmount())
                .refundApplyNo(m.getRefundApplyNo())
                .refundType(StringUtils.equals(m.getRefundType(),"0") ? "整月退费" : "非整月退费")
                .titleName(m.getTitleName())
                .state(stateDesc)
                .build();
        }).collect(Collectors.toList());
    }

    /**
     * 财务审批请查看详情
     * @param id
     * @return
     */
    @Override
    public RefundApplyRequest queryDetail(Long id) {
        // The id must exist. getById returns null for an unknown id, and the builders below would
        // then throw NullPointerException.
        RefundApply refundApply = getById(id);
        // LocalDateTime columns become Date in the system default zone, the reverse of
        // convertToLocalDateTime, so a save and reload keep the same wall-clock time.
        RefundApplyPersonInfo applyPersonInfo = RefundApplyPersonInfo.builder()
            .applyDate(refundApply.getApplyDate() == null ? null : Date.from(refundApply.getApplyDate().atZone(ZoneId.systemDefault()).toInstant()))
            .applyUser(refundApply.getApplyUser())
            .department(refundApply.getDepartment())
            .build();
        // Empty refundMethod and roomNumber values are normalised to null. The screenshot JSON in
        // costInfo below is passed through raw, unlike in the page and print queries.
        RefundBasicInfo basicInfo = RefundBasicInfo.builder()
            .refundContent(refundApply.getRefundContent())
            .refundReason(refundApply.getRefundReason())
            .refundType(refundApply.getRefundType())
            .titleName(refundApply.getTitleName())
            .refundMethod(ObjectUtil.isNotEmpty(refundApply.getRefundMethod()) ? refundApply.getRefundMethod() : null)
            .roomNumber(ObjectUtil.isNotEmpty(refundApply.getRoomNumber()) ? refundApply.getRoomNumber() : null)
            .projectName(refundApply.getProjectName())
            .projectCode(refundApply.getProjectCode())
            .projectCodeString(refundApply.getProjectCodeString())
            .processInstId(refundApply.getProcessInstId())
            .build();
        RefundCostInfo costInfo = RefundCostInfo.builder()
            .alipayAccountNo(refundApply.getAlipayAccountNo())
            .alipayRealName(refundApply.getAlipayRealName())
            .customerPaymentScreenshot(refundApply.getCustomerPaymentScreenshot())
            .payDeadline(refundApply.getPayDeadline() == null ? null : Date.from(refundApply.getPayDeadline().atZone(ZoneId.systemDefault()).toInstant()))
            .refundAmount(refundApply.getRefundAmount())
            .build();
        return RefundApplyRequest.builder()
            .id(refundApply.getId())
            .state(refundApply.getState())
            .applyPersonInfo(applyPersonInfo)
            .basicInfo(basicInfo)
            .costInfo(costInfo)
            .build();
    }

    /**
     * 根据ID 打印信息获取
     * @param id
     * @return
     */
    @Override
    public RefundApply queryPrintDetail(Long id) {
        // Same precondition as queryDetail: a missing id makes the field reads below throw.
        RefundApply record = getById(id);
        if (StringUtils.isNotBlank(record.getCustomerPaymentScreenshot())) {
            // Screenshot JSON is reduced to comma-joined file names, just as in
            // queryRefundApplyPage.
            JSONArray jsonArray = JSON.parseArray(record.getCustomerPaymentScreenshot());
            List<String> names = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String name = jsonObject.getString("name");
                names.add(name);
            }
            String join = StringUtils.join(names, ",");
            record.setCustomerPaymentScreenshot(join);
        }
        // Unlike the export, the type label here falls back to "其他" for any code other than "0" or
        // "1".
        if ("0".equals(record.getRefundType())) {
            record.setRefundType("整月退款");
        } else if ("1".equals(record.getRefundType())) {
            record.setRefundType("非整月退款");
        } else {
            record.setRefundType("其他");
        }

        // The refund reason is stored as a dictionary value. Each call fetches up to 9999
        // "refund_reason" entries from the system service and replaces the value with the label
        // whose dictValue matches. If the response code is not "200" or nothing matches, the raw
        // value stays.
        if (StringUtils.isNotBlank(record.getRefundReason())) {
            JSONObject dictList = systemClient.getDictListByDictType(1, 9999, "refund_reason");
            if ("200".equals(dictList.getString("code"))) {
                JSONArray rows = dictList.getJSONArray("rows");
                for (int i = 0; i < rows.size(); i++) {
                    JSONObject jsonObject = rows.getJSONObject(i);
                    if (record.getRefundReason().equals(jsonObject.getString("dictValue"))) {
                        record.setRefundReason(jsonObject.getString("dictLabel"));
                    }
                }
            }
        }
        return record;
    }

    /**
     * 退费申请流程的领导
     * @param loginUser
     * @return
     */
    public String leader(LoginUser loginUser) {
        // Picks the approver for the workflow. Departments 185, 186, 187 and 171 map to their
        // configured leader, but if the applicant is that leader the choice moves up to defLeader.
        // Any other department gets "1". Example: user 42 in department 186 with leader186 = "42"
        // gets defLeader, while user 43 there gets "42".
        SysUser sysUser = loginUser.getSysUser();
        String deptId = sysUser.getDeptId().toString();
        String userid = loginUser.getUserid().toString();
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
                if (userid.equals(leader171)) {
                    leader = defLeader;
                } else {
                    leader = leader171;
                }
                break;
        }
        return leader;
    }

    /**
     * The transaction rolls back on any exception, so if startProcess or the write-back fails, the
     * insert or update made just before is undone too.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean addRefundApply(RefundApplyRequest refundApplyRequest) throws Exception{
        Long id;
        // A null id means a new record with a generated number and title. Otherwise the existing
        // row is overwritten from the request.
        if(refundApplyRequest.getId() == null) {
            id = add(refundApplyRequest);
        } else {
            id = edit(refundApplyRequest);
        }
        // Only state "2", labelled 审批中 in the export, starts a process. Other states are saved
        // without one.
        if (StringUtils.equals(refundApplyRequest.getState(),"2")) {
            // 工作流ms
            ProcessDTO processDTO = new ProcessDTO();
            LoginUser loginUser = UserUtils.getLoginUser();
            SysUser sysUser = loginUser.getSysUser();
            Map<String, Object> formData = new HashMap<>();
            // These values go to the process as form data. leader is resolved from the current
            // login user's department.
            formData.put("deptId",sysUser.getDeptId());
            formData.put("loginUserId",loginUser.getUserid());
            formData.put("refundAmount",refundApplyRequest.getCostInfo().getRefundAmount());
            formData.put("leader",leader(loginUser));
            processDTO.setFormData(formData);
            // The business key and form URL both carry the record id, which links the process
            // instance and its approval page back to this row.
            processDTO.setBusinessKey(id+"");
            processDTO.setFormUrl("/backend/#/financialManagement/refundApplication/approve?id=" + id);
            processDTO.setProcessInstanceName(refundApplyRequest.getBasicInfo().getTitleName());
            processDTO.setProcessDefinitionKey("refund_apply");
            processDTO.setProjectName(refundApplyRequest.getBasicInfo().getProjectName());
            log.info("addRefundApply工作流返回的请求集是:{}",processDTO);
            String processInstId = workFlowService.startProcess(processDTO);
            // A fresh entity with only id and processInstId set stores the new process instance id
            // on the saved row.
            RefundApply refundApply = new RefundApply();
            refundApply.setId(id);
            refundApply.setProcessInstId(processInstId);
            updateById(refundApply);
        }
        return true;
    }

    @Override
    public Boolean fwd(Long id) {
        // Sends the record's creator a to-do task that points at the approval page, with the
        // current user as sender. The record must exist and have a non-null createUser, or
        // toString throws.
        RefundApply byId = getById(id);
        List<String> userIds = new ArrayList<>();
        userIds.add(byId.getCreateUser().toString());
        if (ObjectUtil.isNotEmpty(userIds)) {
            userIds = userIds.stream().distinct().collect(Collectors.toList());
            LoginUser loginUser = UserUtils.getLoginUser();
            JsonRootDTO jsonRootDTO = new JsonRootDTO();
            jsonRootDTO.setName(byId.getTitleName());
            jsonRootDTO.setBusinessKey(id.toString());
            jsonRootDTO.setSenderId(loginUser.getUserid().toString());
            jsonRootDTO.setSenderName(loginUser.getUsername());
            jsonRootDTO.setReceiverIds(userIds);
            jsonRootDTO.setTargetUrl("/backend/#/financialManagement/refundApplication/approve?id=" + id);
            JSONObject result = workFlowService.pushUndoTask(jsonRootDTO);
            // The workflow service's response is written to standard output, not to the logger.
            System.out.println(result.toJSONString());
        }
        return true;
    }

    private Long add(RefundApplyRequest refundApplyRequest) {
        RefundApplyPersonInfo applyPersonInfo = refundApplyRequest.getApplyPersonInfo();
        RefundBasicInfo basicInfo = refundApplyRequest.getBasicInfo();
        RefundCostInfo costInfo = refundApplyRequest.getCostInfo();
        // The generated title overwrites titleName in the caller's basicInfo. addRefundApply later
        // reads it from there as the process instance name.
        String titleName = ThemeUtils.getThemeName("退费申请");
        // 设置标题名
        basicInfo.setTitleName(titleName);
        RefundApply refundApply = RefundApply.builder()
            .refundApplyNo(generateRule())
            .applyUser(applyPersonInfo.getApplyUser())
            .department(applyPersonInfo.getDepartment())
            .applyDate(applyPersonInfo.getApplyDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime())
            .refundType(basicInfo.getRefundType())
            .titleName(titleName)
            .refundReason(basicInfo.getRefundReason())
            .refundContent(basicInfo.getRefundContent())
            .refundAmount(costInfo.getRefundAmount())
            .alipayRealName(costInfo.getAlipayRealName())
            .alipayAccountNo(costInfo.getAlipayAccountNo())
            .state(refundApplyRequest.getState())
            .customerPaymentScreenshot(costInfo.getCustomerPaymentScreenshot())
            .payDeadline(convertToLocalDateTime(costInfo.getPayDeadline()))
            .refundMethod(basicInfo.getRefundMethod())
            .roomNumber(basicInfo.getRoomNumber())
            .projectName(basicInfo.getProjectName())
            .projectCode(basicInfo.getProjectCode())
            .projectCodeString(basicInfo.getProjectCodeString())
            .build();
        LoginUser loginUser = UserUtils.getLoginUser();
        // createUser is the column the data-permission in() filter matches. save fills in the
        // generated id that is returned.
        refundApply.setCreateUser(loginUser.getUserid());
        save(refundApply);
        return refundApply.getId();
    }

    /**
     * Returns null for a null date, otherwise the same instant as wall-clock time in the system
     * default zone.
     */
    private LocalDateTime convertToLocalDateTime(Date date) {
        if (date != null) {
            return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
        }
        return null;
    }

    private Long edit(RefundApplyRequest refundApplyRequest) {
        RefundApplyPersonInfo applyPersonInfo = refundApplyRequest.getApplyPersonInfo();
        RefundBasicInfo basicInfo = refundApplyRequest.getBasicInfo();
        RefundCostInfo costInfo = refundApplyRequest.getCostInfo();

        // Unlike add, this sets no refundApplyNo, titleName or createUser, and returns the
        // request's id instead of one read from the database.
        RefundApply refundApply = RefundApply.builder()
            .id(refundApplyRequest.getId())
            .applyUser(applyPersonInfo.getApplyUser())
            .department(applyPersonInfo.getDepartment())
            .applyDate(applyPersonInfo.getApplyDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime())
            .refundType(basicInfo.getRefundType())
            .refundReason(basicInfo.getRefundReason())
            .refundContent(basicInfo.getRefundContent())
            .refundAmount(costInfo.getRefundAmount())
            .alipayRealName(costInfo.getAlipayRealName())
            .alipayAccountNo(costInfo.getAlipayAccountNo())
            .state(refundApplyRequest.getState())
            .customerPaymentScreenshot(costInfo.getCustomerPaymentScreenshot())
            .payDeadline(convertToLocalDateTime(costInfo.getPayDeadline()))
            .roomNumber(basicInfo.getRoomNumber())
            .refundMethod(basicInfo.getRefundMethod())
            .projectName(basicInfo.getProjectName())
            .projectCode(basicInfo.getProjectCode())
            .projectCodeString(basicInfo.getProjectCodeString())
            .build();
        updateById(refundApply);
        return refundApplyRequest.getId();
    }

    public String generateRule() {
        String dateStr = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        // Numbers look like TFSQ-yyyyMMdd-NNNN, where nextInt(9000)+1000 gives a suffix from 1000
        // to 9999: a draw of 0 gives 1000 and 8999 gives 9999. If the number already exists, the
        // method calls itself again with a new random suffix.
        String refundApplyNo = "TFSQ-"+dateStr + "-" + ((new Random().nextInt(9000)+1000));
        return count(Wrappers.<RefundApply>query().lambda().eq(RefundApply::getRefundApplyNo, refundApplyNo)) > 0 ? generateRule() : refundApplyNo;
    }
}
