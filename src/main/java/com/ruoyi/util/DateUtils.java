package com.ruoyi.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 前一天的起止时间：startOfYesterday 为 yyyy-MM-dd 00:00:00，endOfYesterday 为 yyyy-MM-dd 23:59:59
     */
    public static Map<String, String> previousDayStartEndTime() {
        String yesterday = LocalDate.now().minusDays(1).toString();
        Map<String, String> map = new HashMap<>();
        map.put("startOfYesterday", yesterday + " 00:00:00");
        map.put("endOfYesterday", yesterday + " 23:59:59");
        return map;
    }

    /**
     * 当前时间文本 yyyy-MM-dd HH:mm:ss
     */
    public static String dateToStringNow() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
