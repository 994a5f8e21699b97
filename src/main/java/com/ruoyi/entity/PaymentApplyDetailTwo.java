/*
 * Maps a line of a payment application in payment_apply_detail_two that covers two shapes. A phone
 * top-up uses number, carrier and recharge amount. A broadband payment uses account, quantity,
 * monthly fee, status, payable month and payment amount. Both shapes share project, billing period
 * and remarks, and are linked to the application by paymentApplyId.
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
 * 付款申请明细（手机充值、宽带付款）
 * </p>
 */
@TableName("payment_apply_detail_two")
@ApiModel(value = "PaymentApplyDetailTwo对象", description = "付款申请明细（手机充值、宽带付款）")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PaymentApplyDetailTwo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("付款申请id")
    private Long paymentApplyId;

    @ApiModelProperty("项目编码")
    private String projectCode;

    @ApiModelProperty("项目")
    private String projectName;

    @ApiModelProperty("手机号码")
    private String phoneNumber;

    @ApiModelProperty("运营商")
    private String carrier;

    @ApiModelProperty("充值金额")
    private String recharge;

    /**
     * Billing-period bounds are strings rather than date types, so range checks and ordering
     * depend on the text format callers write.
     */
    @ApiModelProperty("账期开始时间")
    private String startTime;

    @ApiModelProperty("账期结束时间")
    private String endTime;

    @ApiModelProperty("备注")
    private String remarks;

    @ApiModelProperty("充值宽带数量")
    private String quantity;

    /**
     * Money and counts here are text, so totals across lines must parse each value; "50" + "30" as
     * strings concatenates to "5030".
     */
    @ApiModelProperty("月费")
    private String monthlyFee;

    @ApiModelProperty("宽带状态")
    private String broadbandStatus;

    @ApiModelProperty("应付款月份")
    private String payableMonth;

    @ApiModelProperty("宽带账号")
    private String broadbandAccount;

    @ApiModelProperty("付款金额")
    private String paymentAmount;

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
