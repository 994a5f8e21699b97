/*
 * Manages bill (PaymentDetail) records and their exchange with a payment gateway. Creating a
 * payment saves a bill, then an order through OrderService, then signs and posts a prepay request.
 * A gateway notice or a status query later calls updateState, which marks the bill and order paid,
 * records the order payment, extends the broadband account and writes split-account rows. Refunds
 * post to the gateway and update the bill and order from the result. Every gateway call passes
 * through post, which signs with the chosen account's private key and rejects replies that fail
 * verification.
 */
package com.ruoyi.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.http.HttpRequest;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.common.security.utils.SecurityUtils;
import com.ruoyi.config.PayConfig;
import com.ruoyi.dto.CallPayDto;
import com.ruoyi.dto.Package2PersonDto;
import com.ruoyi.dto.PaymentDetailExcel;
import com.ruoyi.dto.PaymentDetailQueryRequest;
import com.ruoyi.dto.PaymentDetailVo;
import com.ruoyi.dto.RefundPayDto;
import com.ruoyi.entity.PayAccountManager;
import com.ruoyi.entity.PaymentDetail;
import com.ruoyi.entity.PaymentFeeSetting;
import com.ruoyi.entity.SeparateAccountsAllocation;
import com.ruoyi.entity.SeparateAccountsAllocationDetail;
import com.ruoyi.entity.SeparateAccountsDetail;
import com.ruoyi.entity.UserManager;
import com.ruoyi.entity.order.Order;
import com.ruoyi.entity.order.OrderPay;
import com.ruoyi.enums.OrderTypeEnum;
import com.ruoyi.mapper.PayAccountManagerMapper;
import com.ruoyi.mapper.PaymentDetailMapper;
import com.ruoyi.mapper.UserManagerMapper;
import com.ruoyi.mapper.order.OrderPayMapper;
import com.ruoyi.pay.PayAuthbindRequest;
import com.ruoyi.pay.PaymentRequest;
import com.ruoyi.pay.PaymentRequestTest;
import com.ruoyi.pay.PaymentResponse;
import com.ruoyi.pay.RefundRequest;
import com.ruoyi.pay.RefundResponse;
import com.ruoyi.pay.SHA256WithRSAUtil;
import com.ruoyi.service.IPaymentDetailService;
import com.ruoyi.service.PaymentFeeSettingService;
import com.ruoyi.service.SeparateAccountsDetailService;
import com.ruoyi.service.order.OrderService;
import com.ruoyi.system.api.model.LoginUser;
import com.ruoyi.util.CommonUtil;
import com.ruoyi.util.DataUtils;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 缴费支付明细 服务实现类：账单查询导出，经支付网关下单、退款、查询、绑定授权目录，异步通知改状态
 * </p>
 */
@Service
public class PaymentDetailServiceImpl extends ServiceImpl<PaymentDetailMapper, PaymentDetail> implements IPaymentDetailService {

    private static final Logger log = LoggerFactory.getLogger(PaymentDetailServiceImpl.class);

    /**
     * 网关受理/交易成功的状态
     */
    private static final String STATUS_SUCCESS = "2";

    /**
     * 网关返回码：成功
     */
    private static final String RET_CODE_SUCCESS = "00";

    /**
     * Supplies the gateway URLs, org code, charset, sign type, pay type, default sub-appid,
     * terminal number and notify address put into every request.
     */
    @Resource
    private PayConfig payConfig;

    @Resource
    private OrderService orderService;

    @Resource
    private UserManagerMapper userManagerMapper;

    @Resource
    private PayAccountManagerMapper payAccountManagerMapper;

    /**
     * Order payment rows: refund looks them up by order id, updateState by third-party order
     * number.
     */
    @Resource
    private OrderPayMapper orderPayMapper;

    /**
     * Gives a project's split-account allocation and its channel fee setting, both used by
     * saveSeparateAccountsDetail.
     */
    @Resource
    private PaymentFeeSettingService paymentFeeSettingService;

    @Resource
    private SeparateAccountsDetailService separateAccountsDetailService;

    /**
     * Page numbers go straight into MyBatis-Plus Page, which counts from 1; the filter is the
     * shared queryWrapper.
     */
    @Override
    public Page<PaymentDetail> queryPaymentDetailPage(PaymentDetailQueryRequest request) {
        return this.page(new Page<>(request.getPageNum(), request.getPageSize()), queryWrapper(request));
    }

