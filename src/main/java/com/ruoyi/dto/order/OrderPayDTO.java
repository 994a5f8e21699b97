package com.ruoyi.dto.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 支付流水明细
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ApiModel(value = "OrderPayDTO对象", description = "支付流水明细")
public class OrderPayDTO {

    /**
     * 主键
     **/
    @ApiModelProperty(value = "主键")
    private Long id;

    /**
     * 订单id
     **/
    @ApiModelProperty(value = "订单id")
    private Long orderId;

    /**
     * 支付交易号
     **/
    @ApiModelProperty(value = "支付交易号")
    private String orderPayNo;

    /**
     * 支付流水号
     **/
    @ApiModelProperty(value = "支付流水号")
    private String thirdOrderNo;

    /**
     * 云合订单号
     **/
    @ApiModelProperty(value = "云合订单号")
    private String transactionNo;

    /**
     * 支付金额
     **/
    @ApiModelProperty(value = "支付金额")
    private BigDecimal paymentMoney;

    /**
     * 支付方式:支付宝，微信
     **/
    @ApiModelProperty(value = "支付方式:支付宝，微信")
    private String paymentName;

    /**
     * 支付时间
     **/
    @ApiModelProperty(value = "支付时间")
    private Date payTime;

    /**
     * 创建时间
     **/
    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    /**
     * 订单号
     **/
    @ApiModelProperty(value = "订单号")
    private String orderNo;

    /**
     * 渠道 0自营，1泊寓
     **/
    @ApiModelProperty(value = "渠道 0自营，1泊寓")
    private Integer channel;

    /**
     * 来源 0 PC，1 APP，2 小程序
     **/
    @ApiModelProperty(value = "来源 0 PC，1 APP，2 小程序")
    private Integer source;

    /**
     * 支付状态 0-待支付，1-已支付，2-退款中，4-已退款，5-已取消
     **/
    @ApiModelProperty(value = "支付状态 0-待支付，1-已支付，2-退款中，4-已退款，5-已取消")
    private String orderState;

    /**
     * 宽带账号
     **/
    @ApiModelProperty(value = "宽带账号")
    private String broadbandAccount;

    /**
     * 项目名称
     **/
    @ApiModelProperty(value = "项目名称")
    private String projectName;

    /**
     * 城市
     **/
    @ApiModelProperty(value = "城市")
    private String city;
}
