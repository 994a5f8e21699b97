/*
 * Request body for a payment-record lookup, keyed by order number and broadband code.
 */
package com.ruoyi.dto.boyu;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class PaymentrecordinquiryRequestData {
    @NotNull(message = "订单号不能为空")
    private String orderNumber;

    @NotNull(message = "宽带编码不能为空")
    private String broadbandNumber;

}
