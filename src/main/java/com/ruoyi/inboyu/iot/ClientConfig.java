package com.ruoyi.inboyu.iot;

import lombok.Data;

/**
 * IoT 开放平台客户端的连接设置；超时单位为秒（10 即 10 秒）
 */
@Data
public class ClientConfig {
    /**
     * 连接池最大连接数
     */
    private int maxConnections = 50;
    /**
     * 建立连接超时（秒）
     */
    private long connectionTimeout = 10;
    /**
     * 从连接池获取连接超时（秒）
     */
    private long connectionRequestTimeout = 10;
    /**
     * 响应超时（秒）
     */
    private long responseTimeout = 30;
    /**
     * User-Agent，为空时用 httpclient 默认值
     */
    private String userAgent;
}
