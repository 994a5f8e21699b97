/*
 * Holds the filters for a paged sub-package group query, plus the ids used for status changes and
 * Excel export. The paging fields come from PageParamVo, and the Lombok builder covers only the
 * fields declared here.
 */
package com.ruoyi.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/***
 * SubPackageGroupQueryRequest
 * 子套餐查询
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel( value = "SubPackageGroupQueryRequest对象",description = "子套餐查询入参")
public class SubPackageGroupQueryRequest extends PageParamVo {
    @ApiModelProperty( value = "套餐编码")
    private String subPackageGroupCode;

    @ApiModelProperty( value = "子套餐名称")
    private String subPackageGroupName ;

    @ApiModelProperty( value = "套餐类别")
    private String packageGroupType ;

    /**
     * Status is kept as a string code, while userVisible uses an Integer for its own 0/1 flag.
     */
    @ApiModelProperty( value = "子套餐状态0-下架，1-上架")
    private String status ;

    @ApiModelProperty( value = "用户是否可见(0:不可见,1可见)")
    private Integer userVisible ;
    @ApiModelProperty( value = "修改上下架状态的id")
    private Long id ;

    @ApiModelProperty( value = "excel导出的id列表")
    private List<Long> idList ;

}
