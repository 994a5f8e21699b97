package com.ruoyi.dto;

import lombok.Data;

/**
 * 财务统计报表-项目收款进度（查询结果行）
 */
@Data
public class ProjectpaymentprogressDTO {

    /**
     * 项目编码
     */
    private String projectCode;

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
     * 项目类型
     */
    private String projectType;

    /**
     * 开票金额（元）
     */
    private String invoiceAmount;

    /**
     * 已收款金额（元）
     */
    private String collectedAmount;

    /**
     * 未收款金额（元）
     */
    private String uncollectedAmount;
}
