/*
 * Declares the order lifecycle operations on top of the generic IService CRUD for Order. These are
 * creation from a payment detail, cancellation and refund steps keyed by order number, and
 * applying an asynchronous payment-status notification to an order the caller has already loaded.
 * Paged listing, detail lookup and export round it out.
 */
package com.ruoyi.service.order;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.dto.boyu.PaymentstatuscallbackAsynchronousNotificationRequest;
import com.ruoyi.entity.PaymentDetail;
import com.ruoyi.entity.order.Order;
import com.ruoyi.query.OrderQuery;

import javax.servlet.http.HttpServletResponse;

/**
 * 订单表(Order)表服务接口
 */
public interface OrderService extends IService<Order> {

    Order saveOrder(PaymentDetail paymentDetail, Integer createType);

    Boolean cancelOrder(String orderNo);

    Boolean applyRefundOrder(String orderNo);

    Boolean refundOrder(String orderNo);

    Order paymentOrderByBuYo(PaymentstatuscallbackAsynchronousNotificationRequest requestBody, Order order);

    Page<Order> getPageList(OrderQuery query);

    Order getDetails(Long id);

    void export(OrderQuery query, HttpServletResponse response);
}
