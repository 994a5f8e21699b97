/*
 * Manages refund orders that arrive from the BoYu channel, from their creation through workflow
 * approval to the payment refund and its side effects. createByBoYu checks the request against
 * broadband users, payment details, orders and paid order pays, saves a refund order with one
 * detail line, marks the original order and starts a workflow process keyed by the refund order
 * id. workFlowCallBackBoYu receives that process's task events and moves the refund state. At the
 * final node it calls the payment refund, records the result, notifies BoYu, updates the broadband
 * user and writes split-account rows. cancelRefundorderByBoYu cancels a refund, restores the order
 * and terminates the process, while the other methods query, page and export refund orders.
 */
package com.ruoyi.service.order.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.core.IBoyuService;
import com.ruoyi.dto.FlowNoticeEvent;
import com.ruoyi.dto.ProcessDTO;
import com.ruoyi.dto.RefundPayDto;
import com.ruoyi.dto.WorkFlowCallBackVO;
import com.ruoyi.dto.boyu.BoYuBaseRefundOrderDTO;
import com.ruoyi.entity.PaymentDetail;
import com.ruoyi.entity.PaymentFeeSetting;
import com.ruoyi.entity.SeparateAccountsAllocation;
import com.ruoyi.entity.SeparateAccountsAllocationDetail;
import com.ruoyi.entity.SeparateAccountsDetail;
import com.ruoyi.entity.SubPackageGroupManager;
import com.ruoyi.entity.UserManager;
import com.ruoyi.entity.order.Order;
import com.ruoyi.entity.order.OrderPay;
import com.ruoyi.entity.order.RefunOrderExportVO;
import com.ruoyi.entity.order.RefundOrder;
import com.ruoyi.entity.order.RefundOrderBoYu;
import com.ruoyi.entity.order.RefundOrderDTO;
import com.ruoyi.entity.order.RefundOrderDetail;
import com.ruoyi.entity.order.RefundOrderPay;
import com.ruoyi.feignClientApi.WorkFlowService;
import com.ruoyi.mapper.UserManagerMapper;
import com.ruoyi.mapper.order.RefundOrderDetailMapper;
import com.ruoyi.mapper.order.RefundOrderMapper;
import com.ruoyi.mapper.order.RefundOrderPayMapper;
import com.ruoyi.pay.RefundResponse;
import com.ruoyi.query.RefundOrderQuery;
import com.ruoyi.service.IPaymentDetailService;
import com.ruoyi.service.ISubPackageGroupManagerService;
import com.ruoyi.service.PaymentFeeSettingService;
import com.ruoyi.service.SeparateAccountsAllocationService;
import com.ruoyi.service.SeparateAccountsDetailService;
import com.ruoyi.service.order.OrderPayService;
import com.ruoyi.service.order.OrderService;
import com.ruoyi.service.order.RefundOrderBoYuService;
import com.ruoyi.service.order.RefundOrderService;
import com.ruoyi.util.DataUtils;
import com.ruoyi.util.DateUtils;
import com.ruoyi.util.Result;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Inherits the MyBatis-Plus single-table operations on RefundOrder (page, list, count, getById,
 * getOne, save, updateById), which the methods here call through this. Orders, payments, broadband
 * users and split-account settings go through the injected services and mappers.
 */
@Service
public class RefundOrderServiceImpl extends ServiceImpl<RefundOrderMapper, RefundOrder> implements RefundOrderService {
    private static final Logger log = LoggerFactory.getLogger(RefundOrderServiceImpl.class);

    /**
     * Starts the refund approval process under key process_jrnqwrmf, looks its instance up by
     * business key and terminates its tasks.
     */
    @Resource
    private WorkFlowService workFlowService;
    /**
     * Pushes refund outcomes back to BoYu: the callback sends status 1 after a successful refund
     * and status 2 after a terminated approval.
     */
    @Resource
    private IBoyuService boyuService;
    /**
     * Broadband users are matched on broadbandUser against the refund's broadband account, and
     * every caller here treats anything other than exactly one match as an error or a skipped
     * step.
     */
    @Resource
    private UserManagerMapper userManagerMapper;
    @Resource
    private OrderService orderService;
    @Resource
    private OrderPayService orderPayService;
    @Resource
    private RefundOrderDetailMapper refundOrderDetailMapper;
    /**
     * Holds one row per executed payment refund; the final approval callback inserts it and
     * getDetails reads it back.
     */
    @Resource
    private RefundOrderPayMapper refundOrderPayMapper;
    @Resource
    private RefundOrderBoYuService refundOrderBoYuService;
    /**
     * Serves the payment detail rows used to validate a new refund and to call the gateway through
     * refundPayNew; the refund fields of the same row are updated afterwards.
     */
    @Resource
    private IPaymentDetailService paymentDetailService;
    @Resource
    private ISubPackageGroupManagerService subPackageGroupManagerService;
    /**
     * Supplies the per-project channel fee rate and the custom sub-brand and brand codes used when
     * searching split-account allocations.
     */
    @Resource
    private PaymentFeeSettingService paymentFeeSettingService;

    @Resource
    private SeparateAccountsDetailService separateAccountsDetailService;
    @Resource
    private SeparateAccountsAllocationService separateAccountsAllocationService;

    /**
     * 分页查询
     *
     * @param refundOrderQuery
     * @return
     */
    @Override
    public Page<RefundOrderDTO> getPage(RefundOrderQuery refundOrderQuery) {
        // Uses the same filter and newest-first ordering as the export, with pageNum and pageSize
        // taken from the query.
        LambdaQueryWrapper wrapper = getWrapperProject(refundOrderQuery);
        return (Page<RefundOrderDTO>) page(new Page<>(refundOrderQuery.getPageNum(), refundOrderQuery.getPageSize()), wrapper);
    }

