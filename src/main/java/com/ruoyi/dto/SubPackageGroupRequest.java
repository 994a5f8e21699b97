/*
 * Carries the JSON request body for a sub-package group: an optional id, creator details and the
 * group's own fields. Lombok generates the accessors, builder and constructors, and Bean
 * Validation checks the nested group fields through the cascade on subPackageGroupInfo.
 */
package com.ruoyi.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "SubPackageGroupRequest对象", description = "子套餐管理")
public class SubPackageGroupRequest {

    @ApiModelProperty(value = "修改子套的ID")
    private Long id;

    @ApiModelProperty(value = "新建人信息")
    private PersonInfo personInfo;

    @Valid
    @ApiModelProperty(value = "子套餐组信息")
    private SubPackageGroupInfo subPackageGroupInfo;

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class SubPackageGroupInfo {

        @ApiModelProperty(value = "子套餐类别")
        private String subPackageGroupType;

        @ApiModelProperty(value = "套餐编码")
        private String subPackageGroupCode;

        @NotBlank(message = "子套餐名称不能为空")
        @ApiModelProperty(value = "子套餐名称")
        private String subPackageGroupName;

        @ApiModelProperty(value = "关联的套餐组编码")
        private String relPackageGroupCode;

        /**
         * Only non-blank is enforced here, so null, empty or whitespace-only text fails, but text
         * such as "abc" is not rejected as non-numeric. The same holds for buyType and the
         * duration fields.
         */
        @NotBlank(message = "共享数不能为空")
        @ApiModelProperty(value = "共享数")
        private String shareNumber;

        @NotBlank(message = "购买类型不能为空")
        @ApiModelProperty(value = "购买类型：0-全部，1-新装，2-续费")
        private String buyType;

        @NotBlank(message = "计费时长不能为空")
        @ApiModelProperty(value = "计费时长")
        private String billDuration;

        @NotBlank(message = "计费时长单位")
        @ApiModelProperty(value = "计费时长单位 y-年，m-月，d-日")
        private String billDurationUnit;

        @NotBlank(message = "绑定区域不能为空")
        @ApiModelProperty(value = "绑定区域")
        private String bindArea;

        /**
         * Fails on a null or empty list, but the elements themselves are not checked.
         */
        @NotEmpty(message = "绑定项目")
        @ApiModelProperty(value = "绑定项目")
        private List<String> bindProject;

        @ApiModelProperty(value = "上传")
        private String upload;

        @ApiModelProperty(value = "下载")
        private String download;

        /**
         * Without this, the Lombok getter getCUpload would lead Jackson to name the property
         * "cupload". The annotation keeps the JSON key "cUpload".
         */
        @ApiModelProperty(value = "c端速率")
        @JsonProperty("cUpload")
        private String cUpload;

        @ApiModelProperty(value = "套餐组资费")
        private String standardTariffMain;

        @ApiModelProperty(value = "标准资费（元/月）")
        private String standardTariff;

        @ApiModelProperty(value = "排序")
        private Integer subSort;

        @ApiModelProperty(value = "用户是否可见(0:不可见,1可见)")
        private Integer userVisible;
    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PersonInfo {

        @ApiModelProperty(value = "新建人")
        private String createUser;

        /**
         * Jackson reads and writes this date only as text matching the pattern, which uses a
         * 24-hour clock with seconds.
         */
        @ApiModelProperty(value = "新建时间")
        @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
        private Date createTime;
    }
}
