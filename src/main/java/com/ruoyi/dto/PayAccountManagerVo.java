/*
 * Groups payment account settings into one default account and a list of per-project accounts,
 * both using the nested type; Lombok supplies accessors, a builder and both constructors.
 */
package com.ruoyi.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * @description PayAccountManagerVo对象
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ApiModel(value = "PayAccountManagerVo对象", description = "支付账号管理")
public class PayAccountManagerVo {

    @ApiModelProperty(value = "默认支付账号")
    private SubAccountManagerVo defaultPayAccount;

    /**
     * Each entry is meant to tie a merchant account to one project through projectName and
     * projectCode.
     */
    @ApiModelProperty(value = "项目支付账号")
    private List<SubAccountManagerVo> projectPayAccountList;


    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    public static class SubAccountManagerVo {

        @ApiModelProperty(value = "唯一键ID")
        private Long id;

        /**
         * The type codes are held as text, so compare against "1" or "2" rather than numbers.
         */
        @ApiModelProperty(value = "1-默认支付账号,2-项目支付账号")
        private String accountType;

        @ApiModelProperty(value = "项目名称")
        private String projectName;

        @ApiModelProperty(value = "项目编码")
        private String projectCode;

        @ApiModelProperty(value = "商户号")
        private String mchId;

        /**
         * Key material travels as plain strings in this object.
         */
        @ApiModelProperty(value = "公匙")
        private String publicKey;

        @ApiModelProperty(value = "私匙")
        private String privateKey;

    }

}
