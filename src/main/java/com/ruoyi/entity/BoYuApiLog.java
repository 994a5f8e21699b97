/*
 * MyBatis-Plus entity for rows of the boyu_api_log table, holding one order exchange with the
 * partner interface: amounts, billing period, payment data, the raw request and response, and the
 * order's status. Lombok generates accessors, equals/hashCode, constructors and a builder, and the
 * Swagger annotations describe each field for API docs.
 */
package com.ruoyi.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@TableName("boyu_api_log")
@ApiModel(value="BoYuApi对象", description="蓝湾对接接口日志")
@NoArgsConstructor
@AllArgsConstructor
@Data
@Builder
public class BoYuApiLog implements Serializable {

    /**
     * Fixed so serialized instances stay readable after recompiling with compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The database generates the value by auto-increment; it is null before insert, and
     * MyBatis-Plus writes the new key back after insert.
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "订单编号")
    private String orderNumber;

    @ApiModelProperty(value = "宽带编码")
    private String broadbandNumber;

    @ApiModelProperty(value = "供应商产品编码")
    private String supplierProductNumber;

    @ApiModelProperty(value = "支付方式（wxpay微信，alipay支付宝)")
    private String payType;

    @ApiModelProperty(value = "计费时长")
    private String billingDuration;

    /**
     * Money fields are plain strings, so the entity does no rounding or arithmetic; parse them
     * before computing.
     */
    @ApiModelProperty(value = "应收金额")
    private String accountsReceivable;

    @ApiModelProperty(value = "开始时间")
    private String beginDateTime;

    @ApiModelProperty(value = "结束时间")
    private String endDateTime;

    @ApiModelProperty(value = "蓝湾应收")
    private String boyuReceivable;

    @ApiModelProperty(value = "青禾应收")
    private String yiyangReceivable;

    @ApiModelProperty(value = "蓝湾实收")
    private String boyuNetReceipts;

    @ApiModelProperty(value = "青禾实收")
    private String yiyangNetReceipts;

    @ApiModelProperty(value = "支付渠道费")
    private String payChannelFees;

    @ApiModelProperty(value = "支付渠道费率")
    private String paymentChannelRate;

    @ApiModelProperty(value = "实付金额")
    private String payAmount;

    /**
     * Raw request and response text is kept as received, for tracing each call.
     */
    @ApiModelProperty(value = "requestBody")
    private String requestBody;

    @ApiModelProperty(value = "请求")
    private String params;

    @ApiModelProperty(value = "响应结果")
    private String resultJsonObject;

    @ApiModelProperty(value = "支付链接")
    private String payUrl;

    /**
     * Compare with the string codes "0", "1" and "2", not with integers.
     */
    @ApiModelProperty(value = "响应状态码（0=订单提交,1=订单已支付,2=订单取消）")
    private String status;

    @ApiModelProperty(value = "收款业务号")
    private String transactionId;

    @ApiModelProperty(value = "宽带启停状态")
    private String startStop;

    @ApiModelProperty(value = "蓝湾回调地址")
    private String callbackUrl;

    /**
     * Per the annotations, the acceleration fields below belong to speedup orders.
     */
    @ApiModelProperty(value = "订单类型（ordinary 普通订单，speedup 提速订单）")
    private String orderType;

    @ApiModelProperty(value = "提速套餐编码")
    private String accelerationPackageCode;

    @ApiModelProperty(value = "提速后的套餐有效期-开始时间")
    private String accelerationPackageValidityPeriodStartTime;

    @ApiModelProperty(value = "提速后的套餐有效期-结束时间")
    private String accelerationPackageValidityPeriodOverTime;

}
