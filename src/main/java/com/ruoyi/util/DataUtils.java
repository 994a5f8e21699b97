/*
 * Provides BigDecimal helpers for turning amounts into plain text, applying a percentage rate and
 * subtracting.
 */
package com.ruoyi.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额工具
 */
public class DataUtils {

    /**
     * 金额转文本（元，不用科学计数法）
     */
    public static String bigDecimalToString(BigDecimal value) {
        return value == null ? null : value.toPlainString();
    }

    /**
     * 乘法：金额 × 百分比费率 / 100，保留两位小数
     */
    public static BigDecimal chengfaDecimal(BigDecimal a, BigDecimal b) {
        // Rounds half up to two places; for example, 33.33 at rate 1.5 gives 0.49995, which
        // becomes 0.50.
        return a.multiply(b).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    /**
     * 减法：a - b
     */
    public static BigDecimal jianfaBigDecimal1(BigDecimal a, BigDecimal b) {
        return a.subtract(b);
    }
}
