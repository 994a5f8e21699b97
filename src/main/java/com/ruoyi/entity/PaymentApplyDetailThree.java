/*
 * Maps a material-purchase line of a payment application in payment_apply_detail_three, keyed to
 * the application by paymentApplyId. Each line holds material code, name, model, unit, requested
 * and purchased quantities, unit price and amount. MyBatis-Plus annotations give the table name
 * and auto-increment key, and Lombok supplies accessors, builder and constructors.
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
 * 付款申请明细（物资采购）
 * </p>
 */
@TableName("payment_apply_detail_three")
@ApiModel(value = "PaymentApplyDetailThree对象", description = "付款申请明细（物资采购）")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PaymentApplyDetailThree implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("付款申请id")
    private Long paymentApplyId;

    @ApiModelProperty("物资编码")
    private String materialCode;

    @ApiModelProperty("物资名称")
    private String materialName;

    @ApiModelProperty("规格型号")
    private String productModel;

    @ApiModelProperty("单位")
    private String company;

    /**
     * Nothing here ties requested quantity to purchased quantity. Amount is stored rather than
     * computed, so for 4 units at 25.00 a caller must parse both values and store "100.00" itself.
     */
    @ApiModelProperty("申请数量")
    private String requested;

    @ApiModelProperty("采购数量")
    private String quantity;

    @ApiModelProperty("单价")
    private String price;

    @ApiModelProperty("金额")
    private String amount;

    @ApiModelProperty("备注")
    private String remarks;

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
