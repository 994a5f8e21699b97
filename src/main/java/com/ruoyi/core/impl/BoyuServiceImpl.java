/*
 * Handles the first batch of partner calls for prepaid broadband orders and pushes the results
 * back. An order push validates the account and product, records the order in the API log, creates
 * a payment detail and an order, and requests an H5 payment link from the payment gateway. The
 * gateway's asynchronous notice then goes through paid(). That method marks the order and payment
 * detail paid, writes the package or speed package onto the account, and notifies the partner at
 * the callback address stored with the order. WiFi resets are forwarded through iTMSSearch and
 * iTMSSetWireless; their later result updates the reset log and is relayed to the partner. Every
 * notification to the partner goes through notifyBoYu, which signs the payload and swallows
 * failures.
 */
package com.ruoyi.core.impl;

import cn.hutool.crypto.SecureUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.api.R;
import com.ruoyi.config.PayConfig;
import com.ruoyi.core.IBoyuService;
import com.ruoyi.dto.boyu.BoYuBaseDTO;
import com.ruoyi.dto.boyu.BoYuBaseRefundOrderDTO;
import com.ruoyi.dto.boyu.BoYuRefundOrderDTO;
import com.ruoyi.dto.boyu.BroadbandinformationqueryRequest;
import com.ruoyi.dto.boyu.BroadbandinformationqueryResponse;
import com.ruoyi.dto.boyu.OrdercancellationacceptedRequest;
import com.ruoyi.dto.boyu.OrderpushreceivingRequest;
import com.ruoyi.dto.boyu.OrderpushreceivingResponse;
import com.ruoyi.dto.boyu.PaymentrecordinquiryRequest;
import com.ruoyi.dto.boyu.PaymentrecordinquiryResponse;
import com.ruoyi.dto.boyu.PaymentstatuscallbackAsynchronousNotificationRequest;
import com.ruoyi.dto.boyu.PaymentstatuscallbackRequest;
import com.ruoyi.dto.boyu.WifiaccountpasswordresetRequest;
import com.ruoyi.entity.BoYuApiLog;
import com.ruoyi.entity.PayAccountManager;
import com.ruoyi.entity.PaymentDetail;
import com.ruoyi.entity.SubPackageGroupManager;
import com.ruoyi.entity.UserManager;
import com.ruoyi.entity.WifiAccountPasswordLog;
import com.ruoyi.entity.order.Order;
import com.ruoyi.entity.order.OrderPay;
import com.ruoyi.entity.order.RefundOrderBoYu;
import com.ruoyi.mapper.BoYuApiMapper;
import com.ruoyi.mapper.PayAccountManagerMapper;
import com.ruoyi.mapper.UserManagerMapper;
import com.ruoyi.mapper.WifiAccountPasswordLogMapper;
import com.ruoyi.pay.PaymentRequest;
import com.ruoyi.pay.PaymentResponse;
import com.ruoyi.pay.SHA256WithRSAUtil;
import com.ruoyi.service.IPaymentDetailService;
import com.ruoyi.service.ISubPackageGroupManagerService;
import com.ruoyi.service.order.OrderPayService;
import com.ruoyi.service.order.OrderService;
import com.ruoyi.third.DTO.ITMSSearchDTO;
import com.ruoyi.third.DTO.ITMSSetWirelessDTO;
import com.ruoyi.third.DTO.ITMSSetWirelessResponse;
import com.ruoyi.third.IApiNetyiyangService;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 泊寓对接：订单推送、取消、支付通知、WiFi 重置、宽带信息查询、退款结果推送
 */
@Service
public class BoyuServiceImpl implements IBoyuService {
    private static final Logger log = LoggerFactory.getLogger(BoyuServiceImpl.class);

    /**
     * This pattern is shared by every date-time string exchanged with the partner and the gateway.
     * LocalDateTime.parse with it throws on any other layout.
     */
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Resource
    private BoYuApiMapper boYuApiMapper;
    @Resource
    private UserManagerMapper userManagerMapper;
    @Resource
    private WifiAccountPasswordLogMapper wifiAccountPasswordLogMapper;
    @Resource
    private ISubPackageGroupManagerService subPackageGroupManagerService;
    @Resource
    private IPaymentDetailService paymentDetailService;
    @Resource
    private OrderService orderService;
    @Resource
    private OrderPayService orderPayService;
    @Resource
    private IApiNetyiyangService apiNetyiyangService;

