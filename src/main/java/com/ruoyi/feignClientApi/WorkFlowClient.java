/*
 * Declares a Feign client for workflow-service that starts, cancels, force-ends and looks up
 * process instances and pushes undo tasks, using TokenFeignInterceptor as its Feign configuration.
 * Only instanceInfoByKey wraps its reply in Result. The other methods return raw JSON.
 */
package com.ruoyi.feignClientApi;

import com.alibaba.fastjson.JSONObject;
import com.ruoyi.config.TokenFeignInterceptor;
import com.ruoyi.dto.ProcessDTO;
import com.ruoyi.util.Result;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(
        name = "workflow-service",
        path = "",
        configuration = TokenFeignInterceptor.class)
public interface WorkFlowClient {

    @ApiOperation(value = "消息发送服务-发送消息")
    @PostMapping(value = "/workflow/processInstanceInf/startProcessInstance")
    JSONObject startProcessInstance(@RequestBody ProcessDTO dto);

    /**
     * Posts a JsonRootDTO as the JSON body to the undo-task endpoint.
     */
    @ApiOperation(value = "消息发送服务-抄送消息")
    @PostMapping(value = "/workflow/undo-task/pushUndoTask")
    JSONObject pushUndoTask(@RequestBody JsonRootDTO jsonRootDTO);

    @ApiOperation(value = "撤销审批申请-撤销并结束流程审批")
    @DeleteMapping(value = "/workflow/processInstanceInf/ending/{processInstanceId}")
    JSONObject doCancel(@PathVariable(value = "processInstanceId") String processInstanceId);

    /**
     * Finds an instance by its process definition key together with its business key, and sends
     * both as query parameters.
     */
    @GetMapping(value = "/workflow/processInstanceInf/instanceInfoByKey")
    Result<JSONObject> instanceInfoByKey(@RequestParam(value = "processDefinitionKey") String processDefinitionKey, @RequestParam(value = "businessKey") String businessKey);

    @GetMapping(value = "/workflow/task/forceEnd/{taskId}")
    JSONObject termination(@RequestParam(value = "taskId") String taskId);
}
