/*
 * Carries an invoice application between API callers and the server: a header with applicant,
 * company, dates, state and amounts, plus a list of per-invoice detail rows. Lombok generates
 * accessors, equality, a builder and both constructors for the outer and nested classes. Jackson
 * writes both dates as day-only strings and the company id as a string.
 */
package com.ruoyi.dto;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "InvoiceApplyRequest对象", description = "开票申请")
public class InvoiceApplyRequest implements Serializable {

    @ApiModelProperty("主键的id")
    private Long id;

    /**
     * Held as free text, so a value outside the listed codes is not rejected by this class.
     */
    @ApiModelProperty("状态 ：0-草稿，1-完成，2-审批中,3-驳回,4-取消")
    private String state;

    @ApiModelProperty("申请人")
    private String applyUser;

    @ApiModelProperty("部门")
    private String department;

    /**
     * The pattern drops the time of day; with no time zone given, Jackson formats in UTC, so a
     * local-midnight date can appear as the previous day.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty("申请日期")
    private Date applyDate;

    @ApiModelProperty("主题")
    private String titleName;

    @ApiModelProperty("所属公司")
    private String belongingCompany;

    @ApiModelProperty("所属公司id")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long belongingCompanyId;

    @ApiModelProperty("开票类型")
    private String billType;

    @JsonFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty("需求日期")
    private Date requirementDate;

    @ApiModelProperty("开票说明")
    private String invoiceInstructions;

    @ApiModelProperty("备注")
    private String remark;

    @ApiModelProperty("附件")
    private String attachment;

    /**
     * Amounts are text, so any sum or comparison must parse them first.
     */
    @ApiModelProperty("收款金额")
    private String amountCollected;

    @ApiModelProperty("缴费支付明细ID")
    private Long paymentDetailId;

    /**
     * When built through the builder without this field, it stays null rather than an empty list.
     */
    @ApiModelProperty("发票类型")
    private List<InvoiceDetail> invoiceDetail;

    @ApiModelProperty("代办流程ID")
    private String processInstId;

    @ApiModelProperty("开票金额合计")
    private String invoiceAmount;

    /**
     * One invoice line; fields marked with Excel become spreadsheet columns titled by their name,
     * each 30 wide.
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class InvoiceDetail {

        /**
         * Has no Excel mapping, so spreadsheet export leaves it out.
         */
        @ApiModelProperty("所属项目")
        private String projects;

        @ApiModelProperty("项目编码")
        @Excel(name = "项目编码",width = 30)
        private String projectCode;

        @ApiModelProperty("开票内容")
        @Excel(name = "开票内容",width = 30)
        private String content;

        @ApiModelProperty("发票类型")
        @Excel(name = "发票类型",width = 30)
        private String types;

        @ApiModelProperty("单位")
        @Excel(name = "单位",width = 30)
        private String company;

        @ApiModelProperty("数量")
        @Excel(name = "数量",width = 30)
        private String quantity;

        @ApiModelProperty("单价")
        @Excel(name = "单价",width = 30)
        private String price;

        @ApiModelProperty("开票金额")
        @Excel(name = "开票金额",width = 30)
        private String issuance;

        @ApiModelProperty("购方抬头")
        @Excel(name = "购方抬头",width = 30)
        private String rise;

        @ApiModelProperty("购方纳税人识别号")
        @Excel(name = "购方纳税人识别号",width = 30)
        private String identification;

        @ApiModelProperty("地址、电话")
        @Excel(name = "地址、电话",width = 30)
        private String address;

        @ApiModelProperty("开户行及账号")
        @Excel(name = "开户行及账号",width = 30)
        private String openingBank;

        @ApiModelProperty("发票备注")
        @Excel(name = "发票备注",width = 30)
        private String remarks;

        @ApiModelProperty("邮箱")
        @Excel(name = "邮箱",width = 30)
        private String mailbox;

    }

}
