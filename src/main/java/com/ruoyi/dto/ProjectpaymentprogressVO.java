/*
 * Export row for the project payment-progress report. easypoi writes each annotated field as a
 * column 30 wide, headed by the name in its annotation. The amounts are plain strings, so they go
 * out exactly as the caller formatted them.
 */
package com.ruoyi.dto;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

/**
 * 财务统计报表-项目收款进度（导出行）
 */
@Data
public class ProjectpaymentprogressVO {

    /**
     * The field names match ProjectpaymentprogressDTO one for one, which lets a query row be
     * copied across property by property.
     */
    @Excel(name = "项目编码", width = 30)
    private String projectCode;
    @Excel(name = "项目名称", width = 30)
    private String projectName;
    @Excel(name = "品牌名称", width = 30)
    private String brandName;
    @Excel(name = "子品牌名称", width = 30)
    private String subbrandName;
    @Excel(name = "城市", width = 30)
    private String city;
    @Excel(name = "项目类型", width = 30)
    private String projectType;
    @Excel(name = "开票金额（元）", width = 30)
    private String invoiceAmount;
    @Excel(name = "已收款金额（元）", width = 30)
    private String collectedAmount;
    @Excel(name = "未收款金额（元）", width = 30)
    private String uncollectedAmount;
}
