package com.ruoyi.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for the system service (stubs/outside): users with their department and roles, the
 * dictionaries, from outside-data.json. Answers GET /user/{id}, /user/list (by deptCascadeId),
 * /dict/data/list (by dictType) and /role/authUser/allocatedList (by roleId) in the framework's
 * shape (code 200, rows / data).
 */
public class SystemStub {

    static void register() {
        OutsideStubs.route("/user/", (exchange, body) -> {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = OutsideStubs.params(exchange.getRequestURI().getRawQuery());
            if (path.equals("/user/list")) {
                String dept = query.get("deptCascadeId");
                OutsideStubs.sendJson(exchange, rows(u -> dept != null && dept.equals(u.getString("deptId"))));
                return;
            }
            String id = path.substring("/user/".length());
            JSONObject user = users().stream().map(o -> (JSONObject) o).filter(u -> id.equals(u.getString("userId"))).findFirst().orElse(null);
            OutsideStubs.sendJson(exchange, user == null ? Map.of("code", 500, "msg", "用户不存在") : Map.of("code", 200, "msg", "操作成功", "data", user));
        });
        OutsideStubs.route("/dict/data/list", (exchange, body) -> {
            String type = OutsideStubs.params(exchange.getRequestURI().getRawQuery()).get("dictType");
            JSONArray rows = OutsideData.get().getJSONObject("dicts").getJSONArray(type);
            rows = rows == null ? new JSONArray() : rows;
            OutsideStubs.sendJson(exchange, Map.of("code", 200, "msg", "查询成功", "rows", rows, "total", rows.size()));
        });
        OutsideStubs.route("/role/authUser/allocatedList", (exchange, body) -> {
            String role = OutsideStubs.params(exchange.getRequestURI().getRawQuery()).get("roleId");
            OutsideStubs.sendJson(exchange, rows(u -> u.getJSONArray("roles").stream().anyMatch(r -> Objects.equals(String.valueOf(r), role))));
        });
    }

    private static JSONArray users() {
        return OutsideData.get().getJSONArray("users");
    }

    private static Map<String, Object> rows(Predicate<JSONObject> filter) {
        JSONArray rows = new JSONArray();
        users().stream().map(o -> (JSONObject) o).filter(filter).forEach(rows::add);
        return Map.of("code", 200, "msg", "查询成功", "rows", rows, "total", rows.size());
    }
}
