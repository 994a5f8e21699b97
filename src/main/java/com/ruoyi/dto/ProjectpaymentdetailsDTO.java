/*
 * Carries one payment application as a flat set of strings, from application number and project to
 * amount, deadline, invoice state and brand. Amount and deadline are held as text too, so nothing
 * here parses, checks or formats them.
 */
package com.ruoyi.dto;

import lombok.Data;

@Data
public class ProjectpaymentdetailsDTO {

    /**
     * 付款申请单号
     */
    private String payApplyNo;

    /**
     * 关联项目编码
     */
    private String relatedProjectsCode;

    /**
     * 关联项目名称
     */
    private String relatedProjectsName;

    /**
     * 城市
     */
    private String citys;

    /**
     * 付款主题
     */
    private String titleName;

    /**
     * 所属公司
     */
    private String belongCompany;

    /**
     * 经办人
     */
    private String operator;

    /**
     * 费用类型
     */
    private String costType;

    /**
     * 总金额
     */
    private String totalAccount;

    /**
     * 支付方式
     */
    private String payMethod;

    /**
     * 支付截止日期
     */

    private String payDeadline;

    /**
     * 发票情况
     */
    private String invoiceState;

    /**
     * 备注
     */
    private String remark;

    /**
     * 品牌名称
     */
    private String brandName;
    /**
     * 子品牌名称
     */
    private String subbrandName;

    /**
     * 项目类型
     * */
    private String projectType;

}