    @Override
    public List<PaymentDetailVo> queryPaymentDetailList(PaymentDetailQueryRequest request) {
        // Unlike queryWrapper, this uses only three exact-match filters, each left out when null
        // or blank; with none set, it returns every non-deleted bill, newest first.
        LambdaQueryWrapper<PaymentDetail> wrapper = Wrappers.<PaymentDetail>lambdaQuery()
                .eq(PaymentDetail::getIsDeleted, 0)
                .eq(request.getBroadbandUserId() != null, PaymentDetail::getBroadbandUserId, request.getBroadbandUserId())
                .eq(StringUtils.isNotBlank(request.getBroadbandUser()), PaymentDetail::getBroadbandUser, request.getBroadbandUser())
                .eq(request.getCreateUser() != null, PaymentDetail::getCreateUser, request.getCreateUser())
                .orderByDesc(PaymentDetail::getTransactionTime, PaymentDetail::getId);
        // Copies properties with matching names into the view object; fields that PaymentDetailVo
        // lacks are dropped.
        return this.list(wrapper).stream().map(d -> BeanUtil.copyProperties(d, PaymentDetailVo.class)).collect(Collectors.toList());
    }

    @Override
    public Package2PersonDto queryPaymentDetail2Package(Long paymentDetailId) {
        // An unknown id returns null.
        PaymentDetail current = this.getById(paymentDetailId);
        if (current == null) {
            return null;
        }
        // The previous bill of the same broadband account is the highest non-deleted id below the
        // current one. So "previous" means inserted earlier, not necessarily paid earlier.
        PaymentDetail old = this.getOne(Wrappers.<PaymentDetail>lambdaQuery()
                .eq(PaymentDetail::getIsDeleted, 0)
                .eq(PaymentDetail::getBroadbandUser, current.getBroadbandUser())
                .lt(PaymentDetail::getId, current.getId())
                .orderByDesc(PaymentDetail::getId).last("limit 1"));
        // oldPackageInfo stays null when the account has no earlier bill.
        return Package2PersonDto.builder()
                .currentPackageInfo(new Package2PersonDto.XPackageInfo(current.getSubPackageGroupName(), current.getExpireTime()))
                .oldPackageInfo(old == null ? null : new Package2PersonDto.XPackageInfo(old.getSubPackageGroupName(), old.getExpireTime()))
                .build();
    }

    /**
     * Direct refund: the gateway is told to refund the bill's own order number.
     */
    @Override
    public Boolean refund(PaymentDetailQueryRequest request) throws UnknownHostException {
        return refund(request, false);
    }

    /**
     * Channel refund: the gateway is told to refund the merchant order number of the order's paid
     * OrderPay row instead.
     */
    @Override
    public Boolean refundByBoYu(PaymentDetailQueryRequest request) throws UnknownHostException {
        return refund(request, true);
    }

