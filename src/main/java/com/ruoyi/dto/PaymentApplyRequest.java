/*
 * Carries a payment application as nested JSON sections, namely applicant, basic and cost info,
 * with the status and a cost-type name at the top level. CostInfo holds three detail lists, one
 * per payment kind. Their row classes double as easypoi import rows, so each @Excel name must
 * match a column header in the matching template. Every class pairs @Builder with both
 * constructors, keeping the no-argument constructor that Jackson binding needs. Dates use
 * @JsonFormat with a day-only pattern.
 */
package com.ruoyi.dto;

import cn.afterturn.easypoi.excel.annotation.Excel;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 付款申请请求对象；明细类也是付款明细导入模板（1.xls-4.xls）的行对象
 */
@Data
@Builder
@ApiModel(value = "PaymentApplyRequest", description = "付款申请请求对象")
@NoArgsConstructor
@AllArgsConstructor
public class PaymentApplyRequest {

    @ApiModelProperty("主键的id")
    private Long id;

    /**
     * State is a String code, so comparisons must use the string values listed, not integers.
     */
    @ApiModelProperty("状态 ：0-草稿，1-完成，2-审批中,3-驳回,4-取消")
    private String state;

    @ApiModelProperty("申请人信息")
    private ApplyPersonInfo applyPersonInfo;

    @ApiModelProperty("基础信息")
    private BasicInfo basicInfo;

    @ApiModelProperty("费用信息")
    private CostInfo costInfo;

    /**
     * This duplicates CostInfo.costTypeName, and nothing here keeps the two in step, so readers
     * must know which one the caller filled.
     */
    @ApiModelProperty("费用类型名称")
    private String costTypeName;

