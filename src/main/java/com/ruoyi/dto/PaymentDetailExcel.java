package com.ruoyi.dto;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * PaymentDetailExcel对象
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "PaymentDetailExcel对象", description = "缴费支付明细excel导出")
public class PaymentDetailExcel {
    /**
     * 交易时间
     */
    @Excel(name = "交易时间", orderNum = "0", width = 30)
    @ApiModelProperty(value = "交易时间")
    private String transactionTime;

    /**
     * 城市
     */
    @Excel(name = "城市", orderNum = "1", width = 30)
    @ApiModelProperty(value = "城市")
    private String city;

    /**
     * 品牌名称
     */
    @Excel(name = "品牌名称", orderNum = "2", width = 30)
    @ApiModelProperty(value = "品牌名称")
    private String brandName;

    /**
     * 项目名称
     */
    @Excel(name = "项目名称", orderNum = "3", width = 30)
    @ApiModelProperty(value = "项目名称")
    private String projectName;

    /**
     * 项目类型
     */
    @Excel(name = "项目类型", orderNum = "4", width = 30)
    @ApiModelProperty(value = "项目类型")
    private String projectType;

    /**
     * 销售对象名称
     */
    @Excel(name = "销售对象", orderNum = "5", width = 30)
    @ApiModelProperty(value = "销售对象名称")
    private String saleTargetName;

    /**
     * 交易订单号
     */
    @Excel(name = "交易订单号", orderNum = "6", width = 30)
    @ApiModelProperty(value = "交易订单号")
    private String orderNo;

    /**
     * 宽带账号
     */
    @Excel(name = "宽带账号", orderNum = "7", width = 30)
    @ApiModelProperty(value = "宽带账号")
    private String broadbandUser;

    /**
     * 缴费类型
     */
    @Excel(name = "缴费类型", orderNum = "8", width = 30)
    @ApiModelProperty(value = "缴费类型")
    private String buyPackageType;

    /**
     * 缴费金额
     */
    @Excel(name = "缴费金额", orderNum = "9", width = 30)
    @ApiModelProperty(value = "缴费金额")
    private String paymentAmount;

    /**
     * 支付方式
     */
    @Excel(name = "支付方式", orderNum = "10", width = 30)
    @ApiModelProperty(value = "支付方式")
    private String paymentType;

    /**
     * 退款状态
     */
    @Excel(name = "退款状态", orderNum = "11", width = 30)
    @ApiModelProperty(value = "退款状态")
    private String refundStatus;

    /**
     * 退款金额
     */
    @Excel(name = "退款金额", orderNum = "12", width = 30)
    @ApiModelProperty(value = "退款金额")
    private String refundAmount;

    /**
     * 退款订单号
     */
    @Excel(name = "退款订单号", orderNum = "13", width = 30)
    @ApiModelProperty(value = "退款订单号")
    private String refundOrderNo;

    /**
     * 录入人
     */
    @Excel(name = "录入人", orderNum = "14", width = 30)
    @ApiModelProperty(value = "录入人")
    private String createName;
}
