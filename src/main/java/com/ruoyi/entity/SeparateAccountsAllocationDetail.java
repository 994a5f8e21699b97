/*
 * Maps one row of separate_accounts_allocation_detail to a MyBatis-Plus entity. Each row is one
 * receiving party under a split configuration. Lombok supplies accessors, equals, hashCode,
 * toString, a builder and both constructors; @Builder needs the all-args constructor because
 * @NoArgsConstructor is also declared.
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
 * 分账配置分账方
 * </p>
 */
@TableName("separate_accounts_allocation_detail")
@ApiModel(value = "SeparateAccountsAllocationDetail对象", description = "分账配置分账方")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SeparateAccountsAllocationDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the key to the database's auto-increment, so builders leave id null
     * before insert and MyBatis-Plus writes the generated key back after it.
     */
    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * Links this party to its parent configuration; the entity itself does not check that the id
     * exists.
     */
    @ApiModelProperty("分账配置ID")
    private Long separateId;

    @ApiModelProperty("入账机构号")
    private String recipientInstitutionNumber;

    @ApiModelProperty("入账商户号")
    private String recipientMerchantid;

    @ApiModelProperty("入账商户名称")
    private String recipientMerchantName;

    /**
     * Both rates are BigDecimal percentages, so a stored 30 means 30 percent rather than 0.30.
     */
    @ApiModelProperty("分账比例（%）")
    private BigDecimal distributionRate;

    @ApiModelProperty("支付手续费比例（%）")
    private BigDecimal commissionRate;

    @ApiModelProperty("状态")
    private Integer status;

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
