/*
 * Exposes order endpoints under /order: a paged list, a lookup by id, deletion by id and export.
 * Each one passes its input straight to the injected OrderService. The list, detail and delete
 * handlers wrap the service call, so any exception comes back as a failed R carrying the
 * exception's localized message. Export has no such wrapper.
 */
package com.ruoyi.controller.order;

import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.entity.order.Order;
import com.ruoyi.query.OrderQuery;
import com.ruoyi.service.order.OrderService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "订单管理")
@RestController
@RequestMapping("/order")
public class OrderController {
    private static final Logger log = LoggerFactory.getLogger(OrderController.class);

    @Resource
    private OrderService orderService;


    /**
     * The query arrives as a JSON request body, so paging and filter values come from the POSTed
     * object, not from URL parameters.
     */
    @PostMapping("/getPage")
    @ApiOperation("订单列表页面")
    public R<Page<Order>> getPage(@RequestBody OrderQuery orderQuery) {
        try {
            Page<Order> contractDTOListPage = orderService.getPageList(orderQuery);
            return R.ok(contractDTOListPage);
        } catch (Exception e) {
            e.getMessage();
            return R.failed(e.getLocalizedMessage());
        }
    }


    /**
     * 详情
     */
    @GetMapping("getById")
    @ApiOperation("订单-详情")
    public R<Order> getById(Long id) {
        // The id is bound from a request parameter named id with no required flag, so a call
        // without it reaches getDetails as null.
        try {
            Order detailVo = orderService.getDetails(id);
            return R.ok(detailVo);
        } catch (Exception e) {
            e.printStackTrace();
            return R.failed(e.getLocalizedMessage());
        }
    }
    /**
     * 订单删除
     */
    @DeleteMapping("/delete/{id}")
    @ApiOperation("订单-删除")
    public R<Boolean> delete(@PathVariable("id") Long id) {
        try {
            // removeById reports whether a row was removed; a false result for an id with no match
            // is still returned inside a successful R.
            boolean b = orderService.removeById(id);
            return R.ok(b);
        } catch (Exception e) {
            e.getMessage();
            return R.failed(e.getLocalizedMessage());
        }
    }


    @ApiOperation(value = "导出订单")
    @PostMapping("/export")
    public R exportByCondition(@RequestBody OrderQuery orderQuery, HttpServletResponse response) {
        // No exceptions are caught here, so a failure inside export propagates to the framework;
        // the success message is returned only after the service call completes.
        orderService.export(orderQuery, response);
        return R.ok("导出订单成功");
    }


}
