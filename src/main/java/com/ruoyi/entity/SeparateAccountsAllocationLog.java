/*
 * Maps separate_accounts_allocation_log, one row per change to a split configuration. Each row
 * keeps the parent id, a modification counter and a text snapshot of the configuration.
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
import java.util.Date;

/**
 * <p>
 * 分账配置修改记录
 * </p>
 */
@TableName("separate_accounts_allocation_log")
@ApiModel(value = "SeparateAccountsAllocationLog对象", description = "分账配置修改记录")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SeparateAccountsAllocationLog implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("分账配置ID")
    private Long separateId;

    /**
     * The entity does not assign this counter, so whoever inserts the row works out the number for
     * that change.
     */
    @ApiModelProperty("第几次修改")
    private Integer separateCount;

    /**
     * The snapshot is plain text, so any structure in it is produced and parsed by callers, not by
     * this mapping.
     */
    @ApiModelProperty("分账配置快照")
    private String separateInfo;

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
     * Not a column (exist = false): MyBatis-Plus neither selects nor writes it, so it stays null
     * unless a caller fills it.
     */
    @ApiModelProperty("分账配置")
    @TableField(exist = false)
    private SeparateAccountsAllocation allocation;

    /**
     * Logical-delete flag: MyBatis-Plus deletes set it instead of removing the row, and its
     * queries skip deleted rows.
     */
    @ApiModelProperty("数据状态 0是正常，1是删除")
    @TableField("is_deleted")
    @TableLogic
    private Integer isDeleted;

}
