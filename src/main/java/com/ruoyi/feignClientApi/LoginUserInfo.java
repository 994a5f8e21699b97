/*
 * Username and password sent as a login request body; Lombok @Data generates the accessors.
 */
package com.ruoyi.feignClientApi;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 登录请求体
 */
@Data
public class LoginUserInfo {

    @ApiModelProperty(value = "用户名")
    private String username;

    @ApiModelProperty(value = "密码")
    private String password;
}
