package com.ruoyi.pay;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 支付授权目录 请求映射
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class PayAuthbindRequest {

    /**
     * 机构号
     */
    private   String org_code;

    /**
     * 商户号
     */
    private String mch_id;

    /**
     * 随机字符串
     */
    private   String nonce_str;

    /**
     * 字符编码
     */
    private   String charset;

    /**
     * 签名类型
     */
    private String  sign_type;

    /**
     * 签名
     */
    private   String sign;

    /**
     * 支付类型
     */
    private  String  pay_type;

    /**
     * 支付授权目录
     */
    private  String jsapi_path;

    /**
     * 支付授权目录公众号AppId
     */
    private  String sub_appid;

    /**
     * 商户终端IP
     */
    private  String mch_create_ip;
}
