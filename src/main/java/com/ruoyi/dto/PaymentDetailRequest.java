/*
 * Holds the filter criteria for a payment-detail query: a transaction time window plus location,
 * brand, project, sale target, order, broadband account, package type, payment method and refund
 * order fields. Every field is a plain String, so times are neither parsed nor checked here.
 */
package com.ruoyi.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates accessors, equals/hashCode/toString, a builder and both constructors. The
 * all-args constructor takes its parameters in declaration order, so reordering fields changes its
 * signature.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "PaymentDetailRequest对象", description = "缴费支付明细")
public class PaymentDetailRequest {
    /**
     * 交易开始时间
     */
    @ApiModelProperty("交易开始时间")
    private String transactionBeginTime;
    /**
     * 交易结束时间
     */
    @ApiModelProperty("交易结束时间")
    private String transactionEndTime;
    /**
     * 城市
     */
    @ApiModelProperty("城市")
    private String city;
    /**
     * 品牌名称
     */
    @ApiModelProperty("品牌名称")
    private String brandName;
    /**
     * 项目名称
     */
    @ApiModelProperty("项目名称")
    private String projectName;
    /**
     * 项目类型
     */
    @ApiModelProperty("项目类型")
    private String projectType;
    /**
     * 销售对象名称
     */
    @ApiModelProperty("销售对象名称")
    private String saleTargetName;
    /**
     * 交易订单号
     */
    @ApiModelProperty("交易订单号")
    private String orderNo;
    /**
     * 宽带账号
     */
    @ApiModelProperty("宽带账号")
    private String broadbandUser;
    /**
     * 缴费类型
     */
    @ApiModelProperty("缴费类型")
    private String buyPackageType;
    /**
     * 支付方式
     */
    @ApiModelProperty("支付方式")
    private String paymentType;
    /**
     * 退款订单号
     */
    @ApiModelProperty("退款订单号")
    private String refundOrderNo;
}
