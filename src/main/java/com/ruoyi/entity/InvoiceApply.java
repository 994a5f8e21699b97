/*
 * Maps an invoice application header in invoice_apply through MyBatis-Plus, with its workflow
 * state, buyer details, amounts and audit fields. Line items point back to it through
 * InvoiceApplyDetail.invoiceApplyId. Four fields are marked exist = false: they travel on the
 * object but are never written or read as columns. Lombok generates the accessors,
 * equals/hashCode, the builder and both constructors.
 */
package com.ruoyi.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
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
 * 开票申请
 * </p>
 */
@TableName("invoice_apply")
@ApiModel(value = "InvoiceApply对象", description = "开票申请")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class InvoiceApply implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("开票申请单号")
    private String invoiceApplyNo;

    /**
     * State is a String, so it must be compared as text such as "2", not as an integer; "5"
     * appears here but not in RefundApply's state set.
     */
    @ApiModelProperty("状态 0草稿 1完成 2审批中 3驳回 4取消 5审批通过")
    private String state;

    @ApiModelProperty("申请人")
    private String applyUser;

    @ApiModelProperty("部门")
    private String department;

    @ApiModelProperty("申请日期")
    private LocalDateTime applyDate;

    @ApiModelProperty("主题名称")
    private String titleName;

    @ApiModelProperty("所属公司")
    private String belongingCompany;

    @ApiModelProperty("所属公司id")
    private Long belongingCompanyId;

    @ApiModelProperty("开票类型")
    private String billType;

    @ApiModelProperty("需求日期")
    private LocalDateTime requirementDate;

    @ApiModelProperty("开票说明")
    private String invoiceInstructions;

    @ApiModelProperty("备注")
    private String remark;

    @ApiModelProperty("附件")
    private String attachment;

    /**
     * Amounts are stored as text, so arithmetic or ordering needs BigDecimal parsing first; as
     * text, "100" sorts before "99".
     */
    @ApiModelProperty("收款金额")
    private String amountCollected;

    @ApiModelProperty("缴费账单id")
    private Long paymentDetailId;

    @ApiModelProperty("开票金额合计")
    private String invoiceAmount;

    @ApiModelProperty("购方抬头")
    private String buyerHeader;

    @ApiModelProperty("购方纳税人识别号")
    private String identificationNumber;

    @ApiModelProperty("房间号")
    private String roomNumber;

    @ApiModelProperty("流程实例id")
    private String processInstId;

    @ApiModelProperty("驳回原因")
    private String rejectReason;

    @ApiModelProperty("收款凭证")
    private String paymentPicUrl;

    @ApiModelProperty("完成时间")
    private LocalDateTime completeTime;

    /**
     * With exist = false, MyBatis-Plus leaves this field and the next three out of generated SQL.
     * Values set here are not persisted and come back null from generated queries.
     */
    @ApiModelProperty("关联项目")
    @TableField(exist = false)
    private String relateProject;

    @ApiModelProperty("购方地址、电话")
    @TableField(exist = false)
    private String buyerAddress;

    @ApiModelProperty("开户行及账号")
    @TableField(exist = false)
    private String openBank;

    @ApiModelProperty("购方电话")
    @TableField(exist = false)
    private String buyerPhone;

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
