/*
 * Reply to a speed-up order, holding the order number, an H5 payment URL and the receivable amount
 * as strings.
 */
package com.ruoyi.dto.boyu;

import lombok.Data;

@Data
public class BroadbandaccelerationResponse {

    private String orderNumber;

    private String payH5Url;

    private String accountsReceivable;

}
