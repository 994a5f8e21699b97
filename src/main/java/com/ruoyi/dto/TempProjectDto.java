package com.ruoyi.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 项目信息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ApiModel(value = "TempProjectDto对象", description = "项目信息")
public class TempProjectDto {

    /**
     * 项目编码
     **/
    @ApiModelProperty(value = "项目编码")
    private String projectCode;

    /**
     * 项目名称
     **/
    @ApiModelProperty(value = "项目名称")
    private String projectName;

    /**
     * 城市
     **/
    @ApiModelProperty(value = "城市")
    private String city;

    /**
     * 项目类型 gy公寓，sx商写
     **/
    @ApiModelProperty(value = "项目类型 gy公寓，sx商写")
    private String projectType;
}
