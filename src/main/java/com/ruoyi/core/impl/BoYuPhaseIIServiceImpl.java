/*
 * Serves the second batch of partner calls that act on broadband accounts and refunds. A transfer
 * moves the package and validity from one broadband account to another, repoints the partner's
 * account mapping, and stops the old account. Start/stop switches an account's partner status and
 * kicks the account offline when stopping. The two reconciliation queries build payment and refund
 * rows for a time window from order payments, the partner order log and refund records. The refund
 * endpoints create, cancel and read refund orders through RefundOrderService. Every account lookup
 * goes through user(), and every answer is wrapped in BoYuBaseDTO success or fail.
 */
package com.ruoyi.core.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.core.IBoYuPhaseIIService;
import com.ruoyi.dto.boyu.AccountreconciliationinformationqueryListRequest;
import com.ruoyi.dto.boyu.AccountreconciliationinformationqueryRequest;
import com.ruoyi.dto.boyu.AccountreconciliationinformationqueryResponse;
import com.ruoyi.dto.boyu.BoYuBaseDTO;
import com.ruoyi.dto.boyu.BoYuBaseRefundOrderDTO;
import com.ruoyi.dto.boyu.BroadbandstartstopconnectionRequest;
import com.ruoyi.dto.boyu.BroadbandstartstopconnectionResponse;
import com.ruoyi.dto.boyu.BroadbandtransferDTO;
import com.ruoyi.dto.boyu.BroadbandtransferResponse;
import com.ruoyi.dto.boyu.RefundorderRequest;
import com.ruoyi.dto.boyu.RefundorderResponse;
import com.ruoyi.entity.BoYuApiLog;
import com.ruoyi.entity.BroadbandUserTransfer;
import com.ruoyi.entity.UserManager;
import com.ruoyi.entity.UserThirdPartyRel;
import com.ruoyi.entity.order.OrderPay;
import com.ruoyi.entity.order.RefundOrder;
import com.ruoyi.entity.order.RefundOrderBoYu;
import com.ruoyi.entity.order.RefundOrderPay;
import com.ruoyi.mapper.BoYuApiMapper;
import com.ruoyi.mapper.UserManagerMapper;
import com.ruoyi.service.IBroadbandUserTransferService;
import com.ruoyi.service.IUserManagerService;
import com.ruoyi.service.IUserThirdPartyRelService;
import com.ruoyi.service.order.OrderPayService;
import com.ruoyi.service.order.RefundOrderBoYuService;
import com.ruoyi.service.order.RefundOrderPayService;
import com.ruoyi.service.order.RefundOrderService;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 泊寓二期对接：宽带转移、对账、宽带启停、退款订单
 */
@Service
public class BoYuPhaseIIServiceImpl implements IBoYuPhaseIIService {
    private static final Logger log = LoggerFactory.getLogger(BoYuPhaseIIServiceImpl.class);

    @Resource
    private UserManagerMapper userManagerMapper;
    @Resource
    private IUserManagerService userManagerService;
    @Resource
    private IBroadbandUserTransferService broadbandUserTransferService;
    @Resource
    private IUserThirdPartyRelService userThirdPartyRelService;
    @Resource
    private BoYuApiMapper boYuApiMapper;
    @Resource
    private OrderPayService orderPayService;
    @Resource
    private RefundOrderService refundOrderService;
    @Resource
    private RefundOrderBoYuService refundOrderBoYuService;
    @Resource
    private RefundOrderPayService refundOrderPayService;