    /**
     * 退款已支付的账单；渠道订单按其已支付流水的商户订单号退款
     */
    private Boolean refund(PaymentDetailQueryRequest request, boolean byBoYu) throws UnknownHostException {
        // An id takes precedence over the order number. The order-number lookup does not filter
        // out deleted bills.
        PaymentDetail detail = request.getId() != null ? this.getById(request.getId())
                : this.getOne(Wrappers.<PaymentDetail>lambdaQuery().eq(PaymentDetail::getOrderNo, request.getOrderNo()).last("limit 1"));
        // Only a bill whose orderState is "1" (set by updateState on payment) can be refunded, and
        // only while its refundStatus is not already "1". A bill left at "0" (refund pending) can
        // therefore be retried.
        if (detail == null || !"1".equals(detail.getOrderState()) || "1".equals(detail.getRefundStatus())) {
            log.info("账单不可退款：{}", detail);
            return false;
        }
        // The amount defaults to the full payment; both values are decimal strings, so a
        // non-numeric one throws NumberFormatException.
        BigDecimal amount = new BigDecimal(StringUtils.isNotBlank(request.getRefundAmount()) ? request.getRefundAmount() : detail.getPaymentAmount());
        // Accepts 0 < amount ≤ paid. For a bill of 99.00, anything from 0.01 to 99.00 passes,
        // while 0 or 100.00 returns false.
        if (amount.signum() <= 0 || amount.compareTo(new BigDecimal(detail.getPaymentAmount())) > 0) {
            log.info("退款金额{}不在账单金额{}内", amount, detail.getPaymentAmount());
            return false;
        }
        String oriOutTradeNo = detail.getOrderNo();
        // Finds the order whose thirdOrderNo is this bill number, then its first payment row that
        // has a payTime; if either is missing, nothing is sent and the call returns false.
        if (byBoYu) {
            Order order = orderService.getOne(Wrappers.<Order>lambdaQuery().eq(Order::getThirdOrderNo, detail.getOrderNo()).last("limit 1"));
            OrderPay orderPay = order == null ? null : orderPayMapper.selectOne(Wrappers.<OrderPay>lambdaQuery()
                    .eq(OrderPay::getOrderId, order.getId()).isNotNull(OrderPay::getPayTime).last("limit 1"));
            if (orderPay == null) {
                return false;
            }
            oriOutTradeNo = orderPay.getThirdOrderNo();
        }
        // Converts yuan to fen for the gateway: 12.34 becomes 1234, and digits past the cent are
        // cut off, so 12.345 also gives 1234.
        long fen = amount.movePointRight(2).longValue();
        // A fresh refund number is generated here and carried in the DTO, so the private refund
        // below reuses it instead of making its own; it is also the number saved on the bill.
        RefundPayDto refundPayDto = RefundPayDto.builder()
                .ip(InetAddress.getLocalHost().getHostAddress())
                .oriOutTradeNo(oriOutTradeNo)
                .totalFee(fen)
                .totalFeeStr(String.valueOf(fen))
                .projectCode(detail.getProjectCode())
                .refundOrderNo(CommonUtil.generateOrderNumber(OrderTypeEnum.ORDER, null))
                .build();
        // Both variants send the same fen value: refundPay uses totalFee and refundPayNew uses
        // totalFeeStr, and both were filled from the same number above.
        RefundResponse response = byBoYu ? refundPayNew(refundPayDto) : refundPay(refundPayDto);
        // Any status other than "2" throws, leaving the bill untouched. With status "2", ret_code
        // decides below whether the refund is finished or still pending.
        if (!STATUS_SUCCESS.equals(response.getStatus())) {
            throw new RuntimeException("退款失败:" + response.getRet_msg());
        }
        boolean refunded = RET_CODE_SUCCESS.equals(response.getRet_code());
        // The null checks below cover a call made with no login user; the user fields then stay
        // null.
        LoginUser loginUser = SecurityUtils.getLoginUser();
        // Partial update by id: MyBatis-Plus updateById skips null fields by default, so only
        // these columns change.
        this.updateById(PaymentDetail.builder()
                .id(detail.getId())
                .refundStatus(refunded ? "1" : "0")
                .refundAmount(amount.toPlainString())
                .refundOrderNo(refundPayDto.getRefundOrderNo())
                .jlRefundOrderNo(response.getTransaction_id())
                .refundTime(LocalDateTime.now())
                .refundUser(loginUser == null ? null : loginUser.getUsername())
                .updateUser(loginUser == null ? null : loginUser.getUserid())
                .updateName(loginUser == null ? null : loginUser.getUsername())
                .updateTime(LocalDateTime.now())
                .build());
        // Calls refundOrder when ret_code was "00" and applyRefundOrder otherwise, both keyed by
        // the bill number.
        if (refunded) {
            orderService.refundOrder(detail.getOrderNo());
        } else {
            orderService.applyRefundOrder(detail.getOrderNo());
        }
        // Returns true as soon as the gateway has accepted the refund, even while it is still
        // pending.
        return true;
    }

