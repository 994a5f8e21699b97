/*
 * REST endpoints under /financial-management/refund-apply for refund applications: paging, detail
 * and print views, creation, copy forwarding, print counting, Excel download and a workflow
 * callback. Most handlers delegate to IRefundApplyService and wrap the result in R.ok.
 * addRefundApply adds a department check for requests in state "2". workFlowCallBack sets the
 * record's state code from workflow events: "2" on start, "1" on completion, "4" on cancellation,
 * and "3" when a completed task carries approveStatus "2".
 */
package com.ruoyi.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.dto.FlowNoticeEvent;
import com.ruoyi.dto.RefundApplyExcel;
import com.ruoyi.dto.RefundApplyQueryRequest;
import com.ruoyi.dto.RefundApplyRequest;
import com.ruoyi.dto.WorkFlowCallBackVO;
import com.ruoyi.entity.RefundApply;
import com.ruoyi.service.IRefundApplyService;
import com.ruoyi.system.api.domain.SysUser;
import com.ruoyi.system.api.model.LoginUser;
import com.ruoyi.util.ExcelUtil;
import com.ruoyi.util.UserUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @ClassName RefundApplyController
 */
@Api(tags = "退费申请")
@RestController
@RequestMapping("/financial-management/refund-apply")
public class RefundApplyController {

    private static final Logger log = LoggerFactory.getLogger(RefundApplyController.class);
    @Autowired
    private IRefundApplyService refundApplyService;

    /**
     * 方法描述：查询退费申请分页
     *
     * @param refundApplyQueryRequest
     * @return
     */
    @ApiOperation("查询退费申请分页")
    @PostMapping(value = "/queryRefundApplyPage")
    public R<Page<RefundApply>> queryRefundApplyPage(@RequestBody RefundApplyQueryRequest refundApplyQueryRequest) {
        return R.ok(refundApplyService.queryRefundApplyPage(refundApplyQueryRequest));
    }

    /**
     * 方法描述：查询详情
     *
     * @param refundApplyId
     * @return
     */
    @ApiOperation("查询详情")
    @GetMapping(value = "/queryDetail")
    public R<RefundApplyRequest> queryDetail(@RequestParam("id") Long refundApplyId) {
        return R.ok(refundApplyService.queryDetail(refundApplyId));
    }

    /**
     * 方法描述：查询打印详情
     *
     * @return
     */
    @ApiOperation("查询详情")
    @GetMapping(value = "/queryPrintDetail")
    public R<RefundApply> queryPrintDetail(@RequestParam("id") Long id) {
        return R.ok(refundApplyService.queryPrintDetail(id));
    }

    /**
     * 方法描述：新建退费申请
     *
     * @param refundApplyRequest
     * @return
     */
    @ApiOperation("新建退费申请")
    @PostMapping(value = "/addRefundApply")
    public R<Boolean> addRefundApply(@RequestBody RefundApplyRequest refundApplyRequest) {
        // The department check applies only when the requested state is "2"; any other state goes
        // straight to the save.
        if (StringUtils.equals(refundApplyRequest.getState(), "2")) {
            // Department ids are compared as strings. A user whose deptId is 185L passes because
            // "185" is listed, while a deptId of 100L gets the failure message.
            List<String> allowedDeptIds = Arrays.asList("185", "186", "187", "171");
            // This lookup sits outside the try below, so an exception thrown here is not turned
            // into the generic failure reply.
            LoginUser loginUser = UserUtils.getLoginUser();
            SysUser sysUser = loginUser.getSysUser();
            if (!allowedDeptIds.contains(sysUser.getDeptId().toString())) {
                return R.failed("新建退费申请失败,权限只配给客服部、市场营销部");
            }
        }
        // Any exception from the service is printed, logged as JSON and answered with
        // R.failed("退费申请失败") instead of propagating.
        try {
            return R.ok(refundApplyService.addRefundApply(refundApplyRequest));
        } catch (Exception e) {
            e.printStackTrace();
            log.info("RefundApplyController-addRefundApply:{}", JSON.toJSONString(e));
            return R.failed("退费申请失败");
        }
    }

