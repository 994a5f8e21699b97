/*
 * Gives each request a fresh random id, using Hutool's simple UUID.
 */
package com.ruoyi.inboyu.iot.utils;

import cn.hutool.core.util.IdUtil;

/**
 * 请求流水号
 */
public class UUIDUtils {

    /**
     * 32 位不带横线的 UUID
     */
    public static String get() {
        return IdUtil.simpleUUID();
    }
}
