/*
 * Request to move a broadband account from one code to another, wrapped in the shared signed
 * envelope.
 */
package com.ruoyi.dto.boyu;

import io.swagger.annotations.ApiModelProperty;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 宽带转移
 */
@Data
public class BroadbandtransferDTO {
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
    private BroadbandtransferData data;

    @Data
    public static class BroadbandtransferData {
        /**
         * broadbandNumber is the source and newBroadbandNumber is the target. Neither field is
         * validated in this class.
         */
        @ApiModelProperty("原宽带编码")
        private String broadbandNumber;

        @ApiModelProperty("新的指定宽带编码")
        private String newBroadbandNumber;
    }
}
