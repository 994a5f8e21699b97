/*
 * Maps separate_accounts_detail, one row per split booking of a payment. A row holds the payment
 * and third-party order numbers, the direction and outcome, and the flow amount, fee rate, split
 * rate and split amount. It also names the receiving and paying merchants and the brand, sub-brand
 * and project of the payment.
 */
package com.ruoyi.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 分账明细
 * </p>
 */
@TableName("separate_accounts_detail")
@ApiModel(value = "SeparateAccountsDetail对象", description = "分账明细")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SeparateAccountsDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("支付单号")
    private String orderPayNo;

    @ApiModelProperty("第三方交易订单号")
    private String thirdOrderNo;

    /**
     * Channel and the two status fields below are plain Integer codes with no enum, so the values
     * in their descriptions are the only contract and a null means unset.
     */
    @ApiModelProperty("渠道 0自营 1泊寓")
    private Integer channel;

    @ApiModelProperty("分账类型 1正向 2反向")
    private Integer saType;

    @ApiModelProperty("分账状态 1成功 2失败")
    private Integer saStatus;

    @ApiModelProperty("交易时间")
    private Date payTime;

    @ApiModelProperty("流水金额")
    private BigDecimal paymentMoney;

    /**
     * Unlike saRate, the fee rate is kept as a String, so it must be parsed before any BigDecimal
     * arithmetic.
     */
    @ApiModelProperty("支付手续费比例")
    private String payRate;

    @ApiModelProperty("分账比例")
    private BigDecimal saRate;

    @ApiModelProperty("分账金额")
    private BigDecimal saMoney;

    /**
     * This recipient triple names the party receiving the split; the sa-prefixed triple further
     * down names the merchant the money leaves.
     */
    @ApiModelProperty("入账机构号")
    private String recipientInstitutionNumber;

    @ApiModelProperty("入账商户号")
    private String recipientMerchantid;

    @ApiModelProperty("入账商户名称")
    private String recipientMerchantName;

    @ApiModelProperty("出账机构号")
    private String saInstitutionNumber;

    @ApiModelProperty("出账商户号")
    private String saMerchantid;

    @ApiModelProperty("出账商户名称")
    private String saMerchantName;

    /**
     * Brand, sub-brand and project codes and names are stored on the row as plain columns, so they
     * hold whatever was written with the row.
     */
    @ApiModelProperty("品牌编码")
    private String brandCode;

    @ApiModelProperty("品牌名称")
    private String brandName;

    @ApiModelProperty("子品牌编码")
    private String subbrandCode;

    @ApiModelProperty("子品牌名称")
    private String subbrandName;

    @ApiModelProperty("项目编码")
    private String projectCode;

    @ApiModelProperty("项目名称")
    private String projectName;

    /**
     * overTime is kept apart from payTime: payTime is the trade time and overTime the completion
     * time, both as java.util.Date.
     */
    @ApiModelProperty("完成时间")
    private Date overTime;

    @ApiModelProperty("备注")
    private String saRemark;

    @ApiModelProperty("创建人")
    private Long createUser;

    @ApiModelProperty("创建人名称")
    private String createName;

    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("修改人")
    private Long updateUser;

    @ApiModelProperty("修改人名称")
    private String updateName;

    @ApiModelProperty("更新时间")
    private Date updateTime;

    @ApiModelProperty("数据状态 0是正常，1是删除")
    @TableField("is_deleted")
    @TableLogic
    private Integer isDeleted;

}
