/*
 * Builds, updates and reads orders through MyBatis-Plus and the order, order-detail, order-pay,
 * API-log and user mappers. saveOrder creates or overwrites an order and its single detail row
 * from a payment record; both are keyed by the third-party order number. paymentOrderByBuYo then
 * writes the pay row from a payment callback and sets the order to paid, so it needs an order that
 * already has an id. cancelOrder and the refund methods only change order_state, matched on
 * third_order_no. The state codes are "0" pending, "1" paid, "2" refunding, "4" refunded and "5"
 * cancelled; the export maps them back to labels. getPageList and export both turn the query's
 * page number into a row offset in place before calling the custom mapper queries.
 */
package com.ruoyi.service.order.impl;

import cn.hutool.core.io.IoUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.poi.excel.ExcelUtil;
import cn.hutool.poi.excel.ExcelWriter;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.dto.boyu.PaymentstatuscallbackAsynchronousNotificationRequest;
import com.ruoyi.entity.BoYuApiLog;
import com.ruoyi.entity.PaymentDetail;
import com.ruoyi.entity.UserManager;
import com.ruoyi.entity.order.Order;
import com.ruoyi.entity.order.OrderDetail;
import com.ruoyi.entity.order.OrderPay;
import com.ruoyi.enums.OrderTypeEnum;
import com.ruoyi.mapper.BoYuApiMapper;
import com.ruoyi.mapper.UserManagerMapper;
import com.ruoyi.mapper.order.OrderDetailMapper;
import com.ruoyi.mapper.order.OrderMapper;
import com.ruoyi.mapper.order.OrderPayMapper;
import com.ruoyi.query.OrderQuery;
import com.ruoyi.service.order.OrderService;
import com.ruoyi.util.CommonUtil;
import com.ruoyi.util.UserUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 订单表(Order)表服务实现类
 */
@Service
public class OrderServiceImpl extends ServiceImpl<OrderMapper, Order> implements OrderService {

    /**
     * Used for the lookup failure in saveOrder and for export I/O errors.
     */
    private static final Logger log = LoggerFactory.getLogger(OrderServiceImpl.class);
    @Resource
    private OrderDetailMapper orderDetailMapper;

    @Resource
    private OrderPayMapper orderPayMapper;
    @Resource
    private OrderMapper orderMapper;

    @Resource
    private BoYuApiMapper boYuApiMapper;
    @Resource
    private UserManagerMapper userManagerMapper;


