/*
 * Row model for exporting broadband payment applications to Excel with EasyPOI; each instance
 * becomes one sheet row and each @Excel field becomes a column headed by its name and 30 units
 * wide. The same fields are described for Swagger. Every value is a String, so amounts, dates and
 * codes are written exactly as the caller sets them.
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
@ApiModel(value = "PaymentApplyBroadbandExcel", description = "导出excel对象")
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class PaymentApplyBroadbandExcel {
    /**
     * Columns are ordered by orderNum: the first three share "0", then "2", "3", "5", "6" and "7",
     * and every column from state onward shares "8", so orderNum alone does not fix their relative
     * order.
     */
    @Excel(name = "付款申请编码",orderNum = "0",width = 30)
    @ApiModelProperty("付款申请编码")
    private String payApplyNo;

    @Excel(name = "主题名称",orderNum = "0",width = 30)
    @ApiModelProperty("主题")
    private String titleName;

    @Excel(name = "付款类型",orderNum = "0",width = 30)
    @ApiModelProperty("付款类型")
    private String paymentType;

    @Excel(name = "申请人",orderNum = "2",width = 30)
    @ApiModelProperty("申请人")
    private String applyUser;

    @Excel(name = "部门",orderNum = "3",width = 30)
    @ApiModelProperty("部门")
    private String department;

    @Excel(name = "所属公司",orderNum = "5",width = 30)
    @ApiModelProperty("所属公司")
    private String belongCompany;

    @Excel(name = "支付截止日期",orderNum = "6",width = 30)
    @ApiModelProperty("支付截止日期")
    private String payDeadline;


    /**
     * Being a String, the total is written as text, not as a numeric cell.
     */
    @Excel(name = "总金额（元）",orderNum = "7",width = 30)
    @ApiModelProperty("总金额")
    private String totalAccount;

    @Excel(name = "当前进度",orderNum = "8",width = 30)
    @ApiModelProperty("状态 ：0-草稿，1-完成，2-审批中,3-驳回,4-取消")
    private String state;

    @Excel(name = "运营商",orderNum = "8",width = 30)
    @ApiModelProperty("运营商")
    private String carrier;

    @Excel(name = "城市",orderNum = "8",width = 30)
    @ApiModelProperty("城市")
    private String citys;
    @Excel(name = "项目",orderNum = "8",width = 30)
    @ApiModelProperty("项目名称")
    private String projectName;

    @Excel(name = "宽带账号",orderNum = "8",width = 30)
    @ApiModelProperty("宽带账号")
    private String broadbandAccount;

    @Excel(name = "付款金额",orderNum = "8",width = 30)
    @ApiModelProperty("付款金额")
    private String paymentAmount;

    @Excel(name = "账期开始时间",orderNum = "8",width = 30)
    @ApiModelProperty("账期开始时间")
    private String startTime;
    @Excel(name = "账期结束时间",orderNum = "8",width = 30)
    @ApiModelProperty("账期结束时间")
    private String endTime;

    @Excel(name = "充值宽带数量",orderNum = "8",width = 30)
    @ApiModelProperty("充值宽带数量")
    private String quantity;

    @Excel(name = "月费",orderNum = "8",width = 30)
    @ApiModelProperty("月费")
    private String monthlyFee;

    @Excel(name = "宽带状态",orderNum = "8",width = 30)
    @ApiModelProperty("宽带状态")
    private String broadbandStatus;

    @Excel(name = "应付款月份",orderNum = "8",width = 30)
    @ApiModelProperty("应付款月份")
    private String payableMonth;

    @Excel(name = "备注",orderNum = "8",width = 30)
    @ApiModelProperty("备注")
    private String remarks;
    @Excel(name = "抵扣/减免金额",orderNum = "8",width = 30)
    @ApiModelProperty("抵扣/减免金额")
    private String reductionAmount;
    /**
     * As with state, a code such as "1" is exported verbatim unless the caller sets a label
     * instead.
     */
    @Excel(name = "发票情况",orderNum = "8",width = 30)
    @ApiModelProperty("发票情况 0-未开具，1-已开具，2-无需开具")
    private String invoiceState;

    @Excel(name = "付款周期",orderNum = "8",width = 30)
    @ApiModelProperty("付款周期")
    private String paymentCycle;

    @Excel(name = "支付方式",orderNum = "8",width = 30)
    @ApiModelProperty("支付方式")
    private String payMethod;
    @Excel(name = "户名",orderNum = "8",width = 30)
    @ApiModelProperty("户名")
    private String accountName;
    @Excel(name = "账号",orderNum = "8",width = 30)
    @ApiModelProperty("账号")
    private String accountNo;
}
