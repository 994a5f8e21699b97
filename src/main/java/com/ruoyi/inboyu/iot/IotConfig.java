package com.ruoyi.inboyu.iot;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * IoT 开放平台的接入配置
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class IotConfig {
    /**
     * 平台分配的 appKey
     */
    private String appKey;
    /**
     * 平台地址（请求路径拼在其后）
     */
    private String uri;
    /**
     * 请求签名私钥（Base64 PKCS#8）
     */
    private String reqPriKey;
    /**
     * 响应验签公钥（Base64 X.509）
     */
    private String respPubKey;
}
