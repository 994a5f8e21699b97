/*
 * Carries brand, sub-brand and project criteria for payment fee settings, plus the paging fields
 * inherited from PageParamVo. The Lombok builder and all-args constructor cover only these three
 * declared fields, so inherited paging values need their setters.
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
 * <p>
 * 支付手续费配置
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "PaymentFeeSettingQuery", description = "支付手续费配置")
public class PaymentFeeSettingQuery extends PageParamVo implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("品牌")
    private String brandName;

    @ApiModelProperty("子品牌")
    private String subBrandName;

    @ApiModelProperty("项目")
    private String projectName;
}
