package com.ruoyi.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ruoyi.entity.PackageGroupManager;
import com.ruoyi.entity.SubPackageGroupManager;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.time.LocalDateTime;
import java.util.List;

/**
 * 小程序-我的宽带
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "UserManagerVo对象", description = "小程序-我的宽带")
public class UserManagerVo {

    /**
     * 主键
     **/
    @ApiModelProperty(value = "主键")
    private Long id;

    /**
     * 宽带用户名
     **/
    @ApiModelProperty(value = "宽带用户名")
    private String broadbandUser;

    /**
     * 项目类型
     **/
    @ApiModelProperty(value = "项目类型")
    private String projectType;

    /**
     * 项目编码
     **/
    @ApiModelProperty(value = "项目编码")
    private String projectCode;

    /**
     * 项目名称
     **/
    @ApiModelProperty(value = "项目名称")
    private String projectName;

    /**
     * 城市
     **/
    @ApiModelProperty(value = "城市")
    private String city;

    /**
     * 房间号
     **/
    @ApiModelProperty(value = "房间号")
    private String roomNo;

    /**
     * 手机号码
     **/
    @ApiModelProperty(value = "手机号码")
    private String phone;

    /**
     * 套餐编码
     **/
    @ApiModelProperty(value = "套餐编码")
    private String packageCode;

    /**
     * 套餐名称
     **/
    @ApiModelProperty(value = "套餐名称")
    private String packageName;

    /**
     * 价格
     **/
    @ApiModelProperty(value = "价格")
    private String price;

    /**
     * 上传
     **/
    @ApiModelProperty(value = "上传")
    private String upload;

    /**
     * 下载
     **/
    @ApiModelProperty(value = "下载")
    private String download;

    /**
     * c端速率
     **/
    @ApiModelProperty(value = "c端速率")
    @JsonProperty("cUpload")
    private String cUpload;

    /**
     * 套餐开始时间
     **/
    @ApiModelProperty(value = "套餐开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime beginTime;

    /**
     * 套餐过期时间
     **/
    @ApiModelProperty(value = "套餐过期时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endTime;

    /**
     * 加速套餐编码
     **/
    @ApiModelProperty(value = "加速套餐编码")
    private String speedPackageCode;

    /**
     * 加速套餐名称
     **/
    @ApiModelProperty(value = "加速套餐名称")
    private String speedPackageName;

    /**
     * 加速套餐价格
     **/
    @ApiModelProperty(value = "加速套餐价格")
    private String speedPackagePrice;

    /**
     * 加速套餐开始时间
     **/
    @ApiModelProperty(value = "加速套餐开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime speedPackageBeginTime;

    /**
     * 加速套餐结束时间
     **/
    @ApiModelProperty(value = "加速套餐结束时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime speedPackageEndTime;

    /**
     * 在线状态 0离线 1在线
     **/
    @ApiModelProperty(value = "在线状态 0离线 1在线")
    private String status;

    /**
     * 套餐状态 0无套餐 1正常 2三天内到期 3已过期
     **/
    @ApiModelProperty(value = "套餐状态 0无套餐 1正常 2三天内到期 3已过期")
    private String packStatus;

    /**
     * 加速套餐状态 0无 1已过期 2生效中
     **/
    @ApiModelProperty(value = "加速套餐状态 0无 1已过期 2生效中")
    private String speedPackStatus;

    /**
     * 所属套餐组
     **/
    @ApiModelProperty(value = "所属套餐组")
    private PackageGroupManager packageGroupManager;

    /**
     * 可购买的子套餐
     **/
    @ApiModelProperty(value = "可购买的子套餐")
    private List<SubPackageGroupManager> subPackageGroupManagers;
}
