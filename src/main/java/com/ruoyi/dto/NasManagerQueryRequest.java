package com.ruoyi.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * NAS条件请求入参
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ApiModel(value = "NasManagerRequest对象", description = "NAS请求入参")
public class NasManagerQueryRequest extends PageParamVo {

    /**
     * 类型
     **/
    @ApiModelProperty(value = "类型")
    private String nasType;

    /**
     * 项目名称
     **/
    @ApiModelProperty(value = "项目名称")
    private String nasName;

    /**
     * 标识
     **/
    @ApiModelProperty(value = "标识")
    private String identification;
}
