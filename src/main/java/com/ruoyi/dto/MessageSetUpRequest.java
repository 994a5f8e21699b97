package com.ruoyi.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 模板消息设置请求入参
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ApiModel(value = "MessageSetUpRequest对象", description = "模板消息设置请求入参")
public class MessageSetUpRequest {

    /**
     * 主键
     **/
    @ApiModelProperty(value = "主键")
    private Long id;

    /**
     * 模板名称
     **/
    @ApiModelProperty(value = "模板名称")
    private String templateName;

    /**
     * 模板ID
     **/
    @ApiModelProperty(value = "模板ID")
    private String templateId;

    /**
     * 模板内容
     **/
    @ApiModelProperty(value = "模板内容")
    private String content;

    /**
     * 是否启用
     **/
    @ApiModelProperty(value = "是否启用")
    private Boolean enable;

    /**
     * 提醒天数
     **/
    @ApiModelProperty(value = "提醒天数")
    private Integer noticeDay;
}
