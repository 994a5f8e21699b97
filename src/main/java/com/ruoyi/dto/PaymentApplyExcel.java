/*
 * Holds one payment application as an export row for EasyPOI, with Lombok generating the
 * accessors, a builder and both constructors. Only the twelve fields marked with @Excel become
 * spreadsheet columns, placed by their orderNum from 0 through 9, each 30 wide. The fields from
 * citys through purchaseOrderName, and id, carry data but have no @Excel mark, so they are left
 * out of the sheet. Payment application code, subject and payment type all share orderNum 0, so
 * their relative placement depends on the library rather than on a distinct number here. Every
 * field except id and printNum is a String, including amounts, dates and status codes, so any
 * formatting or code-to-label translation has to happen before the object is filled.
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
 * 导出execl对象 PaymentApplyExcel
 */
@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
@ApiModel(value = "PaymentApplyExcel", description = "导出excel对象")
public class PaymentApplyExcel {
    private Long id;
    /**
     * 城市
     */
    @ApiModelProperty(value = "城市")
    private String  citys;

    /**
     * 充值类型
     */
    @ApiModelProperty(value = "充值类型")
    private String rechargeType ;
    /**
     * 发票情况 0-未开具，1-已开具，2-无需开具
     */
    @ApiModelProperty(value = "发票情况 0-未开具，1-已开具，2-无需开具")
    private String  invoiceState;

    /**
     * 是否需要付款
     */
    @ApiModelProperty(value = "是否需要付款")
    private String  isPayment;

    /**
     * 支付方式
     */
    @ApiModelProperty(value = "支付方式")
    private String payMethod;
    /**
     * 户名
     */
    @ApiModelProperty(value = "户名")
    private String accountName;

    /**
     * 账号
     */
    @ApiModelProperty(value = "账号")
    private String  accountNo;

    /**
     * 运营商
     */
    @ApiModelProperty(value = "运营商")
    private String  carrier ;

    /**
     * 抵扣/减免金额
     */
    @ApiModelProperty(value = "抵扣/减免金额")
    private String  reductionAmount  ;

    /**
     * 付款周期
     */
    @ApiModelProperty(value = "付款周期")
    private String  paymentCycle ;

    /**
     * 关联项目名称
     */
    @ApiModelProperty(value = "关联项目名称")
    private String  relatedProjectsName ;

    /**
     * 关联采购订单名称
     */
    @ApiModelProperty(value = "关联采购订单名称")
    private String  purchaseOrderName  ;

    /**
     * 付款申请编码
     */
    @Excel(name = "付款申请编码", orderNum = "0" ,width = 30)
    @ApiModelProperty(value = "付款申请编码")
    private String payApplyNo;

    /**
     * 主题
     */
    @Excel(name = "主题名称", orderNum = "0" ,width = 30)
    @ApiModelProperty(value = "主题")
    private String titleName;

    /**
     * 付款类型
     */
    @Excel(name = "付款类型", orderNum = "0" ,width = 30)
    @ApiModelProperty(value = "付款类型")
    private String paymentType;

    /**
     * 费用类型
     */
    @Excel(name = "费用类型", orderNum = "1" ,width = 30)
    @ApiModelProperty(value = "费用类型")
    private String costType;

    /**
     * 申请人
     */
    @Excel(name = "申请人", orderNum = "2" ,width = 30)
    @ApiModelProperty(value = "申请人")
    private String applyUser;

    /**
     * 部门
     */
    @Excel(name = "部门", orderNum = "3" ,width = 30)
    @ApiModelProperty(value = "部门")
    private String department;

    /**
     * 所属公司
     */
    @Excel(name = "所属公司", orderNum = "5" ,width = 30)
    @ApiModelProperty(value = "所属公司")
    private String  belongCompany;

    /**
     * 支付截止日期
     */
    @Excel(name = "支付截止日期", orderNum = "6" ,width = 30)
    @ApiModelProperty(value = "支付截止日期")
    private String payDeadline;

    /**
     * 总金额（元）
     */
    @Excel(name = "总金额（元）", orderNum = "7" ,width = 30)
    @ApiModelProperty(value = "总金额")
    private String totalAccount ;

    /**
     * 状态 ：0-草稿，1-完成，2-审批中,3-驳回,4-取消
     */
    @Excel(name = "当前进度", orderNum = "8" ,width = 30)
    @ApiModelProperty(value = "状态 ：0-草稿，1-完成，2-审批中,3-驳回,4-取消")
    private String state ;

    /**
     * 打印次数
     */
    @Excel(name = "打印次数", orderNum = "9" ,width = 30)
    @ApiModelProperty(value = "打印次数")
    private Integer printNum;
}
