/*
 * Carries one customer record as returned by supervise-service customer/getTotalCustomer, with
 * Lombok generating accessors, equals, hashCode and toString for every field.
 */
package com.ruoyi.feignClientApi;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class CustomerDataByCategoryDTO {


    /**
     * Lombok still names the accessors for this capitalised field getId and setId, and it is the
     * only field here without a Swagger description.
     */
    private String Id;

    @ApiModelProperty("客户名称")
    private String customerName;
    @ApiModelProperty("客户编码")
    private String customerCode;
    @ApiModelProperty("商务负责人")
    private String businessManager;
    @ApiModelProperty("客户来源")
    private String customerSource;
    @ApiModelProperty("客户阶段")
    private String customerStage;
    @ApiModelProperty("意向度")
    private String intentionLevel;
    @ApiModelProperty("城市")
    private String city;
    @ApiModelProperty("详细地址")
    private String address;
    @ApiModelProperty("公寓  gy;商写  sx")
    private String customProjectArchiveInformationType;
    @ApiModelProperty("品牌名称")
    private String brandName;
    @ApiModelProperty("子品牌名称")
    private String subbrandName;
}
