package com.ruoyi.sa.DTO;

import lombok.Data;

import java.util.List;

/**
 * 嘉联支付 分账 响应类
 */
@Data
public class BalanceSplitResponse {
    /**
     * 返回码
     */
    private String ret_code;
    /**
     * 返回码描述
     */
    private String ret_msg;
    /**
     * 机构号
     */
    private String org_code;
    /**
     * 商户订单号
     */
    private String out_order_no;
    /**
     * 订单号
     */
    private String order_no;
    /**
     * 交易总额
     */
    private String total_amount;
    /**
     * 交易状态
     */
    private String state;
    /**
     * 接收者对象数组
     */
    private List<BalanceSplitResponseData> receivers;
}
