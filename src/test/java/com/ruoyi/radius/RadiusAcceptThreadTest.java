/*
 * Acts as NAS "nas-r" against the service's RADIUS server through the tinyradius client. Setup
 * inserts that NAS, a package group and a user that ends one day ahead. The tests check PAP and
 * CHAP acceptance and the reply attributes, and rejection of a bad password or of an MS-CHAPv2
 * request. They also check that an accounting start updates the user row after an unknown account
 * goes unanswered.
 */
package com.ruoyi.radius;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.hutool.core.util.ArrayUtil;
import cn.hutool.crypto.digest.DigestUtil;
import com.ruoyi.BaseTest;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.tinyradius.attribute.RadiusAttribute;
import org.tinyradius.packet.AccessRequest;
import org.tinyradius.packet.AccountingRequest;
import org.tinyradius.packet.RadiusPacket;
import org.tinyradius.util.RadiusClient;

/** The tests act as the NAS "nas-r" towards the service's RADIUS server (UDP 1812/1813). */
class RadiusAcceptThreadTest extends BaseTest {

    /**
     * The secret must equal the keystr inserted for nas-r; tinyradius uses it to hide the PAP
     * password, so any other value makes the server read the wrong password.
     */
    private final RadiusClient nas = new RadiusClient("127.0.0.1", "radius-secret");

    @BeforeEach
    void data() {
        // Guarded on the NAS row, so running setup again adds no second NAS, package group or
        // user.
        if (rows("select id from nas_manager where identification='nas-r'").isEmpty()) {
            jdbc.update("insert into nas_manager(nas_name, keystr, identification) values('认证NAS', 'radius-secret', 'nas-r')");
            jdbc.update("insert into sub_package_group_manager(sub_package_group_code, sub_package_group_name, upload, download, status) values('R001', '认证包', '10', '100', '1')");
            jdbc.update("insert into user_manager(broadband_user, broadband_password, package_code, end_time) values('radius-user', 'rpw', 'R001', now() + interval 1 day)");
        }
    }

    /**
     * PAP request whose NAS-Identifier matches the inserted NAS row; the calling-station MAC is
     * fixed.
     */
    private RadiusPacket access(String password) throws Exception {
        AccessRequest request = new AccessRequest("radius-user", password);
        request.setAuthProtocol(AccessRequest.AUTH_PAP);
        request.addAttribute("NAS-Identifier", "nas-r");
        request.addAttribute("Calling-Station-Id", "aa-bb-cc-dd-ee-ff");
        return nas.authenticate(request);
    }

    /** An Access-Request whose credentials are added once its request authenticator is known. */
    private RadiusPacket accessWith(Consumer<AccessRequest> credentials) throws Exception {
        // Overriding encodeRequestAttributes without calling super drops tinyradius's own password
        // encoding, so only the attributes the consumer adds carry credentials.
        AccessRequest request = new AccessRequest() {
            @Override
            protected void encodeRequestAttributes(String sharedSecret) {
                credentials.accept(this);
            }
        };
        // No password is set; the request carries the user name, the NAS identifier and the
        // consumer's attributes only.
        request.setUserName("radius-user");
        request.addAttribute("NAS-Identifier", "nas-r");
        return nas.authenticate(request);
    }

