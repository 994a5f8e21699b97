/*
 * Maps one row of wifi_account_password_log through MyBatis-Plus, recording the new WiFi account
 * and password set for a broadband account together with a status code and a callback URL. Lombok
 * supplies accessors, constructors and a builder.
 */
package com.ruoyi.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.io.Serializable;

/**
 * <p>
 * wifi帐户密码日志
 * </p>
 */
@TableName("wifi_account_password_log")
@ApiModel(value = "WifiAccountPasswordLog对象", description = "wifi帐户密码日志")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class WifiAccountPasswordLog implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database generates this key on insert through auto increment.
     */
    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("宽带账号")
    private String broadbandNumber;

    @ApiModelProperty("新WiFi 账号")
    private String wifiNewAccount;

    @ApiModelProperty("新WiFi 密码")
    private String wifiNewPassword;

    /**
     * Kept as a String even though its documented values are the codes 0, 1 and 2.
     */
    @ApiModelProperty("响应状态码（0=订单提交,1=订单已支付,2=订单取消）")
    private String status;

    @ApiModelProperty("回调地址")
    private String callbackUrl;


}