    /**
     * 方法描述：新建退费通过抄送
     *
     * @param id
     * @return
     */
    @ApiOperation("新建退费通过抄送")
    @GetMapping(value = "/fwd")
    public R<Boolean> fwd(Long id) {
        // id has no @RequestParam, so Spring binds it from the query string as optional and passes
        // null when it is absent.
        return R.ok(refundApplyService.fwd(id));
    }

    /**
     * 方法描述：打印
     *
     * @param id
     * @return
     */
    @ApiOperation("打印")
    @PostMapping(value = "/print")
    public R<Boolean> print(@RequestBody List<Long> id) {
        // One SQL update adds 1 to print_num on every row whose id is in the list; for example,
        // [5, 9] raises both rows by one. The reply is the update's boolean result.
        LambdaUpdateWrapper<RefundApply> updateWrapper = new LambdaUpdateWrapper<>();
        updateWrapper.setSql("print_num = print_num +1").in(RefundApply::getId, id);
        return R.ok(refundApplyService.update(updateWrapper));
    }

    /**
     * 方法描述：退款申请下载excel文件
     *
     * @param refundApplyQueryRequest
     */
    @ApiOperation("退款申请下载excel文件")
    @PostMapping("/downRefundApplyExcel")
    public void downRefundApplyExcel(@RequestBody RefundApplyQueryRequest refundApplyQueryRequest,
                                     HttpServletResponse response) throws IOException {
        List<RefundApplyExcel> refundApplyExcelList = refundApplyService.downData2Excel(refundApplyQueryRequest);

        // 定义表格参数
        Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams("退款申请", "退款申请", ExcelType.XSSF),
                RefundApplyExcel.class, refundApplyExcelList);

        // 导出表格
        ExcelUtil.ExcelExport(response, workbook, "退款申请");
    }


    //工作流回调
    @PostMapping(value = "/workFlowCallBack")
    @ApiOperation("项目合同列数据-工作流回调")
    public R<String> workFlowCallBack(@RequestBody FlowNoticeEvent vo) {
        try {
            //记录一下回调日志
            log.info("workFlowCallBack:" + JSON.toJSON(vo));
            // The business key is the refund application id as text; a non-numeric key throws
            // NumberFormatException, which the catch below turns into R.failed.
            String event = vo.getEvent();
            String businessKey = vo.getBody().getBusinessKey();
            // The record is loaded before the event is examined, so every event needs a valid key,
            // even one that changes nothing.
            RefundApply refundApply = refundApplyService.getById(Long.valueOf(businessKey));
            //流程是否通过标识
            Map<String, Object> map = vo.getBody().getTaskVariables();
            // approveStatus stays null unless taskVariables is non-empty and holds a non-null
            // approveStatus entry.
            String approveStatus = null;
            if (MapUtils.isNotEmpty(map) && map.get("approveStatus") != null) {
                approveStatus = map.get("approveStatus").toString();
            }
            switch (WorkFlowCallBackVO.EventEnum.of(event)) {
                case TASK_COMPLETED:
                    // A completed task changes the record only when approveStatus is "2"; any
                    // other value, including null, leaves it untouched.
                    if (StringUtils.equals(approveStatus, "2")) {
                        refundApply.setState("3");
                        // Every occurrence of the suffix _驳回跳转节点 is removed from the task comment;
                        // for example, 资料不全_驳回跳转节点 becomes 资料不全.
                        refundApply.setRejectReason(StringUtils.replace(vo.getBody().getTaskComment(), "_驳回跳转节点", ""));
                        refundApplyService.updateById(refundApply);
                    }
                    break;
                case PROCESS_STARTED: {
                    refundApply.setState("2");
                    refundApplyService.updateById(refundApply);
                }
                break;
                case PROCESS_COMPLETED: {
                    refundApply.setState("1");
                    refundApplyService.updateById(refundApply);
                }
                break;
                case PROCESS_CANCELLED: {
                    refundApply.setState("4");
                    refundApplyService.updateById(refundApply);
                }
                break;
                // Events other than these four are acknowledged with success and leave the record
                // unchanged.
                default:
                    break;
            }
            return R.ok("success");
        } catch (Exception e) {
            // Any failure in the callback, such as a bad key or an unknown record, is reported
            // with the exception's localized message rather than an HTTP error.
            return R.failed(e.getLocalizedMessage());
        }
    }
}
