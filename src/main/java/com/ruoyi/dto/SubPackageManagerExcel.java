/*
 * Row model for a spreadsheet export of sub-package records. easypoi turns each @Excel field into
 * one column, placed left to right by orderNum from 0 to 11, each 30 wide, while Lombok supplies
 * accessors, a builder and constructors.
 */
package com.ruoyi.dto;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@ApiModel(value = "PackageGroupManagerExcel对象", description = "套餐管理组excel页面导出")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SubPackageManagerExcel implements Serializable {


    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "子套餐编号")
    @Excel(name = "子套餐编号", orderNum = "0", width = 30)
    private String subPackageGroupCode;


    @ApiModelProperty(value = "子套餐名称")
    @Excel(name = "子套餐名称", orderNum = "1", width = 30)
    private String subPackageGroupName;

    @ApiModelProperty(value = "套餐组名称")
    @Excel(name = "套餐组名称", orderNum = "2", width = 30)
    private String packageGroupName;


    /**
     * No replace mapping is declared, so a code such as 2 is written to the cell exactly as set;
     * turning it into a label must happen before export.
     */
    @ApiModelProperty(value = "套餐组类型:1-标准套餐，2-加速套餐")
    @Excel(name = "套餐组类型", orderNum = "3", width = 30)
    private String packageGroupType;

    @ApiModelProperty(value = "标准资费（元/月）")
    @Excel(name = "标准资费（元/月）", orderNum = "4", width = 30)
    private String standardTariff;


    @ApiModelProperty(value = "计费时长")
    @Excel(name = "计费时长", orderNum = "5", width = 30)
    private String billDuration;

    /**
     * The header carries the unit, and the string is written unconverted.
     */
    @ApiModelProperty(value = "上传")
    @Excel(name = "上行速率（Mb/s）", orderNum = "6", width = 30)
    private String upload;

    @ApiModelProperty(value = "下载")
    @Excel(name = "下行速率（Mb/s）", orderNum = "7", width = 30)
    private String download;


    @ApiModelProperty(value = "绑定区域")
    @Excel(name = "绑定区域", orderNum = "8", width = 30)
    private String bindArea;


    @ApiModelProperty(value = "购买类型：0-全部，1-新装，2-续费")
    @Excel(name = "购买类型", orderNum = "9", width = 30)
    private String buyType;


    @ApiModelProperty(value = "套餐组状态0-下架，1-上架")
    @Excel(name = "上架状态", orderNum = "10", width = 30)
    private String status;



    @ApiModelProperty(value = "修改人名称")
    @Excel(name = "修改人", orderNum = "11", width = 30)
    private String updateName;


}
