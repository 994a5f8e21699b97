package com.ruoyi.sa.DTO;

import java.util.List;

import lombok.Data;

/**
 * @description: 结算分账请求参数
 */
@Data
public class BalanceSplitDTO {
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
     * 商户分账单号 [Y]
     */
    private String out_order_no;

    /**
     * 分账总金额 [Y]
     */
    private String total_amount;

    /**
     * 接收分账的项 [Y]
     */
    private List<BalanceSplitData> receivers;

}
