package com.ruoyi.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.time.LocalDateTime;

/**
 * 用户管理查询入参
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "UserManagerQueryRequest对象", description = "用户管理查询入参")
public class UserManagerQueryRequest extends PageParamVo {

    /**
     * 项目类型
     **/
    @ApiModelProperty(value = "项目类型")
    private String projectType;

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
     * 宽带用户名
     **/
    @ApiModelProperty(value = "宽带用户名")
    private String broadbandUser;

    /**
     * 宽带密码
     **/
    @ApiModelProperty(value = "宽带密码")
    private String broadbandPassword;

    /**
     * 房间号
     **/
    @ApiModelProperty(value = "房间号")
    private String roomNo;

    /**
     * 到期时间起
     **/
    @ApiModelProperty(value = "到期时间起")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime beginTime;

    /**
     * 到期时间止
     **/
    @ApiModelProperty(value = "到期时间止")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endTime;

    /**
     * 小程序用户id
     **/
    @ApiModelProperty(value = "小程序用户id")
    private String userId;
}
