/*
 * Maps a revenue-split rule in separate_accounts_allocation, scoped by brand with sub-brand and
 * project parts. It names the outgoing institution number, merchant id and merchant name, plus an
 * active status. Receiving parties travel in detailList, which is not a column. isDeleted is a
 * @TableLogic soft-delete flag, and the layout matches PaymentFeeSetting, including its Date audit
 * times.
 */
package com.ruoyi.entity;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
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
import java.util.Date;
import java.util.List;

/**
 * <p>
 * 分账配置
 * </p>
 */
@TableName("separate_accounts_allocation")
@ApiModel(value = "SeparateAccountsAllocation对象", description = "分账配置")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SeparateAccountsAllocation implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("品牌编码")
    private String brandCode;

    @ApiModelProperty("品牌名称")
    private String brandName;

    /**
     * NOT_EMPTY on insert means this column and the next three are omitted from the INSERT when
     * null or "". A brand-level rule with blank sub-brand and project then stores the database
     * default or NULL.
     */
    @ApiModelProperty("子品牌编码")
    @TableField(insertStrategy = FieldStrategy.NOT_EMPTY)
    private String subbrandCode;

    @ApiModelProperty("子品牌名称")
    @TableField(insertStrategy = FieldStrategy.NOT_EMPTY)
    private String subbrandName;

    @ApiModelProperty("项目编码")
    @TableField(insertStrategy = FieldStrategy.NOT_EMPTY)
    private String projectCode;

    @ApiModelProperty("项目名称")
    @TableField(insertStrategy = FieldStrategy.NOT_EMPTY)
    private String projectName;

    @ApiModelProperty("出账机构号")
    private String saInstitutionNumber;

    @ApiModelProperty("出账商户号")
    private String saMerchantid;

    @ApiModelProperty("出账商户名称")
    private String saMerchantName;

    @ApiModelProperty("状态 0未生效 1生效中")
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

    /**
     * With exist = false, loaded rows have null here until code fills it with
     * SeparateAccountsAllocationDetail entries, and inserting this object does not save them.
     */
    @ApiModelProperty("分账方")
    @TableField(exist = false)
    private List<SeparateAccountsAllocationDetail> detailList;

    /**
     * Soft delete: generated deletes set the flag, and generated selects keep only not-deleted
     * rows.
     */
    @ApiModelProperty("数据状态 0是正常，1是删除")
    @TableField("is_deleted")
    @TableLogic
    private Integer isDeleted;

}
