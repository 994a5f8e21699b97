package com.ruoyi.third.DTO;

import lombok.Data;

/**
 * Every setting is a String, even numeric ones, for example SSID "1" for 2.4G or "2" for 5G.
 * Lombok's toString includes SSID_Password.
 */
@Data
public class ITMSSetWirelessDTO {

    /**
     * itms 接口 User
     */
    private String User;

    /**
     * itms 接口 ONUID
     */
    private String id;

    /**
     * 要设置的网络服务商 (1为 2.4G,2为 5 G)
     */
    private String SSID;

    /**
     * 无线功能，1 表示启用，0 表示停用
     */
    private String SSID_RadioEnabled;

    /**
     * SSID 是否启用 1 表示启用,0 表示停用
     */
    private String SSID_Enabled;

    /**
     * 标准 11b/g/n,只传送该数字
     */
    private String SSID_Standard;

    /**
     * 无线网络名称
     */
    private String SSID_Name;

    /**
     * 无线网络密码
     */
    private String SSID_Password;

    /**
     * 频道 0 表示自动，1-13 表示具体数值
     */
    private String SSID_Channel;

    /**
     * 功率值 0-100 之间
     */
    private String SSID_Powerlevel;

    /**
     * 频宽,只能传输该 auto。20Mhz,40Mhz,100Mhz
     */
    private String SSID_BandWidth;

}
