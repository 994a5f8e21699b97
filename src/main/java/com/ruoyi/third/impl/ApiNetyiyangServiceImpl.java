/*
 * Calls the ITMS HTTP endpoints under the configured itms.base-url. setWireless receives a form
 * post built by reflection from the DTO's fields. search receives the broadband account as the
 * User query parameter. Both log the parameters with the raw reply and parse the reply with
 * fastjson.
 */
package com.ruoyi.third.impl;

import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.ruoyi.third.DTO.ITMSSearchDTO;
import com.ruoyi.third.DTO.ITMSSetWirelessDTO;
import com.ruoyi.third.DTO.ITMSSetWirelessResponse;
import com.ruoyi.third.IApiNetyiyangService;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * ITMS（终端综合管理系统）接口：按宽带账号查终端、设置终端无线参数
 */
@Service
public class ApiNetyiyangServiceImpl implements IApiNetyiyangService {
    private static final Logger log = LoggerFactory.getLogger(ApiNetyiyangServiceImpl.class);

    @Value("${itms.base-url}")
    private String baseUrl;

    /**
     * 请求参数名即 ITMSSetWirelessDTO 的字段名（User、SSID_Name ……）
     */
    @Override
    public ITMSSetWirelessResponse iTMSSetWireless(ITMSSetWirelessDTO itmsSetWirelessDTO) throws IllegalAccessException {
        Map<String, Object> params = new HashMap<>();
        // getDeclaredFields covers only fields declared on the DTO class itself, not inherited
        // ones. Each field name becomes the request parameter name exactly as written.
        for (Field field : itmsSetWirelessDTO.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            Object value = field.get(itmsSetWirelessDTO);
            // Null fields are left out, so settings the caller did not set are not sent.
            if (value != null) {
                params.put(field.getName(), value);
            }
        }
        String body = HttpUtil.post(baseUrl + "/setWireless", params);
        log.info("iTMSSetWireless:{} -> {}", params, body);
        return JSON.parseObject(body, ITMSSetWirelessResponse.class);
    }

    @Override
    public List<ITMSSearchDTO> iTMSSearch(String User) {
        Map<String, Object> params = new HashMap<>();
        params.put("User", User);
        // The parameter map is appended to the URL as a query string.
        String body = HttpUtil.get(baseUrl + "/search", params);
        log.info("iTMSSearch:{} -> {}", User, body);
        // The reply body is expected to be a JSON array, one element per terminal.
        return JSON.parseArray(body, ITMSSearchDTO.class);
    }
}
