/*
 * Builds order numbers from a type prefix, an optional project code, the current time and a
 * rolling counter, and checks mainland mobile numbers against a fixed pattern.
 */
package com.ruoyi.util;

import com.ruoyi.enums.OrderTypeEnum;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * 公共工具
 */
public class CommonUtil {

    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 生成单号：前缀 + 项目编码（可空）+ 时间（毫秒）+ 4位序号
     */
    public static String generateOrderNumber(OrderTypeEnum type, String projectCode) {
        // The counter is shared by all callers and taken modulo 10000. For example, with project
        // code A01 and counter value 12345, the number is the prefix, A01, 17 time digits, then
        // 2345.
        return type.getPrefix() + (projectCode == null ? "" : projectCode)
                + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())
                + String.format("%04d", SEQUENCE.getAndIncrement() % 10000);
    }

    /**
     * 校验手机号（中国大陆11位）
     */
    public static boolean validateMobileNumber(String phone) {
        // Accepts exactly 11 digits whose first is 1 and second is 3 to 9; null returns false.
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