    @Override
    public List<RefunOrderExportVO> list(RefundOrderQuery refundOrderQuery) {
        // Exports every matching refund order, unpaged, and swaps the stored codes for display
        // text. Approval states 1 and 2, refund states 1 to 6 and channels 0 and 1 get labels. Any
        // other code is left as stored, and a null channel leaves channelStr unset.
        LambdaQueryWrapper wrapper = getWrapperProject(refundOrderQuery);
        List<RefundOrder> list = list(wrapper);

        List<RefunOrderExportVO> collect = list.stream().map(l -> {
            RefunOrderExportVO refunOrderExportVO = new RefunOrderExportVO();
            // Properties are copied from the entity first, so the label replacements below
            // overwrite the copied codes on the export object only, never on the stored row.
            BeanUtil.copyProperties(l, refunOrderExportVO);
            if (StringUtils.equals(refunOrderExportVO.getApprovalState(), "1")) {
                refunOrderExportVO.setApprovalState("未退款");
            } else if (StringUtils.equals(refunOrderExportVO.getApprovalState(), "2")) {
                refunOrderExportVO.setApprovalState("已退款");
            }

            if (StringUtils.equals(refunOrderExportVO.getRefundState(), "1")) {
                refunOrderExportVO.setRefundState("业务审批中");
            } else if (StringUtils.equals(refunOrderExportVO.getRefundState(), "2")) {
                refunOrderExportVO.setRefundState("财务主管审批中");
            } else if (StringUtils.equals(refunOrderExportVO.getRefundState(), "3")) {
                refunOrderExportVO.setRefundState("已终止");
            } else if (StringUtils.equals(refunOrderExportVO.getRefundState(), "4")) {
                refunOrderExportVO.setRefundState("被驳回");
            } else if (StringUtils.equals(refunOrderExportVO.getRefundState(), "5")) {
                refunOrderExportVO.setRefundState("已通过");
            } else if (StringUtils.equals(refunOrderExportVO.getRefundState(), "6")) {
                refunOrderExportVO.setRefundState("已取消");
            }

            if (refunOrderExportVO.getChannel() != null) {
                if (0 == refunOrderExportVO.getChannel()) {
                    refunOrderExportVO.setChannelStr("自营");
                } else if (1 == refunOrderExportVO.getChannel()) {
                    refunOrderExportVO.setChannelStr("泊寓");
                }
            }

            return refunOrderExportVO;
        }).collect(Collectors.toList());
        return collect;
    }


    /**
     * Adds each condition only when its query field is filled in. Channel and broadband account
     * must match exactly, the number, name and state fields match as substrings through like, and
     * createTime is bounded by startTime and endTime when startTime is non-empty. For example, a
     * query with only orderNo 123 selects rows whose orderNo contains 123, newest first.
     */
    private LambdaQueryWrapper getWrapperProject(RefundOrderQuery refundOrderQuery) {
        LambdaQueryWrapper<RefundOrder> wrapper = new LambdaQueryWrapper<RefundOrder>().eq(ObjectUtil.isNotEmpty(refundOrderQuery.getChannel()), RefundOrder::getChannel, refundOrderQuery.getChannel())
                .eq(StringUtils.isNotEmpty(refundOrderQuery.getRefundBroadbandAccount()), RefundOrder::getRefundBroadbandAccount, refundOrderQuery.getRefundBroadbandAccount())
                .like(StringUtils.isNotBlank(refundOrderQuery.getProcessInstId()), RefundOrder::getProcessInstId, refundOrderQuery.getProcessInstId())
                .like(StringUtils.isNotBlank(refundOrderQuery.getRefundOrderNo()), RefundOrder::getRefundOrderNo, refundOrderQuery.getRefundOrderNo())
                .like(StringUtils.isNotBlank(refundOrderQuery.getOrderNo()), RefundOrder::getOrderNo, refundOrderQuery.getOrderNo())
                .like(StringUtils.isNotBlank(refundOrderQuery.getRefundThirdOrderNo()), RefundOrder::getRefundThirdOrderNo, refundOrderQuery.getRefundThirdOrderNo())
                .like(StringUtils.isNotBlank(refundOrderQuery.getBrandName()), RefundOrder::getBrandName, refundOrderQuery.getBrandName())
                .like(StringUtils.isNotBlank(refundOrderQuery.getProjectName()), RefundOrder::getProjectName, refundOrderQuery.getProjectName())
                .like(StringUtils.isNotBlank(refundOrderQuery.getRefundState()), RefundOrder::getRefundState, refundOrderQuery.getRefundState())
                .like(StringUtils.isNotBlank(refundOrderQuery.getApprovalState()), RefundOrder::getApprovalState, refundOrderQuery.getApprovalState())
                .between(StringUtils.isNotEmpty(refundOrderQuery.getStartTime()), RefundOrder::getCreateTime, refundOrderQuery.getStartTime(), refundOrderQuery.getEndTime())
                .orderByDesc(RefundOrder::getCreateTime);
        return wrapper;
    }

