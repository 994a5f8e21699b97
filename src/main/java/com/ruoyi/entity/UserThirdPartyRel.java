/*
 * Maps user_third_party_rel, linking one broadband user, by id and by account, to the code that
 * user has at a named third party.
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
 * 用户与第三方关系表
 * </p>
 */
@TableName("user_third_party_rel")
@ApiModel(value = "UserThirdPartyRel对象", description = "用户与第三方关系表")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class UserThirdPartyRel implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * The user is stored both by id and by account text, and nothing here keeps the two
     * consistent.
     */
    @ApiModelProperty("宽带用户ID")
    private Long userId;

    @ApiModelProperty("宽带账号")
    private String broadbandUser;

    /**
     * The third party is a String key; its description lists boyu as one value.
     */
    @ApiModelProperty("第三方（boyu 泊寓）")
    private String thirdParty;

    @ApiModelProperty("第三方宽带编码")
    private String thirdPartyCode;

    /**
     * Unlike the other entities here, this table has no creator or editor columns, only the two
     * timestamps.
     */
    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty("更新时间")
    private LocalDateTime updateTime;

    /**
     * Logical-delete flag: deletes set it rather than removing the row.
     */
    @ApiModelProperty("数据状态 0是正常，1是删除")
    @TableField("is_deleted")
    @TableLogic
    private Integer isDeleted;

}
