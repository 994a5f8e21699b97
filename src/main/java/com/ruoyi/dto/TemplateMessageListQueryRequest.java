package com.ruoyi.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 模板消息发送记录条件请求入参
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ApiModel(value = "TemplateMessageListQueryRequest对象", description = "模板消息发送记录条件请求入参")
public class TemplateMessageListQueryRequest extends PageParamVo {

    /**
     * 开始时间
     **/
    @ApiModelProperty(value = "开始时间")
    private String beginTime;

    /**
     * 结束时间
     **/
    @ApiModelProperty(value = "结束时间")
    private String endTime;

    /**
     * 用户账号
     **/
    @ApiModelProperty(value = "用户账号")
    private String userAccount;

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