    @Override
    public RefundOrderDTO getDetails(Long id) {
        // Builds the detail view from three lookups on the same id: the refund order, its
        // RefundOrderDetail lines and its RefundOrderPay records. The pay list stays empty until
        // the final approval callback has inserted a refund.
        RefundOrder byId = getById(id);
        RefundOrderDTO refundOrderDTO = new RefundOrderDTO();
        BeanUtil.copyProperties(byId, refundOrderDTO);

        List<RefundOrderDetail> refundOrderDetails = refundOrderDetailMapper.selectList(
                new LambdaQueryWrapper<RefundOrderDetail>().eq(RefundOrderDetail::getRefundOrderId, id));
        refundOrderDTO.setRefundOrderDetails(refundOrderDetails);

        List<RefundOrderPay> refundOrderPays = refundOrderPayMapper.selectList(
                new LambdaQueryWrapper<RefundOrderPay>().eq(RefundOrderPay::getRefundOrderId, id));
        refundOrderDTO.setRefundOrderPays(refundOrderPays);
        return refundOrderDTO;
    }

    /**
     * 工作流回调解析
     *
     * @param vo
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    @Override
    public void workFlowCallBackBoYu(FlowNoticeEvent vo) {
        try {
            log.info("workFlowCallBack:" + JSON.toJSON(vo));
            // Everything in the try block, including the RuntimeException thrown when the payment
            // refund is refused, is caught by the catch at the end of this method, logged and
            // rethrown, so the transaction rolls back and the caller sees the failure.
            String event = vo.getEvent();
            RefundOrder refundOrder = new RefundOrder();
            // The business key is the refund order id that createByBoYu passed to startProcess, so
            // getById finds the refund this event belongs to. refundOrder is a fresh object
            // carrying only that id, so each updateById below writes just the fields set on it.
            String businessKey = vo.getBody().getBusinessKey();
            RefundOrder byId = this.getById(businessKey);
            refundOrder.setId(byId.getId());

            Map<String, Object> map = vo.getBody().getTaskVariables();
            String approveStatus = null;
            // approveStatus stays null when the task variables are empty or lack the key, and a
            // completed task then goes to the node-based branch below.
            if (MapUtils.isNotEmpty(map) && map.get("approveStatus") != null) {
                approveStatus = map.get("approveStatus").toString();
            }
            // Only TASK_COMPLETED events change anything; every other event reaches default and is
            // ignored.
            switch (WorkFlowCallBackVO.EventEnum.of(event)) {
                case TASK_COMPLETED:
                    // 任务完成，意味着当前处于财务主管审批中  退款 通过 ｜｜ 拒绝
                    if ("4".equals(approveStatus)) {
                        refundOrder.setRefundState("3");
                        this.updateById(refundOrder);
                        // The check reads byId, the row loaded before the update above, so it sees
                        // the refund state as it was when the event arrived, not the 3 just
                        // written.
                        if (!"6".equals(byId.getRefundState())) {

                            RefundOrderBoYu boYu =
                                refundOrderBoYuService.getById(byId.getRefundOrderBoyuId());
                            boYu.setRefundStatus("0");
                            boYu.setStatus(2);
                            BoYuBaseRefundOrderDTO dto = new BoYuBaseRefundOrderDTO();
                            dto.setData(boYu);
                            dto.setStatus(2);
                            dto.setCallbackUrl(boYu.getCallbackUrl());
                            boyuService.boYuRefundOrder(dto, boYu, null, null);
                        }
                    } else if ("2".equals(approveStatus)) {
                        // approveStatus 2 only records refund state 4, shown as rejected, and
                        // sends nothing to BoYu.
                        refundOrder.setRefundState("4");
                        this.updateById(refundOrder);
                    } else {
                        Map<String, Object> processVariables = vo.getBody().getProcessVariables();
                        // fromUrl must be present and contain "taskKey=" followed by a value.
                        // Otherwise get(...).toString() or the [1] index throws, and the catch
                        // below rethrows it with no state change.
                        String fromUrl = processVariables.get("fromUrl").toString();
                        String[] taskKey = fromUrl.split("taskKey=");
                        // Example: a fromUrl ending in ?taskKey=Activity_15q95e1&id=7 keeps the
                        // part after taskKey= and then the part before the first &, giving
                        // Activity_15q95e1.
                        String jiedian = taskKey[1].split("&")[0];
                        // Completing the first node moves the refund to state 2, finance
                        // supervisor approval; a task key matching neither node changes nothing.
                        if ("Activity_15q95e1".equals(jiedian)) {
                            // 第一个节点
                            // 业务审批
                            refundOrder.setRefundState("2");
                            this.updateById(refundOrder);
                        } else if ("Activity_03ywj4u".equals(jiedian)) {
                            // 第二个节点
                            // 财务主管审批
                            refundOrder.setRefundState("5");

                            RefundOrderBoYu boYu =
                                refundOrderBoYuService.getById(byId.getRefundOrderBoyuId());
                            // The refund order's orderNo holds BoYu's order number, which the
                            // Order table keeps as thirdOrderNo; getOne expects at most one match.
                            Order order =
                                orderService
                                    .getOne(new LambdaQueryWrapper<Order>().eq(Order::getThirdOrderNo, byId.getOrderNo()));
                            if (ObjectUtil.isNotEmpty(order)) {
                                PaymentDetail paymentDetail = paymentDetailService.getById(order.getPaymentDetailId());
                                // Takes the order's paid pay record (payTime not null). Its
                                // thirdOrderNo is the original trade number the gateway refunds
                                // against, and getOne expects a single paid record.
                                OrderPay orderPay = orderPayService.getOne(new LambdaQueryWrapper<OrderPay>().eq(OrderPay::getOrderId, order.getId()).isNotNull(OrderPay::getPayTime));
                                // The gateway takes the amount in cents as a string. An
                                // actualRefundAmount of 50.25 becomes 5025, and longValue drops
                                // any third decimal, so 50.259 also gives 5025. The refund order
                                // number is passed as the gateway's refund number.
                                RefundResponse refundResponse =
                                    paymentDetailService.refundPayNew(RefundPayDto.builder()
                                        .ip("203.0.113.10").projectCode(paymentDetail.getProjectCode())
                                        .oriOutTradeNo(orderPay.getThirdOrderNo())
                                        .totalFeeStr(new BigDecimal(boYu.getActualRefundAmount())
                                            .multiply(new BigDecimal("100")).longValue() + "")
                                        .refundOrderNo(byId.getRefundOrderNo()).build());
                                log.info("workFlowCallBackBoYu-refundResponse:{}", refundResponse);
                                // Only gateway status 2 counts as accepted; any other status stops
                                // the branch before any local row for this refund is written.
                                if (!StringUtils.equals(refundResponse.getStatus(), "2")) {
                                    log.info("退款失败-refundResponse:{}", refundResponse);
                                    throw new RuntimeException("退款失败，请重试！");
                                }
                                String refundStatus = "0";
                                // ret_code 00 marks the payment detail with refundStatus 1 and any
                                // other code with 0, while the refund itself still goes on; a null
                                // ret_code throws here.
                                if(refundResponse.getRet_code().equals("00")) refundStatus = "1";
                                // Only the refund fields of the payment detail are set.
                                // refundAmount is the refund order's refundMoney, which
                                // createByBoYu took from actualRefundAmount, and jlRefundOrderNo
                                // is the gateway transaction id.
                                PaymentDetail updatePaymentDetail=new PaymentDetail();
                                updatePaymentDetail.setId(paymentDetail.getId());
                                updatePaymentDetail.setRefundAmount(byId.getRefundMoney().toPlainString());
                                updatePaymentDetail.setRefundOrderNo(byId.getRefundOrderNo());
                                updatePaymentDetail.setRefundStatus(refundStatus);
                                updatePaymentDetail.setJlRefundOrderNo(refundResponse.getTransaction_id());
                                paymentDetailService.updateById(updatePaymentDetail);

                                // The gateway refund and this push are outside calls. If a later
                                // step throws and the local writes roll back, neither is reversed.
                                if (ObjectUtil.isNotEmpty(boYu)) {
                                    // 推送泊寓退款成功
                                    boYu.setRefundStatus("1");
                                    boYu.setStatus(1);
                                    BoYuBaseRefundOrderDTO dto = new BoYuBaseRefundOrderDTO();
                                    dto.setData(boYu);
                                    dto.setStatus(1);
                                    dto.setCallbackUrl(boYu.getCallbackUrl());
                                    boyuService.boYuRefundOrder(dto, boYu, orderPay.getPaymentName(), refundResponse.getTrans_time());
                                }

                                // approvalState 2, shown as refunded, and refundTime are set only
                                // in memory here. They reach the database together with refund
                                // state 5 in the updateById after this block.
                                refundOrder.setApprovalState("2");
                                refundOrder.setRefundTime(new Date());

                                // The pay record converts the gateway's total_fee back from cents,
                                // for example 5025 to 50.25, and formats trans_time as yyyy-MM-dd
                                // HH:mm:ss; both stay null when the gateway leaves them out.
                                // orderPayNo is filled with the same order number as orderNo.
                                RefundOrderPay refundOrderPay = RefundOrderPay.builder().refundOrderId(byId.getId())
                                    .orderRefundNo(byId.getRefundOrderNo()).orderNo(byId.getOrderNo())
                                    .orderPayNo(byId.getOrderNo()).refundTransactionNo(refundResponse.getTransaction_id())
                                    .chnTransactionId(refundResponse.getChn_transaction_id())
                                    .refundMoney(refundResponse.getTotal_fee() != null
                                        ? new BigDecimal(refundResponse.getTotal_fee()).divide(new BigDecimal("100"))
                                        : null)
                                    .refundCreateTime(byId.getCreateTime()).createTime(new Date())
                                    .refundTime(refundResponse.getTrans_time() != null
                                        ? DateUtils.getDateToString(refundResponse.getTrans_time(), "yyyy-MM-dd HH:mm:ss")
                                        : null)
                                    .refundPaymentName(refundResponse.getPay_type()).build();
                                refundOrderPayMapper.insert(refundOrderPay);

                                List<UserManager> userManagers =
                                        userManagerMapper.selectList(new LambdaQueryWrapper<UserManager>().eq(UserManager::getBroadbandUser,
                                            byId.getRefundBroadbandAccount()));
                                // The broadband user update is skipped, with a log entry, unless
                                // exactly one user has the refund's broadband account; the refund
                                // itself still completes.
                                if (userManagers.size() != 1) {
                                    log.info("根据宽带账户查询{}宽带信息错误", byId.getRefundBroadbandAccount());
                                } else {
                                    // The BoYu refund request is reloaded to read
                                    // refundBusinessType and its after values. Type 3 moves the
                                    // end time, 4 switches the package, 5 does both, and any other
                                    // type saves the user unchanged.
                                    RefundOrderBoYu refundOrderBoYu = refundOrderBoYuService.getById(byId.getRefundOrderBoyuId());
                                    // 查询变更后的套餐
                                    SubPackageGroupManager one = subPackageGroupManagerService.getOne(new LambdaQueryWrapper<SubPackageGroupManager>().eq(SubPackageGroupManager::getSubPackageGroupCode, refundOrderBoYu.getAfterSupplierProductNumber()));
                                    // The package group is looked up for every type, but its name
                                    // is read only for types 4 and 5. There, a missing group makes
                                    // getSubPackageGroupName throw and the whole callback rolls
                                    // back.
                                    UserManager userManager = userManagers.get(0);
                                    // 延期退款
                                    if ("3".equals(refundOrderBoYu.getRefundBusinessType())) {
                                        userManager.setEndTime(DateUtils.stringToLocalDateTime(refundOrderBoYu.getRefundAfterEndTime()));
                                    }
                                    // 套餐退款
                                    if ("4".equals(refundOrderBoYu.getRefundBusinessType())) {
                                        userManager.setPackageCode(refundOrderBoYu.getAfterSupplierProductNumber());
                                        userManager.setPackageName(one.getSubPackageGroupName());
                                    }
                                    // 套餐+延期退款
                                    if ("5".equals(refundOrderBoYu.getRefundBusinessType())) {
                                        userManager.setPackageCode(refundOrderBoYu.getAfterSupplierProductNumber());
                                        userManager.setPackageName(one.getSubPackageGroupName());
                                        userManager.setEndTime(DateUtils.stringToLocalDateTime(refundOrderBoYu.getRefundAfterEndTime()));
                                    }
                                    userManagerMapper.updateById(userManager);
                                }

                                // 修改分账
                                handlSeparateAccountsDetail(byId);

                                // After the refund the original order goes to state 4, replacing
                                // the state 2 that createByBoYu set while the refund was pending.
                                // The split-account rows have already been written by the call
                                // just above.
                                Order updateOrder = new Order();
                                updateOrder.setId(order.getId());
                                updateOrder.setOrderState("4");
                                updateOrder.setUpdateTime(new Date());
                                orderService.updateById(updateOrder);
                            }
                            // Saves refund state 5 as the last write of the branch, together with
                            // approvalState 2 and refundTime when the refund ran.
                            this.updateById(refundOrder);
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            log.error("workFlowCallBackBoYu-error:" + JSON.toJSONString(e));
            throw e;
        }
    }

    /**
     * Writes the split-account rows for a completed refund. It reads the project's channel fee
     * setting and the active allocation, then saves one SeparateAccountsDetail with saType 2 and
     * saStatus 2 for each allocation detail. No allocation, or one without detail rows, writes
     * nothing.
     */
    @Async
    void handlSeparateAccountsDetail(RefundOrder refundOrder) {
        //查询通道费率
        PaymentFeeSetting paymentFeeSetting = paymentFeeSettingService.getPaymentFeeSetting(refundOrder.getProjectCode());
        //项目的支付通道费率
        BigDecimal payChannelFees = new BigDecimal(0);
        // Without a fee setting for the project, the channel fee stays zero and payRate stays
        // null, so each share is worked out on the full refund money.
        if (paymentFeeSetting != null) {
            // The channel fee comes from DataUtils.chengfaDecimal of the refund money and the
            // project's paymentFeeRate, computed once for all recipients.
            payChannelFees = DataUtils.chengfaDecimal(refundOrder.getRefundMoney(),paymentFeeSetting.getPaymentFeeRate());
        }
        //查询分账配置
        SeparateAccountsAllocation separateAccountsAllocation = getSeparateAccountsAllocation(refundOrder.getProjectCode());
        // A null result means no active allocation was found at project, sub-brand or brand level.
        if (separateAccountsAllocation==null) {
            return;
        }
        List<SeparateAccountsAllocationDetail> detailList = separateAccountsAllocation.getDetailList();
        if (ObjectUtil.isEmpty(detailList)) {
            return;
        }
        for (SeparateAccountsAllocationDetail detail : detailList) {
            //商户的理论金额
            BigDecimal paymentMoney = refundOrder.getRefundMoney();
            String payRate = null;
            if (paymentFeeSetting != null) {
              paymentMoney = DataUtils.jianfaBigDecimal1(refundOrder.getRefundMoney(), payChannelFees);
              payRate = DataUtils.bigDecimalToString(paymentFeeSetting.getPaymentFeeRate());
            }

            // Each row keeps the full refund money as paymentMoney, but saMoney comes from the
            // detail's distributionRate and the fee-adjusted amount. The refund order number fills
            // orderPayNo, BoYu's refund number fills thirdOrderNo, and the brand and merchant
            // fields come from the matched allocation.
            SeparateAccountsDetail separateAccountsDetail = SeparateAccountsDetail.builder()
                .createTime(new Date())
                .updateTime(new Date())
                .isDeleted(0)
                .saStatus(2)
                .orderPayNo(refundOrder.getRefundOrderNo())
                .thirdOrderNo(refundOrder.getRefundThirdOrderNo())
                .channel(refundOrder.getChannel())
                .saType(2)
                .payTime(new Date())
                .paymentMoney(refundOrder.getRefundMoney())
                .saRate(detail.getDistributionRate())
                .saMoney(DataUtils.chengfaDecimal(detail.getDistributionRate(),paymentMoney))
                .recipientInstitutionNumber(detail.getRecipientInstitutionNumber())
                .recipientMerchantid(detail.getRecipientMerchantid())
                .recipientMerchantName(detail.getRecipientMerchantName())
                .overTime(null)
                .brandName(separateAccountsAllocation.getBrandName())
                .brandCode(separateAccountsAllocation.getBrandCode())
                .subbrandName(separateAccountsAllocation.getSubbrandName())
                .subbrandCode(separateAccountsAllocation.getSubbrandCode())
                .projectCode(refundOrder.getProjectCode())
                .projectName(refundOrder.getProjectName())
                .saMerchantid(separateAccountsAllocation.getSaMerchantid())
                .saMerchantName(separateAccountsAllocation.getSaMerchantName())
                .saInstitutionNumber(separateAccountsAllocation.getSaInstitutionNumber())
                .payRate(payRate)
                .saRemark(null).build();
            separateAccountsDetailService.save(separateAccountsDetail);
        }
    }

