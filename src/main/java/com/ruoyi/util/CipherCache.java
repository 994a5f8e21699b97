/*
 * Holds one PrivateKey in a public static field shared by the whole JVM; it stays null until some
 * code assigns it.
 */
package com.ruoyi.util;

import java.security.PrivateKey;

/**
 * 支付网关私钥缓存（首次解析成功后共用）
 */
public class CipherCache {

    public static PrivateKey PRIVATE_KEY;
}
