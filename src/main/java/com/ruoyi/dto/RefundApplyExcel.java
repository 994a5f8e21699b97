/*
 * Export row for refund applications. Lombok supplies a builder and both constructors, Swagger
 * describes each field, and easypoi writes each field as a column 30 wide. The orderNum values 0
 * to 5 fix the column order, whatever order the fields are declared in.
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
 * 退费申请excel导出实体
 */
@Builder
@Data
@ApiModel(value = "RefundApplyExcel", description = "导出excel对象")
@AllArgsConstructor
@NoArgsConstructor
public class RefundApplyExcel {

    @ApiModelProperty(value = "退费申请编码")
    @Excel(name = "退费申请编码", orderNum = "0", width = 30)
    private String refundApplyNo;

    @ApiModelProperty(value = "主题名称")
    @Excel(name = "主题名称", orderNum = "1", width = 30)
    private String titleName;

    @ApiModelProperty(value = "退费类型")
    @Excel(name = "退费类型", orderNum = "2", width = 30)
    private String refundType;

    /**
     * The amount is a preformatted string, so the sheet shows it as given.
     */
    @ApiModelProperty(value = "退费金额（元）")
    @Excel(name = "退费金额（元）", orderNum = "3", width = 30)
    private String refundAmount;

    @ApiModelProperty(value = "支付截止日期")
    @Excel(name = "支付截止日期", orderNum = "4", width = 30)
    private String payDeadline;

    /**
     * Holds whatever progress text the caller sets; this class does no mapping from status codes.
     */
    @ApiModelProperty(value = "当前进度")
    @Excel(name = "当前进度", orderNum = "5", width = 30)
    private String state;
}
