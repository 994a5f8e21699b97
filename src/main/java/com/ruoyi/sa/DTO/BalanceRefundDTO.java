package com.ruoyi.sa.DTO;

import lombok.Data;

/**
 * @description: 结算退款请求参数
 */
@Data
public class BalanceRefundDTO {
    /**
     * 系统接入机构在加益的唯一编号 [Y]
     * 如有问题请找加益支付开通接口权限
     */
    private String org_code;

    /**
     * 接入中心的商户号 [Y]
     * 通过加益支付查询接口，查询账户下所有mch_id
     */
    private String mch_id;

    /**
     * 原始订单商户号 [Y]
     */
    private String out_order_no;

    /**
     * 原始订单号 [N]
     * 选填，和out_order_no二选一
     * 对应结算分账下单响应order_no
     */
    private String order_no;

    /**
     * 商户退款单号 [Y]
     */
    private String out_return_no;

    /**
     * 退款接收方商户号 [N]
     */
    private String rev_mch_id;

    /**
     * 退款金额 [Y]
     */
    private String amount;

    /**
     * 退款描述 [N]
     */
    private String description;
}
