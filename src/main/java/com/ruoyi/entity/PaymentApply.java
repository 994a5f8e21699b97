/*
 * Holds one payment application as a row of the payment_apply table. MyBatis-Plus maps the fields
 * to columns, Swagger annotations describe them for API docs, and Lombok generates the accessors,
 * equals/hashCode, toString, constructors and builder. Jackson converts it to and from JSON. Only
 * payDeadline has a custom JSON form, using the nested deserializer to match its written format.
 * Status-like fields hold coded values as strings, so callers must compare them as text.
 */
package com.ruoyi.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.StringUtils;

import java.io.IOException;
import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

@Data
@TableName("payment_apply")
@ApiModel(value = "PaymentApply对象", description = "付款申请")
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class PaymentApply implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns the value on insert, so it stays null on objects built before saving.
     */
    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("付款申请编码")
    private String payApplyNo;

    @ApiModelProperty("申请人")
    private String applyUser;

    @ApiModelProperty("部门")
    private String department;

    /**
     * Unlike payDeadline, this uses Jackson's default LocalDateTime format, which keeps the time
     * of day.
     */
    @ApiModelProperty("申请日期")
    private LocalDateTime applyDate;

    @ApiModelProperty("主题")
    private String titleName;

    @ApiModelProperty("所属公司")
    private String belongCompany;

    @ApiModelProperty("经办人")
    private String operator;

    @ApiModelProperty("费用类型")
    private String costType;

    @ApiModelProperty("费用科目")
    private String costAccount;

    @ApiModelProperty("匹配采购单")
    private String matchPurchaseOrder;

    @ApiModelProperty("支付方式")
    private String payMethod;

    /**
     * Written to JSON as a dot-separated date only, so the time of day is not sent, and read back
     * from that form as the start of the day. The other date-time fields use the default format.
     */
    @JsonFormat(pattern = "yyyy.MM.dd")
    @JsonDeserialize(using = PayDeadlineDeserializer.class)
    @ApiModelProperty("支付截止日期")
    private LocalDateTime payDeadline;

    /**
     * Codes are strings such as "0", not numbers, so compare them with equals rather than
     * numerically.
     */
    @ApiModelProperty("发票状况 0-未开具，1-已开具，2-无需开具")
    private String invoiceState;

    @ApiModelProperty("发票的url")
    private String invoiceUrl;

    /**
     * Being a boxed Boolean, it can be null when the column is empty, so unboxing it directly can
     * throw.
     */
    @ApiModelProperty("是否需要补票，0-否，1-是")
    private Boolean invoiceFlag;

    @ApiModelProperty("付款截图url")
    private String payScreenshot;

    @ApiModelProperty("备注")
    private String remark;

    @ApiModelProperty("收款账号类别")
    private String receiveAccountType;

    @ApiModelProperty("户名")
    private String accountName;

    @ApiModelProperty("账号")
    private String accountNo;

    @ApiModelProperty("银行")
    private String bank;

    @ApiModelProperty("银行所在地区")
    private String bankArea;

    @ApiModelProperty("银行支行")
    private String bankBranch;

    @ApiModelProperty("支付方式备注")
    private String payMethodRemark;

    @ApiModelProperty("创建人")
    private Long createUser;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty("修改人")
    private Long updateUser;

    @ApiModelProperty("更新时间")
    private LocalDateTime updateTime;

    @ApiModelProperty("是否已删除")
    private Integer isDeleted;

    @ApiModelProperty("创建人名称")
    private String createName;

    @ApiModelProperty("修改人名称")
    private String updateName;

    /**
     * These codes are also held as text, and the rejection reason field below goes with code 3.
     */
    @ApiModelProperty("状态 ：0-草稿，1-完成，2-审批中,3-驳回,4-取消")
    private String state;

    /**
     * The amount is kept as a String, so any arithmetic must parse it first, and a non-numeric
     * value will fail there.
     */
    @ApiModelProperty("总金额")
    private String totalAccount;

    @ApiModelProperty("打印次数")
    private Integer printNum;

    @ApiModelProperty("驳回原因")
    private String rejectReason;

    @ApiModelProperty("付款类型")
    private String paymentType;

    @ApiModelProperty("城市")
    private String citys;

    @ApiModelProperty("充值类型")
    private String rechargeType;

    @ApiModelProperty("运营商")
    private String carrier;

    @ApiModelProperty("关联项目code")
    private String relatedProjectsCode;

    @ApiModelProperty("关联项目名称")
    private String relatedProjectsName;

    @ApiModelProperty("关联采购订单code")
    private String purchaseOrderCode;

    @ApiModelProperty("关联采购订单名称")
    private String purchaseOrderName;

    @ApiModelProperty("是否需要付款")
    private String isPayment ;

    /**
     * Like the total, this is text and must be parsed before it is subtracted or compared.
     */
    @ApiModelProperty("抵扣/减免金额")
    private String reductionAmount ;

    @ApiModelProperty("付款周期")
    private String paymentCycle ;

    @ApiModelProperty("补票状态 ：0-草稿，1-完成，2-审批中")
    private String repairState;

    @ApiModelProperty("补票驳回原因")
    private String repairRejectReason;

    @ApiModelProperty("代办流程ID")
    private String processInstId;

    @ApiModelProperty("流程key")
    private String processDefinitionKey;

    @ApiModelProperty("附件")
    private String enclosureUrl;

    /**
     * The class is static so Jackson can create it through the annotation without needing an
     * instance of the outer class.
     */
    public static class PayDeadlineDeserializer extends JsonDeserializer<LocalDateTime> {
        @Override
        public LocalDateTime deserialize(JsonParser parser, DeserializationContext context) throws IOException {
            // A JSON null, empty or whitespace-only value passes the blank check and sets the
            // field to null instead of failing.
            String text = parser.getValueAsString();
            // Text must match yyyy.MM.dd exactly, with two-digit month and day. A one-digit month
            // is rejected, and a parse error propagates as an exception. The parsed date becomes
            // midnight of that day.
            return StringUtils.isBlank(text) ? null : LocalDate.parse(text, DateTimeFormatter.ofPattern("yyyy.MM.dd")).atStartOfDay();
        }
    }
}
