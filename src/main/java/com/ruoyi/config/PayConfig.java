package com.ruoyi.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 支付网关配置（pay.*）
 */
@Data
@Component
@ConfigurationProperties(prefix = "pay")
public class PayConfig {

    /**
     * 机构号
     */
    private String orgCode;

    /**
     * 私钥（Base64 PKCS#8）
     */
    private String privateKey;

    /**
     * 支付异步通知地址
     */
    private String payNotifyAddress;
}