    /**
     * 保存订单
     *
     * @param paymentDetail
     * @param createType
     * @return
     */
    @Override
    public Order saveOrder(PaymentDetail paymentDetail, Integer createType) {
        //根据账号查询套餐信息
        List<UserManager> userManagers = this.userManagerMapper.selectList(new LambdaQueryWrapper<UserManager>().eq(UserManager::getBroadbandUser, paymentDetail.getBroadbandUser()));
        // Exactly one user row must match the broadband account; with zero or several matches
        // nothing is written and an Order with no id is returned.
        if (userManagers.size() != 1) {
            log.info("根据宽带账户查询{}宽带信息错误：{}", paymentDetail.getBroadbandUser(), paymentDetail);
            return new Order();
        }

        // Only this user's package code and name reach the order, in the detail row built below.
        UserManager userManager = userManagers.get(0);

        //生成并保存订单
        Order order = Order.builder()
                .paymentDetailId(paymentDetail.getId())
                .orderNo(CommonUtil.generateOrderNumber(OrderTypeEnum.ORDER, null))
                .city(paymentDetail.getCity())
                .roomNo(paymentDetail.getRoomNo())
                .brandName(paymentDetail.getBrandName())
                .projectCode(paymentDetail.getProjectCode())
                .projectName(paymentDetail.getProjectName())
                .projectType(paymentDetail.getProjectType())
                .orderState("0")
                .payTime(null)
                .broadbandId(paymentDetail.getBroadbandUserId())
                .broadbandAccount(paymentDetail.getBroadbandUser())
                .paymentMoney(paymentDetail.getPaymentAmount() != null ? new BigDecimal(paymentDetail.getPaymentAmount()) : BigDecimal.ZERO)
                .orderMoney(paymentDetail.getPaymentAmount() != null ? new BigDecimal(paymentDetail.getPaymentAmount()) : BigDecimal.ZERO)
                .discountMoney(BigDecimal.ZERO)
                .memberId(null)
                .orderMethod("1")
                .invoiceFlag(0)
                .thirdOrderNo(paymentDetail.getOrderNo())
                .createTime(new Date())
                .build();

        // The Calendar time overwrites the builder's createTime, and the expiry is 30 minutes
        // later, e.g. created 10:00, expires 10:30.
        Calendar cal = Calendar.getInstance();
        order.setCreateTime(cal.getTime());
        cal.add(Calendar.MINUTE, 30);
        order.setExpireTime(cal.getTime());

        // Any createType other than 0, 1 or 2 leaves channel, source and creator unset; a null
        // createType throws NullPointerException when unboxed for the switch.
        switch (createType) {
            //渠道
            case 0:
                order.setChannel(1);
                order.setSource(1);
                order.setCreateName("示例渠道");
                break;
            //操作员(调用接口)
            case 1:
                order.setChannel(0);
                order.setSource(0);
                // Types 1 and 2 read the current login user from UserUtils, so they need a
                // logged-in request context.
                order.setCreateName(UserUtils.getLoginUser().getUsername());
                order.setCreateUser(UserUtils.getLoginUser().getUserid().toString());
                break;
            //操作员（案场端下单）
            case 2:
                order.setChannel(0);
                order.setSource(2);
                order.setCreateName(UserUtils.getLoginUser().getUsername());
                order.setCreateUser(UserUtils.getLoginUser().getUserid().toString());
                break;
        }
        // Records whether the order write succeeded; the detail row is written only when it did.
        boolean boo = false;
        //存在相同订单记录
        LambdaQueryWrapper<Order> wrapperOrder = Wrappers.<Order>query().lambda()
                .eq(Order::getThirdOrderNo, paymentDetail.getOrderNo()).orderByDesc(Order::getCreateTime);
        // Newest order first with the same third-party number; reusing its id makes a repeated
        // call update that row instead of adding a duplicate, and older duplicates are left alone.
        List<Order> orders = this.list(wrapperOrder);
        if (ObjectUtil.isNotEmpty(orders)){
            order.setId(orders.get(0).getId());
            boo = this.updateById(order);
        }else {
            boo = this.save(order);
        }
        //保存订单详情
        if (boo) {
            // The query keys on the id just saved or reused, so it only works after the write
            // above has set the id.
            LambdaQueryWrapper<OrderDetail> wrapperOrderDetail = Wrappers.<OrderDetail>query().lambda().eq(OrderDetail::getOrderId, order.getId());
            List<OrderDetail> orderDetails = this.orderDetailMapper.selectList(wrapperOrderDetail);
            // Removing the old details before the insert keeps exactly one detail row per order on
            // repeated saves.
            if (ObjectUtil.isNotEmpty(orderDetails)){
                //删除已存在的
                this.orderDetailMapper.delete(wrapperOrderDetail);
            }
            // Begin and end times are converted with the system default zone, so a null begin or
            // end time throws here; paymentAmount is parsed by the BigDecimal constructor, and a
            // non-numeric string throws NumberFormatException.
            OrderDetail orderDetail = OrderDetail.builder()
                    .orderId(order.getId())
                    .goodsCode(userManager.getPackageCode())
                    .goodsName(userManager.getPackageName())
                    .beginTime(Date.from(paymentDetail.getBeginTime().atZone(ZoneId.systemDefault()).toInstant()))
                    .endTime(Date.from(paymentDetail.getEndTime().atZone(ZoneId.systemDefault()).toInstant()))
                    .goodsPrice(paymentDetail.getPaymentAmount() != null ? new BigDecimal(paymentDetail.getPaymentAmount()) : BigDecimal.ZERO)
                    .goodsCount(1)
                    .goodsMoney(paymentDetail.getPaymentAmount() != null ? new BigDecimal(paymentDetail.getPaymentAmount()) : BigDecimal.ZERO)
                    .goodsDiscount(BigDecimal.ZERO)
                    .refundGoodsAmont(0)
                    .createTime(new Date())
                    .build();

            // Mirrors the creator fields of the order switch; cases 1 and 2 share one branch by
            // falling through.
            switch (createType) {
                //渠道
                case 0:
                    orderDetail.setCreateName("示例渠道");
                    break;
                //操作员(调用接口)
                case 1:
                //操作员（案场端下单）
                case 2:
                    orderDetail.setCreateName(UserUtils.getLoginUser().getUsername());
                    orderDetail.setCreateUser(UserUtils.getLoginUser().getUserid().toString());
                    break;
            }


            // If the order write failed, this insert is skipped and the caller still gets the
            // order object back.
            this.orderDetailMapper.insert(orderDetail);


        }
        // On success the returned order carries the new or reused id.
        return order;
    }

