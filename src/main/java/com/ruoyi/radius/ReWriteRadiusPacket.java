package com.ruoyi.radius;

import java.io.IOException;
import java.io.InputStream;

import org.tinyradius.packet.RadiusPacket;
import org.tinyradius.util.RadiusException;

/**
 * Decodes the NAS's reply (Disconnect-ACK/NAK) to a request sent by {@link ReWriteRadiusClient};
 * tinyradius checks the identifier and the response authenticator against the request.
 */
public class ReWriteRadiusPacket extends RadiusPacket {

    public static RadiusPacket decodeResponsePacket(InputStream in, String sharedSecret, RadiusPacket request) throws IOException, RadiusException {
        return RadiusPacket.decodeResponsePacket(in, sharedSecret, request);
    }
}
