package com.ruoyi.inboyu.iot.model.request;

import lombok.Data;

/**
 * IoT 开放平台请求报文：sig = RSA(appKey + 按键排序的 data JSON + timeStamp)
 */
@Data
public class BaseRequest<T> {
    private String appKey;
    /**
     * 毫秒时间戳
     */
    private Long timeStamp;
    private String requestId;
    private T data;
    private String sig;
}