    /**
     * 宽带转移：套餐与有效期转到新的指定宽带，原宽带停用并踢下线
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public BoYuBaseDTO broadbandtransfer(BroadbandtransferDTO broadbandtransferDTO) throws Exception {
        BroadbandtransferDTO.BroadbandtransferData data = broadbandtransferDTO.getData();
        UserManager oldUser = user(data.getBroadbandNumber());
        UserManager newUser = user(data.getNewBroadbandNumber());
        // Both numbers must resolve to exactly one account. Nothing has been written yet, so a
        // fail here leaves no trace.
        if (oldUser == null || newUser == null) {
            return BoYuBaseDTO.fail("宽带账号不存在");
        }
        // Package, rates and both validity windows are copied before the old account's end time is
        // overwritten below. The new account therefore keeps the original end time, while the old
        // one is cut off at the moment of transfer.
        newUser.setPackageCode(oldUser.getPackageCode());
        newUser.setPackageName(oldUser.getPackageName());
        newUser.setPrice(oldUser.getPrice());
        newUser.setUpload(oldUser.getUpload());
        newUser.setDownload(oldUser.getDownload());
        newUser.setCUpload(oldUser.getCUpload());
        newUser.setBeginTime(oldUser.getBeginTime());
        newUser.setEndTime(oldUser.getEndTime());
        newUser.setSpeedPackageCode(oldUser.getSpeedPackageCode());
        newUser.setSpeedPackageName(oldUser.getSpeedPackageName());
        newUser.setSpeedPackagePrice(oldUser.getSpeedPackagePrice());
        newUser.setSpeedPackageBeginTime(oldUser.getSpeedPackageBeginTime());
        newUser.setSpeedPackageEndTime(oldUser.getSpeedPackageEndTime());
        // Status 0 here and 1 on the old account are the same values broadbandstartstopconnection
        // writes for start and stop, so the new account is active and the old one stopped.
        newUser.setBoyuBroadbandStatus(0);
        userManagerMapper.updateById(newUser);

        // The audit row keeps both account ids and numbers plus the raw request JSON. It is
        // written inside the transaction, so a later failure removes it too.
        broadbandUserTransferService.save(BroadbandUserTransfer.builder()
                .oldBroadbandNumber(oldUser.getBroadbandUser()).oldUserId(oldUser.getId())
                .newBroadbandNumber(newUser.getBroadbandUser()).newUserId(newUser.getId())
                .packageCode(oldUser.getPackageCode()).packageName(oldUser.getPackageName())
                .beginTime(oldUser.getBeginTime()).endTime(oldUser.getEndTime())
                .requestBody(JSON.toJSONString(broadbandtransferDTO)).createTime(LocalDateTime.now()).build());

        // The partner's mapping is keyed by the old broadband number and is repointed rather than
        // replaced, so the partner's existing code now maps to the new account's id and broadband
        // number.
        UserThirdPartyRel rel = userThirdPartyRelService.getOne(new LambdaQueryWrapper<UserThirdPartyRel>()
                .eq(UserThirdPartyRel::getThirdParty, "boyu").eq(UserThirdPartyRel::getThirdPartyCode, oldUser.getBroadbandUser()));
        // With no existing mapping, a fresh row is built for the old code; createTime is set only
        // on such new rows.
        if (rel == null) {
            rel = UserThirdPartyRel.builder().thirdParty("boyu").thirdPartyCode(oldUser.getBroadbandUser()).createTime(LocalDateTime.now()).build();
        }
        rel.setUserId(newUser.getId());
        rel.setBroadbandUser(newUser.getBroadbandUser());
        rel.setUpdateTime(LocalDateTime.now());
        userThirdPartyRelService.saveOrUpdate(rel);

        // The old account ends now, is marked stopped and is kicked offline. Because the method
        // rolls back on any Exception, a failure in kickOffLine undoes the whole transfer,
        // including the new account's package.
        oldUser.setEndTime(LocalDateTime.now());
        oldUser.setBoyuBroadbandStatus(1);
        userManagerMapper.updateById(oldUser);
        userManagerService.kickOffLine(oldUser.getId());

        // Number and account are both the broadband user name. periodValidity is the copied end
        // time formatted, or null when the old account had none.
        BroadbandtransferResponse response = new BroadbandtransferResponse();
        response.setBroadbandNumber(newUser.getBroadbandUser());
        response.setBroadbandAccount(newUser.getBroadbandUser());
        response.setBroadbandPassword(newUser.getBroadbandPassword());
        response.setBroadbandStatus(0);
        response.setBroadbandProductNumber(newUser.getPackageCode());
        response.setPeriodValidity(newUser.getEndTime() == null ? null : newUser.getEndTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        return BoYuBaseDTO.success(response);
    }

    @Override
    public Object accountreconciliationinformationquery(AccountreconciliationinformationqueryRequest requestBody) {
        // The count is the size of the full row list, so it matches the total reported by the
        // paged list for the same window.
        List<AccountreconciliationinformationqueryResponse> rows = rows(requestBody.getData().getStartTime(), requestBody.getData().getEndTime());
        return BoYuBaseDTO.success(Map.of("total", rows.size()));
    }

    @Override
    public Object accountreconciliationinformationqueryList(AccountreconciliationinformationqueryListRequest requestBody) {
        AccountreconciliationinformationqueryListRequest.AccountreconciliationinformationqueryListData data = requestBody.getData();
        List<AccountreconciliationinformationqueryResponse> rows = rows(data.getStartTime(), data.getEndTime());
        // Defaults are page 1 and 100 rows, and from is clamped to the row count. With 250 rows
        // and pageSize 100, pageNum 3 gives from 200 and rows 200 to 249; pageNum 5 gives from 250
        // and an empty list.
        int pageSize = data.getPageSize() == null ? 100 : data.getPageSize();
        int from = Math.min(rows.size(), ((data.getPageNum() == null ? 1 : data.getPageNum()) - 1) * pageSize);
        // The whole window is rebuilt on every page request and sliced in memory; paging is not
        // pushed into the queries.
        return BoYuBaseDTO.success(Map.of("total", rows.size(), "list", rows.subList(from, Math.min(rows.size(), from + pageSize))));
    }

    /**
     * 期间内泊寓订单的支付记录（按支付时间）与已退款的泊寓退款单（按退款时间），退款金额为负
     */
    private List<AccountreconciliationinformationqueryResponse> rows(String startTime, String endTime) {
        // SimpleDateFormat is not thread-safe, so a fresh one per call keeps concurrent requests
        // apart.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<AccountreconciliationinformationqueryResponse> rows = new ArrayList<>();
        // between compares payTime against the raw start and end strings, both inclusive. Pays
        // come out in payment-time order and refunds are appended after them in refund-time order,
        // so the combined list is not merged by time.
        List<OrderPay> pays = orderPayService.list(new LambdaQueryWrapper<OrderPay>().between(OrderPay::getPayTime, startTime, endTime)
                .orderByAsc(OrderPay::getPayTime));
        for (OrderPay pay : pays) {
            // Only payments whose order number has a partner order log are reported; other
            // payments in the window are skipped. When several logs share the number, the first
            // one returned is used.
            BoYuApiLog boYuApiLog = boYuApiMapper.selectList(new LambdaQueryWrapper<BoYuApiLog>().eq(BoYuApiLog::getOrderNumber, pay.getThirdOrderNo()))
                    .stream().findFirst().orElse(null);
            if (boYuApiLog == null) {
                continue;
            }
            AccountreconciliationinformationqueryResponse row = new AccountreconciliationinformationqueryResponse();
            // The paid amount falls back to the receivable when payAmount is blank, and that one
            // value fills the trade, payment and actual amounts.
            String amount = StringUtils.defaultIfBlank(boYuApiLog.getPayAmount(), boYuApiLog.getAccountsReceivable());
            row.setTradeType("pay");
            row.setOrderNumber(boYuApiLog.getOrderNumber());
            row.setTradeTime(format.format(pay.getPayTime()));
            row.setTradeAmount(amount);
            row.setBroadbandUser(boYuApiLog.getBroadbandNumber());
            row.setPaymentAmount(amount);
            row.setPaymentType(paymentType(boYuApiLog.getPayType()));
            row.setExpectedAmount(boYuApiLog.getAccountsReceivable());
            row.setActualAmount(amount);
            row.setBoyuExpectedAmount(boYuApiLog.getBoyuReceivable());
            row.setBoyuActualAmount(boYuApiLog.getBoyuNetReceipts());
            row.setYiyangExpectedAmount(boYuApiLog.getYiyangReceivable());
            row.setYiyangActualAmount(boYuApiLog.getYiyangNetReceipts());
            row.setPayChannelFees(boYuApiLog.getPayChannelFees());
            row.setPaymentChannelRate(boYuApiLog.getPaymentChannelRate());
            rows.add(row);
        }
        // A refund counts only when its approval state is "2", it links to a partner refund
        // record, and its refundTime lies in the window.
        List<RefundOrder> refunds = refundOrderService.list(new LambdaQueryWrapper<RefundOrder>().eq(RefundOrder::getApprovalState, "2")
                .isNotNull(RefundOrder::getRefundOrderBoyuId).between(RefundOrder::getRefundTime, startTime, endTime)
                .orderByAsc(RefundOrder::getRefundTime));
        for (RefundOrder refund : refunds) {
            RefundOrderBoYu boYu = refundOrderBoYuService.getById(refund.getRefundOrderBoyuId());
            // Takes the refund's first payment record, if any; without one, the payment type is
            // left null.
            RefundOrderPay pay = refundOrderPayService.list(new LambdaQueryWrapper<RefundOrderPay>().eq(RefundOrderPay::getRefundOrderId, refund.getId()))
                    .stream().findFirst().orElse(null);
            AccountreconciliationinformationqueryResponse row = new AccountreconciliationinformationqueryResponse();
            row.setTradeType("refund");
            row.setOrderNumber(boYu.getRefundOrderNumber());
            row.setTradeTime(format.format(refund.getRefundTime()));
            // Every refund amount is negated, so summing a window's rows nets refunds against
            // payments. For example, an actual refund of 30.00 becomes -30.00.
            row.setTradeAmount(negative(boYu.getActualRefundAmount()));
            row.setBroadbandUser(boYu.getBroadbandNumber());
            row.setPaymentAmount(negative(boYu.getActualRefundAmount()));
            row.setPaymentType(pay == null ? null : paymentType(pay.getRefundPaymentName()));
            row.setExpectedAmount(negative(boYu.getExpectedRefundAmount()));
            row.setActualAmount(negative(boYu.getActualRefundAmount()));
            row.setBoyuExpectedAmount(negative(boYu.getBoyuExpectedRefundAmount()));
            row.setBoyuActualAmount(negative(boYu.getBoyuActualRefundAmount()));
            row.setYiyangExpectedAmount(negative(boYu.getYiyangExpectedRefundAmount()));
            row.setYiyangActualAmount(negative(boYu.getYiyangActualRefundAmount()));
            rows.add(row);
        }
        return rows;
    }

