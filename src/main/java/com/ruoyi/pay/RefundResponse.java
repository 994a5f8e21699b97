/*
 * Immutable-free data holder for a refund reply whose fields are all strings; Lombok generates
 * getters, setters, equals/hashCode/toString, a builder, and no-arg and all-args constructors.
 */
package com.ruoyi.pay;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RefundResponse {
    private String ret_code;
    private String ret_msg;
    /**
     * Carries the signature value, the field that verify removes before checking the rest.
     */
    private String sign;
    private String status;
    private String mch_id;
    private String transaction_id;
    private String out_trade_no;
    private String chn_transaction_id;
    private String ori_out_trade_no;
    private String ori_transaction_id;
    private String total_fee;
    private String order_time;
    private String pay_type;
    private String trans_time;
}