    /**
     * appKey and apiKey feed only the signature fields in notifyBoYu; notifyAddress is the base of
     * the gateway notify_url.
     */
    @Value("${boyu.app-key}")
    private String appKey;
    @Value("${boyu.api-key}")
    private String apiKey;
    @Value("${boyu.notify-address}")
    private String notifyAddress;
    /**
     * Supplies charset, sign type and gateway URL for payments, and also the private key used for
     * the outgoing signature to the partner.
     */
    @Resource
    private PayConfig payConfig;
    @Resource
    private PayAccountManagerMapper payAccountManagerMapper;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public BoYuBaseDTO orderpushreceiving(HttpServletRequest request, OrderpushreceivingRequest requestBody) {
        OrderpushreceivingRequest.OrderpushreceivingData data = requestBody.getData();
        // The checks run in order: account, product, then duplicate order number. Each one fails
        // before anything is written.
        UserManager userManager = user(data.getBroadbandNumber());
        if (userManager == null) {
            return BoYuBaseDTO.fail("宽带账号不存在");
        }
        SubPackageGroupManager subPackage = subPackage(data.getSupplierProductNumber());
        if (subPackage == null) {
            return BoYuBaseDTO.fail("供应商产品编码不存在");
        }
        // This check keeps order numbers unique in the log table, which lets apiLog take the first
        // match.
        if (boYuApiMapper.selectCount(new LambdaQueryWrapper<BoYuApiLog>().eq(BoYuApiLog::getOrderNumber, data.getOrderNumber())) > 0) {
            return BoYuBaseDTO.fail("订单重复推送");
        }
        // Fields are copied from the push data into the log entity by a JSON round trip. orderType
        // defaults to ordinary and later decides whether the payment notice goes to the speed-up
        // address.
        BoYuApiLog boYuApiLog = JSON.parseObject(JSON.toJSONString(data), BoYuApiLog.class);
        boYuApiLog.setOrderType(StringUtils.defaultIfBlank(data.getOrderType(), "ordinary"));
        boYuApiLog.setRequestBody(JSON.toJSONString(requestBody));
        boYuApiLog.setParams(request.getRequestURI());
        // Status 0 is the unpaid state; paid() sets 1 and cancellation sets 2, and both notice
        // handling and cancel test it.
        boYuApiLog.setStatus("0");
        boYuApiMapper.insert(boYuApiLog);

        // The date strings are parsed here, after the log insert. A malformed date throws and,
        // since the method rolls back on any exception, the inserted log is removed.
        PaymentDetail paymentDetail = PaymentDetail.builder()
                .orderNo(data.getOrderNumber()).orderState("0").transactionTime(LocalDateTime.now())
                .city(userManager.getCity()).roomNo(userManager.getRoomNo()).projectCode(userManager.getProjectCode())
                .projectName(userManager.getProjectName()).projectType(userManager.getProjectType())
                .saleTargetName(userManager.getSaleTargetName()).broadbandUser(userManager.getBroadbandUser())
                .broadbandUserId(userManager.getId()).subPackageGroupCode(subPackage.getSubPackageGroupCode())
                .subPackageGroupName(subPackage.getSubPackageGroupName()).billDuration(data.getBillingDuration())
                .paymentAmount(payAmount(data)).paymentType("alipay".equals(data.getPayType()) ? "支付宝" : "微信")
                .beginTime(LocalDateTime.parse(data.getBeginDateTime(), FORMATTER))
                .endTime(LocalDateTime.parse(data.getEndDateTime(), FORMATTER))
                .createName("泊寓").isDeleted(0).build();
        paymentDetailService.save(paymentDetail);
        // saveOrder receives the saved payment detail. An order without an id is reported as a
        // failure, but returning normally commits the rows already written.
        Order order = orderService.saveOrder(paymentDetail, 0);
        if (order.getId() == null) {
            return BoYuBaseDTO.fail("订单保存失败");
        }
        // A gateway exception, including a failed reply signature, rolls back everything written
        // above. A reply with a ret_code other than "00" does not throw, so the log, payment
        // detail and order stay committed with the gateway reply recorded.
        PaymentResponse payment = h5Pay(request, data, userManager.getProjectCode(), subPackage.getSubPackageGroupName());
        // A fresh entity with only id, payUrl and the result set means updateById touches just
        // those columns, because MyBatis-Plus skips null fields by default.
        BoYuApiLog update = new BoYuApiLog();
        update.setId(boYuApiLog.getId());
        update.setPayUrl(payment.getH5_url());
        update.setResultJsonObject(JSON.toJSONString(payment));
        boYuApiMapper.updateById(update);
        if (!"00".equals(payment.getRet_code())) {
            return BoYuBaseDTO.fail(payment.getRet_msg());
        }
        String payUrl = payment.getH5_url();

        OrderpushreceivingResponse response = new OrderpushreceivingResponse();
        response.setOrderNumber(data.getOrderNumber());
        response.setPayH5Url(payUrl);
        // accountsReceivable is echoed from the request, not the possibly different pay amount
        // sent to the gateway.
        response.setAccountsReceivable(data.getAccountsReceivable());
        return BoYuBaseDTO.success(response);
    }

