package com.ruoyi.sa.DTO;

import lombok.Data;

/**
 * Both balanceRefund and balanceRefundQuery return this type, so a refund's state reads the same
 * either way; result gives the outcome, while fail_reason and finish_time are optional.
 */
@Data
public class BalanceRefundResponse {
    /**
     * 错误码 [Y]
     */
    private String ret_code;

    /**
     * 错误信息 [Y]
     */
    private String ret_msg;

    /**
     * 系统接入机构在加益的唯一编号 [Y]
     */
    private String org_code;

    /**
     * 原始订单商户号 [Y]
     */
    private String out_order_no;

    /**
     * 原始订单号 [Y]
     */
    private String order_no;

    /**
     * 商户退款单号 [Y]
     */
    private String out_return_no;

    /**
     * 退款单号 [Y]
     */
    private String return_no;

    /**
     * 退款金额 [Y]
     */
    private String amount;

    /**
     * 退款描述 [N]
     */
    private String description;

    /**
     * 退款结果 [Y]
     */
    private String result;

    /**
     * 失败原因 [N]
     */
    private String fail_reason;

    /**
     * 退款单创建时间 [Y]
     */
    private String create_time;

    /**
     * 退款单完成时间 [N]
     */
    private String finish_time;
}
