/*
 * Holds paging input, with page number 0 and page size 10 when the caller omits them.
 */
package com.ruoyi.dto;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class PageParamVo {

    @ApiModelProperty(required = true, value = "分页条数")
    private long pageNum = 0;

    @ApiModelProperty(required = true, value = "分页显示条数")
    private long pageSize = 10;

}
