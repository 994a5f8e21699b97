/*
 * Describes one payment record: order and broadband codes, transaction time, amount, type and
 * status, plus receivable, net-receipt and channel-fee figures.
 */
package com.ruoyi.dto.boyu;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.ToString;

/**
 * Amounts, fees and rates are plain Strings, so no numeric parsing or rounding happens here.
 * Jackson reads and writes transactionTime in the yyyy-MM-dd HH:mm:ss pattern.
 */
@Data
@ToString
public class PaymentrecordinquiryResponse {

    //订单号
    private String orderNumber;

    //宽带编码
    private String broadbandNumber;

    //交易时间（时间格式yyyy-MM-dd HH:mm:ss）
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime transactionTime;

    //缴费金额
    private String paymentAmount;

    //缴费类型
    private String paymentType;

    //缴费状态
    private String paymentStatus;

    //应收
    private String boyuReceivable;
    //应收
    private String yiyangReceivable;
    //实收
    private String boyuNetReceipts;
    //实收
    private String yiyangNetReceipts;
    //支付渠道费用
    private String payChannelFees;
    //支付渠道费率
    private String paymentChannelRate;
    //收款业务编号
    private String collectionBusinessNumber;
}
