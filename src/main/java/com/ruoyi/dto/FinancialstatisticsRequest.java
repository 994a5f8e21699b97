/*
 * Paging filter for financial statistics: start and end time text plus a project type.
 */
package com.ruoyi.dto;

import lombok.Data;

/**
 * FinancialstatisticsRequest
 *
 */
@Data
public class FinancialstatisticsRequest extends PageParamVo {

    private String starttime;

    private String endtime;

    private String projectType;
}
