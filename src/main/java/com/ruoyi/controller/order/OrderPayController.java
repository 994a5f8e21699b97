/*
 * Serves payment-record endpoints under /orderPay: a paged list of OrderPayDTO rows built from an
 * OrderPayQuery body, and an export driven by the same query type. Both delegate to the autowired
 * OrderPayService. Listing failures come back as a failed R with the exception's localized
 * message.
 */
package com.ruoyi.controller.order;

import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.dto.order.OrderPayDTO;
import com.ruoyi.query.OrderPayQuery;
import com.ruoyi.service.order.OrderPayService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "订单支付")
@RestController
@RequestMapping("/orderPay")
public class OrderPayController {
    private static final Logger log = LoggerFactory.getLogger(OrderPayController.class);

    @Autowired
    private OrderPayService orderPayService;

    @PostMapping("/getPage")
    @ApiOperation("支付流水明细列表页面")
    public R<Page<OrderPayDTO>> getPage(@RequestBody OrderPayQuery orderQuery) {
        try {
            Page<OrderPayDTO> contractDTOListPage = orderPayService.getPageList(orderQuery);
            return R.ok(contractDTOListPage);
        } catch (Exception e) {
            e.getMessage();
            return R.failed(e.getLocalizedMessage());
        }
    }



    @ApiOperation(value = "导出支付流水明细")
    @PostMapping("/export")
    public R exportByCondition(@RequestBody OrderPayQuery orderQuery, HttpServletResponse response) {
        // Exceptions from the export are not caught here, and the returned R reports success once
        // export returns; its message text is the same as the order export's.
        orderPayService.export(orderQuery, response);
        return R.ok("导出订单成功");
    }
}
