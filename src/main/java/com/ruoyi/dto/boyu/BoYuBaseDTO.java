package com.ruoyi.dto.boyu;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 接口返回对象
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "BoYuBaseDTO对象", description = "接口返回对象")
public class BoYuBaseDTO {

    /**
     * 返回码
     **/
    @ApiModelProperty(value = "返回码")
    private String code;

    /**
     * 返回信息
     **/
    @ApiModelProperty(value = "返回信息")
    private String message;

    /**
     * 返回数据
     **/
    @ApiModelProperty(value = "返回数据")
    private Object data;
}
