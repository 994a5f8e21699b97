/*
 * Holds the request for a bill download address, carrying the institution code and bill date.
 */
package com.ruoyi.sa.impl;

import cn.hutool.core.codec.Base64;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.ruoyi.config.PayConfig;
import com.ruoyi.sa.DTO.BalanceRefundDTO;
import com.ruoyi.sa.DTO.BalanceRefundQueryDTO;
import com.ruoyi.sa.DTO.BalanceRefundResponse;
import com.ruoyi.sa.DTO.BalanceSplitDTO;
import com.ruoyi.sa.DTO.BalanceSplitQueryDTO;
import com.ruoyi.sa.DTO.BalanceSplitResponse;
import com.ruoyi.sa.DTO.BillApplyUrlDTO;
import com.ruoyi.sa.DTO.BillApplyUrlResponse;
import com.ruoyi.sa.IJialPayBalanceService;
import com.ruoyi.util.CipherCache;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.TreeSet;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * 嘉联支付 分账、账单
 */
@Slf4j
@Service
public class JialPayBalanceServiceImpl implements IJialPayBalanceService {
    /**
     * Supplies the institution code, the notify address and the Base64 private key used for every
     * request.
     */
    @Autowired
    private PayConfig payConfig;
    private final RestTemplate restTemplate;
    /**
     * Each endpoint URL has its own property, and the default after the colon is used only when
     * that property is not set.
     */
    @Value("${jialian.ledger.balanceSplitUrl:https://openapi-uat.jlpay.com/open/ledger/balance/split}")
    private String balanceSplitUrl;
    @Value("${jialian.ledger.balanceSplitQueryUrl:https://openapi-uat.jlpay.com/open/ledger/balance/split/query}")
    private String balanceSplitQueryUrl;
    @Value("${jialian.ledger.balanceRefundUrl:https://openapi-uat.jlpay.com/open/ledger/balance/refund}")
    private String balanceRefundUrl;
    @Value("${jialian.ledger.balanceRefundQueryUrl:https://openapi.jlpay.com/open/ledger/balance/refund/query}")
    private String balanceRefundQueryUrl;
    @Value("${jialian.ledger.billApplyUrl:https://openapi-uat.jlpay.com/open/ledger/bill/apply/url}")
    private String billApplyUrl;

    /**
     * The DTO is serialized with fastjson and parsed back into a fastjson2 JSONObject so doPayPost
     * can change keys. The reply is returned as parsed, and ret_code is not checked here.
     */
    @Override
    public BalanceSplitResponse balanceSplit(BalanceSplitDTO dto) {
        JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(dto));
        String result = doPayPost(balanceSplitUrl, jsonObject);
        BalanceSplitResponse response = JSONObject.parseObject(result, BalanceSplitResponse.class);
        return response;
    }

    /**
     * The query reply has the same shape as the split reply, so it is mapped onto
     * BalanceSplitResponse as well.
     */
    @Override
    public BalanceSplitResponse balanceSplitQuery(BalanceSplitQueryDTO dto) {
        JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(dto));
        String result = doPayPost(balanceSplitQueryUrl, jsonObject);
        BalanceSplitResponse response = JSONObject.parseObject(result, BalanceSplitResponse.class);
        return response;
    }

    @Override
    public BalanceRefundResponse balanceRefund(BalanceRefundDTO dto) {
        JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(dto));
        String result = doPayPost(balanceRefundUrl, jsonObject);
        BalanceRefundResponse response = JSONObject.parseObject(result, BalanceRefundResponse.class);
        return response;
    }

    @Override
    public BalanceRefundResponse balanceRefundQuery(BalanceRefundQueryDTO dto) {
        JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(dto));
        String result = doPayPost(balanceRefundQueryUrl, jsonObject);
        BalanceRefundResponse response = JSONObject.parseObject(result, BalanceRefundResponse.class);
        return response;
    }

    @Override
    public BillApplyUrlResponse billApplyUrl(BillApplyUrlDTO dto) {
        JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(dto));
        String result = doPayPost(billApplyUrl, jsonObject);
        BillApplyUrlResponse response = JSONObject.parseObject(result, BillApplyUrlResponse.class);
        return response;
    }

    /**
     * Signs with the private key from getPayPrivateKey, which decodes the key on first use and
     * then returns the cached copy.
     */
    public String sign(String data) {
        return sign(getPayPrivateKey(), data);
    }

    /**
     * 同步请求
     */
    private String doPayPost(String url, JSONObject object) {
        // Removing sign first keeps any earlier value out of the content that gets signed.
        object.remove("sign");
        // The address is only replaced when the key exists. fastjson leaves out null fields by
        // default, so a null notify_url on the DTO means no notify_url is sent at all.
        if (object.containsKey("notify_url")) {
            object.put("notify_url", payConfig.getPayNotifyAddress());
        }
        // The org_code from config always replaces any value the caller set on the DTO.
        object.put("org_code", payConfig.getOrgCode());
        // Signing has to come after every edit above and before sign is added, or the signature
        // would not match the fields that are sent.
        String sign = sign(object.toJSONString());
        object.put("sign", sign);
        return doPost(url, object.toJSONString());
    }

    /**
     * 公共请求
     */
    private String doPost(String url, String data) {
        log.info("url:{}", url);
        log.info("request data:{}", data);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.setAcceptCharset(Collections.singletonList(StandardCharsets.UTF_8));
        HttpEntity<Object> request = new HttpEntity<>(data, headers);
        // With the default error handler, HTTP error statuses throw before this point. An empty
        // body comes back as null and is turned into a RuntimeException below.
        String result = restTemplate.postForObject(url, request, String.class);
        log.info("request result:{}", result);
        if (result == null) {
            throw new RuntimeException("[嘉联支付]访问失败");
        }
        return result;
    }


    private String sign(PrivateKey privateKey, String data) {
        // 对key进行排序
        if (JSONUtil.isTypeJSON(data)) {
            JSONObject object = JSONObject.parseObject(data);
            TreeSet<String> keys = new TreeSet<String>(object.keySet());
            Iterator<String> i = keys.iterator();
            HashMap<String, Object> sortedMap = new LinkedHashMap<>();
            while (i.hasNext()) {
                String key = i.next();
                sortedMap.put(key, object.get(key));
            }
            data = JSONObject.toJSONString(sortedMap);
        }
        String signature = null;
        byte[] signed = null;
        try {
            // The UTF-8 bytes are signed and the raw signature is returned as Base64.
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(privateKey);
            signer.update(data.getBytes(StandardCharsets.UTF_8));
            signed = signer.sign();
            signature = Base64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
            log.info("签名失败");
            throw new RuntimeException("[嘉联支付]签名失败", e);
        }
        return signature;
    }

    // 私钥
    private PrivateKey getPayPrivateKey() {
        // This check-then-set on the static field shares one decoded key across all callers. If
        // decoding returned null, nothing usable is cached and the next call decodes again.
        if (CipherCache.PRIVATE_KEY == null) {
            CipherCache.PRIVATE_KEY = getPrivateKey(payConfig.getPrivateKey());
        }
        return CipherCache.PRIVATE_KEY;
    }

    private PrivateKey getPrivateKey(String key) {
        PrivateKey privateKey = null;
        try {
            // The key must be Base64 of a PKCS#8 RSA key. On any failure the stack trace is
            // printed and null is returned.
            byte[] byteKey = Base64.decode(key);
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(byteKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return privateKey;
    }

    /**
     * RestTemplate comes in through the constructor, while PayConfig is field-injected.
     */
    public JialPayBalanceServiceImpl(RestTemplate restTemplate) {this.restTemplate = restTemplate;}
}
