/*
 * Sends a RADIUS Disconnect-Request to the NAS address recorded on the user, signed with the given
 * shared secret. User name, Acct-Session-Id and Framed-IP-Address identify the session to end.
 */
package com.ruoyi.radius;

import com.ruoyi.entity.UserManager;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.tinyradius.packet.CoaRequest;
import org.tinyradius.packet.RadiusPacket;
import org.tinyradius.util.RadiusException;

@Service
public class RadiusClient {

    private static final Logger log = LoggerFactory.getLogger(RadiusClient.class);

    public void kickOffLine(UserManager u, String keyStr) throws IOException, RadiusException {
        ReWriteRadiusClient cli = new ReWriteRadiusClient(u.getNasIp(), keyStr);
        CoaRequest dmreq = new CoaRequest(RadiusPacket.DISCONNECT_REQUEST);
        dmreq.addAttribute("User-Name", u.getBroadbandUser());
        dmreq.addAttribute("Acct-Session-Id", u.getAcctSessionId());
        dmreq.addAttribute("Framed-IP-Address", u.getFramedIpAddress());
        log.info("踢下线请求入参:{}", dmreq);
        // Port 3799 is the standard dynamic-authorization port; the reply is only logged, and a
        // failure on the last retry propagates to the caller.
        RadiusPacket res = cli.communicate(dmreq, 3799);
        log.info("踢下线返回的结果集:{}", res);
    }
}
