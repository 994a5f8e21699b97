/*
 * Carries the filters for a paged package-group query, with paging fields inherited from
 * PageParamVo, plus an ID list for exporting chosen rows and a single ID for changing one group's
 * listing status.
 */
package com.ruoyi.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@ApiModel(value = "PackageGroupQueryRequest对象", description = "套餐组查询人员")
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
public class PackageGroupQueryRequest extends PageParamVo {
    @ApiModelProperty("套餐组编码")
    private String packageGroupCode;

    @ApiModelProperty("套餐组名称")
    private String packageGroupName;

    @ApiModelProperty("套餐组类型:1-标准套餐，2-加速套餐")
    private String packageGroupType;

    /**
     * Code 0 stands for all access types rather than for one specific type.
     */
    @ApiModelProperty("接入类型：0-全部，1-以太网，2-无线")
    private String accessType;

    @ApiModelProperty("套餐组状态0-下架，1-上架")
    private String status;

    @ApiModelProperty("excel导出的ID选择")
    private List<Long> idList;

    @ApiModelProperty("修改套餐上下架状态的ID")
    private Long id;

}
