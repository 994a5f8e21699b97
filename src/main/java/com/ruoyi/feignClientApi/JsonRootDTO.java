/*
 * Body of a workflow carbon-copy request. Sender and receiver ids are strings here, unlike the
 * Long user ids in UserInfo, and one request can reach several receivers through the id list.
 */
package com.ruoyi.feignClientApi;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 工作流抄送（待阅任务）请求体
 */
@Data
@ApiModel(value = "JsonRootDTO", description = "工作流抄送请求体")
public class JsonRootDTO {

    @ApiModelProperty(value = "标题")
    private String name;

    @ApiModelProperty(value = "项目名称")
    private String projectName;

    @ApiModelProperty(value = "业务主键")
    private String businessKey;

    @ApiModelProperty(value = "发送人id")
    private String senderId;

    @ApiModelProperty(value = "发送人名称")
    private String senderName;

    /**
     * Lombok sets no default, so the list stays null until it is assigned.
     */
    @ApiModelProperty(value = "接收人id列表")
    private List<String> receiverIds;

    @ApiModelProperty(value = "跳转地址")
    private String targetUrl;
}
