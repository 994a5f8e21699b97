/*
 * Holds one workflow callback notification: an event code plus a nested body with the business
 * key, status, comment and two untyped variable maps, and Lombok @Data generates the accessors
 * used to bind and read it.
 */
package com.ruoyi.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Map;

import lombok.Data;

/**
 * 工作流回调通知（事件类型见 WorkFlowCallBackVO.EventEnum）
 */
@Data
@ApiModel(value = "FlowNoticeEvent", description = "工作流回调通知")
public class FlowNoticeEvent {

    @ApiModelProperty(value = "事件类型code")
    private String event;

    @ApiModelProperty(value = "消息体")
    private Body body;

    @Data
    public static class Body {

        @ApiModelProperty(value = "业务主键")
        private String businessKey;

        @ApiModelProperty(value = "流程状态")
        private String businessStatus;

        @ApiModelProperty(value = "审批意见")
        private String taskComment;

        /**
         * Values are typed Object, so each entry read from this map must be cast or converted by
         * the caller.
         */
        @ApiModelProperty(value = "任务变量，approveStatus 2为驳回")
        private Map<String, Object> taskVariables;

        @ApiModelProperty(value = "流程变量，formData 为流程表单数据")
        private Map<String, Object> processVariables;
    }
}
