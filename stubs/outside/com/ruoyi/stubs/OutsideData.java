package com.ruoyi.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The stand-ins' own small data (stubs/outside/outside-data.json: users, dictionaries, material tree,
 * workflow callback paths) and where the service they call back runs: the port and database of the
 * started service (set by OutsideStubs.main from SERVER_PORT / BILL_DB), else the test ones
 * (TEST_PORT / BILL_TEST_DB).
 */
public class OutsideData {

    private static JSONObject data;

    public static synchronized JSONObject get() {
        if (data == null) {
            try (InputStream in = OutsideData.class.getResourceAsStream("/outside-data.json")) {
                data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return data;
    }

    public static String serviceUrl() {
        return "http://127.0.0.1:" + System.getProperty("stub.service.port", System.getenv().getOrDefault("TEST_PORT", "19201"));
    }

    public static String serviceJdbcUrl() {
        String db = System.getProperty("stub.service.db", System.getenv().getOrDefault("BILL_TEST_DB", "bill_test"));
        return "jdbc:mysql://127.0.0.1:3306/" + db + "?user=root&password=&useUnicode=true&characterEncoding=utf8";
    }
}
