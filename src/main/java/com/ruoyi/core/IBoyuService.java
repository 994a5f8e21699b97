package com.ruoyi.core;

import com.baomidou.mybatisplus.extension.api.R;
import com.ruoyi.dto.boyu.BoYuBaseDTO;
import com.ruoyi.dto.boyu.BoYuBaseRefundOrderDTO;
import com.ruoyi.dto.boyu.BroadbandinformationqueryRequest;
import com.ruoyi.dto.boyu.OrdercancellationacceptedRequest;
import com.ruoyi.dto.boyu.OrderpushreceivingRequest;
import com.ruoyi.dto.boyu.PaymentrecordinquiryRequest;
import com.ruoyi.dto.boyu.PaymentstatuscallbackAsynchronousNotificationRequest;
import com.ruoyi.dto.boyu.WifiaccountpasswordresetRequest;
import com.ruoyi.entity.order.RefundOrderBoYu;

import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.RequestBody;

/**
 * 用户服务逻辑
 *
 **/
public interface IBoyuService {

    /**
     * 订单推送接收接口
     */
    BoYuBaseDTO orderpushreceiving(HttpServletRequest request, @RequestBody OrderpushreceivingRequest requestBody);

    /**
     * 订单取消接收接口
     */
    BoYuBaseDTO ordercancellationaccepted(HttpServletRequest request, @RequestBody OrdercancellationacceptedRequest ordercancellationacceptedRequest);


    /**
     * 账号密码重置接口
     */
    BoYuBaseDTO wifiaccountpasswordreset(HttpServletRequest request, @RequestBody WifiaccountpasswordresetRequest wifiaccountpasswordresetRequest);


    /**
     * 账号密码重置接口
     */
    R wifiaccountpasswordresetReback(HttpServletRequest request, @RequestBody String requestBody) throws UnsupportedEncodingException;



    /**
     * 异步通知接口
     */
    R paymentstatuscallbackAsynchronousNotification(HttpServletRequest request, @RequestBody PaymentstatuscallbackAsynchronousNotificationRequest notificationRequest);


    /**
     * 提速卡异步回调
     */
    R paymentstatuscallbackAsynchronousNotificationspeedup(HttpServletRequest request, @RequestBody PaymentstatuscallbackAsynchronousNotificationRequest notificationRequest);


    /**
     * 支付记录接口
     */
    BoYuBaseDTO paymentrecordinquiry(HttpServletRequest request, @RequestBody PaymentrecordinquiryRequest paymentrecordinquiryRequest);


    /**
     * 新宽带状态查询API
     */
    BoYuBaseDTO broadbandinformationquery(HttpServletRequest request ,@RequestBody BroadbandinformationqueryRequest requestBody ) throws Exception;


    /**
     * 新宽带状态查询批量API
     */
    Object broadbandinformationqueryList(HttpServletRequest request , @RequestBody BroadbandinformationqueryRequest requestBody)throws Exception;

    /**
     * 退款
     */
    void boYuRefundOrder(BoYuBaseRefundOrderDTO boYuBaseRefundOrderDTO,RefundOrderBoYu refundOrder, String paymentName, String refundTime);

}
