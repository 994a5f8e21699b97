/*
 * Carries a broadband user's login details plus optional phone, verification code, password and
 * NAS name for a simple user-management request; Lombok supplies accessors, builder and
 * constructors.
 */
package com.ruoyi.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;

/**
 * 简单便捷的用户管理
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "SimpleUserManagerQueryRequest对象", description = "用户管理")
public class SimpleUserManagerQueryRequest {

    @NotBlank(message = "宽带用户名不能为空")
    @ApiModelProperty(value = "宽带用户名")
    private String broadbandUser;

    @NotBlank(message = "宽带密码不能为空")
    @ApiModelProperty(value = "宽带密码")
    private String broadbandPassword;

    @ApiModelProperty(value = "手机号码")
    private String phone;

    @ApiModelProperty(value = "验证码")
    private String checkCode;

    @ApiModelProperty(value = "密码")
    private String passWord;

    @ApiModelProperty(value = "nas标识")
    private String nasName;
}
