/*
 * MyBatis-Plus entity for the payment_detail table, one row per payment record holding the order,
 * refund, invoice and billing-period data. Lombok generates the accessors, the builder and both
 * constructors, and Jackson annotations control how two of the fields are written to JSON.
 */
package com.ruoyi.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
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

/**
 * <p>
 * PaymentDetail对象
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("payment_detail")
@ApiModel(value = "PaymentDetail对象", description = "缴费支付明细")
public class PaymentDetail implements Serializable {

    /**
     * Needed because the class is Serializable; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Left null when building a new record; the database assigns the auto-increment value on
     * insert.
     */
    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * Only this time field has a JSON pattern, so it is written to minute precision and seconds
     * are dropped in responses.
     */
    @JsonFormat(pattern="yyyy-MM-dd HH:mm")
    @ApiModelProperty("交易时间")
    private LocalDateTime transactionTime;

    @ApiModelProperty("城市")
    private String city;

    @ApiModelProperty("房间号")
    private String roomNo;

    @ApiModelProperty("品牌名称")
    private String brandName;

    @ApiModelProperty("项目名称")
    private String projectName;

    @ApiModelProperty("项目编码")
    private String projectCode;

    @ApiModelProperty("项目类型")
    private String projectType;

    @ApiModelProperty("销售对象名称")
    private String saleTargetName;

    @ApiModelProperty("交易订单号")
    private String orderNo;

    @ApiModelProperty("嘉联交易订单号")
    private String jlOrderNo;

    /**
     * Held as a string, so code must compare against "0" and "1", not integers.
     */
    @ApiModelProperty("订单状态 0-待支付，1-已支付")
    private String orderState;

    @ApiModelProperty("宽带账号")
    private String broadbandUser;

    /**
     * Written to JSON as a string so that IDs above 2^53 keep their exact value in JavaScript
     * clients.
     */
    @ApiModelProperty("宽带账号id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long broadbandUserId;

    @ApiModelProperty("缴费类型")
    private String buyPackageType;

    /**
     * Amounts are text, so any arithmetic has to parse them first, for example into BigDecimal.
     */
    @ApiModelProperty("缴费金额")
    private String paymentAmount;

    @ApiModelProperty("支付方式")
    private String paymentType;

    @ApiModelProperty("退款状态")
    private String refundStatus;

    @ApiModelProperty("退款金额")
    private String refundAmount;

    @ApiModelProperty("退款订单号")
    private String refundOrderNo;

    @ApiModelProperty("嘉联退款订单号")
    private String jlRefundOrderNo;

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

    @ApiModelProperty("录入人")
    private String inputPerson;

    @ApiModelProperty("过期时间")
    private LocalDateTime expireTime;

    @ApiModelProperty("是否已开票(0:未开票，1:已开票)")
    private Integer invoiceFlag;

    @ApiModelProperty("子套餐名称")
    private String subPackageGroupName;

    @ApiModelProperty("子套餐编码")
    private String subPackageGroupCode;

    /**
     * Read together with billDurationUnit: a value of "12" with unit "m" means twelve months.
     */
    @ApiModelProperty("计费时长")
    private String billDuration;

    /**
     * Without a JSON pattern, these times use Jackson's default LocalDateTime format.
     */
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
