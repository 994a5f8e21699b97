/*
 * Wraps a reply with a code, a message and a typed data payload.
 */
package com.ruoyi.util;

import lombok.Data;

/**
 * 工作流服务的应答：code 为 "0" 表示成功
 */
@Data
public class Result<T> {

    private String code;

    private String msg;

    private T data;
}
