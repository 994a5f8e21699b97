package com.ruoyi.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Stand-in for the ITMS device-management server (stubs/outside), from its own small device table:
 * GET /itms/search?User= lists the devices of a broadband account (keys as ITMS names them);
 * POST /itms/setWireless (form: User, id, SSID 1 = 2.4G / 2 = 5G, SSID_Name, SSID_Password, ...)
 * changes that Wi-Fi of the device and answers code 0, or code 1 when the device is not the account's.
 */
public class ItmsStub {

    /** Devices by id. */
    public static final Map<String, JSONObject> DEVICES = Map.of(
            "dev-1001", device("dev-1001", "boyu-bb-001", "HG8145V5", "wifi-001"),
            "dev-1002", device("dev-1002", "boyu-bb-002", "F663NV3a", "wifi-002"));

    private static JSONObject device(String id, String user, String model, String ssid) {
        JSONObject d = new JSONObject();
        d.put("id", id);
        d.put("XMID", "XM" + id.substring(4));
        d.put("username", user);
        d.put("ModelName", model);
        d.put("SBSN", "SN" + id.substring(4));
        d.put("TR069_MAC", "00:1A:2B:3C:" + id.substring(6, 8) + ":01");
        d.put("SSID2_user", ssid);
        d.put("SSID2_pass", "12345678");
        d.put("SSID5_user", ssid + "-5G");
        d.put("SSID5_pass", "12345678");
        return d;
    }

    static void register() {
        OutsideStubs.route("/itms/search", (exchange, body) -> {
            String user = OutsideStubs.params(exchange.getRequestURI().getRawQuery()).get("User");
            JSONArray list = new JSONArray();
            DEVICES.values().stream().filter(d -> d.getString("username").equals(user)).forEach(list::add);
            OutsideStubs.send(exchange, 200, list.toJSONString());
        });
        OutsideStubs.route("/itms/setWireless", (exchange, body) -> {
            Map<String, String> form = OutsideStubs.params(body);
            JSONObject device = DEVICES.get(form.get("id"));
            if (device == null || !device.getString("username").equals(form.get("User"))) {
                OutsideStubs.sendJson(exchange, Map.of("code", "1", "msg", "终端不存在"));
                return;
            }
            String band = "2".equals(form.get("SSID")) ? "SSID5" : "SSID2";
            synchronized (device) {
                device.put(band + "_user", form.get("SSID_Name"));
                device.put(band + "_pass", form.get("SSID_Password"));
            }
            OutsideStubs.sendJson(exchange, Map.of("code", "0", "msg", "设置成功"));
        });
    }
}
