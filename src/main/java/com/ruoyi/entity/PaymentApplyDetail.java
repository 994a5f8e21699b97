/*
 * Maps a general line of a payment application in payment_apply_detail, linked to its application
 * by paymentApplyId. Each line holds content, quantity, unit price, total, purpose and user. The
 * Two and Three detail classes hold other line shapes keyed by the same paymentApplyId.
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
import java.time.LocalDateTime;

/**
 * <p>
 * 付款申请明细
 * </p>
 */
@TableName("payment_apply_detail")
@ApiModel(value = "PaymentApplyDetail对象", description = "付款申请明细")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PaymentApplyDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("付款申请id")
    private Long paymentApplyId;

    @ApiModelProperty("付款内容")
    private String reimbursementContent;

    /**
     * Quantity is an Integer while price and total are strings. A total such as 3 × "12.50" =
     * 37.50 needs the price parsed first, and a null quantity would throw if unboxed.
     */
    @ApiModelProperty("总价")
    private String totalPrice;

    @ApiModelProperty("数量")
    private Integer quantity;

    @ApiModelProperty("单价")
    private String price;

    @ApiModelProperty("用途")
    private String purpose;

    @ApiModelProperty("使用人")
    private String user;

    @ApiModelProperty("创建人")
    private Long createUser;

    @ApiModelProperty("创建人名称")
    private String createName;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty("修改人")
    private Long updateUser;

    @ApiModelProperty("修改人名称")
    private String updateName;

    @ApiModelProperty("更新时间")
    private LocalDateTime updateTime;

    @ApiModelProperty("数据状态 0是正常，1是删除")
    private Integer isDeleted;

}
