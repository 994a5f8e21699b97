/*
 * Maps one row of table refund_order_boyu, a log of refund orders, to a Java object through
 * MyBatis-Plus annotations, with Swagger annotations describing each field for API docs. Lombok
 * generates accessors, a builder, no-argument and all-argument constructors, and equals/hashCode
 * built only from this class's own fields. Two fields marked exist = false are held in memory only
 * and are never read from or written to the table.
 */
package com.ruoyi.entity.order;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * BoYu退款订单日志
 * </p>
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@TableName("refund_order_boyu")
@ApiModel(value = "RefundOrderBoyu对象", description = "BoYu退款订单日志")
public class RefundOrderBoYu implements Serializable {

    /**
     * Fixed serialization version; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves id null on insert so the database auto-increment assigns it, and
     * MyBatis-Plus writes the generated key back here.
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "创建时间")
    @TableField("create_time")
    private Date createTime;

    /**
     * Stored as a string code "1" to "5"; codes 1 and 2 are refunds only, while 3 to 5 pair a
     * refund with a change of validity period, package, or both.
     */
    @ApiModelProperty(value = "退款业务类型： " +
            "1-仅退款-订单部分退款 " +
            "2-仅退款-订单全部退款 " +
            "3-退款-改变有效期 " +
            "4-退款-改变套餐 " +
            "5-退款-改变有效期及套餐")
    @TableField("refund_business_type")
    private String refundBusinessType;

    @ApiModelProperty(value = "原订单号")
    @TableField("order_number")
    private String orderNumber;

    @ApiModelProperty(value = "退款订单号")
    @TableField("refund_order_number")
    private String refundOrderNumber;

    @ApiModelProperty(value = "退款宽带编码")
    @TableField("broadband_number")
    private String broadbandNumber;

    @ApiModelProperty(value = "（退款前）供应商产品编码")
    @TableField("before_supplier_product_number")
    private String beforeSupplierProductNumber;

    @ApiModelProperty(value = "（退款后）供应商产品编码")
    @TableField("after_supplier_product_number")
    private String afterSupplierProductNumber;

    /**
     * End times are text in the pattern yyyy-MM-dd HH:mm:ss, not Date, so any comparison must
     * parse that format first.
     */
    @ApiModelProperty(value = "退款前套餐结束时间（yyyy-MM-dd HH:mm:ss）")
    @TableField("refund_befor_end_time")
    private String refundBeforEndTime;

    @ApiModelProperty(value = "退款前套餐结束时间（yyyy-MM-dd HH:mm:ss）")
    @TableField("refund_after_end_time")
    private String refundAfterEndTime;

    /**
     * Amounts are strings, so arithmetic needs explicit conversion such as BigDecimal, which
     * throws on empty or malformed text.
     */
    @ApiModelProperty(value = "应退金额")
    @TableField("expected_refund_amount")
    private String expectedRefundAmount;

    @ApiModelProperty(value = "实退金额")
    @TableField("actual_refund_amount")
    private String actualRefundAmount;

    /**
     * Per-party split of the amounts; nothing here checks that the parts add up to the totals.
     */
    @ApiModelProperty(value = "泊寓应退金额")
    @TableField("boyu_expected_refund_amount")
    private String boyuExpectedRefundAmount;

    @ApiModelProperty(value = "泊寓实退金额")
    @TableField("boyu_actual_refund_amount")
    private String boyuActualRefundAmount;

    @ApiModelProperty(value = "翼扬应退金额")
    @TableField("yiyang_expected_refund_amount")
    private String yiyangExpectedRefundAmount;

    @ApiModelProperty(value = "翼扬实退金额")
    @TableField("yiyang_actual_refund_amount")
    private String yiyangActualRefundAmount;

    @ApiModelProperty(value = "退款原因")
    @TableField("refund_reason")
    private String refundReason;

    @ApiModelProperty(value = "泊寓回调地址")
    @TableField("callback_url")
    private String callbackUrl;

    /**
     * exist = false keeps this field out of generated SQL, so it is set only by code and lost on
     * reload.
     */
    @TableField(exist = false)
    private String refundStatus;

    @TableField(exist = false)
    private Integer status;
}
