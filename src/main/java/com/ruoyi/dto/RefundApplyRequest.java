/*
 * Holds one refund application as an id, a state code and three nested groups: applicant, basic
 * details and cost details. Jackson binds the JSON body to it, and Lombok generates accessors,
 * builders and constructors for the outer class and each nested class. Because of `@Valid`, the
 * nested constraints are checked only when this request is itself validated. A null group is
 * skipped rather than rejected.
 */
package com.ruoyi.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 *  退款申请请求对象
 */
@Data
@Builder
@ApiModel(value = "RefundApplyRequest", description = "退款申请请求对象")
@NoArgsConstructor
@AllArgsConstructor
public class RefundApplyRequest {

    @ApiModelProperty("主键的id")
    private Long id;

    // 状态
    @ApiModelProperty("状态 ：0-草稿，1-完成，2-审批中,3-驳回,4-取消")
    private String state;

    // 申请人信息
    @Valid
    @ApiModelProperty("申请人信息")
    private RefundApplyPersonInfo applyPersonInfo;

    // 基础信息
    @Valid
    @ApiModelProperty("基础信息")
    private RefundBasicInfo basicInfo;

    // 退款费用信息
    @Valid
    @ApiModelProperty("退款费用信息")
    private RefundCostInfo costInfo;

    /**
     * 申请人信息内部类
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class RefundApplyPersonInfo {

        @NotBlank(message = "申请人不能为空！")
        @ApiModelProperty("申请人")
        private String applyUser;

        @NotBlank(message = "部门不能为空！")
        @ApiModelProperty("部门")
        private String department;

        /**
         * The JSON value must be a string in yyyy-MM-dd form, with no time part, and a missing
         * date fails validation.
         */
        @NotNull(message = "日期不能为空！")
        @JsonFormat(pattern = "yyyy-MM-dd")
        @ApiModelProperty("申请日期")
        private Date applyDate;
    }

    /**
     * 基础信息内部类
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class RefundBasicInfo {

        // 退费类型
        @ApiModelProperty("退费类型 0-整月，1-非整月")
        private String refundType;

        /**
         * None of the basic-info fields carry constraints, so any of them may arrive null even
         * when validation runs.
         */
        @ApiModelProperty("主题")
        private String titleName;

        @ApiModelProperty("退款原因")
        private String refundReason;

        @ApiModelProperty("退款内容")
        private String refundContent;

        @ApiModelProperty("房间号")
        private String roomNumber;

        @ApiModelProperty("退费方式")
        private String refundMethod;

        @ApiModelProperty("项目名称")
        private String projectName;

        @ApiModelProperty("项目编号")
        private String projectCode;

        @ApiModelProperty("项目回显")
        private String projectCodeString;

        @ApiModelProperty("代办流程ID")
        private String processInstId;
    }

    /**
     * 退款费用信息内部类
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class RefundCostInfo {

        /**
         * The amount is kept as a string, so binding and validation accept any text here without a
         * numeric check.
         */
        @ApiModelProperty("退款金额")
        private String refundAmount;

        @ApiModelProperty("支付宝实名")
        private String alipayRealName;

        @ApiModelProperty("支付宝账号")
        private String alipayAccountNo;

        @ApiModelProperty("客户支付截图")
        private String customerPaymentScreenshot;

        /**
         * Uses the same yyyy-MM-dd format as the apply date but, unlike it, may be null.
         */
        @JsonFormat(pattern = "yyyy-MM-dd")
        @ApiModelProperty("支付截止日期")
        private Date payDeadline;
    }
}
