/*
 * One request shape serves refund push, refund cancellation and refund status query. It is the
 * shared signed envelope with a data block describing a refund against an original order. Which
 * fields matter depends on the business type.
 */
package com.ruoyi.dto.boyu;

import io.swagger.annotations.ApiModelProperty;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 退款订单推送、取消及状态查询
 */
@Data
public class RefundorderRequest {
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
    private RefundorderData data;

    @Data
    public static class RefundorderData {
        /**
         * Type code from 1 to 5, sent as a string. Types 1 and 2 refund money only, partly or in
         * full. Types 3 to 5 also change the validity period, the package, or both.
         */
        @ApiModelProperty("退款业务类型：1-仅退款-订单部分退款 2-仅退款-订单全部退款 3-退款-改变有效期 4-退款-改变套餐 5-退款-改变有效期及套餐")
        private String refundBusinessType;

        @ApiModelProperty("原订单号")
        private String orderNumber;

        @ApiModelProperty("退款订单号")
        private String refundOrderNumber;

        @ApiModelProperty("退款宽带编码")
        private String broadbandNumber;

        /**
         * Before and after values are given in pairs, so a package change shows up as two
         * different product codes.
         */
        @ApiModelProperty("（退款前）供应商产品编码")
        private String beforeSupplierProductNumber;

        @ApiModelProperty("（退款后）供应商产品编码")
        private String afterSupplierProductNumber;

        /**
         * End times before and after the refund, as yyyy-MM-dd HH:mm:ss strings that this class
         * does not parse.
         */
        @ApiModelProperty("退款前套餐结束时间（yyyy-MM-dd HH:mm:ss）")
        private String refundBeforEndTime;

        @ApiModelProperty("退款后套餐结束时间（yyyy-MM-dd HH:mm:ss）")
        private String refundAfterEndTime;

        /**
         * The expected and actual totals sit next to each party's expected and actual share. This
         * class does not check that the shares add up to the totals.
         */
        @ApiModelProperty("应退金额")
        private String expectedRefundAmount;

        @ApiModelProperty("实退金额")
        private String actualRefundAmount;

        @ApiModelProperty("泊寓应退金额")
        private String boyuExpectedRefundAmount;

        @ApiModelProperty("泊寓实退金额")
        private String boyuActualRefundAmount;

        @ApiModelProperty("翼扬应退金额")
        private String yiyangExpectedRefundAmount;

        @ApiModelProperty("翼扬实退金额")
        private String yiyangActualRefundAmount;

        @ApiModelProperty("退款原因")
        private String refundReason;

        @ApiModelProperty("泊寓回调地址")
        private String callbackUrl;
    }
}
