package com.ruoyi.sa.DTO;

import lombok.Data;

/**
 * Query input for balanceRefundQuery; return_no matches the return_no field of
 * BalanceRefundResponse.
 */
@Data
public class BalanceRefundQueryDTO {
    /**
     * 系统接入机构在加益的唯一编号 [Y]
     * 如有问题请找加益支付开通接口权限
     */
    private String org_code;

    /**
     * 原始订单商户号 [Y]
     */
    private String out_order_no;

    /**
     * 退款单号 [Y]
     */
    private String return_no;
}