    /**
     * Searches for an active (status 1) allocation in three steps and returns the first hit with
     * its details loaded by getDetails. The steps are a row for this project, then a row for the
     * project's custom sub-brand code with no project, then a row for its brand number with
     * neither sub-brand nor project. For example, with no project row but a sub-brand row, the
     * second query returns it and the brand query never runs.
     */
    private SeparateAccountsAllocation getSeparateAccountsAllocation(String projectCode){
        LambdaQueryWrapper<SeparateAccountsAllocation> wrapperPaymentFeeSetting =
            Wrappers.<SeparateAccountsAllocation>query().lambda().eq(SeparateAccountsAllocation::getStatus, 1)
                .eq(SeparateAccountsAllocation::getProjectCode, projectCode);
        SeparateAccountsAllocation separateAccountsAllocation = separateAccountsAllocationService.getOne(wrapperPaymentFeeSetting);
        if (separateAccountsAllocation!=null) {
            return separateAccountsAllocationService.getDetails(separateAccountsAllocation.getId());
        }

        String customSubbrandCode = paymentFeeSettingService.getCustomSubbrandCode(projectCode);
        LambdaQueryWrapper<SeparateAccountsAllocation> wrapperPaymentFeeSetting1 =
            Wrappers.<SeparateAccountsAllocation>query().lambda().eq(SeparateAccountsAllocation::getStatus, 1)
                .eq(SeparateAccountsAllocation::getSubbrandCode, customSubbrandCode)
                .isNull(SeparateAccountsAllocation::getProjectCode);
        SeparateAccountsAllocation separateAccountsAllocation1 = separateAccountsAllocationService.getOne(wrapperPaymentFeeSetting1);
        if (separateAccountsAllocation1!=null) {
            return separateAccountsAllocationService.getDetails(separateAccountsAllocation1.getId());
        }
        String brandNo = paymentFeeSettingService.getBrandNo(projectCode);
        LambdaQueryWrapper<SeparateAccountsAllocation> wrapperPaymentFeeSetting2 =
            Wrappers.<SeparateAccountsAllocation>query().lambda().eq(SeparateAccountsAllocation::getStatus, 1)
                .eq(SeparateAccountsAllocation::getBrandCode, brandNo)
                .isNull(SeparateAccountsAllocation::getSubbrandCode)
                .isNull(SeparateAccountsAllocation::getProjectCode);
        SeparateAccountsAllocation separateAccountsAllocation2 = separateAccountsAllocationService.getOne(wrapperPaymentFeeSetting2);
        if (separateAccountsAllocation2!=null) {
            return separateAccountsAllocationService.getDetails(separateAccountsAllocation2.getId());
        }
        return null;
    }

