/*
 * Payment-record inquiry inside the shared signed envelope. Its data type is the separate class
 * PaymentrecordinquiryRequestData.
 */
package com.ruoyi.dto.boyu;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 支付信息查询
 */
@Data
public class PaymentrecordinquiryRequest {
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
     * Data is a top-level class here, where the other requests use a nested class.
     */
    @NotNull(message = "data不能为空")
    private PaymentrecordinquiryRequestData data;
}
