/*
 * Request for the number of reconciliation records in a time window. It has the same signed
 * envelope as the paged list request, but data holds only the window and no paging.
 */
package com.ruoyi.dto.boyu;

import io.swagger.annotations.ApiModelProperty;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 对账信息查询（条数）
 */
@Data
public class AccountreconciliationinformationqueryRequest {
    private String appKey;
    /**
     * 时间戳
     */
    private String timeStamp;
    /**
     * 签名
     */
    private String sign;
    /**
     * 请求流水日志号
     */
    private String requestId;
    /**
     * 签名
     */
    private String signature;

    @NotNull(message = "data不能为空")
    private AccountreconciliationinformationqueryData data;

    @Data
    public static class AccountreconciliationinformationqueryData {
        /**
         * Times travel as yyyy-MM-dd HH:mm:ss strings. This class neither parses them nor checks
         * that start comes before end.
         */
        @ApiModelProperty("开始时间（yyyy-MM-dd HH:mm:ss）")
        private String startTime;

        @ApiModelProperty("结束时间（yyyy-MM-dd HH:mm:ss）")
        private String endTime;
    }
}
