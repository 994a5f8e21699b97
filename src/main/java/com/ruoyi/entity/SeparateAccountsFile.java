/*
 * Maps separate_accounts_file, one row per split reconciliation bill of an institution and bill
 * date. Each row records where the bill can be downloaded and where the copy was saved.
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
import java.util.Date;

/**
 * <p>
 * 分账对账文件
 * </p>
 */
@TableName("separate_accounts_file")
@ApiModel(value = "SeparateAccountsFile对象", description = "分账对账文件")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SeparateAccountsFile implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("机构号")
    private String orgCode;

    /**
     * The bill date is a String, not a Date, so lookups must match its exact text format.
     */
    @ApiModelProperty("账单日期")
    private String billDate;

    /**
     * downloadUrl is the source location and filePath the saved copy; the entity keeps both as
     * text and checks neither.
     */
    @ApiModelProperty("账单下载地址")
    private String downloadUrl;

    @ApiModelProperty("文件保存位置")
    private String filePath;

    @ApiModelProperty("创建人")
    private Long createUser;

    @ApiModelProperty("创建人名称")
    private String createName;

    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("修改人")
    private Long updateUser;

    @ApiModelProperty("修改人名称")
    private String updateName;

    @ApiModelProperty("更新时间")
    private Date updateTime;

    /**
     * Logical-delete flag: MyBatis-Plus deletes set it rather than removing the row.
     */
    @ApiModelProperty("数据状态 0是正常，1是删除")
    @TableField("is_deleted")
    @TableLogic
    private Integer isDeleted;

}
