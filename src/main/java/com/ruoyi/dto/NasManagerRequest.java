/*
 * Carries the fields submitted to add or edit a NAS entry. Lombok generates the accessors, the
 * constructors and a builder, and Bean Validation rejects blank strings.
 */
package com.ruoyi.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ApiModel(value = "NasManagerRequest对象", description = "NAS请求入参")
public class NasManagerRequest {

    /**
     * This field has no validation constraint, so a null id passes validation.
     */
    @ApiModelProperty("唯一性，编辑不能为空")
    private Long id;

    @NotBlank(message = "序号不能为空")
    @ApiModelProperty("序号")
    private String nasNo;

    @NotBlank(message = "类型不能为空")
    @ApiModelProperty("类型")
    private String nasType;

    @NotBlank(message = "名称不能为空")
    @ApiModelProperty("名称")
    private String nasName;

    @NotBlank(message = "ip不能为空")
    @ApiModelProperty("ip")
    private String ip;

    @NotBlank(message = "密匙不能为空")
    @ApiModelProperty("密匙")
    private String keystr;

    @NotBlank(message = "标识不能为空")
    @ApiModelProperty("标识")
    private String identification;
}
