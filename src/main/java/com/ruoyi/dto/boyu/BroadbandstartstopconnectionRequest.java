/*
 * Request to enable or disable one broadband account. It uses the shared signed envelope, with the
 * target and the action under data.
 */
package com.ruoyi.dto.boyu;

import io.swagger.annotations.ApiModelProperty;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 宽带启停
 */
@Data
public class BroadbandstartstopconnectionRequest {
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

    @NotNull(message = "data不能为空")
    private BroadbandstartstopconnectionData data;

    @Data
    public static class BroadbandstartstopconnectionData {
        @ApiModelProperty("宽带编码")
        private String broadbandNumber;

        /**
         * A string flag, not a boolean: "0" enables and "1" disables. Other values are not
         * rejected here.
         */
        @ApiModelProperty("启停（0启用，1停用）")
        private String startStop;
    }
}