    /**
     * 向支付网关下单取 H5 支付链接（项目的商户账号，没有则取默认账号），支付结果通知到泊寓订单的通知地址
     */
    private PaymentResponse h5Pay(HttpServletRequest request, OrderpushreceivingRequest.OrderpushreceivingData data, String projectCode, String body) {
        // Type "2" rows are tied to a project code and type "1" rows are not. Ordering by type
        // descending with limit 1 picks the project account when both exist, since "2" sorts above
        // "1".
        PayAccountManager account = payAccountManagerMapper.selectOne(Wrappers.<PayAccountManager>lambdaQuery().eq(PayAccountManager::getIsDeleted, 0)
                .and(w -> w.eq(PayAccountManager::getAccountType, "2").eq(PayAccountManager::getProjectCode, projectCode).or().eq(PayAccountManager::getAccountType, "1"))
                .orderByDesc(PayAccountManager::getAccountType).last("limit 1"));
        // nonce_str is a new dashless UUID on each call. total_fee moves the yuan amount two
        // places into fen and truncates, so "12.34" becomes 1234 and "12.345" also becomes 1234.
        // Speed-up orders append "speedup" to the notify address, giving them a callback URL
        // separate from ordinary orders.
        PaymentRequest paymentRequest = PaymentRequest.builder().mch_id(account.getMchId()).nonce_str(IdUtil.simpleUUID())
                .charset(payConfig.getCharset()).sign_type(payConfig.getSignType()).pay_type(data.getPayType())
                .out_trade_no(data.getOrderNumber()).body(body)
                .total_fee(String.valueOf(new BigDecimal(payAmount(data)).movePointRight(2).longValue()))
                .notify_url(notifyAddress + ("speedup".equals(data.getOrderType()) ? "speedup" : ""))
                .mch_create_ip(request.getRemoteAddr()).build();
        // The request bean is turned into JSON and signed as a whole with the account's private
        // key. The signature is added afterwards as the sign field, so it is not part of the
        // signed text.
        JSONObject json = (JSONObject) JSON.toJSON(paymentRequest);
        json.put("sign", SHA256WithRSAUtil.sign(json.toJSONString(), account.getPrivateKey()));
        String reply = HttpRequest.post(payConfig.getPayUrl()).body(json.toJSONString(), "application/json;charset=UTF-8").execute().body();
        log.info("orderpushreceiving pay:{} -> {}", json, reply);
        // The raw reply is checked against the account's public key before parsing. A failed check
        // throws, which rolls back the caller's transaction.
        if (!SHA256WithRSAUtil.verify(reply, account.getPublicKey())) {
            throw new RuntimeException("支付网关返回验签失败");
        }
        return JSON.parseObject(reply, PaymentResponse.class);
    }

