/*
 * Defines one row of an invoice-details spreadsheet export. Each field is a String column whose
 * header comes from its Easypoi @Excel name, and every column is 30 wide. Lombok @Data generates
 * the getters the exporter reads.
 */
package com.ruoyi.dto;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

@Data
public class ProjectInvoiceDetailsVO {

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
    @Excel(name = "所属公司", width = 30)
    private String belongingCompany;
    /**
     * Stored as text, so any date formatting must happen before this value is set.
     */
    @Excel(name = "开票申请时间", width = 30)
    private String createTime;
    @Excel(name = "开票申请单号", width = 30)
    private String invoiceApplyNo;
    @Excel(name = "开票事由/主体", width = 30)
    private String billType;
    @Excel(name = "需求时间", width = 30)
    private String requirementDate;
    /**
     * The header is the payment-completed column while the field is named paymentPicUrl; the cell
     * shows whatever string is set here.
     */
    @Excel(name = "是否已完成收款", width = 30)
    private String paymentPicUrl;
    @Excel(name = "发票类型", width = 30)
    private String types;
    /**
     * The amount is a String, so the cell shows the text unformatted.
     */
    @Excel(name = "开票金额（元）", width = 30)
    private String issuance;
    @Excel(name = "购方纳税人识别号", width = 30)
    private String identification;
    @Excel(name = "地址、电话", width = 30)
    private String address;
    @Excel(name = "开户行及账号", width = 30)
    private String openingBank;
    @Excel(name = "开票说明", width = 30)
    private String content;
    @Excel(name = "备注", width = 30)
    private String remarks;

}