    /**
     * Any value other than exactly "alipay", including null, is reported as wechat.
     */
    private static String paymentType(String payType) {
        return "alipay".equals(payType) ? "alipay" : "wechat";
    }

    private static String negative(String amount) {
        // Blank and null pass through unchanged. Otherwise the string is parsed as a BigDecimal,
        // so a non-numeric amount throws NumberFormatException, and "12.50" becomes "-12.50" with
        // its scale kept.
        return StringUtils.isBlank(amount) ? amount : new BigDecimal(amount).negate().toPlainString();
    }

    /**
     * 宽带启停：startStop 1 停用（并踢下线），0 启用
     */
    @Override
    public Object broadbandstartstopconnection(BroadbandstartstopconnectionRequest broadbandstartstopconnectionRequest) {
        BroadbandstartstopconnectionRequest.BroadbandstartstopconnectionData data = broadbandstartstopconnectionRequest.getData();
        BroadbandstartstopconnectionResponse response = new BroadbandstartstopconnectionResponse();
        // The broadband number is echoed even when the account is unknown.
        response.setBroadbandNumber(data.getBroadbandNumber());
        UserManager userManager = user(data.getBroadbandNumber());
        // An unknown or duplicated number, or a startStop other than "0" or "1", yields status 2
        // with no account change; a valid request yields status 1.
        if (userManager == null || !StringUtils.equalsAny(data.getStartStop(), "0", "1")) {
            response.setStatus(2);
        } else {
            // The startStop text is stored as the integer status. This method has no transaction,
            // so if kickOffLine throws, the stop already written stays.
            userManager.setBoyuBroadbandStatus(Integer.valueOf(data.getStartStop()));
            userManagerMapper.updateById(userManager);
            if ("1".equals(data.getStartStop())) {
                userManagerService.kickOffLine(userManager.getId());
            }
            response.setStatus(1);
        }
        // The request and the response are logged for both outcomes, in the same log table used
        // for pushed orders but without an order number.
        boYuApiMapper.insert(BoYuApiLog.builder().broadbandNumber(data.getBroadbandNumber()).startStop(data.getStartStop())
                .requestBody(JSON.toJSONString(broadbandstartstopconnectionRequest)).resultJsonObject(JSON.toJSONString(response)).build());
        return BoYuBaseDTO.success(response);
    }

