/*
 * Carries a request to attach an acceleration package to a main package. Lombok generates the
 * getters, setters, builder and both constructors, and Jackson reads the two dates.
 */
package com.ruoyi.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/***
 * SpeedPackageRequest
 * 加速套餐对象
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel( value = "SpeedPackageRequest对象",description = "加速套餐对象")

public class SpeedPackageRequest {
    /**
     * Bean Validation rejects a null id with this message whenever the request is validated.
     */
    @NotNull(message = "主套餐的id不能为空")
    @ApiModelProperty( value = "主套餐的id")
    private Long id;
    @ApiModelProperty( value = "加速套餐编码")
    private String speedPackageCode ;
    @ApiModelProperty( value = "加速套餐名称")
    private String speedPackageName ;
    @ApiModelProperty( value = "加速套餐价格")
    private String speedPackagePrice ;
    /**
     * JSON holds only the day here, because the pattern has no time fields.
     */
    @ApiModelProperty( value = "加速套餐开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date speedPackageBeginTime ;
    @ApiModelProperty( value = "加速套餐结束时间")
    @JsonFormat(pattern =   "yyyy-MM-dd")
    private Date speedPackageEndTime ;
    @ApiModelProperty( value = "备注")
    private String speedRemark ;
}
