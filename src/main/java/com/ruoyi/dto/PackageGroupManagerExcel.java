/*
 * Describes one row of the package-group spreadsheet export: EasyPOI turns each @Excel field into
 * a column of width 30, sorted by orderNum, while Swagger documents the same fields and Lombok
 * supplies accessors, builder and both constructors.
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
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
public class PackageGroupManagerExcel implements Serializable {

    /**
     * A fixed version id keeps serialized instances compatible while the field set is unchanged.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("套餐组编码")
    @Excel(name = "套餐组编码", orderNum = "0", width = 30)
    private String packageGroupCode;

    @ApiModelProperty("套餐组名称")
    @Excel(name = "套餐组名称", orderNum = "1", width = 30)
    private String packageGroupName;

    /**
     * No replace mapping is declared, so the raw type code, such as 1 or 2, is written to the cell
     * as stored.
     */
    @ApiModelProperty("套餐组类型:1-标准套餐，2-加速套餐")
    @Excel(name = "套餐组类型", orderNum = "2", width = 30)
    private String packageGroupType;

    @ApiModelProperty("标准资费（元/月）")
    @Excel(name = "标准资费（元/月）", orderNum = "3", width = 30)
    private String standardTariff;

    @ApiModelProperty("上传")
    @Excel(name = "上行速率（Mb/s）", orderNum = "4", width = 30)
    private String upload;

    @ApiModelProperty("下载")
    @Excel(name = "下行速率（Mb/s）", orderNum = "5", width = 30)
    private String download;

    @ApiModelProperty("套餐组状态0-下架，1-上架")
    @Excel(name = "上架状态", orderNum = "8", width = 30)
    private String status;

}
