/*
 * Plain Lombok data holder: the annotations generate getters, setters, equals/hashCode, toString,
 * a builder and no-argument and all-argument constructors over the string fields below, whose
 * snake_case names are kept as they stand.
 */
package com.ruoyi.pay;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @description 聚合支付-商户提交付款请求
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PaymentRequestTest {
    private String term_no;
    private String org_code;
    private String mch_id;
    private String nonce_str;
    private String charset;
    private String sign_type;
    private String sign;

    private String pay_type;
    private String open_id;
    private String sub_appid;
    private String out_trade_no;
    private String payment_valid_time;
    private String body;
    private String attach;
    /**
     * Kept as a String like every other field, so no numeric format, range or null check is
     * applied here.
     */
    private String total_fee;
    private String notify_url;
    private String limit_pay;
    private String remark;
    private String op_user_id;
    private String op_shop_id;
    private String device_info;
    private String mch_create_ip;
    private String longitude;
    private String latitude;
    private String goods_tag;
    private String goods_data;
    private String terminal_info;
}
