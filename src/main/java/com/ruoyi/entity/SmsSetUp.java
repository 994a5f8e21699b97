/*
 * Maps sms_set_up, one SMS template setting. Each row holds the template name and text, type code,
 * external template id, an on/off switch and a reminder day count.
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
 * 短信设置
 * </p>
 */
@TableName("sms_set_up")
@ApiModel(value = "SmsSetUp对象", description = "短信设置")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SmsSetUp implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("模板名称")
    private String templateName;

    @ApiModelProperty("模板内容")
    private String content;

    /**
     * The type code is held as text, so compare it with "0" or "1" as strings.
     */
    @ApiModelProperty("短信类型 0普通短信 1营销短信")
    private String smsType;

    @ApiModelProperty("短信模板ID")
    private String smsTemplateId;

    /**
     * A Boolean wrapper, so Lombok generates getEnable rather than isEnable. A null here means
     * neither on nor off, and callers must handle that case.
     */
    @ApiModelProperty("是否启用")
    private Boolean enable;

    /**
     * Integer day count for reminders: it can be null, and this entity enforces no range.
     */
    @ApiModelProperty("提醒天数")
    private Integer smsNoticeDay;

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
