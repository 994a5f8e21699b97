package com.ruoyi.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 短信发送记录条件请求入参
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ApiModel(value = "SmsMessageListQueryRequest对象", description = "短信发送记录条件请求入参")
public class SmsMessageListQueryRequest extends PageParamVo {

    /**
     * 开始日期
     **/
    @ApiModelProperty(value = "开始日期")
    private String beginTime;

    /**
     * 结束日期
     **/
    @ApiModelProperty(value = "结束日期")
    private String endTime;

    /**
     * 手机号或用户账号
     **/
    @ApiModelProperty(value = "手机号或用户账号")
    private String phone;

    /**
     * 发送人
     **/
    @ApiModelProperty(value = "发送人")
    private String sender;

    /**
     * 发送状态
     **/
    @ApiModelProperty(value = "发送状态")
    private String status;
}