    /**
     * 泊寓退款
     * 创建泊寓退款 申请
     *
     * @param refundOrderBoYu
     * @param dto
     * @return
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    @Override
    public Boolean createByBoYu(RefundOrderBoYu refundOrderBoYu, BoYuBaseRefundOrderDTO dto) throws Exception {
        // 根据中台退款单号判重 将其作为泊寓退款单标识
        int count =
            this.count(new LambdaQueryWrapper<RefundOrder>().eq(RefundOrder::getRefundThirdOrderNo,
                refundOrderBoYu.getRefundOrderNumber()));
        // Every check failure writes its reason into dto.message and returns false before anything
        // is saved. The request's refund number is stored as refundThirdOrderNo, so a repeated
        // request with the same number is refused here.
        if (count != 0) {
            log.info("退款重复发起：{}", refundOrderBoYu);
            dto.setMessage("退款重复发起");
            return false;
        }
        // 查询宽带是否存在
        List<UserManager> userManagers =
            userManagerMapper.selectList(new LambdaQueryWrapper<UserManager>().eq(UserManager::getBroadbandUser,
                refundOrderBoYu.getBroadbandNumber()));
        // Exactly one broadband user must hold the request's broadband number; zero or several
        // both fail. The user supplies the room, the current package for the detail line and the
        // id stored on the refund order.
        if (userManagers.size() != 1) {
            log.info("根据宽带账户查询{}宽带信息错误：{}", refundOrderBoYu.getBroadbandNumber(), refundOrderBoYu);
            dto.setMessage("根据宽带账户查询宽带信息错误");
            return false;
        }
        UserManager userManager = userManagers.get(0);
        // 订单信息
        List<PaymentDetail> list =
            paymentDetailService.list(new LambdaQueryWrapper<PaymentDetail>().eq(PaymentDetail::getIsDeleted, 0)
                .eq(PaymentDetail::getOrderNo, refundOrderBoYu.getOrderNumber()));
        // The non-deleted payment detail for the order number must also be unique. Its city, brand
        // and project fields are copied onto the refund order, and its project name appears in the
        // process name.
        if (list.size() != 1) {
            log.info("根据原订单号{}查询泊寓推送日志错误：{}", refundOrderBoYu.getOrderNumber(), refundOrderBoYu);
            dto.setMessage("根据原订单号查询订单错误");
            return false;
        }
        PaymentDetail paymentDetail = list.get(0);

        // 查询原订单是否存在
        LambdaQueryWrapper<Order> wrapperOrder = Wrappers.<Order>query().lambda()
            .eq(Order::getOrderState, 1)
            .eq(Order::getThirdOrderNo, paymentDetail.getOrderNo());
        // The original order must still be in state 1. An order already under refund (state 2, set
        // below) or refunded (state 4, set by the callback) is not found, so the request fails.
        Order orderRefund = orderService.getOne(wrapperOrder);
        if (orderRefund == null) {
            log.info("根据原订单号{}查询泊寓推送日志错误：{}", refundOrderBoYu.getOrderNumber(), refundOrderBoYu);
            dto.setMessage("根据原订单号查询订单错误");
            return false;
        }
        // 查询付款记录
        LambdaQueryWrapper<OrderPay> wrapperOrderPay = Wrappers.<OrderPay>query().lambda()
            .isNotNull(OrderPay::getPayTime).eq(OrderPay::getOrderId, orderRefund.getId());
        // Any paid pay record of the order is accepted, and the first one in the list is the one
        // whose paymentMoney caps the refund.
        List<OrderPay> orderPayList = orderPayService.list(wrapperOrderPay);
        if (ObjectUtil.isEmpty(orderPayList)) {
            log.info("根据原订单号{}查询付款记录错误：{}", refundOrderBoYu.getOrderNumber(), refundOrderBoYu);
            dto.setMessage("根据原订单号查询付款记录错误");
            return false;
        }
        OrderPay orderPay = orderPayList.get(0);
        // paymentMoney holds the pay notice's total_fee, which is in yuan, so it is compared as
        // it is. For example, 50.00 paid lets a refund of 50.00 pass and rejects 50.01.
        if (orderPay.getPaymentMoney()
            .compareTo(new BigDecimal(refundOrderBoYu.getActualRefundAmount())) < 0) {
            log.info("翼扬应退金额不能大于订单实际支付金额！");
            dto.setMessage("翼扬应退金额不能大于订单实际支付金额!");
            return false;
        }

        // 创建退款单
        RefundOrder refundOrder = RefundOrder.builder()
                .refundOrderBoyuId(refundOrderBoYu.getId()).refundOrderNo(genNumber())
                .city(paymentDetail.getCity()).brandName(paymentDetail.getBrandName())
                .projectCode(paymentDetail.getProjectCode()).projectName(paymentDetail.getProjectName())
                .projectType(paymentDetail.getProjectType())
                .refundState("1").approvalState("1").refundTime(null)
                .refundBroadbandId(userManager.getId()).refundBroadbandAccount(refundOrderBoYu.getBroadbandNumber())
                .roomNo(userManager.getRoomNo()).refundMoney(refundOrderBoYu.getActualRefundAmount() != null ? new BigDecimal(refundOrderBoYu.getActualRefundAmount()) : BigDecimal.ZERO)
                .refundOrderMoney(refundOrderBoYu.getExpectedRefundAmount() != null ? new BigDecimal(refundOrderBoYu.getExpectedRefundAmount()) : BigDecimal.ZERO)
                .refundDiscountMoney(BigDecimal.ZERO)
                .memberId(null).createName("泊寓").createTime(new Date()).channel(1).source(1)
                .refundOrderMethod("1").refundInvoiceFlag(0)
                .refundThirdOrderNo(refundOrderBoYu.getRefundOrderNumber()).orderNo(refundOrderBoYu.getOrderNumber())
                .callbackUrl(refundOrderBoYu.getCallbackUrl())
                .build();

        // save fills refundOrder's id, which the detail line, the business key and the form URL
        // below all need, so it must come first. The refund starts in refund state 1 and approval
        // state 1, shown as business approval and not refunded.
        this.save(refundOrder);

        // 退款详情
        RefundOrderDetail refundOrderDetail = RefundOrderDetail.builder().refundOrderId(refundOrder.getId())
            .orderNo(refundOrderBoYu.getOrderNumber()).orderLineNumber(null)
            .refundGoodsCode(userManager.getPackageCode()).refundGoodsName(userManager.getPackageName())
            .beginTime(DateUtils.getDateToString(refundOrderBoYu.getRefundBeforEndTime(), "yyyy-MM-dd HH:mm:ss"))
            .endTime(DateUtils.getDateToString(refundOrderBoYu.getRefundAfterEndTime(), "yyyy-MM-dd HH:mm:ss"))
            .goodsPrice(refundOrderBoYu.getYiyangExpectedRefundAmount() != null
                ? new BigDecimal(refundOrderBoYu.getYiyangExpectedRefundAmount())
                : BigDecimal.ZERO)
            .createName("泊寓").createTime(new Date()).refundGoodsAmount(1)
            .refundGoodsMoney(refundOrderBoYu.getYiyangExpectedRefundAmount() != null
                ? new BigDecimal(refundOrderBoYu.getYiyangExpectedRefundAmount())
                : BigDecimal.ZERO)
            .goodsDiscount(BigDecimal.ZERO).build();
        // One detail line describes the refunded package: the broadband user's current package
        // code and name, the before and after end times from the request, and
        // yiyangExpectedRefundAmount as both price and money with quantity 1.
        refundOrderDetailMapper.insert(refundOrderDetail);

        // 修改订单状态为 退款
        List<Order> list2 = orderService.list(new LambdaQueryWrapper<Order>()
            .eq(Order::getThirdOrderNo, refundOrderBoYu.getOrderNumber()));
        // The original order moves to state 2 only when exactly one order has this third order
        // number. Unlike the check above, this lookup has no state filter.
        if (list2.size() == 1) {
            Order order = list2.get(0);
            Order orderEntity = new Order();
            orderEntity.setId(order.getId());
            orderEntity.setOrderState("2");
            orderEntity.setUpdateTime(new Date());
            orderService.updateById(orderEntity);
        }

        // 启动流程
        ProcessDTO processDTO = new ProcessDTO();
        // The business key is the refund order id as text. workFlowCallBackBoYu loads the refund
        // with it, and instanceInfoByKey finds the process instance with it.
        processDTO.setBusinessKey(refundOrder.getId() + "");
        processDTO.setFormUrl("/backend/#/orderManagement/refundOrder/approve?id=" + refundOrder.getId());
        processDTO.setProcessInstanceName("泊寓" + DateUtils.getStringToDate(new Date(), "yyyy-MM-dd") + "发起"
            + paymentDetail.getProjectName() + "退款");
        processDTO.setProjectName(paymentDetail.getProjectName());
        processDTO.setProcessDefinitionKey("process_jrnqwrmf");
        // If startProcess throws, the transaction rolls back the refund order, the detail line and
        // the order state change. On success, the returned instance id is saved so the
        // processInstId filter can find the refund.
        String processInstId = workFlowService.startProcess(processDTO);
        refundOrder.setProcessInstId(processInstId);
        this.updateById(refundOrder);
        return true;
    }


    /**
     * 生成订单编号
     *
     * @return
     */
    public String genNumber() {
        // The number is R, then the current time as yyyyMMddHHmmss, then the selectCountInToday
        // count plus one padded to four digits. With a count of 3 the tail is 0004, and a count of
        // 9999 or more widens it to five digits.
        StringBuffer stringBuffer = new StringBuffer();
        // 组装订单编号
        stringBuffer.append("R");
        stringBuffer.append(DateUtils.getStringToDate(DateTime.now(), "yyyyMMddHHmmss"));
        Integer count = this.baseMapper.selectCountInToday();
        stringBuffer.append(String.format("%04d", count + 1));
        return stringBuffer.toString();
    }

