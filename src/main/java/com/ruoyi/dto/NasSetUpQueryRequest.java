package com.ruoyi.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * NAS设置条件请求入参
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ApiModel(value = "NasSetUpQueryRequest对象", description = "NAS设置条件请求入参")
public class NasSetUpQueryRequest extends PageParamVo {

    /**
     * 项目名称
     **/
    @ApiModelProperty(value = "项目名称")
    private String projectName;
}
