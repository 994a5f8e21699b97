/*
 * Runs the IoT client end to end against the local platform stub. The test makes an RSA key pair
 * for the app, registers the public half with the stub, and builds clients from the private half
 * plus a platform public key. One client fetches a room page and gets an error for an unknown
 * path. A second client, built with an unrelated platform key, must refuse the stub's reply even
 * though its request is valid.
 */
package com.ruoyi.inboyu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ruoyi.inboyu.iot.IotClient;
import com.ruoyi.inboyu.iot.IotConfig;
import com.ruoyi.inboyu.iot.IotException;
import com.ruoyi.inboyu.iot.model.request.RoomPageRequest;
import com.ruoyi.stubs.IotPlatformStub;
import com.ruoyi.stubs.OutsideStubs;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import org.junit.jupiter.api.Test;

/** The IoT client signs a room-page request and verifies the platform's signed reply. */
class IotClientTest {

    @Test
    void sendsSignedRequestAndVerifiesReply() throws Exception {
        OutsideStubs.start();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair app = generator.generateKeyPair();
        // The stub checks request signatures with this key, Base64 of its X.509 encoding; the
        // client gets the matching PKCS#8 private key next.
        IotPlatformStub.registerApp("iot-app", Base64.getEncoder().encodeToString(app.getPublic().getEncoded()));
        String privateKey = Base64.getEncoder().encodeToString(app.getPrivate().getEncoded());
        String uri = "http://127.0.0.1:" + OutsideStubs.port() + "/iot";
        RoomPageRequest request = new RoomPageRequest();
        request.setStoreId("S001");
        request.setRecordsPerPage(5);

        IotClient client = IotClient.create(new IotConfig("iot-app", uri, privateKey, IotPlatformStub.PLATFORM_PUBLIC_KEY)).build();
        JSONObject page = client.sendRequest(request, "/room/page", JSONObject.class);
        // The stub gives S001 twelve rooms, and five per page lists S001-101 to S001-105, so index
        // 4 is S001-105.
        assertEquals(12, page.getIntValue("total"));
        assertEquals("S001-105", page.getJSONArray("rooms").getString(4));

        // a failed request is reported with its own cause
        IotException failed = assertThrows(IotException.class, () -> client.sendRequest(request, "/room/none", JSONObject.class));
        assertTrue(failed.getMessage().startsWith("请求失败"), failed.getMessage());

        // a reply that does not verify with the configured platform key is refused
        String otherKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        // Same app key and private key, so the request still verifies at the stub; only the
        // client's check of the reply signature can fail.
        IotClient wrong = IotClient.create(new IotConfig("iot-app", uri, privateKey, otherKey)).build();
        assertThrows(IotException.class, () -> wrong.sendRequest(request, "/room/page", JSONObject.class));
    }
}
