/*
 * Filter for the split-account log list, with paging fields inherited from PageParamVo. Lombok's
 * builder and all-args constructor take only these three fields, so paging values must be set
 * through the inherited setters.
 */
package com.ruoyi.query;

import com.ruoyi.dto.PageParamVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * @description: 分账日志列表查询
 */
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Data
@ApiModel(value = "SeparateAccountsLogQuery", description = "分账日志")
public class SeparateAccountsLogQuery extends PageParamVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("处理状态 0失败 1部分成功 2成功 3处理中")
    private Integer status;

    /**
     * Start and end times are plain Strings, so their format is not checked by this class.
     */
    @ApiModelProperty("分账开始时间")
    private String startTime;

    @ApiModelProperty("分账结束时间")
    private String endTime;
}
