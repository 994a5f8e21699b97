/*
 * Holds the inputs for one refund payment request, built through Lombok's builder or constructors.
 */
package com.ruoyi.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * RefundPayDto对象
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class RefundPayDto {
    private String ip;
    private String oriOutTradeNo;
    /**
     * The fee appears as a long here and as text in totalFeeStr; the two are set separately.
     */
    private long totalFee;
    private String totalFeeStr;
    private String projectCode;
    private String refundOrderNo;

}
