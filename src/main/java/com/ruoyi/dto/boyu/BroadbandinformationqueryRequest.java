/*
 * Broadband information query inside the shared signed envelope. Data takes either a single code
 * or a list of codes for a batch lookup.
 */
package com.ruoyi.dto.boyu;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 宽带信息查询（单个或批量）
 */
@Data
public class BroadbandinformationqueryRequest {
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
    private BroadbandinformationqueryData data;

    @Data
    public static class BroadbandinformationqueryData {
        @ApiModelProperty("宽带编码")
        private String broadbandNumber;

        /**
         * Both lookup fields are optional here. Nothing in this class decides which one wins when
         * both are given, or what happens when neither is.
         */
        @ApiModelProperty("宽带编码列表（批量查询）")
        private List<String> broadbandNumbers;
    }
}
