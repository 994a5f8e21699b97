/*
 * Row type for an Excel sheet written with EasyPoi. Each field marked @Excel becomes a column
 * headed by that annotation's name and set 30 wide. The project code has no @Excel, so it is
 * carried on the object but left out of the sheet. Every value is a string, so the total and
 * deadline are written as given, with no number or date formatting.
 */
package com.ruoyi.dto;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

@Data
public class ProjectpaymentdetailsVO {
    /** 项目名称 */
    @Excel(name = "项目名称",width =30)
    private String relatedProjectsName;

    /** 品牌名称 */
    @Excel(name = "品牌名称",width =30)
    private String brandName;
    /**
     * 子品牌名称
     */
    @Excel(name = "子品牌名称",width =30)
    private String subbrandName;

    /** 城市 */
    @Excel(name = "城市",width =30)
    private String citys;
    /** 项目类型 */
    @Excel(name = "项目类型",width =30)
    private String  projectType;

    /** 付款申请单号 */
    @Excel(name = "付款申请单号",width =30)
    private String payApplyNo;

    /** 关联项目编码 */
    private String relatedProjectsCode;

    /** 付款主题 */
    @Excel(name = "付款主题",width =30)
    private String titleName;

    /** 所属公司 */
    @Excel(name = "所属公司",width =30)
    private String belongCompany;

    /** 经办人 */
    @Excel(name = "经办人",width =30)
    private String operator;

    /** 费用类型 */
    @Excel(name = "费用类型",width =30)
    private String costType;

    /** 总金额 */
    @Excel(name = "总金额（元）",width =30)
    private String totalAccount;

    /** 支付方式 */
    @Excel(name = "支付方式",width =30)
    private String payMethod;

    /** 支付截止日期 */
    @Excel(name = "支付截止日期",width =30)
    private String payDeadline;

    /** 发票情况 */
    @Excel(name = "发票情况",width =30)
    private String invoiceState;

    /** 备注 */
    @Excel(name = "备注",width =30)
    private String remark;


}
