/*
 * Response envelope from the IoT platform; data is an untyped Object that callers convert to the
 * model they expect.
 */
package com.ruoyi.inboyu.iot.model.response;

import lombok.Data;

/**
 * IoT 开放平台响应报文，sig 的计算方式与请求相同（平台私钥签名）
 */
@Data
public class BaseResponse {
    private String code;
    private String msg;
    private String appKey;
    /**
     * 毫秒时间戳
     */
    private Long timeStamp;
    private Object data;
    private String sig;
}
