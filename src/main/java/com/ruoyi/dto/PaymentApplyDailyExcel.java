/*
 * Flat row bean for an EasyPOI Excel export of payment applications: each @Excel field becomes one
 * column, titled by its name, placed by orderNum and 30 wide. Lombok supplies accessors, a builder
 * and both constructors, and the Swagger annotations describe the same fields for API docs.
 */
package com.ruoyi.dto;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 付款申请excel导出实体
 */
@Builder
@Data
@ApiModel(value = "PaymentApplyDailyExcel", description = "导出excel对象")
@AllArgsConstructor
@NoArgsConstructor
public class PaymentApplyDailyExcel {
    /**
     * Shares orderNum 0 with the next two fields, so orderNum alone does not settle the
     * left-to-right order of these three columns.
     */
    @Excel(name = "付款申请编码", orderNum = "0", width = 30)
    @ApiModelProperty("付款申请编码")
    private String payApplyNo;
    @Excel(name = "主题名称", orderNum = "0", width = 30)
    @ApiModelProperty("主题")
    private String titleName;
    @Excel(name = "付款类型", orderNum = "0", width = 30)
    @ApiModelProperty("付款类型")
    private String paymentType;
    @Excel(name = "费用类型", orderNum = "1", width = 30)
    @ApiModelProperty("费用类型")
    private String costType;
    @Excel(name = "申请人", orderNum = "2", width = 30)
    @ApiModelProperty("申请人")
    private String applyUser;
    @Excel(name = "部门", orderNum = "3", width = 30)
    @ApiModelProperty("部门")
    private String department;
    @Excel(name = "所属公司", orderNum = "5", width = 30)
    @ApiModelProperty("所属公司")
    private String belongCompany;
    @Excel(name = "支付截止日期", orderNum = "6", width = 30)
    @ApiModelProperty("支付截止日期")
    private String payDeadline;
    @Excel(name = "总金额（元）", orderNum = "7", width = 30)
    @ApiModelProperty("总金额")
    private String totalAccount;
    @Excel(name = "当前进度", orderNum = "8", width = 30)
    @ApiModelProperty("状态 ：0-草稿，1-完成，2-审批中,3-驳回,4-取消")
    private String state;
    /**
     * From here on, every field uses orderNum 9, so orderNum does not rank these eleven columns
     * against each other.
     */
    @Excel(name = "付款内容", orderNum = "9", width = 30)
    @ApiModelProperty("付款内容")
    private String reimbursementContent;
    @Excel(name = "总价", orderNum = "9", width = 30)
    @ApiModelProperty("总价")
    private String totalPrice;
    /**
     * Quantity is the only non-String field, so it is the only column whose cell value is not
     * taken from text.
     */
    @Excel(name = "数量", orderNum = "9", width = 30)
    @ApiModelProperty("数量")
    private Integer quantity;
    @Excel(name = "单价", orderNum = "9", width = 30)
    @ApiModelProperty("单价")
    private String price;
    @Excel(name = "用途", orderNum = "9", width = 30)
    @ApiModelProperty("用途")
    private String purpose;
    @Excel(name = "使用人", orderNum = "9", width = 30)
    @ApiModelProperty("使用人")
    private String user;
    /**
     * Like state, the invoice codes 0 to 2 appear raw unless converted before filling the row.
     */
    @Excel(name = "发票情况", orderNum = "9", width = 30)
    @ApiModelProperty("发票情况 0-未开具，1-已开具，2-无需开具")
    private String invoiceState;
    @Excel(name = "支付方式", orderNum = "9", width = 30)
    @ApiModelProperty("支付方式")
    private String payMethod;
    @Excel(name = "户名", orderNum = "9", width = 30)
    @ApiModelProperty("户名")
    private String accountName;
    @Excel(name = "账号", orderNum = "9", width = 30)
    @ApiModelProperty("账号")
    private String accountNo;
}
