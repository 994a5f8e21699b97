/*
 * Maps a NAS entry in nas_manager with its number, type, name, IP, shared key text and identifier,
 * plus audit fields. Rows are soft-deleted through @TableLogic on isDeleted. Generated mapper
 * deletes set the flag, and generated selects skip flagged rows.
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
 * NAS管理
 * </p>
 */
@TableName("nas_manager")
@ApiModel(value = "NasManager对象", description = "NAS管理")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class NasManager implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Assigned by database auto-increment; null on a new object until the insert completes.
     */
    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("NAS编号")
    private String nasNo;

    @ApiModelProperty("NAS类型")
    private String nasType;

    @ApiModelProperty("NAS名称")
    private String nasName;

    /**
     * Held as free text; nothing in this class checks the address format.
     */
    @ApiModelProperty("NAS IP")
    private String ip;

    @ApiModelProperty("共享密钥")
    private String keystr;

    @ApiModelProperty("NAS标识")
    private String identification;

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
     * This is a soft delete. With default logic values, a delete writes 1 and generated reads add
     * is_deleted = 0; the column name is given explicitly.
     */
    @ApiModelProperty("数据状态 0是正常，1是删除")
    @TableField("is_deleted")
    @TableLogic
    private Integer isDeleted;

}
