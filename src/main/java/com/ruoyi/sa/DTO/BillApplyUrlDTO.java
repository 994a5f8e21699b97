package com.ruoyi.sa.DTO;

import lombok.Data;

/**
 * Request body for the bill download address; org_code is always replaced from config.
 */
@Data
public class BillApplyUrlDTO {
    /**
     * 机构号
     */
    private String org_code;


    /**
     * 账单日期
     */
    private String bill_date;
}
