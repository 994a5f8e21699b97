/*
 * Describes one entry of the material-name dropdown returned by finance-service, and can hold
 * child entries of the same type, so the entries form a tree.
 */
package com.ruoyi.feignClientApi;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

@Data
@ApiModel(value = "MaterialNameListVO",description = "物资名称下拉选择")
public class MaterialNameListVO {

    @ApiModelProperty(value = "物资名称")
    private String materialName;

    @ApiModelProperty(value = "物资id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long materialId;

    @ApiModelProperty(value = "当前库存")
    private Long currentCount;

    @ApiModelProperty(value = "物资规格")
    private String materialSpecification;

    @ApiModelProperty(value = "计量单位")
    private String unitMeasurement;

    @ApiModelProperty(value = "物资名称")
    private List<MaterialNameListVO> materialNameListVOList;
}