    private static String payAmount(OrderpushreceivingRequest.OrderpushreceivingData data) {
        // Returns the paid amount, falling back to accountsReceivable when payAmount is blank.
        return StringUtils.defaultIfBlank(data.getPayAmount(), data.getAccountsReceivable());
    }

    @Override
    public BoYuBaseDTO ordercancellationaccepted(HttpServletRequest request, OrdercancellationacceptedRequest requestBody) {
        String orderNumber = requestBody.getData().getOrderNumber();
        BoYuApiLog boYuApiLog = apiLog(orderNumber);
        if (boYuApiLog == null) {
            return BoYuBaseDTO.fail("订单不存在");
        }
        // Any status other than 1 may be cancelled, including an order already cancelled, which is
        // cancelled again.
        if ("1".equals(boYuApiLog.getStatus())) {
            return BoYuBaseDTO.fail("订单已支付，不能取消");
        }
        boYuApiLog.setStatus("2");
        boYuApiMapper.updateById(boYuApiLog);
        // This method has no transaction: the log is set to 2 before cancelOrder runs, so a
        // failure there leaves the log cancelled.
        orderService.cancelOrder(orderNumber);
        return BoYuBaseDTO.success(orderNumber);
    }

    @Override
    public BoYuBaseDTO wifiaccountpasswordreset(HttpServletRequest request, WifiaccountpasswordresetRequest requestBody) {
        WifiaccountpasswordresetRequest.WifiaccountpasswordresetRequestData data = requestBody.getData();
        // The account only has to exist. The reset log is written with status 0 before the
        // terminal is contacted, so the later asynchronous result can find it.
        if (user(data.getBroadbandNumber()) == null) {
            return BoYuBaseDTO.fail("宽带账号不存在");
        }
        WifiAccountPasswordLog wifiLog = WifiAccountPasswordLog.builder().broadbandNumber(data.getBroadbandNumber())
                .wifiNewAccount(data.getWifiNewAccount()).wifiNewPassword(data.getWifiNewPassword())
                .status("0").callbackUrl(data.getCallbackUrl()).build();
        wifiAccountPasswordLogMapper.insert(wifiLog);
        // Only the first terminal returned for the account is configured.
        List<ITMSSearchDTO> devices = apiNetyiyangService.iTMSSearch(data.getBroadbandNumber());
        String message = "未找到终端";
        if (devices != null && !devices.isEmpty()) {
            ITMSSetWirelessDTO wireless = new ITMSSetWirelessDTO();
            wireless.setUser(data.getBroadbandNumber());
            wireless.setId(devices.get(0).getId());
            wireless.setSSID("1");
            wireless.setSSID_RadioEnabled("1");
            wireless.setSSID_Enabled("1");
            wireless.setSSID_Name(data.getWifiNewAccount());
            wireless.setSSID_Password(data.getWifiNewPassword());
            try {
                ITMSSetWirelessResponse response = apiNetyiyangService.iTMSSetWireless(wireless);
                // Code "0" only means the request was accepted. The log stays at 0 until
                // wifiaccountpasswordresetReback records the final result.
                if (response != null && "0".equals(response.getCode())) {
                    return BoYuBaseDTO.success("已受理");
                }
                message = response == null ? "终端设置失败" : response.getMsg();
            } catch (Exception e) {
                log.error("iTMSSetWireless error", e);
                message = "终端设置失败";
            }
        }
        // Every failure path marks the log 2 and returns its message: no terminal, a non-zero
        // code, a null reply or an exception. No partner notification is sent for these.
        wifiLog.setStatus("2");
        wifiAccountPasswordLogMapper.updateById(wifiLog);
        return BoYuBaseDTO.fail(message);
    }