    /**
     * 取消订单
     *
     * @param orderNo
     * @return
     */
    @Override
    public Boolean cancelOrder(String orderNo) {
        // Passing a null entity means only the SET clause applies; every row with this third-party
        // number changes, and the result is true when at least one row was updated.
        UpdateWrapper<Order> wrapper = new UpdateWrapper<>();
        wrapper.set("order_state", "5"); //已取消
        wrapper.eq("third_order_no", orderNo);
        return this.update(null, wrapper);
    }

    /**
     * 申请退款
     *
     * @param orderNo
     * @return
     */
    @Override
    public Boolean applyRefundOrder(String orderNo) {
        UpdateWrapper<Order> wrapper = new UpdateWrapper<>();
        // Same update pattern as cancelOrder, setting state 2 (refunding).
        wrapper.set("order_state", "2"); //退款中
        wrapper.eq("third_order_no", orderNo);
        return this.update(null, wrapper);
    }

    @Override
    public Boolean refundOrder(String orderNo) {
        UpdateWrapper<Order> wrapper = new UpdateWrapper<>();
        // Same update pattern, setting state 4 (refunded); nothing checks the previous state
        // first.
        wrapper.set("order_state", "4"); //已退款
        wrapper.eq("third_order_no", orderNo);
        return this.update(null, wrapper);
    }


