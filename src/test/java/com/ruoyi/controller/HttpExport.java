package com.ruoyi.controller;

import com.alibaba.fastjson.JSON;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * Exports through the running service's port: the export handlers write the file and then return an
 * R that Spring cannot write after it (logged only), which MockMvc would raise instead.
 */
final class HttpExport {

    static byte[] post(String path, Object body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + System.getenv().getOrDefault("TEST_PORT", "19201") + path))
                .header("Content-Type", "application/json").header("user_id", "1").header("username", "admin")
                .POST(HttpRequest.BodyPublishers.ofString(JSON.toJSONString(body))).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofByteArray()).body();
    }
}