    /**
     * ITMS 的异步结果：URL 编码的 JSON {User, result(0 成功)}
     */
    @Override
    public R wifiaccountpasswordresetReback(HttpServletRequest request, String requestBody) throws UnsupportedEncodingException {
        // The body is URL-decoded as UTF-8 before JSON parsing, and User is matched against the
        // log's broadband number.
        JSONObject result = JSON.parseObject(URLDecoder.decode(requestBody, "UTF-8"));
        // The newest pending (status 0) log for the number is taken, so with two outstanding
        // resets the result is applied to the later one.
        WifiAccountPasswordLog wifiLog = wifiAccountPasswordLogMapper.selectList(new LambdaQueryWrapper<WifiAccountPasswordLog>()
                .eq(WifiAccountPasswordLog::getBroadbandNumber, result.getString("User")).eq(WifiAccountPasswordLog::getStatus, "0")
                .orderByDesc(WifiAccountPasswordLog::getId)).stream().findFirst().orElse(null);
        if (wifiLog == null) {
            return R.failed("未找到重置记录");
        }
        // A result of "0" gives status 1 and anything else gives 2. The partner is then notified
        // with the stored credentials and the new status, at the callback URL given in the
        // original reset request.
        wifiLog.setStatus("0".equals(result.getString("result")) ? "1" : "2");
        wifiAccountPasswordLogMapper.updateById(wifiLog);
        JSONObject payload = new JSONObject();
        payload.put("broadbandNumber", wifiLog.getBroadbandNumber());
        payload.put("wifiNewAccount", wifiLog.getWifiNewAccount());
        payload.put("wifiNewPassword", wifiLog.getWifiNewPassword());
        payload.put("status", wifiLog.getStatus());
        notifyBoYu(wifiLog.getCallbackUrl(), payload);
        return R.ok(wifiLog.getStatus());
    }

    @Override
    public R paymentstatuscallbackAsynchronousNotification(HttpServletRequest request, PaymentstatuscallbackAsynchronousNotificationRequest notificationRequest) {
        return paid(notificationRequest, false);
    }

    @Override
    public R paymentstatuscallbackAsynchronousNotificationspeedup(HttpServletRequest request, PaymentstatuscallbackAsynchronousNotificationRequest notificationRequest) {
        // The two gateway endpoints differ only in the speedup flag passed to paid.
        return paid(notificationRequest, true);
    }

