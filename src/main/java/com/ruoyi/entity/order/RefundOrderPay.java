/*
 * Maps one row of the refund_order_pay table as a MyBatis-Plus entity. It links a refund to its
 * original order and payment transaction, and holds the refunded amount, channel identifiers,
 * audit fields and timestamps. Lombok generates the accessors, builder, constructors and toString,
 * while the Swagger annotations describe each field for API documentation.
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
import lombok.ToString;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * RefundOrderPay对象
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
@TableName("refund_order_pay")
@ApiModel(value = "RefundOrderPay对象", description = "缴费支付明细")
public class RefundOrderPay implements Serializable {

/**
 * Fixed serialization version, so serialized instances stay compatible while the class shape is
 * unchanged.
 */
private static final long serialVersionUID=1L;

    /**
     * The database assigns this key by auto-increment on insert, so it is left null when building
     * a new row.
     */
    @ApiModelProperty(value = "主键")
      @TableId(value = "id", type = IdType.AUTO)
    private Long id;


    @ApiModelProperty(value = "退款订ID")
    @TableField("refund_order_id")
    private Long refundOrderId;

    @ApiModelProperty(value = "退款支付交易号")
    @TableField("order_refund_no")
    private String orderRefundNo;

    @ApiModelProperty(value = "原订单号")
    @TableField("order_no")
    private String orderNo;

    /**
     * The description says an order can be paid several times, so this identifies the specific
     * payment being refunded.
     */
    @ApiModelProperty(value = "原支付交易号（订单可以多次支付）同一笔订单不可重复")
    @TableField("order_pay_no")
    private String orderPayNo;

    @ApiModelProperty(value = "云合退款订单号")
    @TableField("refund_transaction_no")
    private String refundTransactionNo;

    @ApiModelProperty(value = "渠道退单号")
    @TableField("chn_transaction_id")
    private String chnTransactionId;

    /**
     * BigDecimal keeps the refunded amount exact, without floating-point rounding.
     */
    @ApiModelProperty(value = "退款金额")
    @TableField("refund_money")
    private BigDecimal refundMoney;

    @ApiModelProperty(value = "创建退款时间")
    @TableField("refund_create_time")
    private Date refundCreateTime;

    @ApiModelProperty(value = "创建人")
    @TableField("create_user")
    private Long createUser;

    @ApiModelProperty(value = "创建人名称")
    @TableField("create_name")
    private String createName;

    @ApiModelProperty(value = "修改人名称")
    @TableField("update_name")
    private String updateName;

    @ApiModelProperty(value = "创建时间")
    @TableField("create_time")
    private Date createTime;

    @ApiModelProperty(value = "修改人")
    @TableField("update_user")
    private Long updateUser;

    @ApiModelProperty(value = "更新时间")
    @TableField("update_time")
    private Date updateTime;

    @ApiModelProperty(value = "是否已删除")
    @TableField("is_deleted")
    @TableLogic
    private Integer isDeleted;

    /**
     * Separate from refundCreateTime: that one records when the refund was created, this one when
     * it succeeded.
     */
    @ApiModelProperty(value = "退款成功时间")
    @TableField("refund_time")
    private Date refundTime;

    /**
     * Holds a channel code such as wxpay or alipay, as listed in the description.
     */
    @ApiModelProperty(value = "退款方式：微信，支付宝 wxpay（微信）；alipay（支付宝）； unionpay（银联云闪付）； qqpay（QQ钱包）；jlpay（三码合一）；")
    @TableField("refund_payment_name")
    private String refundPaymentName;

}
