package com.ruoyi.third.DTO;

import lombok.Data;

/**
 * ITMS 设置无线参数的返回
 */
@Data
public class ITMSSetWirelessResponse {
    /**
     * 结果码：0 成功，其他失败
     */
    private String code;
    /**
     * 结果说明
     */
    private String msg;
}
