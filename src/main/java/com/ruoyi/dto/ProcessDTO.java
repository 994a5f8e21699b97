/*
 * Holds the fields that describe a process instance: its business key, form address, instance
 * name, definition key, project name and optional data, with Lombok generating the accessors.
 */
package com.ruoyi.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Map;

@Data
public class ProcessDTO {
    @ApiModelProperty("*业务标识")
    private String businessKey;
    @ApiModelProperty("*客户端iframe嵌套地址")
    private String formUrl;
    /**
     * Typed as Object, so it accepts a value of any shape rather than a fixed structure.
     */
    @ApiModelProperty("流程变量")
    private Object variables;
    @ApiModelProperty("*实例名称")
    private String processInstanceName;
    @ApiModelProperty("*流程key")
    private String processDefinitionKey;
    @ApiModelProperty("业务项目名称")
    private String projectName;
    /**
     * String keys with values of any type; stays null unless set.
     */
    @ApiModelProperty("动态配置")
    private Map<String,Object> formData;

}
