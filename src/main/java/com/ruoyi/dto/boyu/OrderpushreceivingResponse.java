/*
 * Holds the reply to an order push: the order number, an H5 payment URL, the amount receivable and
 * the raw result.
 */
package com.ruoyi.dto.boyu;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class OrderpushreceivingResponse {
    private String orderNumber;
    private String payH5Url;
    private String accountsReceivable;
    /**
     * Kept as a String, so the result JSON is never parsed into fields here.
     */
    @ApiModelProperty("响应结果")
    private String resultJsonObject;
}
