/*
 * Carries an edit to one package, identified by id. It holds the code, rates, name, price, remark
 * and expiry date.
 */
package com.ruoyi.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.time.LocalDateTime;

/**
 * EditPackageInfoRequest对象
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ApiModel(value = "EditPackageInfoRequest对象",description = "修改套餐请求")
public class EditPackageInfoRequest {



    @ApiModelProperty(value = "编辑的主键ID")
    private Long id;
    @ApiModelProperty(value = "套餐编码")
    private String packageCode;
    @ApiModelProperty(value = "上传")
    private String upload;
    @ApiModelProperty(value = "下载")
    private String download;
    /**
     * Without this, Jackson would derive the name "cupload" from the Lombok getter getCUpload, so
     * JSON using "cUpload" would not bind.
     */
    @ApiModelProperty(value = "c端速率")
    @JsonProperty("cUpload")
    private String cUpload;
    @ApiModelProperty(value = "套餐名称")
    private String packageName;
    @ApiModelProperty(value = "价格")
    private String price;
    @ApiModelProperty(value = "备注")
    private String remark;


    /**
     * Jackson reads and writes this field as text in year-month-day hour:minute:second form, with
     * no zone or fractional seconds; text in any other form fails to parse.
     */
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "过期时间")
    private LocalDateTime expireDate;
}
