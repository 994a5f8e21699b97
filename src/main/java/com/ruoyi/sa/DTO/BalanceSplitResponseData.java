package com.ruoyi.sa.DTO;

import lombok.Data;

/**
 * 结算分账响应 接收者对象
 */
@Data
public class BalanceSplitResponseData {
    /**
     * 接收方商户号
     */
    private String rev_mch_id;

    /**
     * 分账金额
     */
    private String amount;

    /**
     * 分账结果 PENDING/SUCCESS/FAILED
     */
    private String result;

    /**
     * 分账描述
     */
    private String description;

    /**
     * 完成时间
     */
    private String finish_time;

    /**
     * 分账明细单号
     */
    private String detail_id;

    /**
     * 失败原因
     */
    private String fail_reason;
}
