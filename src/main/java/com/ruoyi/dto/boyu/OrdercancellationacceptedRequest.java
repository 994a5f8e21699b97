/*
 * Order cancellation request inside the shared signed envelope. Data names the order and its
 * broadband code.
 */
package com.ruoyi.dto.boyu;

import io.swagger.annotations.ApiModelProperty;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 订单取消
 */
@Data
public class OrdercancellationacceptedRequest {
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
    private OrdercancellationacceptedData data;

    @Data
    public static class OrdercancellationacceptedData {
        /**
         * The order number and the broadband code are carried side by side; this class does not
         * check that they belong together.
         */
        @ApiModelProperty("订单编号")
        private String orderNumber;

        @ApiModelProperty("宽带编码")
        private String broadbandNumber;
    }
}
