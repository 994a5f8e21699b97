/*
 * Maps order_pay, one payment record of an Order. Each record holds three reference numbers, the
 * amount, method and time; the order number is carried as a transient field for display.
 */
package com.ruoyi.entity.order;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 订单支付记录
 * </p>
 */
@TableName("order_pay")
@ApiModel(value = "OrderPay对象", description = "订单支付记录")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OrderPay implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("订单id")
    private Long orderId;

    /**
     * Three distinct reference numbers are kept: the payment trade number, the serial number and a
     * further order number. Each is a String, and none is checked here.
     */
    @ApiModelProperty("支付交易号")
    private String orderPayNo;

    @ApiModelProperty("支付流水号")
    private String thirdOrderNo;

    @ApiModelProperty("云合订单号")
    private String transactionNo;

    @ApiModelProperty("支付金额")
    private BigDecimal paymentMoney;

    /**
     * The method is free text, so matching on it is by exact string; Order has a transient
     * paymentName of its own for display.
     */
    @ApiModelProperty("支付方式:支付宝，微信")
    private String paymentName;

    @ApiModelProperty("支付时间")
    private Date payTime;

    @ApiModelProperty("创建人")
    private String createUser;

    @ApiModelProperty("创建人名称")
    private String createName;

    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("修改人")
    private String updateUser;

    @ApiModelProperty("修改人名称")
    private String updateName;

    @ApiModelProperty("更新时间")
    private Date updateTime;

    /**
     * Not a column: it holds Order.orderNo only when a caller copies it in, and is null after a
     * plain select.
     */
    @ApiModelProperty("订单号")
    @TableField(exist = false)
    private String orderNo;

    /**
     * Logical-delete flag: MyBatis-Plus deletes set it, and its queries skip marked rows.
     */
    @ApiModelProperty("数据状态 0是正常，1是删除")
    @TableField("is_deleted")
    @TableLogic
    private Integer isDeleted;

}
