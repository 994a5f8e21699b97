/*
 * Filter for the split-account allocation list, with paging fields inherited from PageParamVo.
 * Lombok's builder and all-args constructor cover only the three fields declared here, so paging
 * values must be set through the inherited setters.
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
 * @description: 分账配置列表查询
 */
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Data
@ApiModel(value = "SeparateAccountsAllocationQuery", description = "分账配置")
public class SeparateAccountsAllocationQuery extends PageParamVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An Integer, so leaving it null means no status is given.
     */
    @ApiModelProperty("状态 0未生效 1生效中")
    private Integer status;

    @ApiModelProperty("品牌/子品牌")
    private String brandName;

    @ApiModelProperty("项目")
    private String projectName;
}
