/*
 * Forwards workflow operations to WorkFlowClient, logging each parameter before the call and each
 * reply after it. Only startProcess inspects the reply: a "code" of "0" counts as success and the
 * id is read from "data", otherwise it throws with the reply's "msg". The other methods hand the
 * client's reply back unchanged, so their callers must check its code themselves.
 */
package com.ruoyi.feignClientApi.impl;

import com.alibaba.fastjson.JSONObject;
import com.ruoyi.dto.ProcessDTO;
import com.ruoyi.feignClientApi.JsonRootDTO;
import com.ruoyi.feignClientApi.WorkFlowClient;
import com.ruoyi.feignClientApi.WorkFlowService;
import com.ruoyi.util.Result;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class WorkFlowServiceImpl implements WorkFlowService {

    private static final Logger log = LoggerFactory.getLogger(WorkFlowServiceImpl.class);

    @Resource
    private WorkFlowClient workFlowClient;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public String startProcess(ProcessDTO processDTO) throws Exception {

        log.info("WorkFlowServiceImpl-startProcess:Parameter:{}", processDTO);

        JSONObject jsonObject = workFlowClient.startProcessInstance(processDTO);

        log.info("WorkFlowServiceImpl-startProcess:Result:{}", jsonObject);

        // Success here is "0", unlike the "200" that SystemServiceImpl checks; a null reply or a
        // missing "data" object ends in a NullPointerException instead of this Exception.
        String code = jsonObject.getString("code");
        if (!"0".equals(code)) {
            // Throwing a checked Exception still rolls back the surrounding transaction, because
            // rollbackFor covers Exception.
            throw new Exception(jsonObject.getString("msg"));
        }

        JSONObject data = jsonObject.getJSONObject("data");
        return data.getString("id");
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public JSONObject pushUndoTask(JsonRootDTO jsonRootDTO) {

        log.info("WorkFlowServiceImpl-pushUndoTask:Parameter:{}", jsonRootDTO);

        JSONObject jsonObject = workFlowClient.pushUndoTask(jsonRootDTO);

        log.info("WorkFlowServiceImpl-pushUndoTask:Result:{}", jsonObject);

        return jsonObject;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public JSONObject doCancel(String processInstanceId) {

        log.info("WorkFlowServiceImpl-doCancel:Parameter:{}", processInstanceId);

        JSONObject jsonObject = workFlowClient.doCancel(processInstanceId);

        log.info("WorkFlowServiceImpl-doCancel:Result:{}", jsonObject);

        return jsonObject;
    }


    /**
     * Unlike the methods above, this one and termination run without a transaction annotation; the
     * Result is returned as received.
     */
    @Override
    public Result<JSONObject> instanceInfoByKey(String processDefinitionKey, String businessKey) {

        log.info("WorkFlowServiceImpl-instanceInfoByKey:Parameter:{},{}", processDefinitionKey, businessKey);

        Result<JSONObject> result = workFlowClient.instanceInfoByKey(processDefinitionKey, businessKey);

        log.info("WorkFlowServiceImpl-instanceInfoByKey:Result:{}", result);

        return result;
    }

    @Override
    public JSONObject termination(String taskId) {

        log.info("WorkFlowServiceImpl-termination:Parameter:{}", taskId);

        JSONObject jsonObject = workFlowClient.termination(taskId);

        log.info("WorkFlowServiceImpl-termination:Result:{}", jsonObject);

        return jsonObject;
    }
}
