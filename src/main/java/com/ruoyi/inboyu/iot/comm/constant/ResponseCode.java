/*
 * Maps response codes to messages: getMessageByCode scans the constants for a matching code and
 * falls back to the SYSTEM_ERROR message for an empty, null or unmatched code.
 */
package com.ruoyi.inboyu.iot.comm.constant;

import org.apache.commons.lang3.StringUtils;

/**
 * 响应码
 **/
public enum ResponseCode {
    SYSTEM_ERROR("系统错误");

    /**
     * 错误码
     */
    private String code;
    /**
     * 错误信息
     */
    private String message;

    /**
     * 根据错误码查询错误信息
     */
    public static String getMessageByCode(String code) {
        // A null or empty code returns before the loop, so code.equals below never runs on null.
        if (StringUtils.isEmpty(code)) {
            return SYSTEM_ERROR.getMessage();
        }
        // 遍历枚举值
        for (ResponseCode errorEnums : ResponseCode.values()) {
            // A constant without a code (SYSTEM_ERROR) matches no code.
            if (code.equals(errorEnums.getCode())) {
                return errorEnums.getMessage();
            }
        }
        // 默认返回系统错误
        return SYSTEM_ERROR.getMessage();
    }

    ResponseCode(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

}
