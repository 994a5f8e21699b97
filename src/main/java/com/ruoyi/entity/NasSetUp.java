/*
 * Holds one row of the nas_set_up table through MyBatis-Plus. Each binding target (MAC, NAS IP,
 * NAS identifier) is paired with a Boolean that says whether that binding applies, and audit
 * fields record who created and changed the row and when. Lombok generates accessors, constructors
 * and a builder, and Swagger annotations describe the fields for API docs.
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
import lombok.ToString;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 绑定设置
 * </p>
 */
@TableName("nas_set_up")
@ApiModel(value = "NasSetUp对象", description = "绑定设置")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class NasSetUp implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns this key on insert through auto increment, so a newly built object
     * carries no id of its own.
     */
    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("项目名称")
    private String projectName;

    @ApiModelProperty("项目编码")
    private String projectCode;

    /**
     * These flags are Boolean wrappers, so each can be null as well as true or false.
     */
    @ApiModelProperty("绑定mac")
    private Boolean bindMac;

    @ApiModelProperty("mac地址")
    private String mac;

    @ApiModelProperty("绑定nasip")
    private Boolean bindNasIp;

    @ApiModelProperty("nas_ip")
    private String nasIp;

    @ApiModelProperty("绑定nas标识")
    private Boolean bindNasId;

    @ApiModelProperty("nas标识")
    private String nasId;

    @ApiModelProperty("创建人")
    private Long createUser;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty("修改人")
    private Long updateUser;

    @ApiModelProperty("更新时间")
    private LocalDateTime updateTime;

    /**
     * The logical-delete marker: MyBatis-Plus turns deletes into an update of this column and
     * filters on it in generated queries, so removed rows stay in the table.
     */
    @ApiModelProperty("数据状态 0是正常，1是删除")
    @TableField("is_deleted")
    @TableLogic
    private Integer isDeleted;

    @ApiModelProperty("创建人名称")
    private String createName;

    @ApiModelProperty("修改人名称")
    private String updateName;


}
