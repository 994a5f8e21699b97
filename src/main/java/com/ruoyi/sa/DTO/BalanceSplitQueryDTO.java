package com.ruoyi.sa.DTO;

import lombok.Data;

/**
 * Query input for balanceSplitQuery; out_order_no is marked required, order_no is not.
 */
@Data
public class BalanceSplitQueryDTO {
    /**
     * 系统接入机构在加益的唯一编号 [Y]
     * 如有问题请找加益支付开通接口权限
     */
    private String org_code;

    /**
     * 商户分账单号 [Y]
     */
    private String out_order_no;

    /**
     * 分账单号
     */
    private String order_no;
}
