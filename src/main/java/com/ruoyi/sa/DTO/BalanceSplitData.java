package com.ruoyi.sa.DTO;

import lombok.Data;

/**
 * 结算分账请求 接收分账的项
 */
@Data
public class BalanceSplitData {
    /**
     * 接收方商户号 [Y]
     */
    private String rev_mch_id;

    /**
     * 分账金额 [Y]
     */
    private String amount;

    /**
     * 分账描述 [N]
     */
    private String description;
}
