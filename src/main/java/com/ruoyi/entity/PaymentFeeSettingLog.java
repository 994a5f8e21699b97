/*
 * Maps one change record for a payment-fee setting in payment_fee_setting_log: setId holds the
 * PaymentFeeSetting id and setInfo holds the change text. Like its parent, it uses Date audit
 * times and @TableLogic soft delete, so generated deletes flag rows rather than remove them.
 */
package com.ruoyi.entity;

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
import java.util.Date;

/**
 * <p>
 * 支付手续费配置修改记录
 * </p>
 */
@TableName("payment_fee_setting_log")
@ApiModel(value = "PaymentFeeSettingLog对象", description = "支付手续费配置修改记录")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PaymentFeeSettingLog implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * This is a plain Long with no join annotation, so the link to the parent exists only by
     * matching this value to PaymentFeeSetting.id.
     */
    @ApiModelProperty("支付手续费配置ID")
    private Long setId;

    @ApiModelProperty("修改内容")
    private String setInfo;

    @ApiModelProperty("创建人")
    private Long createUser;

    @ApiModelProperty("创建人名称")
    private String createName;

    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("修改人")
    private Long updateUser;

    @ApiModelProperty("修改人名称")
    private String updateName;

    @ApiModelProperty("更新时间")
    private Date updateTime;

    /**
     * The column is named explicitly, and generated reads add the not-deleted condition on it.
     */
    @ApiModelProperty("数据状态 0是正常，1是删除")
    @TableField("is_deleted")
    @TableLogic
    private Integer isDeleted;

}
