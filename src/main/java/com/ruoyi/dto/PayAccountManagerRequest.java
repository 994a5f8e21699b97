package com.ruoyi.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 支付账号请求入参
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ApiModel(value = "PayAccountManagerRequest对象", description = "支付账号请求入参")
public class PayAccountManagerRequest {

    /**
     * 主键
     **/
    @ApiModelProperty(value = "主键")
    private Long id;

    /**
     * 账号类型 1默认账号 2项目账号
     **/
    @ApiModelProperty(value = "账号类型 1默认账号 2项目账号")
    private String accountType;

    /**
     * 项目名称
     **/
    @ApiModelProperty(value = "项目名称")
    private String projectName;

    /**
     * 项目编码
     **/
    @ApiModelProperty(value = "项目编码")
    private String projectCode;

    /**
     * 商户号
     **/
    @ApiModelProperty(value = "商户号")
    private String mchId;

    /**
     * 公钥
     **/
    @ApiModelProperty(value = "公钥")
    private String publicKey;

    /**
     * 私钥
     **/
    @ApiModelProperty(value = "私钥")
    private String privateKey;
}
