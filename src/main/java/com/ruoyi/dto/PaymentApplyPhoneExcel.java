/*
 * Holds one payment application as a row for an Excel export built with the EasyPOI annotations.
 * Each field becomes one column, headed by the @Excel name, 30 characters wide and placed by its
 * orderNum. The Swagger annotations describe the same fields for API documentation. Every field is
 * a String, so amounts, deadlines and billing-period times go out as text in whatever format the
 * caller gives them. The status and invoice fields have no value mapping on their @Excel
 * annotations, so they show the exact string that is set; callers must turn codes such as 0, 1 or
 * 2 into labels before they fill the row if readers should see words.
 */
package com.ruoyi.dto;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@ApiModel(value = "PaymentApplyPhoneExcel", description = "导出excel对象")
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PaymentApplyPhoneExcel {

    /**
     * 付款申请编码
     */
    @Excel(name = "付款申请编码", orderNum = "0", width = 30)
    @ApiModelProperty(value = "付款申请编码")
    private String payApplyNo;

    /**
     * 主题名称
     */
    @Excel(name = "主题名称", orderNum = "0", width = 30)
    @ApiModelProperty(value = "主题")
    private String titleName;

    /**
     * 付款类型
     */
    @Excel(name = "付款类型", orderNum = "0", width = 30)
    @ApiModelProperty(value = "付款类型")
    private String paymentType;

    /**
     * 申请人
     */
    @Excel(name = "申请人", orderNum = "2", width = 30)
    @ApiModelProperty(value = "申请人")
    private String applyUser;

    /**
     * 部门名称
     */
    @Excel(name = "部门", orderNum = "3", width = 30)
    @ApiModelProperty(value = "部门")
    private String department;

    /**
     * 所属公司
     */
    @Excel(name = "所属公司", orderNum = "5", width = 30)
    @ApiModelProperty(value = "所属公司")
    private String belongCompany;

    /**
     * 支付截止日期
     */
    @Excel(name = "支付截止日期", orderNum = "6", width = 30)
    @ApiModelProperty(value = "支付截止日期")
    private String payDeadline;

    /**
     * 付款总金额
     */
    @Excel(name = "总金额（元）", orderNum = "7", width = 30)
    @ApiModelProperty(value = "总金额")
    private String totalAccount;

    /**
     * 进度
     */
    @Excel(name = "当前进度", orderNum = "8", width = 30)
    @ApiModelProperty(value = "状态 ：0-草稿，1-完成，2-审批中,3-驳回,4-取消")
    private String state;


    /**
     * 城市
     */
    @Excel(name = "城市", orderNum = "8", width = 30)
    @ApiModelProperty(value = "城市")
    private String citys;
    /**
     * 充值类型
     */
    @Excel(name = "充值类型", orderNum = "8", width = 30)
    @ApiModelProperty(value = "充值类型")
    private String rechargeType;
    /**
     * 项目名称
     */
    @Excel(name = "项目", orderNum = "8", width = 30)
    @ApiModelProperty(value = "项目名称")
    private String projectName;
    /**
     * 运营商
     */
    @Excel(name = "运营商", orderNum = "8", width = 30)
    @ApiModelProperty(value = "运营商")
    private String carrier;
    /**
     * 充值金额
     */
    @Excel(name = "充值金额", orderNum = "8", width = 30)
    @ApiModelProperty(value = "充值金额")
    private String recharge;
    /**
     * 账期开始时间
     */
    @Excel(name = "账期开始时间", orderNum = "8", width = 30)
    @ApiModelProperty(value = "账期开始时间")
    private String startTime;
    /**
     * 账期结束时间
     */
    @Excel(name = "账期结束时间", orderNum = "8", width = 30)
    @ApiModelProperty(value = "账期结束时间")
    private String endTime;
    /**
     * 备注
     */
    @Excel(name = "备注", orderNum = "8", width = 30)
    @ApiModelProperty(value = "备注")
    private String remarks;
    /**
     * 发票情况
     */
    @Excel(name = "发票情况", orderNum = "8", width = 30)
    @ApiModelProperty(value = "发票情况 0-未开具，1-已开具，2-无需开具")
    private String invoiceState;
    /**
     * 是否需要付款
     */
    @Excel(name = "是否需要付款", orderNum = "8", width = 30)
    @ApiModelProperty(value = "是否需要付款")
    private String isPayment;
    /**
     * 支付方式
     */
    @Excel(name = "支付方式", orderNum = "8", width = 30)
    @ApiModelProperty(value = "支付方式")
    private String payMethod;
    /**
     * 户名
     */
    @Excel(name = "户名", orderNum = "8", width = 30)
    @ApiModelProperty(value = "户名")
    private String accountName;
    /**
     * 账号
     */
    @Excel(name = "账号", orderNum = "8", width = 30)
    @ApiModelProperty(value = "账号")
    private String accountNo;


}
