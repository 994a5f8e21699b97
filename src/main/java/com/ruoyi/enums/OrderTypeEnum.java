/*
 * Order-number kinds; each constant holds its number prefix and a display label.
 */
package com.ruoyi.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 单号类型（单号前缀）
 */
@Getter
@AllArgsConstructor
public enum OrderTypeEnum {

    ORDER("DD", "订单");

    private final String prefix;

    private final String desc;
}