    /**
     * 取消退款单
     *
     * @param refundOrderBoYu
     * @param dto
     * @return
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    @Override
    public Boolean cancelRefundorderByBoYu(RefundOrderBoYu refundOrderBoYu, BoYuBaseRefundOrderDTO dto) {
        long startTime = System.currentTimeMillis();
        // The refund is found by BoYu's refund number and must be unique. A refund already paid
        // out (approvalState 2) cannot be cancelled; otherwise the refund state becomes 6, shown
        // as cancelled, whatever approval step it had reached.
        List<RefundOrder> refundOrderList = this.list(
                new LambdaQueryWrapper<RefundOrder>()
                        .eq(RefundOrder::getRefundThirdOrderNo, refundOrderBoYu.getRefundOrderNumber()));
        if (refundOrderList.size() != 1) {
            dto.setMessage("根据退款订单号查询退款订单错误！");
            return false;
        }
        RefundOrder order = refundOrderList.get(0);
        if ("2".equals(order.getApprovalState())) {
            dto.setMessage("退款申请单状态为已退款，无法取消退款！");
            return false;
        }
        order.setRefundState("6");
        this.updateById(order);

        // 恢复原订单状态
        List<Order> originalOrders = orderService.list(new LambdaQueryWrapper<Order>()
                .eq(Order::getThirdOrderNo, order.getOrderNo()));
        // The original order goes back to state 1, the state createByBoYu requires, so a new
        // refund can be requested for it. This happens only when exactly one order has the
        // refund's order number.
        if (originalOrders.size() == 1) {
            Order updateOrder = new Order();
            updateOrder.setId(originalOrders.get(0).getId());
            updateOrder.setOrderState("1");
            updateOrder.setUpdateTime(new Date());
            orderService.updateById(updateOrder);
        }
        long endTime = System.currentTimeMillis();
        log.info("cancelRefundorderByBoYu：endTime-startTime:" + (endTime - startTime));

        long startTime1 = System.currentTimeMillis();
        Long orderId = order.getId();
        // The workflow termination runs on a new thread started before this method returns, so the
        // result does not wait on the workflow service. Any exception there ends only that thread
        // and never changes the true returned here.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                log.info("order.getId:" + order.getId());
                log.info("orderId:" + orderId);
                if (orderId != null) {
                    instanceInfoByKey(orderId);
                } else {
                    instanceInfoByKey(order.getId());
                }
            }
        });
        thread.start();
        long endTime1 = System.currentTimeMillis();
        log.info("cancelRefundorderByBoYu1：endTime-startTime:" + (endTime1 - startTime1));
        return true;
    }

    /**
     * 查询泊寓退款单退款状态
     *
     * @param refundOrderBoYu
     * @return
     */
    @Override
    public RefundOrderBoYu getRefundorderStatusByBoYu(RefundOrderBoYu refundOrderBoYu) {
        // A refund order with this refund number must exist. approvalState 1 reports refundStatus
        // 0 and any other value reports 1; the BoYu entity is changed in memory and returned, not
        // saved.
        RefundOrder refundOrder =
            this.getOne(new LambdaQueryWrapper<RefundOrder>().eq(RefundOrder::getRefundThirdOrderNo,
                refundOrderBoYu.getRefundOrderNumber()));

        RefundOrderBoYu boYu = refundOrderBoYuService.getById(refundOrder.getRefundOrderBoyuId());
        if ("1".equals(refundOrder.getApprovalState())) {
            boYu.setRefundStatus("0");
        } else {
            boYu.setRefundStatus("1");
        }
        return boYu;
    }

    /**
     * Looks up the refund process instance by key process_jrnqwrmf and the refund order id, then
     * terminates the task id of the last entry in historyTaskList. When the lookup returns no
     * data, nothing is terminated; an empty historyTaskList makes index size() - 1 invalid and
     * throws.
     */
    private void instanceInfoByKey(Long orderId) {
        Result<JSONObject> paymentApply =
                workFlowService.instanceInfoByKey("process_jrnqwrmf", orderId.toString());
        if (ObjectUtil.isNotEmpty(paymentApply.getData())) {
            JSONObject data = paymentApply.getData();
            JSONArray historyTaskList = data.getJSONArray("historyTaskList");
            JSONObject o = historyTaskList.getJSONObject(historyTaskList.size() - 1);
            String taskId = o.getString("taskId");
            workFlowService.termination(taskId);
        }

    }

}
