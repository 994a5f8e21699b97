/*
 * Declares a paged query and a spreadsheet export of payment records. Both are filtered by the
 * same OrderPayQuery, on top of the generic IService CRUD for OrderPay.
 */
package com.ruoyi.service.order;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.dto.order.OrderPayDTO;
import com.ruoyi.entity.order.OrderPay;
import com.ruoyi.query.OrderPayQuery;

import javax.servlet.http.HttpServletResponse;

/**
 * 订单支付记录(OrderPay)表服务接口
 */
public interface OrderPayService extends IService<OrderPay> {

    Page<OrderPayDTO> getPageList(OrderPayQuery query);

    void export(OrderPayQuery query, HttpServletResponse response);
}
