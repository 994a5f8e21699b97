/*
 * Maps order_detail, one goods line of an Order. Each line holds its service period, unit price,
 * count, amount, discount and the count already refunded.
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
 * 订单详情
 * </p>
 */
@TableName("order_detail")
@ApiModel(value = "OrderDetail对象", description = "订单详情")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OrderDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * Points to Order.id; the parent's transient detailList is where these lines are gathered.
     */
    @ApiModelProperty("订单id")
    private Long orderId;

    @ApiModelProperty("商品编码")
    private String goodsCode;

    @ApiModelProperty("商品名称")
    private String goodsName;

    @ApiModelProperty("开始时间")
    private Date beginTime;

    @ApiModelProperty("结束时间")
    private Date endTime;

    /**
     * Unit price, count, amount and discount are separate columns; the entity does not derive any
     * of them from the others.
     */
    @ApiModelProperty("商品单价")
    private BigDecimal goodsPrice;

    @ApiModelProperty("商品数量")
    private Integer goodsCount;

    @ApiModelProperty("商品金额")
    private BigDecimal goodsMoney;

    @ApiModelProperty("商品优惠")
    private BigDecimal goodsDiscount;

    /**
     * Integer count of refunded units, kept next to goodsCount.
     */
    @ApiModelProperty("已退商品数量")
    private Integer refundGoodsAmont;

    /**
     * Audit ids are Strings here, as in Order.
     */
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

    @ApiModelProperty("数据状态 0是正常，1是删除")
    @TableField("is_deleted")
    @TableLogic
    private Integer isDeleted;

}
