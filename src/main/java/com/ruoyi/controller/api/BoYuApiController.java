/*
 * A REST controller under /boyu/ receives POST calls from the partner system and hands each one to
 * a service. Most handlers log the request body as JSON and then delegate. The first group of
 * calls (orders, wifi reset, payment and broadband queries) goes to boyuService together with the
 * servlet request. The later calls (transfer, refunds, reconciliation, start/stop) go to
 * boYuPhaseIIService with the body only. The two payment callbacks take the raw body text, check
 * its signature through paymentDetailService, and parse it only when the check passes. The
 * services are injected by Spring, and the controller keeps no mutable state of its own.
 */
package com.ruoyi.controller.api;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.api.R;
import com.ruoyi.core.IBoYuPhaseIIService;
import com.ruoyi.core.IBoyuService;
import com.ruoyi.dto.boyu.AccountreconciliationinformationqueryListRequest;
import com.ruoyi.dto.boyu.AccountreconciliationinformationqueryRequest;
import com.ruoyi.dto.boyu.BoYuBaseDTO;
import com.ruoyi.dto.boyu.BroadbandinformationqueryRequest;
import com.ruoyi.dto.boyu.BroadbandstartstopconnectionRequest;
import com.ruoyi.dto.boyu.BroadbandtransferDTO;
import com.ruoyi.dto.boyu.OrdercancellationacceptedRequest;
import com.ruoyi.dto.boyu.OrderpushreceivingRequest;
import com.ruoyi.dto.boyu.PaymentrecordinquiryRequest;
import com.ruoyi.dto.boyu.PaymentstatuscallbackAsynchronousNotificationRequest;
import com.ruoyi.dto.boyu.RefundorderRequest;
import com.ruoyi.dto.boyu.WifiaccountpasswordresetRequest;
import com.ruoyi.service.IPaymentDetailService;
import com.ruoyi.service.IUserManagerService;
import com.ruoyi.task.SeparateAccountsTask;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "泊寓对接接口")
@RestController
@RequestMapping("/boyu/")
public class BoYuApiController {
    /**
     * Shared by every handler to log inbound payloads before they are delegated.
     */
    private static final Logger log = LoggerFactory.getLogger(BoYuApiController.class);

    @Autowired
    private SeparateAccountsTask separateAccountsTask;
    @Autowired
    private IUserManagerService userManagerService;
    @Autowired
    private IBoYuPhaseIIService boYuPhaseIIService;
    @Autowired
    private IBoyuService boyuService;
    @Autowired
    private IPaymentDetailService paymentDetailService;

    private final String bolikey = "PUBLIC_KEY_PLACEHOLDER";
    private final String yiyangkey = "PRIVATE_KEY_PLACEHOLDER";

    /**
     * 下单推送
     */
    @ApiOperation("订单推送接⼝")
    @PostMapping("/orderpushreceiving")
    public BoYuBaseDTO orderpushreceiving(HttpServletRequest request, @RequestBody @Validated OrderpushreceivingRequest requestBody) {
        // With @Validated on the body, Spring rejects constraint violations before this method
        // runs, so only bodies that pass validation reach this log line.
        log.info("orderpushreceiving:" + JSON.toJSONString(requestBody));
        return boyuService.orderpushreceiving(request, requestBody);
    }

    /**
     * 订单取消接口
     */
    @ApiOperation("订单取消接⼝")
    @PostMapping("/ordercancellationaccepted")
    public BoYuBaseDTO ordercancellationaccepted(HttpServletRequest request, @RequestBody OrdercancellationacceptedRequest requestBody) {
        // The body has no @Validated here, so it reaches the service without bean validation.
        log.info("ordercancellationaccepted:" + JSON.toJSONString(requestBody));
        return boyuService.ordercancellationaccepted(request, requestBody);
    }

