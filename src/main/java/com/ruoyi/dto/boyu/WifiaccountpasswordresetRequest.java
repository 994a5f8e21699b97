package com.ruoyi.dto.boyu;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * wifi账号/密码重置
 */
@Data
public class WifiaccountpasswordresetRequest {
    private String appKey;
    /**
     * 时间戳
     */
    private String timeStamp;
    /**
     * 签名
     */
    private String sign;
    /**
     * 请求流水日志号
     */
    private String requestId;
    /**
     * 签名
     */
    private String signature;

    /**
     * Bean Validation checks that data is present and, through @Valid, the constraints inside the
     * nested class.
     */
    @NotNull(message = "data不能为空")
    @Valid
    private WifiaccountpasswordresetRequestData data;

    @Data
    public class WifiaccountpasswordresetRequestData {
        /**
         * 宽带账号
         */
        @NotNull(message = "宽带账号不能为空")
        private String broadbandNumber;
        /**
         * wifi新账号
         */
        @NotNull(message = "wifi账号不能为空不能为空")
        private String wifiNewAccount;
        /**
         * wifi新密码
         */
        @NotNull(message = "wifi密码不能为空")
        private String wifiNewPassword;
        /**
         * 泊寓回调地址
         */
        @NotNull(message = "泊寓回调地址 不能为空")
        private String callbackUrl;
    }
}