    /**
     * 支付成功：订单、账单置为已支付，套餐（或提速套餐）写入宽带账号，并通知泊寓
     */
    private R paid(PaymentstatuscallbackAsynchronousNotificationRequest notice, boolean speedup) {
        log.info("paymentstatuscallback:{}", JSON.toJSONString(notice));
        BoYuApiLog boYuApiLog = apiLog(notice.getOut_trade_no());
        if (boYuApiLog == null) {
            return R.failed("订单不存在");
        }
        // A notice that is not a success, or one arriving after the order is already paid, is
        // answered with the current status and changes nothing. A repeated notice for a paid order
        // is therefore a no-op.
        if (!"0".equals(notice.getStatus()) || !"0".equals(notice.getRet_code()) || "1".equals(boYuApiLog.getStatus())) {
            return R.ok(boYuApiLog.getStatus());
        }
        // The order is found by its third-party order number, which is the partner order number
        // pushed earlier.
        Order order = orderService.getOne(new LambdaQueryWrapper<Order>().eq(Order::getThirdOrderNo, notice.getOut_trade_no()));
        orderService.paymentOrderByBuYo(notice, order);

        PaymentDetail paymentDetail = paymentDetailService.getById(order.getPaymentDetailId());
        paymentDetail.setOrderState("1");
        paymentDetail.setJlOrderNo(notice.getTransaction_id());
        // trans_time must follow the shared pattern or parsing throws. The order has already been
        // updated by then, and this method has no transaction.
        paymentDetail.setTransactionTime(LocalDateTime.parse(notice.getTrans_time(), FORMATTER));
        paymentDetailService.updateById(paymentDetail);
        // Split-account details are derived from the paid payment detail and the order's channel.
        paymentDetailService.saveSeparateAccountsDetail(paymentDetail, order.getChannel());

        UserManager userManager = user(boYuApiLog.getBroadbandNumber());
        if (speedup) {
            // A speed-up payment touches only the speed package fields and their own validity
            // window. Name and price stay null if the code is no longer found.
            SubPackageGroupManager speed = subPackage(boYuApiLog.getAccelerationPackageCode());
            userManager.setSpeedPackageCode(boYuApiLog.getAccelerationPackageCode());
            userManager.setSpeedPackageName(speed == null ? null : speed.getSubPackageGroupName());
            userManager.setSpeedPackagePrice(speed == null ? null : speed.getStandardTariff());
            userManager.setSpeedPackageBeginTime(LocalDateTime.parse(boYuApiLog.getAccelerationPackageValidityPeriodStartTime(), FORMATTER));
            userManager.setSpeedPackageEndTime(LocalDateTime.parse(boYuApiLog.getAccelerationPackageValidityPeriodOverTime(), FORMATTER));
        } else {
            // An ordinary payment replaces the package, rates and validity window with the
            // product's values and the pushed dates.
            SubPackageGroupManager subPackage = subPackage(boYuApiLog.getSupplierProductNumber());
            userManager.setPackageCode(subPackage.getSubPackageGroupCode());
            userManager.setPackageName(subPackage.getSubPackageGroupName());
            userManager.setPrice(subPackage.getStandardTariff());
            userManager.setUpload(subPackage.getUpload());
            userManager.setDownload(subPackage.getDownload());
            userManager.setCUpload(subPackage.getCUpload());
            userManager.setBeginTime(LocalDateTime.parse(boYuApiLog.getBeginDateTime(), FORMATTER));
            userManager.setEndTime(LocalDateTime.parse(boYuApiLog.getEndDateTime(), FORMATTER));
        }
        userManagerMapper.updateById(userManager);

        // Status 1 is written only after the account update, so the paid check above still sees
        // the order as unpaid if any earlier step failed.
        boYuApiLog.setStatus("1");
        boYuApiLog.setTransactionId(notice.getTransaction_id());
        boYuApiMapper.updateById(boYuApiLog);

        PaymentstatuscallbackRequest callback = new PaymentstatuscallbackRequest();
        callback.setPaymentType(boYuApiLog.getPayType());
        callback.setPaymentAmount(new BigDecimal(notice.getTotal_fee()).setScale(2, RoundingMode.HALF_UP).toPlainString());
        callback.setTransactionTime(notice.getTrans_time());
        callback.setBoyuReceivable(boYuApiLog.getBoyuReceivable());
        callback.setYiyangReceivable(boYuApiLog.getYiyangReceivable());
        callback.setBoyuNetReceipts(boYuApiLog.getBoyuNetReceipts());
        callback.setYiyangNetReceipts(boYuApiLog.getYiyangNetReceipts());
        callback.setPayChannelFees(boYuApiLog.getPayChannelFees());
        callback.setPaymentChannelRate(boYuApiLog.getPaymentChannelRate());
        callback.setCollectionBusinessNumber(notice.getTransaction_id());
        callback.setOrderNumber(boYuApiLog.getOrderNumber());
        callback.setBroadbandNumber(boYuApiLog.getBroadbandNumber());
        // The notification goes to the callback URL stored with the pushed order. Its outcome does
        // not affect the answer returned to the gateway.
        notifyBoYu(boYuApiLog.getCallbackUrl(), (JSONObject) JSON.toJSON(callback));
        return R.ok("1");
    }

