package com.ruoyi.dto;

import lombok.Data;

/**
 * 财务统计报表-项目开票明细（查询结果行）
 */
@Data
public class ProjectInvoiceDetailsDTO {

    /**
     * 项目名称
     */
    private String projectName;

    /**
     * 品牌名称
     */
    private String brandName;

    /**
     * 子品牌名称
     */
    private String subbrandName;

    /**
     * 城市
     */
    private String city;

    /**
     * 项目类型 gy公寓 sx商写
     */
    private String projectType;

    /**
     * 所属公司
     */
    private String belongingCompany;

    /**
     * 开票申请时间
     */
    private String createTime;

    /**
     * 开票申请单号
     */
    private String invoiceApplyNo;

    /**
     * 开票事由/主体
     */
    private String billType;

    /**
     * 需求时间
     */
    private String requirementDate;

    /**
     * 收款凭证
     */
    private String paymentPicUrl;

    /**
     * 发票类型
     */
    private String types;

    /**
     * 开票金额（元）
     */
    private String issuance;

    /**
     * 购方纳税人识别号
     */
    private String identification;

    /**
     * 地址、电话
     */
    private String address;

    /**
     * 开户行及账号
     */
    private String openingBank;

    /**
     * 开票内容
     */
    private String content;

    /**
     * 备注
     */
    private String remarks;
}