    /**
     * 缴费成功后回调订单表保存并修改订单状态
     *
     * @param requestBody 支付回调记录
     * @param order       存在的订单记录
     * @return
     */
    @Override
    public Order paymentOrderByBuYo(PaymentstatuscallbackAsynchronousNotificationRequest requestBody, Order order) {
        // SimpleDateFormat is not thread-safe, so a new instance is created for each call.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //支付流水表信息
        List<BoYuApiLog> boYuApiLogList = this.boYuApiMapper.selectList(new QueryWrapper<BoYuApiLog>().eq("order_number", requestBody.getOut_trade_no()));
        //订单支付详情
        OrderPay orderPay = OrderPay.builder()
                .orderId(order.getId())
                .orderPayNo(requestBody.getChn_transaction_id())
                .thirdOrderNo(requestBody.getOut_trade_no())
                .transactionNo(requestBody.getTransaction_id())
                .paymentMoney(requestBody.getTotal_fee() != null ? new BigDecimal(requestBody.getTotal_fee()) : BigDecimal.ZERO)
                .createTime(new Date())
                .build();
        //存在相同三方订单号记录
        LambdaQueryWrapper<OrderPay> wrapperOrderPay = Wrappers.<OrderPay>query().lambda()
                .eq(OrderPay::getThirdOrderNo, requestBody.getOut_trade_no()).orderByDesc(OrderPay::getCreateTime);
        // Reusing the newest pay row's id turns a repeated callback into an update instead of a
        // second pay row.
        List<OrderPay> orderPayS = this.orderPayMapper.selectList(wrapperOrderPay);
        if (ObjectUtil.isNotEmpty(orderPayS)) {
            orderPay.setId(orderPayS.get(0).getId());
        }
        //取支付方式
        if (boYuApiLogList.size() == 1) {
            BoYuApiLog boYuApiLog = boYuApiLogList.get(0);
            //支付方式
            orderPay.setPaymentName(ObjectUtil.equals(boYuApiLog.getPayType(), "alipay") ? "支付宝" : "微信");
        }
        //支付时间
        if (StringUtils.isNotBlank(requestBody.getTrans_time())) {
            // If parsing fails, the stack trace is printed and both pay times stay unset, but the
            // pay row is still saved and the order is still marked paid.
            try {
                orderPay.setPayTime(formatter.parse(requestBody.getTrans_time()));
                order.setPayTime(formatter.parse(requestBody.getTrans_time()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null id means no earlier pay row was found for this third-party number.
        if (orderPay.getId() == null) {
            this.orderPayMapper.insert(orderPay);
        } else {
            this.orderPayMapper.updateById(orderPay);
        }
        //订单状态
        order.setOrderState("1");
        this.updateById(order);

        return order;
    }

    @Override
    public Page<Order> getPageList(OrderQuery query) {
        Page<Order> page = new Page<>();
        // The page number is replaced in place by the row offset: page 3 with size 10 becomes 20,
        // so reusing the same query object shifts the offset again.
        query.setPageNum((query.getPageNum() - 1L) * query.getPageSize());
        Integer orderCount = orderMapper.getPageCount(query);
        List<Order> orderList = orderMapper.getPage(query);
        page.setRecords(orderList);
        page.setTotal(orderCount);
        // The current page is recovered from the offset: 20 / 10 + 1 = 3.
        page.setCurrent(query.getPageNum() / query.getPageSize() + 1);
        page.setSize(query.getPageSize());

        return page;
    }

    @Override
    public Order getDetails(Long id) {
        // If no order has this id, getById returns null and setDetailList throws
        // NullPointerException.
        Order order = this.getById(id);
        //订单详情
        List<OrderDetail> orderDetails = this.orderDetailMapper.selectList(new LambdaQueryWrapper<OrderDetail>().eq(OrderDetail::getOrderId, id));

        order.setDetailList(orderDetails);
        //订单支付记录
        List<OrderPay> orderPays = this.orderPayMapper.selectList(new LambdaQueryWrapper<OrderPay>().eq(OrderPay::getOrderId, id));
        if (CollectionUtils.isNotEmpty(orderPays)) {
            // Pay rows do not hold the order number themselves, so it is copied from the parent
            // order for display.
            orderPays.stream().forEach(f -> f.setOrderNo(order.getOrderNo()));
        }

        order.setPayList(orderPays);

        return order;
    }

    @Override
    public void export(OrderQuery query, HttpServletResponse response) {
        // Uses the same in-place offset conversion as getPageList, so the export holds only the
        // requested page, not every matching order.
        query.setPageNum((query.getPageNum() - 1L) * query.getPageSize());
        List<Order> orderList = orderMapper.getPage(query);
        // With no rows, nothing is written to the response, not even a header row.
        if (CollectionUtils.isEmpty(orderList)) {
            return;
        }

        // Creation times are written in this short format, e.g. 2024.01.05 09:30.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy.MM.dd HH:mm");

        ExcelWriter writer = null;
        ServletOutputStream outputStream = null;
        try {
            writer = ExcelUtil.getWriterWithSheet("支付订单");
            //表头转中文
            writer.writeCellValue(0, 0, "订单号");
            writer.writeCellValue(1, 0, "宽带账号");
            writer.writeCellValue(2, 0, "房间");
            writer.writeCellValue(3, 0, "缴费类型");
            writer.writeCellValue(4, 0, "缴费金额");
            writer.writeCellValue(5, 0, "支付方式");
            writer.writeCellValue(6, 0, "支付状态");
            writer.writeCellValue(7, 0, "项目名称");
            writer.writeCellValue(8, 0, "城市");
            writer.writeCellValue(9, 0, "三方订单号");
            writer.writeCellValue(10, 0, "订单创建时间");

            //设置指定列的列宽
            writer.setColumnWidth(0, 25);
            writer.setColumnWidth(1, 20);
            writer.setColumnWidth(2, 20);
            writer.setColumnWidth(3, 18);
            writer.setColumnWidth(4, 18);
            writer.setColumnWidth(5, 18);
            writer.setColumnWidth(6, 18);
            writer.setColumnWidth(7, 20);
            writer.setColumnWidth(8, 25);
            writer.setColumnWidth(9, 20);
            writer.setColumnWidth(10, 20);

            // Row 0 holds the headers, so each order goes to row num + 1.
            int num = 0; //用于记录表格的行数
            for (Order order : orderList) {

                writer.writeCellValue(0, num + 1, Objects.isNull(order.getOrderNo()) ? "" : order.getOrderNo());
                writer.writeCellValue(1, num + 1, Objects.isNull(order.getBroadbandAccount()) ? "" : order.getBroadbandAccount());
                writer.writeCellValue(2, num + 1, Objects.isNull(order.getRoomNo()) ? "" : order.getRoomNo());

                String orderMethod = order.getOrderMethod();
                // Method "1" and "2" get labels, and other non-null codes are written as they are;
                // a null method skips both cases and is written as 自主下单 on the next line.
                switch (Objects.isNull(orderMethod) ? "" : orderMethod) {
                    case "1":
                        orderMethod = "自主下单";
                        break;
                    case "2":
                        orderMethod = "2示例渠道推送";
                        break;
                }
                writer.writeCellValue(3, num + 1, Objects.isNull(orderMethod) ? "自主下单" : orderMethod);
                writer.writeCellValue(4, num + 1, Objects.isNull(order.getPaymentMoney()) ? "" : order.getPaymentMoney());
                writer.writeCellValue(5, num + 1, Objects.isNull(order.getPaymentName()) ? "" : order.getPaymentName());

                String orderState = order.getOrderState();
                String status = "待支付";
                // Unlisted codes such as "3" keep the default 待支付; a null orderState makes the
                // String switch throw NullPointerException.
                switch (orderState) {
                    case "0":
                        status = "待支付";
                        break;
                    case "1":
                        status = "已支付";
                        break;
                    case "2":
                        status = "退款中";
                        break;
                    case "4":
                        status = "已退款";
                        break;
                    case "5":
                        status = "已取消";
                        break;
                }
                writer.writeCellValue(6, num + 1, status);
                writer.writeCellValue(7, num + 1, Objects.isNull(order.getProjectName()) ? "" : order.getProjectName());
                writer.writeCellValue(8, num + 1, Objects.isNull(order.getCity()) ? "" : order.getCity());
                writer.writeCellValue(9, num + 1, Objects.isNull(order.getThirdOrderNo()) ? "" : order.getThirdOrderNo());
                writer.writeCellValue(10, num + 1, Objects.isNull(order.getCreateTime()) ? "" : sdf.format(order.getCreateTime()));

                num++;
            }

            //response为HttpServletResponse对象
            String fileName = URLEncoder.encode("支付订单", "UTF-8");
            response.setContentType("application/vnd.ms-excel;charset=utf-8");
            //文件名编码后可以显示中文
            response.setHeader("Content-Disposition", "attachment;filename=" + fileName + ".xlsx");
            // Headers must be set before the output stream is taken and written.
            outputStream = response.getOutputStream();

            //刷新缓冲，将数据写入文件
            writer.flush(outputStream, true);

        } catch (IOException e) {
            // Only the message is logged; the client may get an empty or partial file.
            log.error("支付订单导出异常:{}", e.getMessage());
        } finally {
            // Closing the writer in finally releases the workbook even after an exception.
            IoUtil.close(writer);
        }

    }
}
