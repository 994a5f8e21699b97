/*
 * Carries the JSON body for creating or editing a package group: an optional id, creator details
 * and the group's settings. Each nested type gets Lombok-generated accessors, builder and
 * constructors. Bean validation reaches the settings only through the cascade on packageGroupInfo,
 * so their non-blank rules run when the outer object is validated.
 */
package com.ruoyi.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "PackageGroupRequest对象", description = "套餐管理组请求入参")
public class PackageGroupRequest {



    @ApiModelProperty(value = "主键ID （编辑的时候需要）")
    private Long id;

    @ApiModelProperty(value = "新建人信息")
    private PersonInfo personInfo;

    /**
     * Cascades validation into the nested fields; if this field is null, no nested rule runs and
     * the request still passes.
     */
    @Valid
    @ApiModelProperty(value = "套餐组信息")
    private PackageGroupInfo packageGroupInfo;


    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PersonInfo {

        @ApiModelProperty(value = "新建人")
        private String createUser;

        /**
         * Jackson reads and writes this date only in the given pattern; with no timezone set,
         * Jackson's default of UTC applies.
         */
        @ApiModelProperty(value = "新建时间")
        @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
        private Date createTime;

    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PackageGroupInfo {

        @ApiModelProperty(value = "套餐组编码")
        private String packageGroupCode;

        /**
         * NotBlank rejects null, empty and whitespace-only text.
         */
        @ApiModelProperty(value = "套餐组名称")
        @NotBlank(message = "套餐组名称不能为空")
        private String packageGroupName;

        /**
         * Only non-blankness is checked, so values other than 1 or 2 pass validation.
         */
        @ApiModelProperty(value = "套餐组类型:1-标准套餐，2-加速套餐")
        @NotBlank(message = "套餐组类型不能为空")
        private String packageGroupType;

        /**
         * Kept as text, so a non-numeric tariff passes validation.
         */
        @ApiModelProperty(value = "标准资费（元/月）")
        @NotBlank(message = "标准资费不能为空")
        private String standardTariff;

        @ApiModelProperty(value = "上传")
        private String upload;

        @ApiModelProperty(value = "下载")
        private String download;

        @ApiModelProperty(value = "速度单位 按1024  or  1000")
        private String unit;

        @NotBlank(message = "限速不能为空")
        @ApiModelProperty(value = "限速")
        private String speedLimit;

        @ApiModelProperty(value = "地域池名")
        private String regionalPoolName;

        @NotBlank(message = "接入类型不能为空")
        @ApiModelProperty(value = "接入类型：0-全部，1-以太网，2-无线")
        private String accessType;

        @NotBlank(message = "DNS不能为空")
        @ApiModelProperty(value = "dns")
        private String dns;

        @ApiModelProperty(value = "代播 0-否，1-是")
        private String proxyAllocationFlag;

        @ApiModelProperty(value = "代播免密码 0-否，1-是")
        private String passwordFree;


    }

}
