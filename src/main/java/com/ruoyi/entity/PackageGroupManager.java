/*
 * Maps a broadband package group in package_group_manager. It holds group and access type, shelf
 * status, DNS, upload and download rate with unit, speed limit, tariff, address-pool name and two
 * yes/no flags. Coded values are strings such as "0" or "1", and isDeleted is a @TableLogic
 * soft-delete flag.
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
import java.time.LocalDateTime;

/**
 * <p>
 * 套餐组管理
 * </p>
 */
@TableName("package_group_manager")
@ApiModel(value = "PackageGroupManager对象", description = "套餐组管理")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PackageGroupManager implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("套餐组编码")
    private String packageGroupCode;

    @ApiModelProperty("套餐组名称")
    private String packageGroupName;

    /**
     * Type, access type, status and the two flags below are string codes, so they must be compared
     * as text; equals("1") is false against an Integer 1.
     */
    @ApiModelProperty("套餐组类型 1标准套餐 2加速套餐")
    private String packageGroupType;

    @ApiModelProperty("接入类型 0全部 1有线 2无线")
    private String accessType;

    @ApiModelProperty("上架状态 0下架 1上架")
    private String status;

    @ApiModelProperty("DNS")
    private String dns;

    /**
     * Rates, speed limit and tariff are strings, so numeric checks or sorting need parsing first;
     * as text, "1000" orders before "200".
     */
    @ApiModelProperty("上行速率（Mb/s）")
    private String upload;

    @ApiModelProperty("下行速率（Mb/s）")
    private String download;

    @ApiModelProperty("单位")
    private String unit;

    @ApiModelProperty("限速")
    private String speedLimit;

    @ApiModelProperty("标准资费（元/月）")
    private String standardTariff;

    @ApiModelProperty("区域地址池名称")
    private String regionalPoolName;

    /**
     * "0" and "1" are the expected values, but nothing here enforces them, so any other string or
     * null is stored as given.
     */
    @ApiModelProperty("是否代理分配 0否 1是")
    private String proxyAllocationFlag;

    @ApiModelProperty("是否免密 0否 1是")
    private String passwordFree;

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
    @TableField("is_deleted")
    @TableLogic
    private Integer isDeleted;

}
