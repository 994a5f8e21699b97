package com.ruoyi.service;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.dto.CallPayDto;
import com.ruoyi.dto.Package2PersonDto;
import com.ruoyi.dto.PaymentDetailExcel;
import com.ruoyi.dto.PaymentDetailQueryRequest;
import com.ruoyi.dto.PaymentDetailVo;
import com.ruoyi.dto.RefundPayDto;
import com.ruoyi.entity.PaymentDetail;
import com.ruoyi.pay.PaymentResponse;
import com.ruoyi.pay.RefundResponse;

import java.net.UnknownHostException;
import java.util.List;

/**
 * <p>
 * 付款细节 服务类
 * </p>
 *
 */
public interface IPaymentDetailService extends IService<PaymentDetail> {
    //查询付款详情
    Page<PaymentDetail> queryPaymentDetailPage(PaymentDetailQueryRequest paymentDetailQueryRequest);

    //收银台
    List<PaymentDetailVo> queryPaymentDetailList(PaymentDetailQueryRequest paymentDetailQueryRequest);

    /**
     * 查询订单详情
     * @param userId
     */
    Package2PersonDto queryPaymentDetail2Package(Long userId);

    /**
     * 退款
     * @param paymentDetailQueryRequest
     */
    Boolean refund(PaymentDetailQueryRequest paymentDetailQueryRequest) throws UnknownHostException;

    /**
     * 退款-博裕
     * @param paymentDetailQueryRequest
     */
    Boolean refundByBoYu(PaymentDetailQueryRequest paymentDetailQueryRequest) throws UnknownHostException;

    /**
     * 生成付款明细表格
     * @return
     */
    List<PaymentDetailExcel> downPaymentDetailExcel(PaymentDetailQueryRequest request);

    /**
     * 支付
     * @param callPayDto
     * @return
     */
    JSONObject callPay(CallPayDto callPayDto);

    /**
     * 测试支付
     * @param callPayDto
     * @return
     */
    JSONObject callPaytest(String callPayDto);

    /**
     * Takes no argument, so the address it returns cannot vary by order, user or request. Unlike
     * refund and refundByBoYu, it declares no checked exception, so a failed lookup must surface
     * as an unchecked exception or through the returned String.
     */
    String getAddress();

    /**
     * 鉴权绑定
     * @param userInfoCode
     * @return
     */
    JSONObject payAuthbind(String userInfoCode);

    /**
     * 支付通知
     * @param callPayDto
     * @return
     */
    PaymentResponse callBindPay(CallPayDto callPayDto);

    /**
     * 支付通知
     * @param callPayDto
     * @return
     */
    PaymentResponse newcallPay(CallPayDto callPayDto);

    /**
     * 退款通知
     * @param refundPayDto
     * @return
     */
    RefundResponse refundPay(RefundPayDto refundPayDto);

    /**
     * 退款通知
     * @param refundPayDto
     * @return
     */
    RefundResponse refundPayNew(RefundPayDto refundPayDto);

    /**
     * 异步回调修改付款状态
     * @param id
     * @return
     */
    boolean updateState(String id, String state);

    /**
     * 用账单所属支付账号的网关公钥验证异步通知的签名
     * @param notice 通知报文（含sign）
     * @return 验签是否通过
     */
    boolean verifyNotice(String notice);

    /**
     * 账单支付成功后按项目的分账配置写正向分账明细
     * @param detail 已支付的账单
     * @param channel 渠道 0自营 1泊寓
     */
    void saveSeparateAccountsDetail(PaymentDetail detail, Integer channel);

    /**
     * 查询订单
     * @param id
     */
    void queryOrderInfo(String id);
}
