package com.ruoyi.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 支付异步通知
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ApiModel(value = "TransactionInfo对象", description = "支付异步通知")
public class TransactionInfo {

    /**
     * 状态
     **/
    @ApiModelProperty(value = "状态")
    private String status;

    /**
     * 交易结果代码
     **/
    @ApiModelProperty(value = "交易结果代码")
    private String ret_code;

    /**
     * 交易结果信息
     **/
    @ApiModelProperty(value = "交易结果信息")
    private String ret_msg;

    /**
     * 签名
     **/
    @ApiModelProperty(value = "签名")
    private String sign;

    /**
     * 商户号
     **/
    @ApiModelProperty(value = "商户号")
    private String mch_id;

    /**
     * 平台订单号
     **/
    @ApiModelProperty(value = "平台订单号")
    private String transaction_id;

    /**
     * 商户订单号
     **/
    @ApiModelProperty(value = "商户订单号")
    private String out_trade_no;

    /**
     * 渠道交易号
     **/
    @ApiModelProperty(value = "渠道交易号")
    private String chn_transaction_id;

    /**
     * 交易金额（分）
     **/
    @ApiModelProperty(value = "交易金额（分）")
    private String total_fee;

    /**
     * 订单提交时间
     **/
    @ApiModelProperty(value = "订单提交时间")
    private String order_time;

    /**
     * 交易完成时间
     **/
    @ApiModelProperty(value = "交易完成时间")
    private String trans_time;

    /**
     * 支付方式
     **/
    @ApiModelProperty(value = "支付方式")
    private String pay_type;

    /**
     * 附加信息
     **/
    @ApiModelProperty(value = "附加信息")
    private String attach;
}
