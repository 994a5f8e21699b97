package com.ruoyi.dto;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户管理excel导出
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ApiModel(value = "UserManagerExcel对象", description = "用户管理excel导出")
public class UserManagerExcel {

    /**
     * 宽带用户名
     **/
    @ApiModelProperty(value = "宽带用户名")
    @Excel(name = "宽带用户名", orderNum = "0", width = 30)
    private String broadbandUser;

    /**
     * 项目名称
     **/
    @ApiModelProperty(value = "项目名称")
    @Excel(name = "项目名称", orderNum = "1", width = 30)
    private String projectName;

    /**
     * 城市
     **/
    @ApiModelProperty(value = "城市")
    @Excel(name = "城市", orderNum = "2", width = 30)
    private String city;

    /**
     * 房间号
     **/
    @ApiModelProperty(value = "房间号")
    @Excel(name = "房间号", orderNum = "3", width = 30)
    private String roomNo;

    /**
     * 手机号码
     **/
    @ApiModelProperty(value = "手机号码")
    @Excel(name = "手机号码", orderNum = "4", width = 30)
    private String phone;

    /**
     * 套餐名称
     **/
    @ApiModelProperty(value = "套餐名称")
    @Excel(name = "套餐名称", orderNum = "5", width = 30)
    private String packageName;

    /**
     * 价格
     **/
    @ApiModelProperty(value = "价格")
    @Excel(name = "价格", orderNum = "6", width = 30)
    private String price;

    /**
     * 套餐开始时间
     **/
    @ApiModelProperty(value = "套餐开始时间")
    @Excel(name = "套餐开始时间", orderNum = "7", width = 30)
    private String beginTime;

    /**
     * 套餐过期时间
     **/
    @ApiModelProperty(value = "套餐过期时间")
    @Excel(name = "套餐过期时间", orderNum = "8", width = 30)
    private String endTime;

    /**
     * 加速套餐名称
     **/
    @ApiModelProperty(value = "加速套餐名称")
    @Excel(name = "加速套餐名称", orderNum = "9", width = 30)
    private String speedPackageName;

    /**
     * 加速套餐开始时间
     **/
    @ApiModelProperty(value = "加速套餐开始时间")
    @Excel(name = "加速套餐开始时间", orderNum = "10", width = 30)
    private String speedPackageBeginTime;

    /**
     * 加速套餐结束时间
     **/
    @ApiModelProperty(value = "加速套餐结束时间")
    @Excel(name = "加速套餐结束时间", orderNum = "11", width = 30)
    private String speedPackageEndTime;

    /**
     * 在线状态
     **/
    @ApiModelProperty(value = "在线状态")
    @Excel(name = "在线状态", orderNum = "12", width = 30)
    private String status;

    /**
     * 宽带状态
     **/
    @ApiModelProperty(value = "宽带状态")
    @Excel(name = "宽带状态", orderNum = "13", width = 30)
    private String boyuBroadbandStatus;
}
