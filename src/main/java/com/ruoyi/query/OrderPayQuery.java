/*
 * Paged search criteria for order payments. Paging comes from PageParamVo, and this class adds
 * optional string filters on order and payment identifiers, channel, source, payment method, state
 * and a time window. Lombok generates accessors, a builder and both constructors, and none of the
 * values is parsed or checked here.
 */
package com.ruoyi.query;

import com.ruoyi.dto.PageParamVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * As in the other query classes, the builder covers only this class's fields, and inherited paging
 * values need setters.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ApiModel(value = "RefundOrderQuery",description = "退款订单")
public class OrderPayQuery extends PageParamVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("订单号")
    private String orderNo;

    @ApiModelProperty("渠道 0自营，1泊寓")
    private String channel;

    @ApiModelProperty("来源 0 PC，1 APP，2 小程序")
    private String source;

    @ApiModelProperty("支付方式:支付宝，微信")
    private String paymentName;

    /**
     * No code 3 is listed, so the states run 0, 1, 2, 4 and 5.
     */
    @ApiModelProperty("支付状态 0-待支付，1-已支付，2-退款中，4-已退款，5-已取消")
    private String orderState;

    @ApiModelProperty("支付流水号")
    private String thirdOrderNo;

    @ApiModelProperty("云合订单号")
    private String transactionNo;

    /**
     * An order can be paid several times, so this identifies one payment attempt, while orderNo
     * covers all attempts on the order.
     */
    @ApiModelProperty("支付交易号（订单可以多次支付）同一笔订单不可重复")
    private String orderPayNo;

    /**
     * Start and end times are kept as raw strings, so their format depends on whoever reads this
     * query.
     */
    @ApiModelProperty("开始时间")
    private String startTime;

    @ApiModelProperty("结束时间")
    private String endTime;

}
