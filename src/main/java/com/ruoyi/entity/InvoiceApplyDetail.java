/*
 * Maps one line of an invoice application in invoice_apply_detail, tied to its header row by
 * invoiceApplyId. Each line carries item, type, unit, quantity, price, amount and buyer data.
 * MyBatis-Plus maps camelCase fields to snake_case columns by default, and Lombok supplies the
 * accessors, the builder and both constructors.
 */
package com.ruoyi.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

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
 * 开票申请明细
 * </p>
 */
@TableName("invoice_apply_detail")
@ApiModel(value = "InvoiceApplyDetail对象", description = "开票申请明细")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class InvoiceApplyDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Filled by database auto-increment; it stays null on a built object until the insert returns
     * the key.
     */
    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("开票申请id")
    private Long invoiceApplyId;

    @ApiModelProperty("项目")
    private String projects;

    @ApiModelProperty("项目编码")
    private String projectCode;

    @ApiModelProperty("开票内容")
    private String content;

    @ApiModelProperty("发票类型")
    private String types;

    @ApiModelProperty("单位")
    private String company;

    /**
     * Quantity, unit price and amount are all text. Deriving or checking issuance as quantity
     * times price, for example "2" × "50.00" = 100.00, needs each value parsed to BigDecimal
     * first.
     */
    @ApiModelProperty("数量")
    private String quantity;

    @ApiModelProperty("单价")
    private String price;

    @ApiModelProperty("开票金额")
    private String issuance;

    @ApiModelProperty("购方抬头")
    private String rise;

    @ApiModelProperty("购方纳税人识别号")
    private String identification;

    @ApiModelProperty("地址、电话")
    private String address;

    @ApiModelProperty("开户行及账号")
    private String openingBank;

    @ApiModelProperty("发票备注")
    private String remarks;

    @ApiModelProperty("邮箱")
    private String mailbox;

    @ApiModelProperty("创建人")
    private Long createUser;

    @ApiModelProperty("创建人名称")
    private String createName;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty("修改人")
    private Long updateUser;

    @ApiModelProperty("修改人名称")
    private String updateName;

    @ApiModelProperty("更新时间")
    private LocalDateTime updateTime;

    @ApiModelProperty("数据状态 0是正常，1是删除")
    private Integer isDeleted;

}
