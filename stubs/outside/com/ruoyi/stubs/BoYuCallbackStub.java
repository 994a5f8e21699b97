package com.ruoyi.stubs;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the partner's (泊寓) callback URLs (stubs/outside): any POST under /boyu-callback/
 * (payment result, Wi-Fi result, refund result) is kept in {@link #RECEIVED} with its path and
 * answered with the partner's success envelope.
 */
public class BoYuCallbackStub {

    /** path plus the JSON body, in the order received. */
    public static final List<JSONObject> RECEIVED = new CopyOnWriteArrayList<>();

    static void register() {
        OutsideStubs.route("/boyu-callback/", (exchange, body) -> {
            JSONObject received = new JSONObject();
            received.put("path", exchange.getRequestURI().getPath());
            received.put("body", OutsideStubs.json(body));
            RECEIVED.add(received);
            OutsideStubs.sendJson(exchange, Map.of("code", "200", "message", "接收成功"));
        });
    }

    /** The last body received at the given path, or null. */
    public static JSONObject last(String path) {
        for (int i = RECEIVED.size() - 1; i >= 0; i--) {
            if (RECEIVED.get(i).getString("path").equals(path)) {
                return RECEIVED.get(i).getJSONObject("body");
            }
        }
        return null;
    }
}