    /**
     * wifi 账号密码重置接口
     */
    @ApiOperation("wifi 账号密码重置接⼝")
    @PostMapping("/wifiaccountpasswordreset")
    public BoYuBaseDTO wifiaccountpasswordreset(HttpServletRequest request, @RequestBody @Validated WifiaccountpasswordresetRequest requestBody) {
        log.info("wifiaccountpasswordreset:" + JSON.toJSONString(requestBody));
        return boyuService.wifiaccountpasswordreset(request, requestBody);
    }

    /**
     * wifi 账号密码重置接口 接收密码重置返回数据
     */
    @ApiOperation("wifi 账号密码重置接⼝--接收密码重置返回数据")
    @PostMapping("/wifiaccountpasswordresetReback")
    public R wifiaccountpasswordresetReback(HttpServletRequest request, @RequestBody String requestBody) throws UnsupportedEncodingException {
        // The body is bound as plain text and passed on unparsed. Decoding is left to the service,
        // and any UnsupportedEncodingException it throws propagates out of this handler.
        log.info("wifiaccountpasswordresetReback:" + requestBody);
        return boyuService.wifiaccountpasswordresetReback(request, requestBody);
    }

    /**
     * ⽀付状态回调异步通知接⼝
     */
    @ApiOperation("⽀付状态回调异步通知接⼝")
    @PostMapping("/paymentstatuscallbackAsynchronousNotification")
    public R paymentstatuscallbackAsynchronousNotification(HttpServletRequest request, @RequestBody String requestBody) {
        // The signature is checked on the exact text received, before fastjson turns it into an
        // object. Unlike most handlers, this one does not log the body.
        if (!paymentDetailService.verifyNotice(requestBody)) {
            // On a failed check, the handler returns a failure result with this message and never
            // calls the payment service.
            return R.failed("验签失败");
        }
        // The body is parsed into the notification type only after verification succeeds.
        return boyuService.paymentstatuscallbackAsynchronousNotification(request, JSON.parseObject(requestBody, PaymentstatuscallbackAsynchronousNotificationRequest.class));
    }

    /**
     * 加速套餐-⽀付状态回调异步通知接⼝
     */
    @ApiOperation("加速套餐-⽀付状态回调异步通知接⼝")
    @PostMapping("/paymentstatuscallbackAsynchronousNotificationspeedup")
    public R paymentstatuscallbackAsynchronousNotificationspeedup(HttpServletRequest request, @RequestBody String requestBody) {
        // This uses the same verify-then-parse order as the ordinary payment callback, but for the
        // speed-up package, and the parsed request type is the same.
        if (!paymentDetailService.verifyNotice(requestBody)) {
            return R.failed("验签失败");
        }
        return boyuService.paymentstatuscallbackAsynchronousNotificationspeedup(request, JSON.parseObject(requestBody, PaymentstatuscallbackAsynchronousNotificationRequest.class));
    }

    /**
     * ⽀付信息查询接⼝
     */
    @ApiOperation("⽀付信息查询接⼝")
    @PostMapping("/paymentrecordinquiry")
    public BoYuBaseDTO paymentrecordinquiry(HttpServletRequest request, @RequestBody PaymentrecordinquiryRequest requestBody) {
        // The body has no @Validated here, so field constraints are left to the service.
        log.info("paymentrecordinquiry:" + JSON.toJSONString(requestBody));
        return boyuService.paymentrecordinquiry(request, requestBody);
    }

    @ApiOperation("宽带信息查询")
    @PostMapping("/broadbandinformationquery")
    public BoYuBaseDTO broadbandinformationquery(HttpServletRequest request, @RequestBody @Validated BroadbandinformationqueryRequest requestBody) throws Exception {
        log.info("broadbandinformationquery:" + JSON.toJSONString(requestBody));
        return boyuService.broadbandinformationquery(request, requestBody);
    }

