/*
 * Runs a loopback UDP thread that plays the NAS side of an RFC 5176 disconnect, keeping each
 * correctly signed Disconnect-Request it accepts.
 */
package com.ruoyi.stubs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.tinyradius.packet.RadiusPacket;

/**
 * Stand-in for a NAS (stubs/outside): listens on UDP 3799 (127.0.0.1) for RADIUS Disconnect-Requests
 * and answers Disconnect-ACK when the request authenticator matches its shared secret
 * ({@link #SECRET}, setting nas.secret), else Disconnect-NAK. Every request it accepted is kept in
 * {@link #RECEIVED}.
 */
public class NasStub {

    public static final String SECRET = System.getProperty("nas.secret", "nas-secret");

    public static final List<RadiusPacket> RECEIVED = new CopyOnWriteArrayList<>();

    static void register() {
        Thread thread = new Thread(() -> {
            try (DatagramSocket socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 3799))) {
                while (true) {
                    DatagramPacket in = new DatagramPacket(new byte[4096], 4096);
                    socket.receive(in);
                    try {
                        byte[] data = Arrays.copyOf(in.getData(), in.getLength());
                        RadiusPacket request = RadiusPacket.decodeRequestPacket(new ByteArrayInputStream(data), SECRET);
                        boolean signed = Arrays.equals(Arrays.copyOfRange(data, 4, 20), requestAuthenticator(data));
                        if (signed && request.getPacketType() == RadiusPacket.DISCONNECT_REQUEST) {
                            RECEIVED.add(request);
                        }
                        // A real NAS ends the matching session and answers a CoA-Request with a
                        // CoA code. Here every correctly signed request gets Disconnect-ACK, and
                        // no session is looked up or ended.
                        RadiusPacket reply = new RadiusPacket(signed ? RadiusPacket.DISCONNECT_ACK : RadiusPacket.DISCONNECT_NAK, request.getPacketIdentifier());
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        reply.encodeResponsePacket(out, SECRET, request);
                        socket.send(new DatagramPacket(out.toByteArray(), out.size(), in.getSocketAddress()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "nas-stub");
        thread.setDaemon(true);
        thread.start();
    }

    /** MD5(code + identifier + length + 16 zero bytes + attributes + secret), RFC 5176. */
    private static byte[] requestAuthenticator(byte[] data) throws Exception {
        byte[] copy = data.clone();
        Arrays.fill(copy, 4, 20, (byte) 0);
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(copy);
        return md5.digest(SECRET.getBytes(StandardCharsets.UTF_8));
    }
}
