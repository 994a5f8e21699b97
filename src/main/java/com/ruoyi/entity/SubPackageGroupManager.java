/*
 * Maps sub_package_group_manager, a sub-package under a package group. Each row holds its code,
 * name and kind, the parent group code, buy type, billing period, bound area or project, speeds,
 * price, sort order, visibility and shelf state. Two attributes of the parent group ride along as
 * transient fields for display.
 */
package com.ruoyi.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonProperty;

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
 * 子套餐组管理
 * </p>
 */
@TableName("sub_package_group_manager")
@ApiModel(value = "SubPackageGroupManager对象", description = "子套餐组管理")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SubPackageGroupManager implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("子套餐编码")
    private String subPackageGroupCode;

    @ApiModelProperty("子套餐名称")
    private String subPackageGroupName;

    @ApiModelProperty("子套餐类别 区域套餐/项目套餐")
    private String subPackageGroupType;

    /**
     * Links to the parent package group by code, not by id; the group name and type further down
     * are filled from that group by callers.
     */
    @ApiModelProperty("关联的套餐组编码")
    private String relPackageGroupCode;

    @ApiModelProperty("共享数")
    private String shareNumber;

    @ApiModelProperty("购买类型：0-全部，1-新装，2-续费")
    private String buyType;

    /**
     * The billing period is split into an amount and a unit code, so 12 with unit m means twelve
     * months. Both are Strings and are not validated here.
     */
    @ApiModelProperty("计费时长")
    private String billDuration;

    @ApiModelProperty("计费时长单位 y-年，m-月，d-日")
    private String billDurationUnit;

    @ApiModelProperty("绑定区域")
    private String bindArea;

    @ApiModelProperty("绑定项目")
    private String bindProject;

    /**
     * Speeds and the tariff are Strings, so numeric sorting or comparison needs parsing first.
     */
    @ApiModelProperty("上行速率（Mb/s）")
    private String upload;

    @ApiModelProperty("下行速率（Mb/s）")
    private String download;

    @ApiModelProperty("c端速率")
    @JsonProperty("cUpload")
    private String cUpload;

    @ApiModelProperty("标准资费（元/月）")
    private String standardTariff;

    @ApiModelProperty("排序")
    private Integer subSort;

    /**
     * Visibility is an Integer while the shelf status below is a String code, so each flag is
     * compared using its own type.
     */
    @ApiModelProperty("用户是否可见(0:不可见,1可见)")
    private Integer userVisible;

    @ApiModelProperty("上架状态 0下架 1上架")
    private String status;

    /**
     * exist = false keeps this field and packageGroupType out of all SQL built by MyBatis-Plus;
     * both stay null unless a query or caller fills them.
     */
    @ApiModelProperty("套餐组名称")
    @TableField(exist = false)
    private String packageGroupName;

    @ApiModelProperty("套餐组类型 1标准套餐 2加速套餐")
    @TableField(exist = false)
    private String packageGroupType;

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

    /**
     * Logical-delete flag: deletes update it instead of removing the row.
     */
    @ApiModelProperty("数据状态 0是正常，1是删除")
    @TableField("is_deleted")
    @TableLogic
    private Integer isDeleted;

}
