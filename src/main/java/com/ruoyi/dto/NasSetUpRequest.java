/*
 * Holds the project settings for NAS binding. Each Boolean flag pairs with the value after it:
 * bindMac with mac, bindNasIp with nasIp, and bindNasId with nasId. No field has a validation
 * constraint.
 */
package com.ruoyi.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ApiModel(value = "NasSetUpRequest对象", description = "NAS设置请求入参")
public class NasSetUpRequest {

    @ApiModelProperty("主键ID 编辑专用")
    private Long id;

    @ApiModelProperty("项目名称")
    private String projectName;

    @ApiModelProperty("项目编码")
    private String projectCode;

    /**
     * This is a boxed Boolean, so it is null when the request leaves it out, rather than false.
     */
    @ApiModelProperty("绑定mac")
    private Boolean bindMac;

    @ApiModelProperty("mac地址")
    private String mac;

    @ApiModelProperty("绑定nasip")
    private Boolean bindNasIp;

    @ApiModelProperty("nas_ip")
    private String nasIp;

    @ApiModelProperty("绑定nas标识")
    private Boolean bindNasId;

    @ApiModelProperty("nas标识")
    private String nasId;
}
