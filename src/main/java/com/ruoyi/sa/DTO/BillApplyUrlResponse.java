/*
 * Holds the reply to a bill download request: return code, message, institution code and download
 * address.
 */
package com.ruoyi.sa.DTO;

import lombok.Data;

@Data
public class BillApplyUrlResponse {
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
     * 账单下载地址
     */
    private String download_url;
}
