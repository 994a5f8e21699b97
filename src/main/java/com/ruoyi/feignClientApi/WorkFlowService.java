/*
 * Declares workflow operations that match WorkFlowClient's methods one for one, except
 * startProcess, which returns a String and may throw any checked exception.
 */
package com.ruoyi.feignClientApi;

import com.alibaba.fastjson.JSONObject;
import com.ruoyi.dto.ProcessDTO;
import com.ruoyi.util.Result;

public interface WorkFlowService {

    String startProcess(ProcessDTO dto) throws Exception;

    JSONObject pushUndoTask(JsonRootDTO jsonRootDTO);

    JSONObject doCancel(String processInstanceId);

    Result<JSONObject> instanceInfoByKey(String processDefinitionKey, String businessKey);

    JSONObject termination(String taskId);
}
