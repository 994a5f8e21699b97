/*
 * One user row from the system service, with numeric user and department ids.
 */
package com.ruoyi.feignClientApi;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 系统服务用户列表的一行
 */
@Data
public class UserInfo {

    @ApiModelProperty(value = "用户id")
    private Long userId;

    @ApiModelProperty(value = "用户账号")
    private String userName;

    @ApiModelProperty(value = "用户昵称")
    private String nickName;

    @ApiModelProperty(value = "部门id")
    private Long deptId;

    /**
     * A string code, so compare it with "0" or "1", not with numbers.
     */
    @ApiModelProperty(value = "帐号状态（0正常 1停用）")
    private String status;
}
