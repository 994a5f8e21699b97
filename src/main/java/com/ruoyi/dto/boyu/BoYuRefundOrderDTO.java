/*
 * Holds one refund order's values as private fields, and Lombok's @Data generates getters,
 * setters, equals, hashCode and toString from them.
 */
package com.ruoyi.dto.boyu;

import lombok.Data;

@Data
public class BoYuRefundOrderDTO {

    private String refundBusinessType;
    private String refundOrderNumber;
    private String broadbandNumber;
    private String beforeSupplierProductNumber;
    private String afterSupplierProductNumber;
    private String refundBeforEndTime;
    private String refundAfterEndTime;
    private String orderNumber;
    /**
     * Amounts are kept as text, so this class does no numeric parsing or checking.
     */
    private String expectedRefundAmount;
    private String actualRefundAmount;
    private String boyuExpectedRefundAmount;
    private String boyuActualRefundAmount;
    private String yiyangExpectedRefundAmount;
    private String yiyangActualRefundAmount;
    private String refundReason;
    /**
     * This is a boxed Integer, so status can be null.
     */
    private Integer status;
    private String refundMethod;
    private String refundTime;

}
