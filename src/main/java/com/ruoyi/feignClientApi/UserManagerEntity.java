/*
 * A broadband user under a project record, as the supervision service returns it: the account,
 * where it sits, its phone, its current package and price, its service window and its online
 * status. The times are LocalDateTime, which carries no zone.
 */
package com.ruoyi.feignClientApi;

import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 项目档案下的宽带用户（监管服务返回）
 */
@Data
public class UserManagerEntity {

    @ApiModelProperty("主键")
    private Long id;

    @ApiModelProperty("宽带账号")
    private String broadbandUser;

    @ApiModelProperty("项目类型")
    private String projectType;

    @ApiModelProperty("项目编码")
    private String projectCode;

    @ApiModelProperty("项目名称")
    private String projectName;

    @ApiModelProperty("城市")
    private String city;

    @ApiModelProperty("房间号")
    private String roomNo;

    @ApiModelProperty("手机号")
    private String phone;

    @ApiModelProperty("套餐编码")
    private String packageCode;

    @ApiModelProperty("套餐名称")
    private String packageName;

    /**
     * Price arrives as a String, so parse it, for example with new BigDecimal, before doing
     * arithmetic on it.
     */
    @ApiModelProperty("价格")
    private String price;

    @ApiModelProperty("开始时间")
    private LocalDateTime beginTime;

    @ApiModelProperty("到期时间")
    private LocalDateTime endTime;

    @ApiModelProperty("状态 0离线 1在线")
    private String status;
}
