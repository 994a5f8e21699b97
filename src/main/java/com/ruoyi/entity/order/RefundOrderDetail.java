/*
 * Maps one row of the refund_order_detail table for MyBatis-Plus. Each record ties a refunded
 * goods line to its refund order through refundOrderId, and back to the original purchase through
 * orderNo and orderLineNumber. It records the goods code, name, service period, unit price,
 * refunded quantity, total and discount, plus who created or changed it and when. Lombok generates
 * the accessors, equals/hashCode, builder and both constructors. Because isDeleted carries
 * @TableLogic, MyBatis-Plus turns delete calls into an update of that flag and adds a not-deleted
 * filter to its generated queries.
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
 * 退款单明细
 * @TableName refund_order_detail
 */
@TableName(value ="refund_order_detail")
@ApiModel(value = "RefundOrderDetail对象", description = "缴费支付明细")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RefundOrderDetail implements Serializable {
    /**
     * A fixed serialization version lets Java deserialize instances written before a recompile, as
     * long as the fields stay compatible; change it only when the serialized form deliberately
     * breaks.
     */
    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the key to the database's auto-increment, so id should stay null when
     * inserting, for example when the builder never sets it. MyBatis-Plus then writes the
     * generated key back into this field after the insert.
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 退款单ID
     */
    @ApiModelProperty(value = "退款订ID")
    @TableField(value = "refund_order_id")
    private Long refundOrderId;

    /**
     * 原订单号
     */
    @ApiModelProperty(value = "原订单号")
    @TableField(value = "order_no")
    private String orderNo;

    /**
     * 原订单商品行号（订单明细ID）
     */
    @ApiModelProperty(value = "原订单商品行号（订单明细ID）")
    @TableField(value = "order_line_number")
    private Long orderLineNumber;

    /**
     * 退款商品编码
     */
    @ApiModelProperty(value = "退款商品编码")
    @TableField(value = "refund_goods_code")
    private String refundGoodsCode;

    /**
     * 退款商品名称
     */
    @ApiModelProperty(value = "退款商品名称")
    @TableField(value = "refund_goods_name")
    private String refundGoodsName;

    /**
     * 开始时间
     */
    @ApiModelProperty(value = "开始时间")
    @TableField(value = "begin_time")
    private Date beginTime;

    /**
     * 结束时间
     */
    @ApiModelProperty(value = "结束时间")
    @TableField(value = "end_time")
    private Date endTime;

    /**
     * 商品单价
     */
    @ApiModelProperty(value = "商品单价")
    @TableField(value = "goods_price")
    private BigDecimal goodsPrice;

    /**
     * 创建人
     */
    @ApiModelProperty(value = "创建人")
    @TableField(value = "create_user")
    private Long createUser;

    /**
     * 创建人名称
     */
    @ApiModelProperty(value = "创建人名称")
    @TableField(value = "create_name")
    private String createName;

    /**
     * 修改人名称
     */
    @ApiModelProperty(value = "修改人名称")
    @TableField(value = "update_name")
    private String updateName;

    /**
     * 创建时间
     */
    @ApiModelProperty(value = "创建时间")
    @TableField(value = "create_time")
    private Date createTime;

    /**
     * 修改人
     */
    @ApiModelProperty(value = "修改人")
    @TableField(value = "update_user")
    private Long updateUser;

    /**
     * 是否已删除
     */
    @ApiModelProperty(value = "是否已删除")
    @TableField(value = "is_deleted")
    @TableLogic
    private Integer isDeleted;

    /**
     * 更新时间
     */
    @ApiModelProperty(value = "更新时间")
    @TableField(value = "update_time")
    private Date updateTime;

    /**
     * 退款商品数量
     */
    @ApiModelProperty(value = "退款商品数量")
    @TableField(value = "refund_goods_amount")
    private Integer refundGoodsAmount;

    /**
     * 退款商品总额
     */
    @ApiModelProperty(value = "退款商品总额")
    @TableField(value = "refund_goods_money")
    private BigDecimal refundGoodsMoney;

    /**
     * 退款商品折扣
     */
    @ApiModelProperty(value = "退款商品折扣")
    @TableField(value = "goods_discount")
    private BigDecimal goodsDiscount;

}