    @Test
    void livePackageIsAcceptedWithTimeoutAndRates() throws Exception {
        RadiusPacket reply = access("rpw");
        assertEquals(RadiusPacket.ACCESS_ACCEPT, reply.getPacketType());
        // end_time was one day ahead at insert, so the seconds left are at most 86400; the
        // 400-second margin allows for time passed since the rows were made.
        long timeout = Long.parseLong(reply.getAttributeValue("Session-Timeout"));
        assertTrue(timeout > 86000 && timeout <= 86400);
        assertEquals("60", reply.getAttributeValue("Acct-Interim-Interval"));
        // Package R001 has upload 10 and download 100, and both return multiplied by 128: 10 × 128
        // = 1280 and 100 × 128 = 12800, here as one upload/download text.
        assertEquals("1280/12800", new String(reply.getAttribute(14988, 8).getAttributeData()));
        // The same two rates as raw big-endian integers, which is why BigInteger reads the
        // attribute bytes.
        assertEquals(1280, new BigInteger(reply.getAttribute(10055, 1).getAttributeData()).intValue());
        assertEquals(12800, new BigInteger(reply.getAttribute(10055, 2).getAttributeData()).intValue());
        // CHAP without CHAP-Challenge: the request authenticator is the challenge
        assertEquals(RadiusPacket.ACCESS_ACCEPT, accessWith(r -> r.addAttribute(new RadiusAttribute(3, ArrayUtil.addAll(new byte[]{1},
                DigestUtil.md5(ArrayUtil.addAll(new byte[]{1}, "rpw".getBytes(), r.getAuthenticator())))))).getPacketType());
        // the same name also held under the other project type
        jdbc.update("insert into user_manager(broadband_user, broadband_password, project_type) values('radius-user', 'other', '商写')");
        // A second row with the same name, password 'other' and no package must not stop rpw from
        // being accepted against the first row.
        assertEquals(RadiusPacket.ACCESS_ACCEPT, access("rpw").getPacketType());
    }

    @Test
    void wrongPasswordIsRejected() throws Exception {
        assertEquals(RadiusPacket.ACCESS_REJECT, access("bad").getPacketType());
        // MS-CHAPv2 (MS-CHAP-Challenge, MS-CHAP2-Response) carries no password to compare
        assertEquals(RadiusPacket.ACCESS_REJECT, accessWith(r -> {
            // Vendor 311 attributes 11 and 25, sized 16 and 50 bytes like those MS-CHAP fields;
            // their content stays zeroed.
            for (int type : new int[]{11, 25}) {
                RadiusAttribute attribute = new RadiusAttribute(type, new byte[type == 11 ? 16 : 50]);
                attribute.setVendorId(311);
                r.addAttribute(attribute);
            }
        }).getPacketType());
    }

    @Test
    void accountingStartMarksTheAccountOnline() throws Exception {
        // An unknown account is left unanswered, and the next request is still served
        RadiusClient once = new RadiusClient("127.0.0.1", "radius-secret");
        // One try with a one-second timeout, so the unanswered request ends in an IOException
        // after about a second rather than after the default retries.
        once.setRetryCount(1);
        once.setSocketTimeout(1000);
        AccountingRequest unknown = new AccountingRequest("no-such-user", AccountingRequest.ACCT_STATUS_TYPE_START);
        unknown.addAttribute("NAS-Identifier", "nas-r");
        assertThrows(IOException.class, () -> once.account(unknown));

        AccountingRequest request = new AccountingRequest("radius-user", AccountingRequest.ACCT_STATUS_TYPE_START);
        request.addAttribute("NAS-Identifier", "nas-r");
        request.addAttribute("Acct-Session-Id", "sess-r1");
        request.addAttribute("Framed-IP-Address", "10.1.2.3");
        request.addAttribute("Calling-Station-Id", "aa-bb-cc-dd-ee-ff");
        // A later request is still answered, so the unknown account did not stop the accounting
        // listener.
        assertEquals(RadiusPacket.ACCOUNTING_RESPONSE, nas.account(request).getPacketType());
        Map<String, Object> row = rows("select * from user_manager where broadband_user='radius-user'").get(0);
        assertEquals("1", row.get("status"));
        assertEquals("sess-r1", row.get("acct_session_id"));
        assertEquals("10.1.2.3", row.get("framed_ip_address"));
        // The request sets no NAS-IP-Address, so this value can only come from the packet's source
        // address.
        assertEquals("127.0.0.1", row.get("nas_ip"));
        assertEquals("nas-r", row.get("nas_identifier"));
    }
}
