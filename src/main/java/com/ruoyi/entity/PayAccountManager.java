/*
 * Maps a payment account in pay_account_manager, either the default account or one tied to a
 * project by code and name. Each account holds a merchant number and a key pair. isDeleted has no
 * @TableLogic, so it is an ordinary column that queries must filter on themselves.
 */
package com.ruoyi.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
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
 * 支付账号管理
 * </p>
 */
@TableName("pay_account_manager")
@ApiModel(value = "PayAccountManager对象", description = "支付账号管理")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PayAccountManager implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Generated by database auto-increment and written back to the object after insert; null
     * before that.
     */
    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * This is a string code, so it is compared as text; project name and code have no annotation
     * tying them to the account type.
     */
    @ApiModelProperty("账号类型 1默认账号 2项目账号")
    private String accountType;

    @ApiModelProperty("项目名称")
    private String projectName;

    @ApiModelProperty("项目编码")
    private String projectCode;

    @ApiModelProperty("商户号")
    private String mchId;

    @ApiModelProperty("公钥")
    private String publicKey;

    @ApiModelProperty("私钥")
    private String privateKey;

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
    private Integer isDeleted;

}
