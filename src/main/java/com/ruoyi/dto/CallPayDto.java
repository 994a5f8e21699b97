/*
 * Holds the values handed to a payment call: user ids, trade number, product title, attach text,
 * total fee, project and sub-app codes, and the sub-package with its billing duration.
 */
package com.ruoyi.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class CallPayDto {

    private Long userId;
    private String openId;
    private String outTradeNo;
    private String productTitle;
    private String attach;
    private String totalFee;
    //项目编码
    private String projectCode;
    //子商戶的小程序ID
    private String subAppid;


    @ApiModelProperty(value = "子套餐名称")
    private String subPackageGroupName;


    @ApiModelProperty(value = "子套餐编码")
    private String subPackageGroupCode;


    @ApiModelProperty(value = "计费时长")
    private String billDuration;


    @ApiModelProperty(value = "计费时长单位 y-年，m-月，d-日")
    private String billDurationUnit;
}
