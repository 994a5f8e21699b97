/*
 * Takes its parameters from a JSON body, a form body or the query string. Unlike the real cloud
 * API, it checks no request signature or credentials.
 */
package com.ruoyi.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the SMS cloud API (stubs/outside): AddSmsTemplate answers a new template id,
 * SendSms one send status per phone number; every request it got is kept in {@link #RECEIVED}.
 */
public class SmsCloudStub {

    /** Action name plus its parameters, in the order received. */
    public static final List<JSONObject> RECEIVED = new CopyOnWriteArrayList<>();

    private static final AtomicLong TEMPLATE_IDS = new AtomicLong(100000);

    static void register() {
        OutsideStubs.route("/sms", (exchange, body) -> {
            String action = exchange.getRequestHeaders().getFirst("X-TC-Action");
            JSONObject request = OutsideStubs.json(body.startsWith("{") ? body : null);
            Map<String, String> query = OutsideStubs.params(exchange.getRequestURI().getRawQuery());
            if (!body.startsWith("{")) {
                query.putAll(OutsideStubs.params(body));
            }
            // GET requests carry the list parameters flattened: PhoneNumberSet.0, PhoneNumberSet.1 ...
            for (Map.Entry<String, String> e : query.entrySet()) {
                String key = e.getKey();
                int dot = key.indexOf('.');
                if (dot < 0) {
                    request.put(key, e.getValue());
                } else {
                    JSONArray list = request.getJSONArray(key.substring(0, dot));
                    if (list == null) {
                        list = new JSONArray();
                        request.put(key.substring(0, dot), list);
                    }
                    int index = Integer.parseInt(key.substring(dot + 1));
                    while (list.size() <= index) {
                        list.add(null);
                    }
                    list.set(index, e.getValue());
                }
            }
            if (action == null) {
                action = request.getString("Action");
            }
            request.put("Action", action);
            RECEIVED.add(request);
            JSONObject response = new JSONObject();
            response.put("RequestId", UUID.randomUUID().toString());
            if ("AddSmsTemplate".equals(action)) {
                response.put("AddTemplateStatus", Map.of("TemplateId", String.valueOf(TEMPLATE_IDS.incrementAndGet())));
            } else if ("SendSms".equals(action)) {
                List<Map<String, Object>> statuses = new ArrayList<>();
                JSONArray phones = request.getJSONArray("PhoneNumberSet");
                for (Object phone : phones == null ? new JSONArray() : phones) {
                    String number = String.valueOf(phone);
                    // Every number comes back with Code Ok and Fee 1. The real service can reject
                    // a number or charge more than one fee for a long message.
                    statuses.add(Map.of("PhoneNumber", number.startsWith("+") ? number : "+86" + number,
                            "Code", "Ok", "Message", "send success", "SerialNo", UUID.randomUUID().toString(), "Fee", 1));
                }
                response.put("SendStatusSet", statuses);
            } else {
                response.put("Error", Map.of("Code", "InvalidAction", "Message", "unknown action " + action));
            }
            OutsideStubs.sendJson(exchange, Map.of("Response", response));
        });
    }
}
