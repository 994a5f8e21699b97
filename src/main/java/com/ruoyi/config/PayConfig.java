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

    /**
     * 支付网关地址：统一下单（公众号/小程序支付）
     */
    private String payUrl;

    /**
     * 支付网关地址：退款
     */
    private String refundUrl;

    /**
     * 支付网关地址：订单查询
     */
    private String queryUrl;

    /**
     * 支付网关地址：支付授权目录绑定
     */
    private String authBindUrl;

    /**
     * 字符编码
     */
    private String charset;

    /**
     * 签名类型
     */
    private String signType;

    /**
     * 支付类型（wxpay）
     */
    private String payType;

    /**
     * 小程序/公众号AppId
     */
    private String subAppid;

    /**
     * 支付授权目录
     */
    private String jsapiPath;

    /**
     * 终端号
     */
    private String termNo;
}
