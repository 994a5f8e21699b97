/*
 * Carries one payment order's details out as JSON, and is documented through Swagger annotations.
 * Lombok generates accessors, equality, a builder and both constructors, so instances can be built
 * field by field or all at once. Two fields set their own JSON output.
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
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.time.LocalDateTime;

@ApiModel(value = "PaymentDetail对象", description = "缴费支付明细")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PaymentDetailVo  implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Written to the minute, so seconds are dropped in JSON; the other date-time fields use the
     * mapper's default format.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm")
    @ApiModelProperty("交易时间")
    private LocalDateTime transactionTime;
    @ApiModelProperty("项目编码")
    private String projectCode;
    @ApiModelProperty("项目类型")
    private String projectType;
    @ApiModelProperty("交易订单号")
    private String orderNo;
    @ApiModelProperty("缴费金额")
    private String paymentAmount;
    /**
     * Status is held as text, so it is compared as the strings "0" and "1", not numbers.
     */
    @ApiModelProperty("订单状态 0-待支付，1-已支付")
    private String orderState;
    @ApiModelProperty("宽带账号")
    private String broadbandUser;
    /**
     * Sent as a JSON string, since long ids above 2^53 lose precision as JavaScript numbers.
     */
    @ApiModelProperty("宽带账号id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long broadbandUserId;
    @ApiModelProperty("创建人")
    private Long createUser;
    @ApiModelProperty("计费时长")
    private LocalDateTime billingDuration;
    @ApiModelProperty("过期时间")
    private LocalDateTime expireTime;
    @ApiModelProperty("子套餐名称")
    private String subPackageGroupName;
    @ApiModelProperty("子套餐编码")
    private String subPackageGroupCode;
    @ApiModelProperty("计费时长")
    private String billDuration;
    @ApiModelProperty("开始时间")
    private LocalDateTime beginTime;
    @ApiModelProperty("结束时间")
    private LocalDateTime endTime;
    @ApiModelProperty("计费时长单位 y-年，m-月，d-日")
    private String billDurationUnit;
    @ApiModelProperty("退款时间")
    private LocalDateTime refundTime;
    @ApiModelProperty("退款人")
    private String refundUser;

}
