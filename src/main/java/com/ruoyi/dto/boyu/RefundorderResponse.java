/*
 * Reply for refund push and status query, echoing the refund order number and the original order
 * number.
 */
package com.ruoyi.dto.boyu;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 退款订单推送 / 状态查询响应
 */
@Data
public class RefundorderResponse {
    @ApiModelProperty("退款订单号")
    private String refundOrderNumber;
    @ApiModelProperty("原订单号")
    private String orderNumber;
    /**
     * String status where "0" means not refunded and "1" means refunded.
     */
    @ApiModelProperty("退款状态（0未退款，1已退款）")
    private String refundStatus;
}