    /**
     * The batch query uses the same request type as the single query at broadbandinformationquery.
     * It returns Object, so the response shape is whatever the service produces.
     */
    @ApiOperation("批量查询宽带信息查询")
    @PostMapping("/broadbandinformationqueryList")
    public Object broadbandinformationqueryList(HttpServletRequest request, @RequestBody @Validated BroadbandinformationqueryRequest requestBody) throws Exception {
        log.info("broadbandinformationqueryList:" + JSON.toJSONString(requestBody));
        return boyuService.broadbandinformationqueryList(request, requestBody);
    }

    @ApiOperation("宽带转移接口")
    @PostMapping("/broadbandtransfer")
    public BoYuBaseDTO broadbandtransfer(HttpServletRequest request, @RequestBody @Validated BroadbandtransferDTO requestBody) throws Exception {
        log.info("broadbandtransfer:" + JSON.toJSONString(requestBody));
        // Calls from here on go to the phase-two service, which receives only the body and not the
        // servlet request.
        return boYuPhaseIIService.broadbandtransfer(requestBody);
    }

    @ApiOperation("退款订单推送")
    @PostMapping("/refundorder")
    public Object refundorder(HttpServletRequest request, @RequestBody @Validated RefundorderRequest requestBody) {
        // The request object is concatenated directly, so this log line depends on
        // RefundorderRequest's toString rather than on JSON serialization as elsewhere.
        log.info("refundorder:" + requestBody);
        return boYuPhaseIIService.refundorder(requestBody);
    }

    @ApiOperation("取消退款订单推送")
    @PostMapping("/cancelRefundorder")
    public Object cancelRefundorder(HttpServletRequest request, @RequestBody @Validated RefundorderRequest requestBody) {
        // Cancel, status query and push all share RefundorderRequest and differ only in the
        // service method called.
        log.info("cancelRefundorder:" + requestBody);
        return boYuPhaseIIService.cancelRefundorder(requestBody);
    }

    @ApiOperation("退款订单状态查询")
    @PostMapping("/getRefundorderStatus")
    public Object getRefundorderStatus(HttpServletRequest request, @RequestBody @Validated RefundorderRequest requestBody) {
        log.info("getRefundorderStatus:" + requestBody);
        return boYuPhaseIIService.getRefundorderStatus(requestBody);
    }

    @ApiOperation("对账信息查询")
    @PostMapping("/accountreconciliationinformationquery")
    public Object accountreconciliationinformationquery(HttpServletRequest request, @RequestBody @Validated AccountreconciliationinformationqueryRequest requestBody) {
        log.info("accountreconciliationinformationquery:" + JSON.toJSONString(requestBody));
        return boYuPhaseIIService.accountreconciliationinformationquery(requestBody);
    }

    @ApiOperation("批量对账信息查询")
    @PostMapping("/accountreconciliationinformationqueryList")
    public Object accountreconciliationinformationqueryList(HttpServletRequest request, @RequestBody @Validated AccountreconciliationinformationqueryListRequest requestBody) {
        log.info("accountreconciliationinformationqueryList:" + JSON.toJSONString(requestBody));
        // The batch reconciliation query takes its own list request type, unlike the broadband
        // batch query, which reuses the single request type.
        return boYuPhaseIIService.accountreconciliationinformationqueryList(requestBody);
    }

    @ApiOperation("宽带启停接⼝")
    @PostMapping("/broadbandstartstopconnection")
    public Object broadbandstartstopconnection(HttpServletRequest request, @RequestBody @Validated BroadbandstartstopconnectionRequest requestBody) {
        log.info("broadbandstartstopconnection:" + JSON.toJSONString(requestBody));
        return boYuPhaseIIService.broadbandstartstopconnection(requestBody);
    }

    @ApiOperation("测试\u2f1d")
    @PostMapping("/ceshi")
    public Object ceshi(String startOfYesterday, String endOfYesterday) {
        // The account-split file task runs synchronously on the request thread. An exception from
        // it propagates instead of producing the constant reply.
        separateAccountsTask.getSeparateAccountFile(startOfYesterday, endOfYesterday);
        // The constant "1" is returned once the task call completes normally; it does not reflect
        // the task's result.
        return "1";
    }
}
