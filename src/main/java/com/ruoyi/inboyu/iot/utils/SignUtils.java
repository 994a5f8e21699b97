/*
 * Signs and verifies messages built from the app key, then the key-sorted JSON of the data from
 * MapUtil, then the timestamp, using RSA keys given as strings through RSAUtil.
 */
package com.ruoyi.inboyu.iot.utils;

import com.alibaba.fastjson.JSON;
import com.ruoyi.inboyu.iot.IotException;
import com.ruoyi.inboyu.iot.model.response.BaseResponse;

import java.security.PublicKey;
import java.util.Map;

public class SignUtils {
    public static final String NULL_JSON = "null";


    public static String sign(String reqPriKey, String appKey, Object data, long timestamp) {

        String jsonStr = null;
        // A String is taken as JSON text as it is, and anything else is serialized first. Either
        // way the text must be a JSON object to parse into a Map.
        if (data instanceof String) {
            jsonStr = (String) data;
        } else {
            jsonStr = JSON.toJSONString(data);
        }

        Map mapData = JSON.parseObject(jsonStr, Map.class);
        String sortStr = MapUtil.sortMapByKey(mapData);
        // For example, app key k, data {"b":2,"a":1} and timestamp 1000 give the message
        // k{"a":1,"b":2}1000.
        String msg = appKey + sortStr + timestamp;

        try {
            return RSAUtil.sign(RSAUtil.generatePrivateKey(reqPriKey), msg);
        } catch (Exception e) {
            throw new IotException("签名失败", e);
        }
    }

    /**
     * Chosen at compile time for String data, and it behaves like the String branch of the
     * overload above.
     */
    public static String sign(String reqPriKey, String appKey, String data, long timestamp) {

        Map mapData = JSON.parseObject(data, Map.class);
        String sortStr = MapUtil.sortMapByKey(mapData);
        String msg = appKey + sortStr + timestamp;

        try {
            return RSAUtil.sign(RSAUtil.generatePrivateKey(reqPriKey), msg);
        } catch (Exception e) {
            throw new IotException("签名失败", e);
        }
    }

    /**
     * 验证签名
     */
    public static boolean checkSign(String respPubKey, BaseResponse response) {

        try {
            PublicKey publicKey = RSAUtil.getPublicKeyFromString(respPubKey);

            String appKey = response.getAppKey();
            Long timestamp = response.getTimeStamp();
            Object data = response.getData();
            String jsonStr = JSON.toJSONString(data);


            Map mapData = null;
            // 当返回的数据为空时，则为"null"，故做此处理。
            if (!NULL_JSON.equals(jsonStr)) {
                mapData = JSON.parseObject(jsonStr, Map.class);
            }
            String sortStr = null;
            if (mapData != null) {
                sortStr = MapUtil.sortMapByKey(mapData);
            }
            String msg = appKey + sortStr + timestamp;
            return RSAUtil.verify(publicKey, msg, response.getSig());

        } catch (Exception e) {
            // Key, parse and verification errors become IotException, so malformed input throws
            // rather than returning false.
            throw new IotException("签名校验异常", e);
        }

    }

}
