package com.ruoyi.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ruoyi.BillSystemApplication;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in program (stubs/outside) for the servers this service calls: one HTTP port (setting
 * stub.port / STUB_PORT, default 9400), routed by path to the parts registered in {@link #start}.
 * Its main starts the stand-ins and then the service, for a local run.
 */
public class OutsideStubs {

    /** One part of the stand-in program: answers the requests under its path prefix. */
    public interface Handler {
        void handle(HttpExchange exchange, String body) throws IOException;
    }

    private static final Map<String, Handler> ROUTES = new LinkedHashMap<>();

    private static HttpServer server;

    public static int port() {
        String port = System.getenv("STUB_PORT");
        return Integer.parseInt(port == null ? System.getProperty("stub.port", "9400") : port);
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        SmsCloudStub.register();
        BoYuCallbackStub.register();
        ItmsStub.register();
        IotPlatformStub.register();
        LedgerStub.register();
        PayGatewayStub.register();
        SystemStub.register();
        WorkflowStub.register();
        SuperviseStub.register();
        MaterialStub.register();
        NasStub.register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.createContext("/", exchange -> {
            try {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String path = exchange.getRequestURI().getPath();
                Handler handler = exchange.getRequestHeaders().containsKey("X-TC-Action") ? ROUTES.get("/sms") : null;
                for (Map.Entry<String, Handler> e : ROUTES.entrySet()) {
                    if (handler == null && path.startsWith(e.getKey())) {
                        handler = e.getValue();
                    }
                }
                if (handler == null) {
                    send(exchange, 404, "{\"msg\":\"no stand-in for " + path + "\"}");
                } else {
                    handler.handle(exchange, body);
                }
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, JSON.toJSONString(Map.of("msg", String.valueOf(e))));
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    public static void route(String prefix, Handler handler) {
        ROUTES.put(prefix, handler);
    }

    /** Query string and form parameters of a request. */
    public static Map<String, String> params(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            map.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    public static JSONObject json(String body) {
        return body == null || body.isBlank() ? new JSONObject() : JSON.parseObject(body);
    }

    public static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void sendJson(HttpExchange exchange, Object reply) throws IOException {
        send(exchange, 200, JSON.toJSONString(reply));
    }

    /** Starts the stand-ins, then the service against them. */
    public static void main(String[] args) throws IOException {
        System.setProperty("stub.service.port", System.getenv().getOrDefault("SERVER_PORT", "9201"));
        System.setProperty("stub.service.db", System.getenv().getOrDefault("BILL_DB", "bill"));
        start();
        BillSystemApplication.main(args);
    }
}