    @Override
    public List<PaymentDetailExcel> downPaymentDetailExcel(PaymentDetailQueryRequest request) {
        // The export uses the same filter as the page query but no paging, so it returns every
        // matching bill.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        return this.list(queryWrapper(request)).stream().map(d -> PaymentDetailExcel.builder()
                .transactionTime(d.getTransactionTime() == null ? null : d.getTransactionTime().format(formatter))
                .city(d.getCity())
                .brandName(d.getBrandName())
                .projectName(d.getProjectName())
                .projectType(d.getProjectType())
                .saleTargetName(d.getSaleTargetName())
                .orderNo(d.getOrderNo())
                .broadbandUser(d.getBroadbandUser())
                .buyPackageType(d.getBuyPackageType())
                .paymentAmount(d.getPaymentAmount())
                .paymentType(d.getPaymentType())
                .refundStatus("1".equals(d.getRefundStatus()) ? "已退款" : "0".equals(d.getRefundStatus()) ? "退款中" : "")
                .refundAmount(d.getRefundAmount())
                .refundOrderNo(d.getRefundOrderNo())
                .createName(StringUtils.isNotBlank(d.getCreateName()) ? d.getCreateName() : d.getInputPerson())
                .build()).collect(Collectors.toList());
    }

    @Override
    public JSONObject callPay(CallPayDto callPayDto) {
        // newcallPay has already saved the bill and order. A ret_code other than "00" throws with
        // the gateway message and leaves them unpaid.
        PaymentResponse response = newcallPay(callPayDto);
        if (!RET_CODE_SUCCESS.equals(response.getRet_code())) {
            throw new RuntimeException(response.getRet_msg());
        }
        // pay_info is parsed as a JSON object, and the merchant order number is added so the
        // caller gets it alongside the pay parameters.
        JSONObject payInfo = JSONObject.parseObject(response.getPay_info());
        payInfo.put("out_trade_no", response.getOut_trade_no());
        return payInfo;
    }

    @Override
    public JSONObject callPaytest(String callPayDto) {
        // The input is either a full request as a JSON object or, when it is not one, a bare
        // openId.
        PaymentRequestTest request = JSON.isValidObject(callPayDto) ? JSON.parseObject(callPayDto, PaymentRequestTest.class)
                : PaymentRequestTest.builder().open_id(callPayDto).build();
        // Always uses the default account (project code null); the setters after it overwrite any
        // of these fields that came in the JSON.
        PayAccountManager account = account(null);
        request.setTerm_no(payConfig.getTermNo());
        request.setOrg_code(payConfig.getOrgCode());
        request.setMch_id(account.getMchId());
        request.setNonce_str(IdUtil.simpleUUID());
        request.setCharset(payConfig.getCharset());
        request.setSign_type(payConfig.getSignType());
        request.setNotify_url(payConfig.getPayNotifyAddress());
        request.setMch_create_ip(getAddress());
        // Unlike callPay, the verified reply is returned as is, without checking ret_code.
        return JSON.parseObject(post(payConfig.getPayUrl(), request, account));
    }

    @Override
    public String getAddress() {
        // The local host address becomes mch_create_ip; a failed lookup is rethrown unchecked.
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public JSONObject payAuthbind(String userInfoCode) {
        // userInfoCode is passed where authbind expects a project code, so it only picks the pay
        // account; with no match, the default account is used.
        return JSON.parseObject(authbind(userInfoCode, payConfig.getSubAppid()));
    }

    @Override
    public PaymentResponse callBindPay(CallPayDto callPayDto) {
        // A sub-appid from the caller overrides the configured one.
        String subAppid = StringUtils.isNotBlank(callPayDto.getSubAppid()) ? callPayDto.getSubAppid() : payConfig.getSubAppid();
        return JSON.parseObject(authbind(callPayDto.getProjectCode(), subAppid), PaymentResponse.class);
    }

    private String authbind(String projectCode, String subAppid) {
        // Binds the configured jsapi path for the sub-appid under the project's merchant account.
        PayAccountManager account = account(projectCode);
        PayAuthbindRequest request = PayAuthbindRequest.builder()
                .org_code(payConfig.getOrgCode())
                .mch_id(account.getMchId())
                .nonce_str(IdUtil.simpleUUID())
                .charset(payConfig.getCharset())
                .sign_type(payConfig.getSignType())
                .pay_type(payConfig.getPayType())
                .jsapi_path(payConfig.getJsapiPath())
                .sub_appid(subAppid)
                .mch_create_ip(getAddress())
                .build();
        return post(payConfig.getAuthBindUrl(), request, account);
    }

    /**
     * 生成账单及订单，再向网关下单
     */
    @Override
    public PaymentResponse newcallPay(CallPayDto callPayDto) {
        // userId is the UserManager primary key; an unknown id throws before anything is saved.
        UserManager user = userManagerMapper.selectById(callPayDto.getUserId());
        if (user == null) {
            throw new RuntimeException("宽带账号不存在");
        }
        // The caller's project code picks the pay account, but the bill stores the user's own
        // project code.
        String projectCode = StringUtils.isNotBlank(callPayDto.getProjectCode()) ? callPayDto.getProjectCode() : user.getProjectCode();
        LocalDateTime now = LocalDateTime.now();
        // A renewal starts at the current expiry if that is still in the future, otherwise now.
        // Expiry in 10 days plus 1 month gives a new end one month after that expiry.
        LocalDateTime beginTime = user.getEndTime() != null && user.getEndTime().isAfter(now) ? user.getEndTime() : now;
        // A blank duration means 0, which makes end equal to begin; a non-numeric value throws
        // NumberFormatException before anything is saved.
        long duration = StringUtils.isNotBlank(callPayDto.getBillDuration()) ? Long.parseLong(callPayDto.getBillDuration()) : 0;
        // Unit "y" adds years and "d" adds days; anything else, including null, adds months.
        LocalDateTime endTime = "y".equals(callPayDto.getBillDurationUnit()) ? beginTime.plusYears(duration)
                : "d".equals(callPayDto.getBillDurationUnit()) ? beginTime.plusDays(duration) : beginTime.plusMonths(duration);
        LoginUser loginUser = SecurityUtils.getLoginUser();
        // The bill starts with orderState "0" until updateState marks it paid. A caller-supplied
        // outTradeNo becomes the bill number, which is also the gateway out_trade_no and the key
        // that updateState, verifyNotice and queryOrderInfo look up.
        PaymentDetail detail = PaymentDetail.builder()
                .transactionTime(now)
                .city(user.getCity())
                .roomNo(user.getRoomNo())
                .projectName(user.getProjectName())
                .projectCode(user.getProjectCode())
                .projectType(user.getProjectType())
                .saleTargetName(user.getSaleTargetName())
                .orderNo(StringUtils.isNotBlank(callPayDto.getOutTradeNo()) ? callPayDto.getOutTradeNo()
                        : CommonUtil.generateOrderNumber(OrderTypeEnum.ORDER, user.getProjectCode()))
                .orderState("0")
                .broadbandUser(user.getBroadbandUser())
                .broadbandUserId(user.getId())
                .buyPackageType("线上缴费")
                .paymentAmount(callPayDto.getTotalFee())
                .paymentType("微信")
                .subPackageGroupName(callPayDto.getSubPackageGroupName())
                .subPackageGroupCode(callPayDto.getSubPackageGroupCode())
                .billDuration(callPayDto.getBillDuration())
                .billDurationUnit(callPayDto.getBillDurationUnit())
                .beginTime(beginTime)
                .endTime(endTime)
                .expireTime(endTime)
                .createUser(loginUser == null ? null : loginUser.getUserid())
                .createName(loginUser == null ? null : loginUser.getUsername())
                .build();
        // The bill and its order are saved before the gateway call, so a failed request still
        // leaves an unpaid bill and order.
        this.save(detail);
        orderService.saveOrder(detail, 2);

        PayAccountManager account = account(projectCode);
        // total_fee is sent in fen as text, so "0.01" becomes "1".
        PaymentRequest request = PaymentRequest.builder()
                .mch_id(account.getMchId())
                .nonce_str(IdUtil.simpleUUID())
                .charset(payConfig.getCharset())
                .sign_type(payConfig.getSignType())
                .pay_type(payConfig.getPayType())
                .open_id(callPayDto.getOpenId())
                .sub_appid(StringUtils.isNotBlank(callPayDto.getSubAppid()) ? callPayDto.getSubAppid() : payConfig.getSubAppid())
                .out_trade_no(detail.getOrderNo())
                .body(callPayDto.getProductTitle())
                .attach(callPayDto.getAttach())
                .total_fee(String.valueOf(new BigDecimal(callPayDto.getTotalFee()).movePointRight(2).longValue()))
                .notify_url(payConfig.getPayNotifyAddress())
                .mch_create_ip(getAddress())
                .build();
        return JSON.parseObject(post(payConfig.getPayUrl(), request, account), PaymentResponse.class);
    }

    @Override
    public RefundResponse refundPay(RefundPayDto refundPayDto) {
        // Sends the long totalFee as text.
        return refund(refundPayDto, String.valueOf(refundPayDto.getTotalFee()));
    }

    @Override
    public RefundResponse refundPayNew(RefundPayDto refundPayDto) {
        // Sends the prepared string form unchanged.
        return refund(refundPayDto, refundPayDto.getTotalFeeStr());
    }

    private RefundResponse refund(RefundPayDto refundPayDto, String totalFee) {
        PayAccountManager account = account(refundPayDto.getProjectCode());
        // Uses the given refund number as out_trade_no and generates one only when it is blank;
        // ori_out_trade_no names the payment being refunded.
        RefundRequest request = RefundRequest.builder()
                .mch_id(account.getMchId())
                .nonce_str(IdUtil.simpleUUID())
                .charset(payConfig.getCharset())
                .sign_type(payConfig.getSignType())
                .out_trade_no(StringUtils.isNotBlank(refundPayDto.getRefundOrderNo()) ? refundPayDto.getRefundOrderNo()
                        : CommonUtil.generateOrderNumber(OrderTypeEnum.ORDER, null))
                .ori_out_trade_no(refundPayDto.getOriOutTradeNo())
                .total_fee(totalFee)
                .mch_create_ip(refundPayDto.getIp())
                .build();
        return JSON.parseObject(post(payConfig.getRefundUrl(), request, account), RefundResponse.class);
    }

    /**
     * 网关通知支付成功：账单、订单置为已支付，记支付流水，套餐写入宽带账号
     */
    @Override
    public boolean updateState(String id, String state) {
        // Looks up the non-deleted bill by the notice's order number; an unknown number returns
        // false.
        PaymentDetail detail = this.getOne(Wrappers.<PaymentDetail>lambdaQuery()
                .eq(PaymentDetail::getOrderNo, id).eq(PaymentDetail::getIsDeleted, 0).last("limit 1"));
        if (detail == null) {
            log.info("支付通知的订单{}不存在", id);
            return false;
        }
        // A state other than "2", or a bill already at "1", returns true with no changes, so
        // repeated notices for one payment do nothing more.
        if (!STATUS_SUCCESS.equals(state) || "1".equals(detail.getOrderState())) {
            return true;
        }
        LocalDateTime now = LocalDateTime.now();
        // Marks the bill paid and resets transactionTime to the time of the notice.
        this.updateById(PaymentDetail.builder().id(detail.getId()).orderState("1").transactionTime(now).updateTime(now).build());

        Date payTime = new Date();
        // Takes the newest order whose thirdOrderNo is the bill number.
        Order order = orderService.getOne(Wrappers.<Order>lambdaQuery().eq(Order::getThirdOrderNo, id)
                .orderByDesc(Order::getCreateTime).last("limit 1"));
        if (order != null) {
            orderService.updateById(Order.builder().id(order.getId()).orderState("1").payTime(payTime).updateTime(payTime).build());
            // An existing payment row for this number is updated rather than duplicated: the id is
            // null only when none exists, which leads to the insert.
            OrderPay orderPay = orderPayMapper.selectOne(Wrappers.<OrderPay>lambdaQuery().eq(OrderPay::getThirdOrderNo, id).last("limit 1"));
            OrderPay pay = OrderPay.builder()
                    .id(orderPay == null ? null : orderPay.getId())
                    .orderId(order.getId())
                    .thirdOrderNo(id)
                    .paymentMoney(detail.getPaymentAmount() == null ? BigDecimal.ZERO : new BigDecimal(detail.getPaymentAmount()))
                    .paymentName(detail.getPaymentType())
                    .payTime(payTime)
                    .createTime(payTime)
                    .build();
            if (orderPay == null) {
                orderPayMapper.insert(pay);
            } else {
                orderPayMapper.updateById(pay);
            }
        }
        // Writes the bought package and the new end time onto the broadband account; this is
        // skipped when the bill has no account id.
        if (detail.getBroadbandUserId() != null) {
            userManagerMapper.updateById(UserManager.builder()
                    .id(detail.getBroadbandUserId())
                    .packageCode(detail.getSubPackageGroupCode())
                    .packageName(detail.getSubPackageGroupName())
                    .endTime(detail.getEndTime())
                    .build());
        }
        // Split rows are written even when no order was found, with channel null.
        saveSeparateAccountsDetail(detail, order == null ? null : order.getChannel());
        return true;
    }

    /**
     * 通知须带网关的签名：按通知的商户订单号找到账单，用其支付账号的网关公钥验签
     */
    @Override
    public boolean verifyNotice(String notice) {
        // Finds the bill by the notice's out_trade_no; when none is found, the default account's
        // public key checks the notice.
        PaymentDetail detail = this.getOne(Wrappers.<PaymentDetail>lambdaQuery()
                .eq(PaymentDetail::getOrderNo, JSON.parseObject(notice).getString("out_trade_no")).last("limit 1"));
        return SHA256WithRSAUtil.verify(notice, account(detail == null ? null : detail.getProjectCode()).getPublicKey());
    }

    /**
     * 每个分账接收方一条正向分账明细：分账基数为支付金额减去通道手续费，按分账比例计算分账金额
     */
    @Override
    public void saveSeparateAccountsDetail(PaymentDetail detail, Integer channel) {
        // With no allocation, or no receivers in it, nothing is written.
        SeparateAccountsAllocation separateAccountsAllocation = paymentFeeSettingService.getSeparateAccountsAllocation(detail.getProjectCode());
        if (separateAccountsAllocation == null || separateAccountsAllocation.getDetailList() == null) {
            return;
        }
        PaymentFeeSetting paymentFeeSetting = paymentFeeSettingService.getPaymentFeeSetting(detail.getProjectCode());
        // paymentAmount is a decimal string, so null or non-numeric text throws here.
        BigDecimal paymentMoney = new BigDecimal(detail.getPaymentAmount());
        BigDecimal saBaseMoney = paymentMoney;
        String payRate = null;
        // Without a fee setting, the base is the full payment and payRate stays null; with one,
        // the fee is taken off before splitting.
        if (paymentFeeSetting != null) {
            saBaseMoney = DataUtils.jianfaBigDecimal1(paymentMoney, DataUtils.chengfaDecimal(paymentMoney, paymentFeeSetting.getPaymentFeeRate()));
            payRate = DataUtils.bigDecimalToString(paymentFeeSetting.getPaymentFeeRate());
        }
        // Writes one row per receiver, each with saStatus 2 and saType 1; its amount is the
        // receiver's distributionRate times the base.
        for (SeparateAccountsAllocationDetail allocationDetail : separateAccountsAllocation.getDetailList()) {
            separateAccountsDetailService.save(SeparateAccountsDetail.builder()
                    .createTime(new Date())
                    .updateTime(new Date())
                    .isDeleted(0)
                    .saStatus(2)
                    .orderPayNo(detail.getOrderNo())
                    .thirdOrderNo(detail.getJlOrderNo())
                    .channel(channel)
                    .saType(1)
                    .payTime(new Date())
                    .paymentMoney(paymentMoney)
                    .saRate(allocationDetail.getDistributionRate())
                    .saMoney(DataUtils.chengfaDecimal(allocationDetail.getDistributionRate(), saBaseMoney))
                    .recipientInstitutionNumber(allocationDetail.getRecipientInstitutionNumber())
                    .recipientMerchantid(allocationDetail.getRecipientMerchantid())
                    .recipientMerchantName(allocationDetail.getRecipientMerchantName())
                    .brandName(separateAccountsAllocation.getBrandName())
                    .brandCode(separateAccountsAllocation.getBrandCode())
                    .subbrandName(separateAccountsAllocation.getSubbrandName())
                    .subbrandCode(separateAccountsAllocation.getSubbrandCode())
                    .projectCode(detail.getProjectCode())
                    .projectName(detail.getProjectName())
                    .saMerchantid(separateAccountsAllocation.getSaMerchantid())
                    .saMerchantName(separateAccountsAllocation.getSaMerchantName())
                    .saInstitutionNumber(separateAccountsAllocation.getSaInstitutionNumber())
                    .payRate(payRate)
                    .build());
        }
    }

    @Override
    public void queryOrderInfo(String id) {
        // Asks the gateway for an order's state; a missing bill falls back to the default account.
        PaymentDetail detail = this.getOne(Wrappers.<PaymentDetail>lambdaQuery().eq(PaymentDetail::getOrderNo, id).last("limit 1"));
        PayAccountManager account = account(detail == null ? null : detail.getProjectCode());
        JSONObject request = new JSONObject();
        request.put("mch_id", account.getMchId());
        request.put("nonce_str", IdUtil.simpleUUID());
        request.put("charset", payConfig.getCharset());
        request.put("sign_type", payConfig.getSignType());
        request.put("out_trade_no", id);
        PaymentResponse response = JSON.parseObject(post(payConfig.getQueryUrl(), request, account), PaymentResponse.class);
        // Only status "2" calls updateState, which itself does nothing for a bill that is already
        // paid.
        if (STATUS_SUCCESS.equals(response.getStatus())) {
            updateState(id, response.getStatus());
        }
    }

    /**
     * 项目的支付账号，没有则取默认账号
     */
    private PayAccountManager account(String projectCode) {
        // Prefers the project's non-deleted account of type "2", then the first non-deleted type
        // "1" account; if neither exists, it throws.
        PayAccountManager account = null;
        if (StringUtils.isNotBlank(projectCode)) {
            account = payAccountManagerMapper.selectOne(Wrappers.<PayAccountManager>lambdaQuery().eq(PayAccountManager::getIsDeleted, 0)
                    .eq(PayAccountManager::getAccountType, "2").eq(PayAccountManager::getProjectCode, projectCode).last("limit 1"));
        }
        if (account == null) {
            account = payAccountManagerMapper.selectOne(Wrappers.<PayAccountManager>lambdaQuery().eq(PayAccountManager::getIsDeleted, 0)
                    .eq(PayAccountManager::getAccountType, "1").last("limit 1"));
        }
        if (account == null) {
            throw new RuntimeException("未配置支付账号");
        }
        return account;
    }

    /**
     * 以商户私钥签名后发给网关，用商户的网关公钥验签返回
     */
    private String post(String url, Object request, PayAccountManager account) {
        // Round-trips through JSON to get a mutable map of the request's fields.
        JSONObject body = JSON.parseObject(JSON.toJSONString(request));
        // Drops any sign field carried by the object, so the signature covers only the payload.
        body.remove("sign");
        // Signs the JSON text exactly as serialized here, and the same text is sent below.
        body.put("sign", SHA256WithRSAUtil.sign(body.toJSONString(), account.getPrivateKey()));
        log.info("支付网关请求{}：{}", url, body);
        String reply = HttpRequest.post(url).body(body.toJSONString(), "application/json;charset=UTF-8").execute().body();
        log.info("支付网关返回：{}", reply);
        // Checks the reply with the account's public key; a failed check throws before any caller
        // parses the reply.
        if (!SHA256WithRSAUtil.verify(reply, account.getPublicKey())) {
            throw new RuntimeException("支付网关返回验签失败");
        }
        return reply;
    }

    private LambdaQueryWrapper<PaymentDetail> queryWrapper(PaymentDetailQueryRequest r) {
        // Text fields match by like and codes and ids match exactly; each condition applies only
        // when its value is present. Results run newest transaction first, with id breaking ties.
        return Wrappers.<PaymentDetail>lambdaQuery()
                .eq(PaymentDetail::getIsDeleted, 0)
                .ge(r.getBeginTransactionTime() != null, PaymentDetail::getTransactionTime, r.getBeginTransactionTime())
                .le(r.getEndTransactionTime() != null, PaymentDetail::getTransactionTime, r.getEndTransactionTime())
                .like(StringUtils.isNotBlank(r.getCity()), PaymentDetail::getCity, r.getCity())
                .like(StringUtils.isNotBlank(r.getBrandName()), PaymentDetail::getBrandName, r.getBrandName())
                .like(StringUtils.isNotBlank(r.getProjectName()), PaymentDetail::getProjectName, r.getProjectName())
                .like(StringUtils.isNotBlank(r.getSaleTargetName()), PaymentDetail::getSaleTargetName, r.getSaleTargetName())
                .like(StringUtils.isNotBlank(r.getBroadbandUser()), PaymentDetail::getBroadbandUser, r.getBroadbandUser())
                .like(StringUtils.isNotBlank(r.getOrderNo()), PaymentDetail::getOrderNo, r.getOrderNo())
                .like(StringUtils.isNotBlank(r.getRefundOrderNo()), PaymentDetail::getRefundOrderNo, r.getRefundOrderNo())
                .eq(StringUtils.isNotBlank(r.getProjectType()), PaymentDetail::getProjectType, r.getProjectType())
                .eq(StringUtils.isNotBlank(r.getBuyPackageType()), PaymentDetail::getBuyPackageType, r.getBuyPackageType())
                .eq(StringUtils.isNotBlank(r.getPaymentType()), PaymentDetail::getPaymentType, r.getPaymentType())
                .eq(r.getBroadbandUserId() != null, PaymentDetail::getBroadbandUserId, r.getBroadbandUserId())
                .eq(r.getCreateUser() != null, PaymentDetail::getCreateUser, r.getCreateUser())
                .eq(r.getInvoiceFlag() != null, PaymentDetail::getInvoiceFlag, r.getInvoiceFlag())
                .eq(StringUtils.isNotBlank(r.getRefundUser()), PaymentDetail::getRefundUser, r.getRefundUser())
                .ge(r.getBeginRefundTime() != null, PaymentDetail::getRefundTime, r.getBeginRefundTime())
                .le(r.getEndRefundTime() != null, PaymentDetail::getRefundTime, r.getEndRefundTime())
                .orderByDesc(PaymentDetail::getTransactionTime, PaymentDetail::getId);
    }
}