    /**
     * 退款订单推送：保存泊寓退款单，创建退款订单并发起退款审批
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Object refundorder(RefundorderRequest refundorderRequest) {
        RefundorderRequest.RefundorderData data = refundorderRequest.getData();
        // The partner refund number is matched against refundThirdOrderNo, so a number already
        // used is refused before anything is saved.
        if (refundOrderService.count(new LambdaQueryWrapper<RefundOrder>().eq(RefundOrder::getRefundThirdOrderNo, data.getRefundOrderNumber())) > 0) {
            return BoYuBaseDTO.fail("退款重复发起");
        }
        // The request data is copied into the entity through a JSON round trip, so only matching
        // property names carry over.
        RefundOrderBoYu refundOrderBoYu = JSON.parseObject(JSON.toJSONString(data), RefundOrderBoYu.class);
        refundOrderBoYu.setCreateTime(new Date());
        BoYuBaseRefundOrderDTO dto = new BoYuBaseRefundOrderDTO();
        // Both writes share the transaction. createByBoYu reports failure by returning false, and
        // its reason is read from dto's message below.
        try {
            refundOrderBoYuService.save(refundOrderBoYu);
            if (refundOrderService.createByBoYu(refundOrderBoYu, dto)) {
                RefundorderResponse response = new RefundorderResponse();
                response.setRefundOrderNumber(data.getRefundOrderNumber());
                response.setOrderNumber(data.getOrderNumber());
                response.setRefundStatus("0");
                return BoYuBaseDTO.success(response);
            }
        } catch (Exception e) {
            log.error("refundorder error", e);
            dto.setMessage("发起退款审批失败");
        }
        // Both the false return and a caught exception reach this line. Because the exception is
        // swallowed, rollbackFor alone would not undo the saved partner refund record, so the
        // transaction is marked rollback-only while a normal fail response is still returned.
        TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        return BoYuBaseDTO.fail(dto.getMessage());
    }

    @Override
    public Object cancelRefundorder(RefundorderRequest refundorderRequest) {
        BoYuBaseRefundOrderDTO dto = new BoYuBaseRefundOrderDTO();
        // The entity handed to the service carries only the refund number.
        RefundOrderBoYu refundOrderBoYu = RefundOrderBoYu.builder().refundOrderNumber(refundorderRequest.getData().getRefundOrderNumber()).build();
        // On false, the reason the service left in dto becomes the fail message.
        if (refundOrderService.cancelRefundorderByBoYu(refundOrderBoYu, dto)) {
            return BoYuBaseDTO.success(refundOrderBoYu.getRefundOrderNumber());
        }
        return BoYuBaseDTO.fail(dto.getMessage());
    }

    @Override
    public Object getRefundorderStatus(RefundorderRequest refundorderRequest) {
        String refundOrderNumber = refundorderRequest.getData().getRefundOrderNumber();
        // The existence check uses the same refundThirdOrderNo column as the duplicate check in
        // refundorder; the status itself comes from the service.
        if (refundOrderService.count(new LambdaQueryWrapper<RefundOrder>().eq(RefundOrder::getRefundThirdOrderNo, refundOrderNumber)) == 0) {
            return BoYuBaseDTO.fail("退款订单不存在");
        }
        RefundOrderBoYu boYu = refundOrderService.getRefundorderStatusByBoYu(RefundOrderBoYu.builder().refundOrderNumber(refundOrderNumber).build());
        RefundorderResponse response = new RefundorderResponse();
        response.setRefundOrderNumber(refundOrderNumber);
        response.setOrderNumber(boYu.getOrderNumber());
        response.setRefundStatus(boYu.getRefundStatus());
        return BoYuBaseDTO.success(response);
    }

    private UserManager user(String broadbandNumber) {
        List<UserManager> users = userManagerMapper.selectList(new LambdaQueryWrapper<UserManager>().eq(UserManager::getBroadbandUser, broadbandNumber));
        // Zero matches and more than one match both give null, so callers cannot tell an unknown
        // number from a duplicated one.
        return users.size() == 1 ? users.get(0) : null;
    }
}
