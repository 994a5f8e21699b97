/*
 * Extends the TinyRadius client so a request can go to any UDP port and replies are decoded by
 * ReWriteRadiusPacket. communicate sends the request and waits for a reply, retrying up to the
 * base class's retry count. makeRadiusPacket hands the raw datagram, the shared secret and the
 * original request to the decoder.
 */
package com.ruoyi.radius;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.tinyradius.packet.RadiusPacket;
import org.tinyradius.util.RadiusException;

public class ReWriteRadiusClient extends org.tinyradius.util.RadiusClient {
    private static Log logger = LogFactory.getLog(ReWriteRadiusClient.class);

    public ReWriteRadiusClient(String hostName, String sharedSecret) {
        super(hostName, sharedSecret);
    }

    public RadiusPacket communicate(RadiusPacket request, int port) throws IOException, RadiusException {
        DatagramPacket packetIn = new DatagramPacket(new byte[RadiusPacket.MAX_PACKET_LENGTH], RadiusPacket.MAX_PACKET_LENGTH);
        DatagramPacket packetOut = makeDatagramPacket(request, port);
        DatagramSocket socket = getSocket();
        try {
            // Each attempt resends the same datagram. A failure before the last attempt is logged
            // and retried, while a failure on the last attempt is rethrown; with a retry count
            // below 1 the loop never runs and null is returned.
            for (int i = 1; i <= getRetryCount(); i++) {
                try {
                    socket.send(packetOut);
                    socket.receive(packetIn);
                    return makeRadiusPacket(packetIn, request);
                } catch (IOException e) {
                    if (i == getRetryCount()) {
                        // rethrow the exception
                        if (logger.isErrorEnabled()) {
                            if (e instanceof SocketTimeoutException) {
                                logger.error("communication failure (timeout), no more retries");
                            } else {
                                logger.error("communication failure, no more retries", e);
                            }
                        }
                        throw e;
                    } else {
                        // ignore the exception so we can try again
                        if (logger.isInfoEnabled()) {
                            logger.info("communication failure, retry " + i);
                        }
                    }
                }
            }
            return null;
        } finally {
            // The socket from getSocket is closed after every call, whether it returned a reply,
            // threw or fell through.
            socket.close();
        }
    }

    protected RadiusPacket makeRadiusPacket(DatagramPacket packet, RadiusPacket request) throws IOException, RadiusException {
        // The stream covers the whole MAX_PACKET_LENGTH buffer, not only the bytes actually
        // received.
        ByteArrayInputStream in = new ByteArrayInputStream(packet.getData());
        return ReWriteRadiusPacket.decodeResponsePacket(in, getSharedSecret(), request);
    }
}
