/*
 * Maps sms_message_list, one row per SMS send attempt. Each row records the time, target phone and
 * account, text, outcome and sender.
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
 * 短信发送记录
 * </p>
 */
@TableName("sms_message_list")
@ApiModel(value = "SmsMessageList对象", description = "短信发送记录")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SmsMessageList implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * Times in this entity are LocalDateTime with no zone, while the split and order entities use
     * java.util.Date, so moving values between them needs a conversion.
     */
    @ApiModelProperty("发送时间")
    private LocalDateTime sendTime;

    @ApiModelProperty("手机号")
    private String phone;

    @ApiModelProperty("用户账号")
    private String userAccount;

    @ApiModelProperty("短信内容")
    private String content;

    /**
     * The status is a String, so checks must compare with "1" and "0" as text; an Integer 1 never
     * equals it.
     */
    @ApiModelProperty("发送状态 1已发送 0发送失败")
    private String status;

    /**
     * sender is free text, while createUser below is a numeric id.
     */
    @ApiModelProperty("发送人")
    private String sender;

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

    /**
     * Logical-delete flag: deletes through MyBatis-Plus set it, and its queries skip marked rows.
     */
    @ApiModelProperty("数据状态 0是正常，1是删除")
    @TableField("is_deleted")
    @TableLogic
    private Integer isDeleted;

}
