/*
 * Signs and verifies JSON payloads with SHA256withRSA, using a Base64 PKCS#8 private key for
 * signing and a Base64 X.509 public key for verifying. Both sides rebuild the JSON with its
 * top-level keys in alphabetical order and hash the UTF-8 bytes of that text, so the signer and
 * verifier agree on the bytes whatever the original key order was. The key helpers log a parse
 * failure and return null; sign turns that into a RuntimeException, while verify turns it into
 * false.
 */
package com.ruoyi.pay;

import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSONObject;
import com.ruoyi.common.core.utils.sign.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SHA256WithRSAUtil {
   private static final Logger log = LoggerFactory.getLogger(SHA256WithRSAUtil.class);

    /**
     * 获取商户私钥
     * @param privateKey 商户私钥
     * @return 私钥，解析失败时为 null
     */
    private static PrivateKey getPrivateKey(String privateKey) {
        PrivateKey privateK = null;
        try {
            byte[] byteKey = Base64.decode(privateKey);
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(byteKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            privateK = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
        }catch (Exception e){
            log.error("getPrivateKey错误，信息是:",e);
        }

        return privateK;
    }

    /**
     * 商户生成签名
     * @param jsonStr json格式字符串
     * @param privateKeyStr 商户私钥
     * @return String 签名信息
     */
    public static String sign(String jsonStr,String privateKeyStr){
        // Only input recognised as JSON is reordered; any other string is signed exactly as given.
        // For example {"b":1,"a":2} is signed as {"a":2,"b":1}, and nested objects are not
        // re-sorted.
        if (JSONUtil.isTypeJSON(jsonStr)) {
            JSONObject object = JSONObject.parseObject(jsonStr);
            TreeSet<String> keys = new TreeSet<>(object.keySet());
            Iterator<String> i = keys.iterator();
            // The LinkedHashMap keeps the sorted insertion order when serialised; a plain HashMap
            // would lose it.
            HashMap<String, Object> dMap = new LinkedHashMap<>();
            while (i.hasNext()) {
                String key = i.next();
                dMap.put(key, object.get(key));
            }
            jsonStr = JSONObject.toJSONString(dMap);
        }

        String signature = null;
        byte[] signed = null;
        try{
            //获取商户私钥
            PrivateKey privateKey = getPrivateKey(privateKeyStr);
            java.security.Signature Sign = java.security.Signature.getInstance("SHA256withRSA");
            Sign.initSign(privateKey);
            // Bytes are UTF-8, as the request body is sent, and verify encodes the same way.
            Sign.update(jsonStr.getBytes(StandardCharsets.UTF_8));
            signed = Sign.sign();
            signature = Base64.encode(signed);
        }catch (Exception e){
            log.error("sign错误，信息是:",e);
            throw new RuntimeException("签名失败", e);
        }
        return signature;
    }


    /**
     * 获取公钥
     *
     * @param publicKey 公钥
     * @return PublicKey，解析失败时为 null
     */
    private static PublicKey getPublicKey(String publicKey){
        PublicKey publicK = null;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] byteKey = Base64.decode(publicKey);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(byteKey);
            publicK = keyFactory.generatePublic(keySpec);
        }catch (Exception e){
            log.error("getPublicKey错误，信息是:",e);
        }

        return publicK;
    }

    /**
     * 验证JSON中sign字段的签名，其余字段按键名排序后参与验签
     * @param jsonStr 含sign字段的JSON
     *
     * @param publicKeyStr 公钥
     * @return boolean 验证结果
     */
    public static boolean verify(String jsonStr, String publicKeyStr){
        // Parsing sits outside the try, so an exception from malformed JSON reaches the caller
        // instead of producing false.
        JSONObject object = JSONObject.parseObject(jsonStr);
        String sign = object.getString("sign");
        // The signature cannot cover itself, so it is removed before the remaining fields are
        // sorted the same way sign does.
        object.remove("sign");
        TreeSet<String> keys = new TreeSet<>(object.keySet());
        Iterator<String> i = keys.iterator();
        HashMap<String, Object> dMap = new LinkedHashMap<>();
        while (i.hasNext()) {
            String key = i.next();
            dMap.put(key, object.get(key));
        }
        jsonStr = JSONObject.toJSONString(dMap);
        try {
            PublicKey publicKey = getPublicKey(publicKeyStr);
            // A null key from getPublicKey fails here with a NullPointerException, which the catch
            // turns into false.
            byte[] keyBytes = publicKey.getEncoded();
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey key = keyFactory.generatePublic(keySpec);
            java.security.Signature signature = java.security.Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update(jsonStr.getBytes(StandardCharsets.UTF_8));
            // A signature that does not match returns false without throwing.
            return signature.verify(Base64.decode(sign));
        } catch (Exception e) {
            log.error("verify错误，信息是:",e);
        }
        // Reached only after an exception was caught and logged.
        return false;
    }

}
