/*
 * Carries the outcome of a broadband transfer: the new broadband code, account and password, the
 * Wi-Fi credentials, the status, the product number and the validity period.
 */
package com.ruoyi.dto.boyu;

import lombok.Data;
import lombok.ToString;

/**
 * Lombok generates the accessors and toString. broadbandStatus is a primitive int, so an unset
 * status reads as 0, not null.
 */
@Data
@ToString
public class BroadbandtransferResponse {

     //新的指定宽带编码
    private String broadbandNumber;

    //新的指定宽带账号
    private String broadbandAccount;

    //新的指定宽带密码
    private String broadbandPassword;

    //宽带状态
    private int broadbandStatus;

    //新的Wi-Fi账号
    private String wifAccount;

    //新的Wi-Fi 密码
    private String wifiPassword;

    //宽带产品编号
    private String broadbandProductNumber;

    //有效期
    private String periodValidity;
}
