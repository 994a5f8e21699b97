/*
 * Maps user_manager, one broadband account. A row holds the account's project and room, contact,
 * current package, speeds, service period, online state and enabled state. It also holds an
 * optional speed-up package, switches for binding MAC, NAS IP and NAS identifier with the bound
 * values, and the accounting session id and assigned IP.
 */
package com.ruoyi.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 账号管理
 * </p>
 */
@TableName("user_manager")
@ApiModel(value = "UserManager对象", description = "账号管理")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class UserManager implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("宽带账号")
    private String broadbandUser;

    @ApiModelProperty("宽带密码")
    private String broadbandPassword;

    @ApiModelProperty("项目类型")
    private String projectType;

    @ApiModelProperty("项目编码")
    private String projectCode;

    @ApiModelProperty("项目名称")
    private String projectName;

    @ApiModelProperty("城市")
    private String city;

    @ApiModelProperty("房间号")
    private String roomNo;

    @ApiModelProperty("销售对象名称")
    private String saleTargetName;

    @ApiModelProperty("手机号")
    private String phone;

    @ApiModelProperty("用户编码")
    private String userCode;

    @ApiModelProperty("套餐编码")
    private String packageCode;

    @ApiModelProperty("套餐名称")
    private String packageName;

    /**
     * Price and speeds are Strings, so sorting or summing them needs parsing first.
     */
    @ApiModelProperty("价格")
    private String price;

    @ApiModelProperty("计费时长")
    private String billDuration;

    @ApiModelProperty("上行速率")
    private String upload;

    @ApiModelProperty("下行速率")
    private String download;

    @ApiModelProperty("c端速率")
    private String cUpload;

    /**
     * beginTime and endTime bound the base package; the speed-up package has its own pair further
     * down, so the two periods can differ.
     */
    @ApiModelProperty("开始时间")
    private LocalDateTime beginTime;

    @ApiModelProperty("结束时间")
    private LocalDateTime endTime;

    @ApiModelProperty("备注")
    private String remark;

    /**
     * Online state is a String code while the enable state below is an Integer, so each is
     * compared using its own type.
     */
    @ApiModelProperty("在线状态 0离线，1在线")
    private String status;

    @ApiModelProperty("宽带启停状态 0正常，1停用")
    private Integer boyuBroadbandStatus;

    @ApiModelProperty("提速套餐编码")
    private String speedPackageCode;

    @ApiModelProperty("提速套餐名称")
    private String speedPackageName;

    @ApiModelProperty("提速套餐价格")
    private String speedPackagePrice;

    @ApiModelProperty("提速套餐开始时间")
    private LocalDateTime speedPackageBeginTime;

    @ApiModelProperty("提速套餐结束时间")
    private LocalDateTime speedPackageEndTime;

    @ApiModelProperty("提速备注")
    private String speedRemark;

    /**
     * Each Boolean switch goes with the matching value further down. As wrappers they can be null,
     * and Lombok generates getBindMac-style getters for them.
     */
    @ApiModelProperty("绑定mac")
    private Boolean bindMac;

    @ApiModelProperty("绑定nasip")
    private Boolean bindNasIp;

    @ApiModelProperty("绑定nas标识")
    private Boolean bindNasId;

    @ApiModelProperty("mac地址")
    private String macIp;

    @ApiModelProperty("nas_ip")
    private String nasIp;

    @ApiModelProperty("nas标识")
    private String nasIdentifier;

    /**
     * The session id and assigned IP are plain text columns; nothing here checks their format.
     */
    @ApiModelProperty("计费会话id")
    private String acctSessionId;

    @ApiModelProperty("分配的ip地址")
    private String framedIpAddress;

    /**
     * A primitive boolean with exist = false: it is never read from or written to the table,
     * starts as false, and Lombok exposes it as isDataFlag.
     */
    @ApiModelProperty("数据标识")
    @TableField(exist = false)
    private boolean dataFlag;

    @ApiModelProperty("创建人")
    private Long createUser;

    @ApiModelProperty("创建人名称")
    private String createName;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty("修改人")
    private Long updateUser;

    @ApiModelProperty("修改人名称")
    private String updateName;

    @ApiModelProperty("更新时间")
    private LocalDateTime updateTime;

    @ApiModelProperty("数据状态 0是正常，1是删除")
    @TableField("is_deleted")
    @TableLogic
    private Integer isDeleted;

}
