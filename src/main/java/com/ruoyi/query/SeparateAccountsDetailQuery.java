/*
 * Carries the filters for a paged split-account detail list request, with the paging parameters
 * inherited from PageParamVo. Swagger exposes the model as SeparateAccountsAllocationQuery. The
 * @JsonProperty annotations pin the JSON keys of the pay-time and over-time bounds to their exact
 * field names. Without them, Jackson would derive names such as "spayTime" from the Lombok getter
 * getSPayTime.
 */
package com.ruoyi.query;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ruoyi.dto.PageParamVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * @description: 分账明细列表查询
 */
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Data
@ApiModel(value = "SeparateAccountsAllocationQuery", description = "分账明细")
public class SeparateAccountsDetailQuery extends PageParamVo implements Serializable {
    /**
     * A fixed serialization version, so compatibility does not depend on a computed class hash.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 第三方交易订单号
     */
    @ApiModelProperty("第三方交易订单号")
    private String thirdOrderNo;

    /**
     * 交易开始时间
     */
    @ApiModelProperty("交易开始时间")
    @JsonProperty("sPayTime")
    private String sPayTime;
    /**
     * 交易结束时间
     */
    @ApiModelProperty("交易结束时间")
    @JsonProperty("ePayTime")
    private String ePayTime;
    /**
     * 分账类型
     */
    @ApiModelProperty("分账类型 1正向、2反向")
    private Integer saType;
    /**
     * 品牌名称
     */
    @ApiModelProperty("品牌")
    private String brandName;

    /**
     * 项目名称
     */
    @ApiModelProperty("项目")
    private String projectName;

    /**
     * 开始时间
     */
    @ApiModelProperty("交易开始时间")
    @JsonProperty("sOverTime")
    private String sOverTime;

    /**
     * 结束时间
     */
    @ApiModelProperty("交易结束时间")
    @JsonProperty("eOverTime")
    private String eOverTime;


}
