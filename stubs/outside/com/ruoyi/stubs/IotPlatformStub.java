package com.ruoyi.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ruoyi.inboyu.iot.utils.MapUtil;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the partner's IoT open platform (stubs/outside). Apps register their public key
 * ({@link #registerApp}); POST /iot/room/page checks the request's sig (SHA256withRSA over appKey +
 * key-sorted data JSON + timeStamp) and answers the store's rooms from its own small table, signed the
 * same way with the platform key ({@link #PLATFORM_PUBLIC_KEY}); a bad sig is answered with code 401.
 */
public class IotPlatformStub {

    private static final Map<String, String> APP_KEYS = new ConcurrentHashMap<>();

    /**
     * Room data is a fixed two-store table, not real data. For S001 with recordsPerPage 5, size =
     * min(5, 12) = 5, giving S001-101 to S001-105 with total 12. An unknown store gives no rooms
     * and total 0.
     */
    private static final Map<String, Integer> STORE_ROOMS = Map.of("S001", 12, "S002", 3);

    private static final KeyPair PLATFORM = keyPair();

    public static final String PLATFORM_PUBLIC_KEY = Base64.getEncoder().encodeToString(PLATFORM.getPublic().getEncoded());

    private static KeyPair keyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void registerApp(String appKey, String publicKey) {
        APP_KEYS.put(appKey, publicKey);
    }

    static void register() {
        OutsideStubs.route("/iot/room/page", (exchange, body) -> {
            JSONObject request = OutsideStubs.json(body);
            String appKey = request.getString("appKey");
            JSONObject data = request.getJSONObject("data");
            JSONObject reply = new JSONObject();
            reply.put("appKey", appKey);
            reply.put("timeStamp", System.currentTimeMillis());
            String msg = appKey + (data == null ? null : MapUtil.sortMapByKey(data)) + request.getLong("timeStamp");
            if (!APP_KEYS.containsKey(appKey) || !verify(APP_KEYS.get(appKey), msg, request.getString("sig"))) {
                reply.put("code", "401");
                reply.put("msg", "签名校验失败");
            } else {
                String store = data.getString("storeId");
                int size = Math.min(data.getIntValue("recordsPerPage"), STORE_ROOMS.getOrDefault(store, 0));
                List<String> rooms = new ArrayList<>();
                for (int i = 1; i <= size; i++) {
                    rooms.add(store + "-" + (100 + i));
                }
                reply.put("code", "0");
                reply.put("msg", "成功");
                reply.put("data", Map.of("storeId", store, "total", STORE_ROOMS.getOrDefault(store, 0), "rooms", rooms));
            }
            Object replyData = reply.get("data");
            String replyMsg = appKey + (replyData == null ? null : MapUtil.sortMapByKey(JSON.parseObject(JSON.toJSONString(replyData)))) + reply.getLong("timeStamp");
            reply.put("sig", sign(replyMsg));
            OutsideStubs.sendJson(exchange, reply);
        });
    }

    private static boolean verify(String publicKey, String msg, String sig) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
            signature.update(msg.getBytes(StandardCharsets.UTF_8));
            return sig != null && signature.verify(Base64.getDecoder().decode(sig));
        } catch (Exception e) {
            return false;
        }
    }

    private static String sign(String msg) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(PLATFORM.getPrivate());
            signature.update(msg.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
