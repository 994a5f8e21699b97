/*
 * Carries the filters for a paged query of payment detail records, with the paging fields
 * inherited from PageParamVo. Jackson fills it from a JSON body, and Swagger documents each field.
 * Lombok's builder goes through this class's all-args constructor, so it sets only the fields
 * declared here and not the inherited paging fields. Equality includes the superclass fields.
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

import java.time.LocalDateTime;

/**
 * 缴费支付明细请求对象
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "PaymentDetailQueryRequest对象", description = "缴费支付明细请求对象")
@EqualsAndHashCode(callSuper = true)
public class PaymentDetailQueryRequest extends PageParamVo {

    /**
     * The start and end of the transaction-time range must arrive as text in the year-month-day
     * hours:minutes:seconds pattern, or Jackson rejects the body.
     */
    @ApiModelProperty("交易时间-开始")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime beginTransactionTime;
    @ApiModelProperty("交易时间-结束")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endTransactionTime;
    @ApiModelProperty("城市")
    private String city;
    @ApiModelProperty("品牌")
    private String brandName;
    @ApiModelProperty("项目名称")
    private String projectName;
    @ApiModelProperty("项目类型")
    private String projectType;
    @ApiModelProperty("销售对象名称")
    private String saleTargetName;
    @ApiModelProperty("宽带账号")
    private String broadbandUser;
    /**
     * JSON is written as a string because JavaScript numbers lose precision on long values above
     * 2^53.
     */
    @ApiModelProperty("宽带账号id")
    @JsonSerialize(using = ToStringSerializer.class) //Long类型转为String类型
    private Long broadbandUserId;
    @ApiModelProperty("缴费类型")
    private String buyPackageType;
    @ApiModelProperty("支付方式")
    private String paymentType;
    @ApiModelProperty("交易订单号")
    private String orderNo;
    @ApiModelProperty("退款金额")
    private String refundAmount;
    @ApiModelProperty("退款订单号")
    private String refundOrderNo;
    @ApiModelProperty("创建人")
    private Long createUser;
    @ApiModelProperty("是否已开票(0:未开票，1:已开票)")
    private Integer invoiceFlag;
    @ApiModelProperty("退款时间")
    private LocalDateTime refundTime;
    @ApiModelProperty("退款人")
    private String refundUser;
    /**
     * The refund-time range bounds use the same text pattern as the transaction-time bounds.
     */
    @ApiModelProperty("退款时间-开始")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime beginRefundTime;
    @ApiModelProperty("退款时间-结束")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endRefundTime;
    private Long id;

}
