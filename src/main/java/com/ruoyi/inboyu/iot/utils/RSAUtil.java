/*
 * Signs strings with SHA256withRSA and checks such signatures. Keys are first turned from Base64
 * text into Java key objects: a private key from PKCS#8 bytes for signing, a public key from X.509
 * bytes for verifying. Messages are hashed as UTF-8 bytes and signatures travel as standard Base64
 * text, so both sides must agree on charset and encoding.
 */
package com.ruoyi.inboyu.iot.utils;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * SHA256withRSA 签名与验签，密钥与签名均为 Base64
 */
public class RSAUtil {

    private static final String ALGORITHM = "SHA256withRSA";

    public static PrivateKey generatePrivateKey(String privateKey) throws Exception {
        // The basic Base64 decoder rejects line breaks and PEM header lines, so the key must be
        // bare Base64. Bad Base64 throws IllegalArgumentException and a wrong key format throws
        // InvalidKeySpecException.
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey)));
    }

    public static PublicKey getPublicKeyFromString(String publicKey) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
    }

    public static String sign(PrivateKey privateKey, String msg) throws Exception {
        Signature signature = Signature.getInstance(ALGORITHM);
        signature.initSign(privateKey);
        signature.update(msg.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(signature.sign());
    }

    public static boolean verify(PublicKey publicKey, String msg, String sig) throws Exception {
        Signature signature = Signature.getInstance(ALGORITHM);
        signature.initVerify(publicKey);
        signature.update(msg.getBytes(StandardCharsets.UTF_8));
        // A sig that is not valid Base64 throws IllegalArgumentException before any check is made.
        return signature.verify(Base64.getDecoder().decode(sig));
    }
}
