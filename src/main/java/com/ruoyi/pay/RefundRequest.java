/*
 * Carries a refund request's fields as strings; Lombok generates the constructors, a builder,
 * accessors, equals, hashCode and toString.
 */
package com.ruoyi.pay;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
@ToString
public class RefundRequest {
    /**
     * merchantNo
     * 商户号
     */
    private String mch_id;
    /**
     * 随机字符串
     */
    private String nonce_str;
    /**
     * 编码规则
     */
    private String charset;
    /**
     * 加密规则
     */
    private String sign_type;
    /**
     * 签名
     */
    private String sign;
    private String out_trade_no;
    private String ori_out_trade_no;
    private String ori_transaction_id;
    /**
     * Held as a String like every field here, so no numeric check or conversion of the fee happens
     * in this class.
     */
    private String total_fee;
    private String remark;
    private String mch_create_ip;
    private String longitude;
    private String latitude;

}
