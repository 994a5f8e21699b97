/*
 * Filter criteria for a paged query of invoice applications, with paging parameters inherited from
 * PageParamVo. Lombok generates accessors, constructors and a builder, but the builder and
 * all-args constructor cover only the fields declared here, so paging values must be set through
 * inherited setters. Equality and hash code include the superclass fields. Both requirement dates
 * travel in JSON as yyyy-MM-dd strings.
 */
package com.ruoyi.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 开票申请信息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "InvoiceApplyQueryRequest", description = "开票申请")
public class InvoiceApplyQueryRequest extends PageParamVo
{


    /**
     * Invoice application code to filter by.
     */
    @ApiModelProperty("开票申请编码")
    private String invoiceApplyNo;

    /**
     * 所属公司名称
     */
    @ApiModelProperty("所属公司")
    private String belongingCompany;

    /**
     * Serialized as a JSON string rather than a number, so JavaScript clients keep full precision
     * for ids above 2^53.
     */
    @ApiModelProperty("所属公司id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long belongingCompanyId;

    /**
     * 需求日期（开始）
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty("需求日期（开始）")
    private Date requirementDateBegin;

    /**
     * 需求日期（结束）
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty("需求日期（结束）")
    private Date requirementDateEnd;

    /**
     * 主题名称
     */
    @ApiModelProperty("主题")
    private String titleName;

    /**
     * 开票类型
     */
    @ApiModelProperty("开票类型")
    private String billType;

    /**
     * 购方抬头
     */
    @ApiModelProperty("购方抬头")
    private String buyerHeader;

    /**
     * 房间号
     */
    @ApiModelProperty("房间号")
    private String roomNumber;

    /**
     * 购方纳税人识别号
     */
    @ApiModelProperty("购方纳税人识别号")
    private String identificationNumber;
}