    @Override
    public BoYuBaseDTO paymentrecordinquiry(HttpServletRequest request, PaymentrecordinquiryRequest requestBody) {
        // The lookup matches both order number and broadband number, so a mismatched pair reports
        // the order as not found.
        BoYuApiLog boYuApiLog = boYuApiMapper.selectList(new LambdaQueryWrapper<BoYuApiLog>()
                .eq(BoYuApiLog::getOrderNumber, requestBody.getData().getOrderNumber())
                .eq(BoYuApiLog::getBroadbandNumber, requestBody.getData().getBroadbandNumber())).stream().findFirst().orElse(null);
        if (boYuApiLog == null) {
            return BoYuBaseDTO.fail("订单不存在");
        }
        PaymentrecordinquiryResponse response = new PaymentrecordinquiryResponse();
        response.setOrderNumber(boYuApiLog.getOrderNumber());
        response.setBroadbandNumber(boYuApiLog.getBroadbandNumber());
        // Only a payment row with a payTime counts. Its java.util.Date is converted at the system
        // default zone.
        OrderPay orderPay = orderPayService.list(new LambdaQueryWrapper<OrderPay>().eq(OrderPay::getThirdOrderNo, boYuApiLog.getOrderNumber())
                .isNotNull(OrderPay::getPayTime)).stream().findFirst().orElse(null);
        if (orderPay != null) {
            response.setTransactionTime(LocalDateTime.ofInstant(orderPay.getPayTime().toInstant(), ZoneId.systemDefault()));
        }
        response.setPaymentAmount(payAmount(boYuApiLog));
        response.setPaymentType(boYuApiLog.getPayType());
        // The payment status is the log status: 0 unpaid, 1 paid, 2 cancelled, as set elsewhere in
        // this class.
        response.setPaymentStatus(boYuApiLog.getStatus());
        response.setBoyuReceivable(boYuApiLog.getBoyuReceivable());
        response.setYiyangReceivable(boYuApiLog.getYiyangReceivable());
        response.setBoyuNetReceipts(boYuApiLog.getBoyuNetReceipts());
        response.setYiyangNetReceipts(boYuApiLog.getYiyangNetReceipts());
        response.setPayChannelFees(boYuApiLog.getPayChannelFees());
        response.setPaymentChannelRate(boYuApiLog.getPaymentChannelRate());
        response.setCollectionBusinessNumber(boYuApiLog.getTransactionId());
        return BoYuBaseDTO.success(response);
    }

    /**
     * Applies the same fallback as the request-side overload, here to the stored log.
     */
    private static String payAmount(BoYuApiLog boYuApiLog) {
        return StringUtils.defaultIfBlank(boYuApiLog.getPayAmount(), boYuApiLog.getAccountsReceivable());
    }

    @Override
    public BoYuBaseDTO broadbandinformationquery(HttpServletRequest request, BroadbandinformationqueryRequest requestBody) throws Exception {
        UserManager userManager = user(requestBody.getData().getBroadbandNumber());
        if (userManager == null) {
            return BoYuBaseDTO.fail("宽带账号不存在");
        }
        return BoYuBaseDTO.success(information(userManager));
    }

    @Override
    public Object broadbandinformationqueryList(HttpServletRequest request, BroadbandinformationqueryRequest requestBody) throws Exception {
        List<String> numbers = requestBody.getData().getBroadbandNumbers();
        if (numbers == null || numbers.isEmpty()) {
            return BoYuBaseDTO.fail("宽带编码列表不能为空");
        }
        // Unknown numbers are simply absent from the result. A number held by several accounts
        // returns each of them, unlike the single lookup, which treats it as unknown.
        List<UserManager> users = userManagerMapper.selectList(new LambdaQueryWrapper<UserManager>().in(UserManager::getBroadbandUser, numbers));
        return BoYuBaseDTO.success(users.stream().map(this::information).collect(Collectors.toList()));
    }

    private BroadbandinformationqueryResponse information(UserManager userManager) {
        BroadbandinformationqueryResponse response = new BroadbandinformationqueryResponse();
        response.setBroadbandNumber(userManager.getBroadbandUser());
        response.setBroadbandAccount(userManager.getBroadbandUser());
        response.setBroadbandPassword(userManager.getBroadbandPassword());
        // A null partner status is reported as 0.
        response.setBroadbandStatus(userManager.getBoyuBroadbandStatus() == null ? 0 : userManager.getBoyuBroadbandStatus());
        // WiFi credentials come from the newest reset log whose terminal result succeeded; pending
        // and failed resets are ignored.
        WifiAccountPasswordLog wifiLog = wifiAccountPasswordLogMapper.selectList(new LambdaQueryWrapper<WifiAccountPasswordLog>()
                .eq(WifiAccountPasswordLog::getBroadbandNumber, userManager.getBroadbandUser()).eq(WifiAccountPasswordLog::getStatus, "1")
                .orderByDesc(WifiAccountPasswordLog::getId)).stream().findFirst().orElse(null);
        if (wifiLog != null) {
            response.setWifAccount(wifiLog.getWifiNewAccount());
            response.setWifiPassword(wifiLog.getWifiNewPassword());
        }
        response.setBroadbandProductNumber(userManager.getPackageCode());
        response.setPeriodValidity(userManager.getEndTime() == null ? null : userManager.getEndTime().format(FORMATTER));
        return response;
    }

