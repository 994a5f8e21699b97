/*
 * Holds the filters for a paged search of payment applications. Lombok generates the builder,
 * constructors and accessors, and equality also compares the paging fields inherited from
 * PageParamVo.
 */
package com.ruoyi.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
    * 付款查询对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "PaymentApplyQueryRequest对象", description = "付款申请查询对象")
public class PaymentApplyQueryRequest extends PageParamVo {

    @ApiModelProperty("付款申请编码")
    private String payApplyNo;

    @ApiModelProperty("申请人")
    private String applyUser;

    @ApiModelProperty("费用类型")
    private String costType;

    @ApiModelProperty("主题")
    private String titleName;

    @ApiModelProperty("所属公司")
    private String belongCompany;

    /**
     * Jackson reads and writes this as year-month-day only. Together with payDeadlineEnd it forms
     * a range of payment deadlines.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty("支付截止日期（开始）")
    private Date payDeadlineBegin;

    @JsonFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty("支付截止日期（结束）")
    private Date payDeadlineEnd;

    /**
     * Boxed, so null stands for no value, unlike a primitive that would default to false.
     */
    @ApiModelProperty("是否需要补票，0-否，1-是")
    private Boolean invoiceFlag;

    @ApiModelProperty("账号")
    private String accountNo;

    @ApiModelProperty("总金额")
    private String totalAccount;

    /**
     * Codes are carried as strings, for example "2" for an application under approval.
     */
    @ApiModelProperty("状态 ：0-草稿，1-完成，2-审批中,3-驳回,4-取消")
    private String state;

    @ApiModelProperty("发票状况 0-未开具，1-已开具，2-无需开具")
    private String invoiceState;

}
