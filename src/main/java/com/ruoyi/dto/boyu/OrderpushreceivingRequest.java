/*
 * Incoming order push made of the shared signed envelope plus one data block for one order. The
 * block covers the order's billing period, its amounts split between two parties and, for speed-up
 * orders, the acceleration package. Every data field is a string, so amounts and times arrive
 * unparsed, and any arithmetic or date handling happens outside this class.
 */
package com.ruoyi.dto.boyu;

import io.swagger.annotations.ApiModelProperty;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 订单推送
 */
@Data
public class OrderpushreceivingRequest {
    private String appKey;
    /**
     * 时间戳
     */
    private String timeStamp;
    /**
     * 签名
     */
    private String sign;
    /**
     * 请求流水日志号
     */
    private String requestId;
    /**
     * 签名
     */
    private String signature;

    @NotNull(message = "data不能为空")
    private OrderpushreceivingData data;

    @Data
    public static class OrderpushreceivingData {
        @ApiModelProperty("订单编号")
        private String orderNumber;

        @ApiModelProperty("宽带编码")
        private String broadbandNumber;

        @ApiModelProperty("供应商产品编码")
        private String supplierProductNumber;

        /**
         * Payment method as a code string, wxpay or alipay.
         */
        @ApiModelProperty("支付方式（wxpay微信，alipay支付宝)")
        private String payType;

        @ApiModelProperty("计费时长")
        private String billingDuration;

        @ApiModelProperty("应收金额")
        private String accountsReceivable;

        @ApiModelProperty("开始时间（yyyy-MM-dd HH:mm:ss）")
        private String beginDateTime;

        @ApiModelProperty("结束时间（yyyy-MM-dd HH:mm:ss）")
        private String endDateTime;

        /**
         * The receivable and net-receipt fields split the order between two parties. No relation
         * between these shares and accountsReceivable or payAmount is enforced here.
         */
        @ApiModelProperty("泊寓应收")
        private String boyuReceivable;

        @ApiModelProperty("翼扬应收")
        private String yiyangReceivable;

        @ApiModelProperty("泊寓实收")
        private String boyuNetReceipts;

        @ApiModelProperty("翼扬实收")
        private String yiyangNetReceipts;

        @ApiModelProperty("支付渠道费")
        private String payChannelFees;

        @ApiModelProperty("支付渠道费率")
        private String paymentChannelRate;

        @ApiModelProperty("实付金额")
        private String payAmount;

        @ApiModelProperty("泊寓回调地址")
        private String callbackUrl;

        /**
         * Either ordinary or speedup. The acceleration fields below go with speedup orders.
         */
        @ApiModelProperty("订单类型（ordinary 普通订单，speedup 提速订单）")
        private String orderType;

        @ApiModelProperty("提速套餐编码")
        private String accelerationPackageCode;

        /**
         * Validity window of the accelerated package, held as strings like the other times.
         */
        @ApiModelProperty("提速后的套餐有效期-开始时间")
        private String accelerationPackageValidityPeriodStartTime;

        @ApiModelProperty("提速后的套餐有效期-结束时间")
        private String accelerationPackageValidityPeriodOverTime;
    }
}
