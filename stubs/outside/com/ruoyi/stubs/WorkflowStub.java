package com.ruoyi.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the workflow service (stubs/outside). Keeps process instances; the start call answers
 * the new instance id and afterwards (on its own thread) calls back PROCESS_STARTED and TASK_CREATED
 * to the callback path of the process key (outside-data.json "workflowCallbacks"; an unknown key is
 * refused). CC requests (pushUndoTask) are kept in {@link #UNDO_TASKS}. Its own endpoint
 * POST /stub/workflow/{instanceId}/approve|reject|cancel (JSON body: comment, formData) stands for the
 * approvers: approve calls back TASK_COMPLETED (approveStatus 1) and PROCESS_COMPLETED (formData),
 * reject TASK_COMPLETED (approveStatus 2, taskComment), cancel PROCESS_CANCELLED.
 */
public class WorkflowStub {

    public static final Map<String, JSONObject> INSTANCES = new ConcurrentHashMap<>();

    public static final List<JSONObject> UNDO_TASKS = new CopyOnWriteArrayList<>();

    /** The threads sending the start callbacks; an approver's action waits for them. */
    private static final Map<String, Thread> STARTING = new ConcurrentHashMap<>();

    private static final AtomicLong IDS = new AtomicLong(1000);

    private static final HttpClient HTTP = HttpClient.newHttpClient();

    static void register() {
        OutsideStubs.route("/workflow/processInstanceInf/startProcessInstance", (exchange, body) -> {
            JSONObject dto = OutsideStubs.json(body);
            String key = dto.getString("processDefinitionKey");
            if (callbackPath(key) == null) {
                OutsideStubs.sendJson(exchange, Map.of("code", "500", "msg", "流程定义不存在：" + key));
                return;
            }
            String id = "pi-" + IDS.incrementAndGet();
            JSONObject instance = new JSONObject();
            instance.put("id", id);
            instance.put("key", key);
            instance.put("businessKey", dto.getString("businessKey"));
            instance.put("name", dto.getString("processInstanceName"));
            instance.put("formData", dto.getJSONObject("formData") == null ? new JSONObject() : dto.getJSONObject("formData"));
            instance.put("state", "RUNNING");
            instance.put("tasks", new JSONArray(List.of(new JSONObject(Map.of("taskId", id + "-task-1", "taskName", "审批")))));
            INSTANCES.put(id, instance);
            OutsideStubs.sendJson(exchange, Map.of("code", "0", "msg", "操作成功", "data", Map.of("id", id)));
            Thread started = new Thread(() -> {
                callBack(instance, "PROCESS_STARTED", null, null, null);
                callBack(instance, "TASK_CREATED", null, null, null);
            });
            STARTING.put(id, started);
            started.start();
        });
        OutsideStubs.route("/workflow/undo-task/pushUndoTask", (exchange, body) -> {
            JSONObject task = OutsideStubs.json(body);
            UNDO_TASKS.add(task);
            JSONArray receivers = task.getJSONArray("receiverIds");
            OutsideStubs.sendJson(exchange, Map.of("code", "0", "msg", "抄送成功", "data", Map.of("receiverCount", receivers == null ? 0 : receivers.size())));
        });
        OutsideStubs.route("/workflow/processInstanceInf/instanceInfoByKey", (exchange, body) -> {
            Map<String, String> query = OutsideStubs.params(exchange.getRequestURI().getRawQuery());
            JSONObject instance = INSTANCES.values().stream()
                    .filter(i -> i.getString("key").equals(query.get("processDefinitionKey")) && i.getString("businessKey").equals(query.get("businessKey")))
                    .max((a, b) -> a.getString("id").compareTo(b.getString("id"))).orElse(null);
            OutsideStubs.sendJson(exchange, instance == null ? Map.of("code", "500", "msg", "流程实例不存在")
                    : Map.of("code", "0", "msg", "操作成功", "data", Map.of("processInstanceId", instance.getString("id"),
                    "state", instance.getString("state"), "historyTaskList", instance.getJSONArray("tasks"))));
        });
        OutsideStubs.route("/workflow/task/forceEnd/", (exchange, body) -> {
            String taskId = exchange.getRequestURI().getPath().substring("/workflow/task/forceEnd/".length());
            JSONObject instance = INSTANCES.values().stream()
                    .filter(i -> i.getJSONArray("tasks").stream().anyMatch(t -> taskId.equals(((JSONObject) t).getString("taskId"))))
                    .findFirst().orElse(null);
            if (instance != null) {
                instance.put("state", "TERMINATED");
            }
            OutsideStubs.sendJson(exchange, instance == null ? Map.of("code", "500", "msg", "任务不存在") : Map.of("code", "0", "msg", "操作成功"));
        });
        OutsideStubs.route("/workflow/processInstanceInf/ending/", (exchange, body) -> {
            JSONObject instance = INSTANCES.get(exchange.getRequestURI().getPath().substring("/workflow/processInstanceInf/ending/".length()));
            if (instance == null) {
                OutsideStubs.sendJson(exchange, Map.of("code", "500", "msg", "流程实例不存在"));
                return;
            }
            instance.put("state", "CANCELLED");
            OutsideStubs.sendJson(exchange, Map.of("code", "0", "msg", "操作成功", "data", callBack(instance, "PROCESS_CANCELLED", null, null, null)));
        });
        OutsideStubs.route("/stub/workflow/", (exchange, body) -> {
            String[] parts = exchange.getRequestURI().getPath().split("/");
            JSONObject instance = parts.length == 5 ? INSTANCES.get(parts[3]) : null;
            if (instance != null) {
                try {
                    STARTING.get(parts[3]).join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            if (instance == null || !"RUNNING".equals(instance.getString("state"))) {
                OutsideStubs.sendJson(exchange, Map.of("code", "500", "msg", instance == null ? "流程实例不存在" : "流程已结束"));
                return;
            }
            JSONObject request = OutsideStubs.json(body);
            String comment = request.getString("comment");
            JSONArray replies = new JSONArray();
            switch (parts[4]) {
                case "approve":
                    instance.getJSONObject("formData").putAll(request.getJSONObject("formData") == null ? Map.of() : request.getJSONObject("formData"));
                    replies.add(callBack(instance, "TASK_COMPLETED", Map.of("approveStatus", "1"), comment, null));
                    instance.put("state", "COMPLETED");
                    replies.add(callBack(instance, "PROCESS_COMPLETED", null, null, Map.of("formData", instance.getJSONObject("formData"))));
                    break;
                case "reject":
                    instance.put("state", "REJECTED");
                    replies.add(callBack(instance, "TASK_COMPLETED", Map.of("approveStatus", "2"), (comment == null ? "" : comment) + "_驳回跳转节点", null));
                    break;
                case "cancel":
                    instance.put("state", "CANCELLED");
                    replies.add(callBack(instance, "PROCESS_CANCELLED", null, null, null));
                    break;
                default:
                    OutsideStubs.sendJson(exchange, Map.of("code", "500", "msg", "未知操作：" + parts[4]));
                    return;
            }
            OutsideStubs.sendJson(exchange, Map.of("code", "0", "msg", "操作成功", "data", Map.of("state", instance.getString("state"), "callbacks", replies)));
        });
    }

    private static String callbackPath(String key) {
        return key == null ? null : OutsideData.get().getJSONObject("workflowCallbacks").getString(key);
    }

    /**
     * Posts the event to the service; retried a few times while the service does not answer code 0
     * (its transaction may not have committed the record yet). Returns the last reply.
     */
    private static JSONObject callBack(JSONObject instance, String event, Map<String, Object> taskVariables, String taskComment,
                                       Map<String, Object> processVariables) {
        JSONObject eventBody = new JSONObject();
        eventBody.put("businessKey", instance.getString("businessKey"));
        eventBody.put("businessStatus", instance.getString("state"));
        eventBody.put("processInstanceId", instance.getString("id"));
        eventBody.put("processKey", instance.getString("key"));
        eventBody.put("taskComment", taskComment);
        eventBody.put("taskVariables", taskVariables);
        eventBody.put("processVariables", processVariables);
        String json = JSON.toJSONString(Map.of("event", event, "body", eventBody));
        JSONObject reply = null;
        for (int attempt = 0; attempt < 10; attempt++) {
            try {
                Thread.sleep(attempt == 0 ? 100 : 300);
                HttpRequest request = HttpRequest.newBuilder(URI.create(OutsideData.serviceUrl() + callbackPath(instance.getString("key"))))
                        .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json)).build();
                reply = JSON.parseObject(HTTP.send(request, HttpResponse.BodyHandlers.ofString()).body());
                if (reply != null && reply.getIntValue("code") == 0) {
                    break;
                }
            } catch (Exception e) {
                reply = new JSONObject(Map.of("code", -1, "msg", String.valueOf(e)));
            }
        }
        return reply;
    }
}
