/*
 * Body for creating, editing and showing a broadband user, split into four nested groups that
 * Jackson reads and writes as nested JSON objects. Each group has its own Lombok builder, so a
 * caller can build the whole tree with nested builder calls. The date fields in the person and
 * package groups use the pattern yyyy-MM-dd HH:mm:ss in JSON.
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

import java.util.Date;

/**
 * 用户管理新增、编辑与详情
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "UserManagerRequest对象", description = "用户管理")
public class UserManagerRequest {

    /**
     * A Long wrapper, so it can be absent. Its label ties it to the user being edited.
     */
    @ApiModelProperty(value = "编辑的用户ID")
    private Long id;

    @ApiModelProperty(value = "新建人信息")
    private PersonInfo personInfo;

    @ApiModelProperty(value = "基本信息")
    private BaseInfo baseInfo;

    @ApiModelProperty(value = "套餐信息")
    private PackageInfo packageInfo;

    @ApiModelProperty(value = "网络绑定信息")
    private NetWorkInfo netWorkInfo;

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PersonInfo {

        @ApiModelProperty(value = "新建人")
        private String createUser;

        @ApiModelProperty(value = "新建时间")
        @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
        private Date createTime;
    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class BaseInfo {

        @ApiModelProperty(value = "宽带用户名")
        private String broadbandUser;

        @ApiModelProperty(value = "宽带密码")
        private String broadbandPassword;

        @ApiModelProperty(value = "城市")
        private String city;

        @ApiModelProperty(value = "项目编码")
        private String projectCode;

        @ApiModelProperty(value = "项目名称")
        private String projectName;

        @ApiModelProperty(value = "项目类型 公寓/商写")
        private String projectType;

        @ApiModelProperty(value = "房间号")
        private String roomNo;

        @ApiModelProperty(value = "销售对象名称")
        private String saleTargetName;

        @ApiModelProperty(value = "手机号码")
        private String phone;
    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PackageInfo {

        /**
         * Date is parsed and written with this pattern. No timezone is given, so the mapper's
         * default zone applies.
         */
        @ApiModelProperty(value = "套餐开始时间")
        @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
        private Date beginTime;

        @ApiModelProperty(value = "套餐过期时间")
        @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
        private Date endTime;

        @ApiModelProperty(value = "计费时长")
        private String billDuration;

        @ApiModelProperty(value = "套餐名称")
        private String packageName;

        @ApiModelProperty(value = "套餐编码")
        private String packageCode;

        @ApiModelProperty(value = "价格")
        private String price;

        @ApiModelProperty(value = "上传")
        private String upload;

        @ApiModelProperty(value = "c端速率")
        @JsonProperty("cUpload")
        private String cUpload;

        @ApiModelProperty(value = "下载")
        private String download;

        @ApiModelProperty(value = "备注")
        private String remark;
    }

    /**
     * Three binding switches for the network setup.
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class NetWorkInfo {

        /**
         * Primitive booleans default to false, so a flag missing from the JSON reads as not bound.
         * Lombok names the getters isMacFlag, isNasFlag and isNasIpFlag.
         */
        @ApiModelProperty(value = "是否绑定MAC")
        private boolean macFlag;

        @ApiModelProperty(value = "是否绑定NAS标识")
        private boolean nasFlag;

        @ApiModelProperty(value = "是否绑定NAS IP")
        private boolean nasIpFlag;
    }
}
