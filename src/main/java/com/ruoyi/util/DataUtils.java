package com.ruoyi.util;

import java.math.BigDecimal;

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
}
