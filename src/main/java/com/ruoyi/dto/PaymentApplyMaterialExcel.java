/*
 * Flat row for exporting material-purchase payment applications to Excel with easypoi. Each field
 * is one column: @Excel name is its header and orderNum its position, and the positions run 0 to
 * 23 without gaps. Application-level values such as number, deadline and total sit in the same row
 * as per-material values such as code, quantity and price. @NoArgsConstructor keeps a no-argument
 * constructor alongside the all-args one that @Builder uses.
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
 * 付款申请excel导出实体（物资采购）
 */
@Builder
@Data
@ApiModel(value = "PaymentApplyMaterialExcel", description = "导出excel对象")
@AllArgsConstructor
@NoArgsConstructor
public class PaymentApplyMaterialExcel {

    /**
     * The orderNum values are contiguous, so inserting a column between existing ones means
     * shifting orderNum on every field after it.
     */
    @ApiModelProperty(value = "付款申请编码")
    @Excel(name = "付款申请编码", orderNum = "0", width = 30)
    private String payApplyNo;

    @ApiModelProperty(value = "主题名称")
    @Excel(name = "主题名称", orderNum = "1", width = 30)
    private String titleName;

    @ApiModelProperty(value = "付款类型")
    @Excel(name = "付款类型", orderNum = "2", width = 30)
    private String paymentType;

    @ApiModelProperty(value = "申请人")
    @Excel(name = "申请人", orderNum = "3", width = 30)
    private String applyUser;

    @ApiModelProperty(value = "部门")
    @Excel(name = "部门", orderNum = "4", width = 30)
    private String department;

    @ApiModelProperty(value = "所属公司")
    @Excel(name = "所属公司", orderNum = "5", width = 30)
    private String belongCompany;

    /**
     * The deadline is a plain String here, unlike the Date in PaymentApplyRequest.CostInfo, so it
     * must be formatted before it is set and the cell shows that text as given.
     */
    @ApiModelProperty(value = "支付截止日期")
    @Excel(name = "支付截止日期", orderNum = "6", width = 30)
    private String payDeadline;

    /**
     * Amount fields are Strings, so exported cells hold text rather than numbers, and sums over
     * them in a spreadsheet need conversion.
     */
    @ApiModelProperty(value = "总金额（元）")
    @Excel(name = "总金额（元）", orderNum = "7", width = 30)
    private String totalAccount;

    @ApiModelProperty(value = "当前进度")
    @Excel(name = "当前进度", orderNum = "8", width = 30)
    private String state;

    @ApiModelProperty(value = "关联项目")
    @Excel(name = "关联项目", orderNum = "9", width = 30)
    private String relatedProjectsName;

    @ApiModelProperty(value = "采购单")
    @Excel(name = "采购单", orderNum = "10", width = 30)
    private String purchaseOrderName;

    /**
     * From here to remarks the fields mirror PaymentApplyRequest.PayDetailThree one-for-one by
     * name, but with explicit orderNum 11 to 19 and width 30 instead of 20.
     */
    @ApiModelProperty(value = "物资编码")
    @Excel(name = "物资编码", orderNum = "11", width = 30)
    private String materialCode;

    @ApiModelProperty(value = "物资名称")
    @Excel(name = "物资名称", orderNum = "12", width = 30)
    private String materialName;

    @ApiModelProperty(value = "规格型号")
    @Excel(name = "规格型号", orderNum = "13", width = 30)
    private String productModel;

    /**
     * Despite the field name, the header shows this column holds the unit of measure.
     */
    @ApiModelProperty(value = "单位")
    @Excel(name = "单位", orderNum = "14", width = 30)
    private String company;

    @ApiModelProperty(value = "申请数量")
    @Excel(name = "申请数量", orderNum = "15", width = 30)
    private String requested;

    @ApiModelProperty(value = "采购数量")
    @Excel(name = "采购数量", orderNum = "16", width = 30)
    private String quantity;

    @ApiModelProperty(value = "单价")
    @Excel(name = "单价", orderNum = "17", width = 30)
    private String price;

    @ApiModelProperty(value = "金额")
    @Excel(name = "金额", orderNum = "18", width = 30)
    private String amount;

    @ApiModelProperty(value = "备注")
    @Excel(name = "备注", orderNum = "19", width = 30)
    private String remarks;

    /**
     * Whatever text is set is written unchanged; nothing in this class turns the request's invoice
     * codes into display text, so the caller has to.
     */
    @ApiModelProperty(value = "发票情况")
    @Excel(name = "发票情况", orderNum = "20", width = 30)
    private String invoiceState;

    @ApiModelProperty(value = "支付方式")
    @Excel(name = "支付方式", orderNum = "21", width = 30)
    private String payMethod;

    @ApiModelProperty(value = "户名")
    @Excel(name = "户名", orderNum = "22", width = 30)
    private String accountName;

    @ApiModelProperty(value = "账号")
    @Excel(name = "账号", orderNum = "23", width = 30)
    private String accountNo;
}
