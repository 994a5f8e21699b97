/*
 * Handles refund orders under /refundOrder: a paged list, a detail lookup, a spreadsheet export
 * and a workflow callback, all backed by RefundOrderService. The list and detail handlers log a
 * warning and turn exceptions into a failed R. Export writes an .xlsx workbook to the response and
 * returns nothing. The callback passes the FlowNoticeEvent to the service and lets its errors
 * through.
 */
package com.ruoyi.controller.order;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;

import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.dto.FlowNoticeEvent;
import com.ruoyi.entity.order.RefunOrderExportVO;
import com.ruoyi.entity.order.RefundOrderDTO;
import com.ruoyi.query.RefundOrderQuery;
import com.ruoyi.service.order.RefundOrderService;
import com.ruoyi.util.ExcelUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "退款订单", tags = {"退款订单"})
@RequestMapping("/refundOrder")
@RestController
public class RefundOrderController {
    private static final Logger log = LoggerFactory.getLogger(RefundOrderController.class);

    @Resource
    private RefundOrderService refundOrderService;

    @PostMapping("/getPage")
    @ApiOperation("退款订单列表页面")
    public R<Page<RefundOrderDTO>> getPage(@RequestBody RefundOrderQuery refundOrderQuery) {
        try {
            Page<RefundOrderDTO> contractDTOListPage = refundOrderService.getPage(refundOrderQuery);
            return R.ok(contractDTOListPage);
        } catch (Exception e) {
            e.getMessage();
            // Logs at warn level with the exception message before returning the failure response,
            // so listing errors show up in the server log as well as reaching the caller.
            log.warn("导出失败 error:{}", e.getMessage());
            return R.failed(e.getLocalizedMessage());
        }
    }

    @PostMapping("/export")
    @ApiOperation("导出退款订单")
    public void export(@RequestBody RefundOrderQuery refundOrderQuery, HttpServletResponse response) {
        // 退款订单
        try {
            // Fetches the refund rows matching the query as export view objects, returned as a
            // plain list rather than a Page.
            List<RefunOrderExportVO> contractProjectList = refundOrderService.list(refundOrderQuery);
            // EasyPOI builds the workbook from RefunOrderExportVO's column definitions; the title
            // and the sheet name are both 退款订单, and ExcelType.XSSF produces the .xlsx format.
            Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams("退款订单", "退款订单", ExcelType.XSSF), RefunOrderExportVO.class, contractProjectList);
            ExcelUtil.ExcelExport(response, workbook, "退款订单");
        } catch (IOException e) {
            e.printStackTrace();
            log.warn("导出失败 error:{}", e.getMessage());
        }
    }

    /**
     * 详情
     */
    @GetMapping("getById")
    @ApiOperation("退款订单-详情")
    public R<RefundOrderDTO> getById(Long id) {
        try {
            // The id is bound the same unannotated way as in the order controller: it comes from a
            // query parameter and is null when absent.
            RefundOrderDTO detailVo = refundOrderService.getDetails(id);
            return R.ok(detailVo);
        } catch (Exception e) {
            e.printStackTrace();
            log.warn("导出失败 error:{}", e.getMessage());
            return R.failed(e.getLocalizedMessage());
        }
    }

    @PostMapping("/workFlowCallBackBoYu")
    @ApiOperation("工作流回调")
    public void workFlowCallBack(@RequestBody FlowNoticeEvent vo) {
        // An exception from the callback handling is rethrown, so the caller gets an error reply.
        try {
            refundOrderService.workFlowCallBackBoYu(vo);
        } catch (Exception e) {
            throw e;
        }

    }
}