    /**
     * 退款结果推送到泊寓回调地址；refundMethod 为原支付方式，refundTime 为退款完成时间
     */
    @Override
    public void boYuRefundOrder(BoYuBaseRefundOrderDTO boYuBaseRefundOrderDTO, RefundOrderBoYu refundOrder, String paymentName, String refundTime) {
        // The refund entity is copied into the partner payload by a JSON round trip; the status
        // and callback URL come from the DTO.
        BoYuRefundOrderDTO payload = JSON.parseObject(JSON.toJSONString(refundOrder), BoYuRefundOrderDTO.class);
        payload.setStatus(boYuBaseRefundOrderDTO.getStatus());
        // Only the exact name 支付宝 maps to alipay; any other non-null name maps to wechat, and null
        // stays null.
        payload.setRefundMethod(paymentName == null ? null : "支付宝".equals(paymentName) ? "alipay" : "wechat");
        payload.setRefundTime(refundTime);
        notifyBoYu(boYuBaseRefundOrderDTO.getCallbackUrl(), (JSONObject) JSON.toJSON(payload));
    }

    /**
     * 加上签名字段后 POST 到泊寓回调地址；失败只记日志
     */
    private void notifyBoYu(String url, JSONObject payload) {
        try {
            String timeStamp = String.valueOf(System.currentTimeMillis());
            String requestId = IdUtil.simpleUUID();
            // The payload passed in is modified in place, with the signing fields added after the
            // business fields.
            payload.put("appKey", appKey);
            payload.put("timeStamp", timeStamp);
            payload.put("requestId", requestId);
            // sig is the MD5 of the appkey and timeStamp text followed directly by apiKey.
            // signature is made by SHA256WithRSAUtil over the same text plus requestId, using the
            // private key from PayConfig.
            payload.put("sig", SecureUtil.md5("appkey=" + appKey + "&timeStamp=" + timeStamp + apiKey));
            payload.put("signature", SHA256WithRSAUtil.sign("appkey=" + appKey + "&timeStamp=" + timeStamp + "&requestId=" + requestId + apiKey, payConfig.getPrivateKey()));
            String reply = HttpUtil.post(url, payload.toJSONString());
            log.info("notifyBoYu:{} {} -> {}", url, payload, reply);
        } catch (Exception e) {
            // Any exception, including a network failure, is only logged. Callers continue as if
            // the notification went out, and there is no retry.
            log.error("notifyBoYu error:" + url, e);
        }
    }

    private UserManager user(String broadbandNumber) {
        List<UserManager> users = userManagerMapper.selectList(new LambdaQueryWrapper<UserManager>().eq(UserManager::getBroadbandUser, broadbandNumber));
        // Returns null unless exactly one account has the number.
        return users.size() == 1 ? users.get(0) : null;
    }

    private SubPackageGroupManager subPackage(String code) {
        // Returns the first product with the code, or null; duplicate codes are not detected.
        return subPackageGroupManagerService.list(new LambdaQueryWrapper<SubPackageGroupManager>()
                .eq(SubPackageGroupManager::getSubPackageGroupCode, code)).stream().findFirst().orElse(null);
    }

    private BoYuApiLog apiLog(String orderNumber) {
        // Returns the first log with the number. The push handler refuses duplicate order numbers,
        // so normally there is only one.
        return boYuApiMapper.selectList(new LambdaQueryWrapper<BoYuApiLog>().eq(BoYuApiLog::getOrderNumber, orderNumber))
                .stream().findFirst().orElse(null);
    }
}
