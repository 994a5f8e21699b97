/*
 * Carries a refund outcome together with the callback address it goes to and the refund order
 * entity it concerns.
 */
package com.ruoyi.dto.boyu;

import com.ruoyi.entity.order.RefundOrderBoYu;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 泊寓退款结果推送（回调地址、状态）及退款受理的失败原因
 */
@Data
public class BoYuBaseRefundOrderDTO {
    /**
     * Integer code where 1 means the refund succeeded and 2 means it was terminated.
     */
    @ApiModelProperty("退款结果：1退款成功，2退款终止")
    private Integer status;
    @ApiModelProperty("失败原因")
    private String message;
    @ApiModelProperty("泊寓回调地址")
    private String callbackUrl;
    @ApiModelProperty("退款订单")
    private RefundOrderBoYu data;
}
