/*
 * Maps a refund application in refund_apply. It holds applicant, department, refund type, reason,
 * content and amount, plus the Alipay payee, project and room. It also carries the workflow
 * instance and rejection reason, print count and audit fields. State and type are string codes,
 * and isDeleted has no @TableLogic, so it is an ordinary column.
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
 * 退费申请
 * </p>
 */
@TableName("refund_apply")
@ApiModel(value = "RefundApply对象", description = "退费申请")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RefundApply implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("退费申请编码")
    private String refundApplyNo;

    @ApiModelProperty("申请人")
    private String applyUser;

    @ApiModelProperty("部门")
    private String department;

    @ApiModelProperty("申请日期")
    private LocalDateTime applyDate;

    /**
     * Type and state are strings, so they are compared with "0" or "1" as text; state has no "5"
     * value, unlike InvoiceApply.
     */
    @ApiModelProperty("退费类型 0整月 1非整月")
    private String refundType;

    @ApiModelProperty("主题名称")
    private String titleName;

    @ApiModelProperty("退费原因")
    private String refundReason;

    @ApiModelProperty("退费内容")
    private String refundContent;

    /**
     * The refund amount is text, so summing or comparing it with a paid amount needs parsing; as
     * text, "100" sorts before "99".
     */
    @ApiModelProperty("退费金额")
    private String refundAmount;

    @ApiModelProperty("支付宝实名")
    private String alipayRealName;

    @ApiModelProperty("支付宝账号")
    private String alipayAccountNo;

    @ApiModelProperty("状态 0草稿 1完成 2审批中 3驳回 4取消")
    private String state;

    @ApiModelProperty("客户付款截图")
    private String customerPaymentScreenshot;

    @ApiModelProperty("支付截止日期")
    private LocalDateTime payDeadline;

    @ApiModelProperty("退费方式")
    private String refundMethod;

    @ApiModelProperty("房间号")
    private String roomNumber;

    @ApiModelProperty("项目名称")
    private String projectName;

    @ApiModelProperty("项目编码")
    private String projectCode;

    /**
     * A second, text form of the project code stored beside projectCode; nothing here keeps the
     * two in step.
     */
    @ApiModelProperty("项目编码文本")
    private String projectCodeString;

    @ApiModelProperty("流程实例id")
    private String processInstId;

    @ApiModelProperty("驳回原因")
    private String rejectReason;

    /**
     * This is an Integer wrapper, so a row built without it holds null, and an increment must
     * treat null as 0 first, taking null to 1.
     */
    @ApiModelProperty("打印次数")
    private Integer printNum;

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
