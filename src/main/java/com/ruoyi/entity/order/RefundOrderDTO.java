/*
 * Extends the refund_order row with its refund detail lines and refund payment records, so one
 * object carries a refund together with its children; equals and hashCode include the inherited
 * fields.
 */
package com.ruoyi.entity.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 退款订单详情（退款明细与退款支付记录）
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "RefundOrderDTO对象", description = "退款订单详情")
public class RefundOrderDTO extends RefundOrder {

    @ApiModelProperty("退款明细")
    private List<RefundOrderDetail> refundOrderDetails;

    @ApiModelProperty("退款支付记录")
    private List<RefundOrderPay> refundOrderPays;
}
