/*
 * Maps separate_accounts_log_detail, one recipient line of a split run. Each line holds the
 * receiving merchant, the flow amount, rate and split amount, the result code, and the remarks and
 * failure reason for it.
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
import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 分账日志明细
 * </p>
 */
@TableName("separate_accounts_log_detail")
@ApiModel(value = "SeparateAccountsLogDetail对象", description = "分账日志明细")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SeparateAccountsLogDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * Foreign key to SeparateAccountsLog.id; that header's transient detailList is where these
     * rows appear when a caller groups them.
     */
    @ApiModelProperty("分账日志ID")
    private Long logId;

    @ApiModelProperty("入账机构号")
    private String institutionNumber;

    @ApiModelProperty("入账商户号")
    private String merchantid;

    @ApiModelProperty("入账商户名")
    private String merchantName;

    @ApiModelProperty("流水金额")
    private BigDecimal orderMoney;

    @ApiModelProperty("分账比例")
    private BigDecimal saRate;

    @ApiModelProperty("分账金额")
    private BigDecimal saMoney;

    /**
     * Code 3 marks a line still waiting to run, so a new line is not yet a failure; null is none
     * of the listed codes.
     */
    @ApiModelProperty("执行结果 1成功 2失败 3待执行")
    private Integer saResult;

    @ApiModelProperty("分账备注")
    private String saRemark;

    @ApiModelProperty("返回备注")
    private String saBackRemark;

    /**
     * The finish time is a String, unlike createTime and updateTime, so its format is whatever the
     * writer stored.
     */
    @ApiModelProperty("完成时间")
    private String saOverTime;

    /**
     * detailId is a text number for the line, separate from the numeric primary key id.
     */
    @ApiModelProperty("分账明细单号")
    private String detailId;

    /**
     * failReason and saBackRemark are separate columns, so a failed line can carry both a returned
     * remark and its own reason.
     */
    @ApiModelProperty("失败原因")
    private String failReason;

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

    @ApiModelProperty("数据状态 0是正常，1是删除")
    @TableField("is_deleted")
    @TableLogic
    private Integer isDeleted;

}