    /**
     * 申请人信息
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ApplyPersonInfo {

        @ApiModelProperty("申请人")
        private String applyUser;

        @ApiModelProperty("部门")
        private String department;

        /**
         * With the day-only pattern, only the date is read and written; any time of day is lost
         * when serialized.
         */
        @ApiModelProperty("申请日期")
        @JsonFormat(pattern = "yyyy-MM-dd")
        private Date applyDate;
    }

    /**
     * 基础信息
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class BasicInfo {

        @ApiModelProperty("所属公司")
        private String belongCompany;

        @ApiModelProperty("经办人")
        private String operator;

        @ApiModelProperty("主题")
        private String titleName;

        /**
         * These two fields tie the application to its workflow run; processDefinitionKey appears
         * again on CostInfo.
         */
        @ApiModelProperty("流程实例id")
        private String processInstId;

        @ApiModelProperty("流程定义key")
        private String processDefinitionKey;
    }

    /**
     * 费用信息
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class CostInfo {

        @ApiModelProperty("费用类型")
        private String costType;

        @ApiModelProperty("费用类型名称")
        private String costTypeName;

        @ApiModelProperty("费用科目")
        private String costAccount;

        @ApiModelProperty("匹配采购单")
        private String matchPurchaseOrder;

        @ApiModelProperty("支付方式")
        private String payMethod;

        @ApiModelProperty("支付截止日期")
        @JsonFormat(pattern = "yyyy-MM-dd")
        private Date payDeadline;

        @ApiModelProperty("发票情况 0未开具 1已开具 2无需开具")
        private String invoiceState;

        @ApiModelProperty("发票")
        private String invoiceUrl;

        /**
         * A boxed Boolean is null when the client omits it, so unboxing it without a check throws.
         */
        @ApiModelProperty("是否需要补票")
        private Boolean invoiceFlag;

        @ApiModelProperty("付款截图")
        private String payScreenshot;

        @ApiModelProperty("备注")
        private String remark;

        @ApiModelProperty("收款账户类型")
        private String receiveAccountType;

        @ApiModelProperty("户名")
        private String accountName;

        @ApiModelProperty("账号")
        private String accountNo;

        @ApiModelProperty("开户行")
        private String bank;

        @ApiModelProperty("开户地区")
        private String bankArea;

        @ApiModelProperty("开户支行")
        private String bankBranch;

        @ApiModelProperty("支付方式备注")
        private String payMethodRemark;

        /**
         * Money fields here are Strings, so JSON binding accepts any text, and numeric checks or
         * arithmetic must parse them first.
         */
        @ApiModelProperty("总金额")
        private String totalAccount;

        @ApiModelProperty("付款类型")
        private String paymentType;

        @ApiModelProperty("城市")
        private String citys;

        @ApiModelProperty("充值类型")
        private String rechargeType;

        @ApiModelProperty("运营商")
        private String carrier;

        @ApiModelProperty("关联项目编码")
        private String relatedProjectsCode;

        @ApiModelProperty("关联项目名称")
        private String relatedProjectsName;

        @ApiModelProperty("采购单编码")
        private String purchaseOrderCode;

        @ApiModelProperty("采购单名称")
        private String purchaseOrderName;

        @ApiModelProperty("是否需要付款")
        private String isPayment;

        /**
         * The reduction is kept apart from totalAccount, and this class does not subtract one from
         * the other.
         */
        @ApiModelProperty("抵扣/减免金额")
        private String reductionAmount;

        @ApiModelProperty("付款周期")
        private String paymentCycle;

        /**
         * The creator is a numeric id, while applyUser is free text.
         */
        @ApiModelProperty("创建人")
        private Long createUser;

        @ApiModelProperty("流程定义key")
        private String processDefinitionKey;

        @ApiModelProperty("附件")
        private String enclosureUrl;

        /**
         * Each payment kind has its own list property. For example, material rows must arrive
         * under payDetailListThree to bind as PayDetailThree.
         */
        @ApiModelProperty("付款明细（日常付款）")
        private List<PayDetail> payDetailList;

        @ApiModelProperty("付款明细（手机充值、宽带付款）")
        private List<PayDetailTwo> payDetailListTwo;

        @ApiModelProperty("付款明细（物资采购）")
        private List<PayDetailThree> payDetailListThree;
    }

    /**
     * 付款明细（日常付款，模板4.xls）
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PayDetail {

        @ApiModelProperty("付款内容")
        @Excel(name = "付款内容", width = 20)
        private String reimbursementContent;

        @ApiModelProperty("总价")
        @Excel(name = "总价", width = 20)
        private String totalPrice;

        /**
         * Only this column is typed as a number; every other detail field in this file arrives as
         * text.
         */
        @ApiModelProperty("数量")
        @Excel(name = "数量", width = 20)
        private Integer quantity;

        @ApiModelProperty("单价")
        @Excel(name = "单价", width = 20)
        private String price;

        @ApiModelProperty("用途")
        @Excel(name = "用途", width = 20)
        private String purpose;

        @ApiModelProperty("使用人")
        @Excel(name = "使用人", width = 20)
        private String user;
    }

    /**
     * 付款明细（手机充值1.xls、宽带付款2.xls）
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PayDetailTwo {

        /**
         * Columns of both templates share this class, so on import any field whose header is
         * absent from the sheet is left null.
         */
        @ApiModelProperty("项目编码")
        @Excel(name = "项目编码", width = 20)
        private String projectCode;

        @ApiModelProperty("项目")
        @Excel(name = "项目", width = 20)
        private String projectName;

        @ApiModelProperty("手机号码")
        @Excel(name = "手机号码", width = 20)
        private String phoneNumber;

        @ApiModelProperty("运营商")
        @Excel(name = "运营商", width = 20)
        private String carrier;

        @ApiModelProperty("充值金额")
        @Excel(name = "充值金额", width = 20)
        private String recharge;

        /**
         * Billing-period bounds are text rather than dates, so any ordering or range check must
         * parse them first.
         */
        @ApiModelProperty("账期开始时间")
        @Excel(name = "账期开始时间", width = 20)
        private String startTime;

        @ApiModelProperty("账期结束时间")
        @Excel(name = "账期结束时间", width = 20)
        private String endTime;

        @ApiModelProperty("备注")
        @Excel(name = "备注", width = 20)
        private String remarks;

        @ApiModelProperty("充值宽带数量")
        @Excel(name = "充值宽带数量", width = 20)
        private String quantity;

        @ApiModelProperty("月费")
        @Excel(name = "月费", width = 20)
        private String monthlyFee;

        @ApiModelProperty("宽带状态")
        @Excel(name = "宽带状态", width = 20)
        private String broadbandStatus;

        @ApiModelProperty("应付款月份")
        @Excel(name = "应付款月份", width = 20)
        private String payableMonth;

        @ApiModelProperty("宽带账号")
        @Excel(name = "宽带账号", width = 20)
        private String broadbandAccount;

        @ApiModelProperty("付款金额")
        @Excel(name = "付款金额", width = 20)
        private String paymentAmount;
    }

    /**
     * 付款明细（物资采购，模板3.xls）
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PayDetailThree {

        /**
         * The fields match PaymentApplyMaterialExcel columns 11 to 19 by name, so copying rows
         * between the two classes is field-for-field.
         */
        @ApiModelProperty("物资编码")
        @Excel(name = "物资编码", width = 20)
        private String materialCode;

        @ApiModelProperty("物资名称")
        @Excel(name = "物资名称", width = 20)
        private String materialName;

        @ApiModelProperty("规格型号")
        @Excel(name = "规格型号", width = 20)
        private String productModel;

        @ApiModelProperty("单位")
        @Excel(name = "单位", width = 20)
        private String company;

        @ApiModelProperty("申请数量")
        @Excel(name = "申请数量", width = 20)
        private String requested;

        @ApiModelProperty("采购数量")
        @Excel(name = "采购数量", width = 20)
        private String quantity;

        @ApiModelProperty("单价")
        @Excel(name = "单价", width = 20)
        private String price;

        /**
         * The amount is stored as given; nothing here checks it against quantity times price.
         */
        @ApiModelProperty("金额")
        @Excel(name = "金额", width = 20)
        private String amount;

        @ApiModelProperty("备注")
        @Excel(name = "备注", width = 20)
        private String remarks;
    }
}
