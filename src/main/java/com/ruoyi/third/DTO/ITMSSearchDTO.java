package com.ruoyi.third.DTO;

import lombok.Data;

@Data
public class ITMSSearchDTO {

    /**
     * XMID
     */
    private String XMID;

    /**
     * ONU设备id
     */
    private String id;

    /**
     * ONU型号
     */
    private String ModelName;

    /**
     * ONU序列号
     */
    private String SBSN;

    /**
     * ONU MAC地址
     */
    private String TR069_MAC;

    /**
     * ONU IP地址
     */
    private String TR069_IP;

    /**
     * ONU光功率
     */
    private String Guang;

    /**
     * 外网IP
     */
    private String WAN_IP;

    /**
     * 网关地址
     */
    private String WAN_GUI;

    /**
     * 2.4G 用户
     */
    private String SSID2_user;

    /**
     * 2.4G 密码
     */
    private String SSID2_pass;

    /**
     * 5G 用户
     */
    private String SSID5_user;

    /**
     * 5G 密码
     */
    private String SSID5_pass;

    /**
     * ONU 上网账户
     */
    private String username;

    /**
     * ONU 上网时长
     */
    private String UpTime;

    /**
     * ONU itms_outtime
     */
    private String itms_outtime;

}
