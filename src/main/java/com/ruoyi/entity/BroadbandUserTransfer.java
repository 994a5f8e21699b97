/*
 * Maps one row of broadband_user_transfer through MyBatis-Plus. Each row records a package moved
 * from one broadband number and user to another, with its begin and end time and the raw request
 * text. Lombok supplies the accessors and equals/hashCode, and its builder goes through the
 * all-args constructor.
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
 * 宽带(专线)用户转移记录表
 * </p>
 */
@TableName("broadband_user_transfer")
@ApiModel(value = "BroadbandUserTransfer对象", description = "宽带(专线)用户转移记录表")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BroadbandUserTransfer implements Serializable {

    /**
     * Pinned at 1L so serialized instances stay readable after compatible field changes; changing
     * it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the key to the database auto-increment, so id is null before insert and
     * is filled back once the insert returns the generated key.
     */
    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("原宽带编码")
    private String oldBroadbandNumber;

    @ApiModelProperty("原宽带用户ID")
    private Long oldUserId;

    @ApiModelProperty("新的指定宽带编码")
    private String newBroadbandNumber;

    @ApiModelProperty("新宽带用户ID")
    private Long newUserId;

    @ApiModelProperty("转移的套餐编码")
    private String packageCode;

    @ApiModelProperty("转移的套餐名称")
    private String packageName;

    @ApiModelProperty("套餐开始时间")
    private LocalDateTime beginTime;

    @ApiModelProperty("套餐结束时间")
    private LocalDateTime endTime;

    @ApiModelProperty("请求报文")
    private String requestBody;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

}
