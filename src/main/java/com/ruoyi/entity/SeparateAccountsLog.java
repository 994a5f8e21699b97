/*
 * Maps separate_accounts_log, the header of one split run from a paying merchant. Its
 * per-recipient lines are SeparateAccountsLogDetail rows that point back through logId and can be
 * attached in the transient detailList.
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
import java.util.List;

/**
 * <p>
 * 分账日志
 * </p>
 */
@TableName("separate_accounts_log")
@ApiModel(value = "SeparateAccountsLog对象", description = "分账日志")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SeparateAccountsLog implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("分账时间")
    private Date saTime;

    @ApiModelProperty("出账机构号")
    private String saInstitutionNumber;

    @ApiModelProperty("出账商户号")
    private String saMerchantid;

    @ApiModelProperty("出账商户名")
    private String saMerchantName;

    @ApiModelProperty("商户分账单号")
    private String saBillNumber;

    /**
     * The total is a String in yuan, so comparing it with the BigDecimal amounts of the detail
     * lines needs parsing first.
     */
    @ApiModelProperty("分账总金额（元）")
    private String saAllMoney;

    /**
     * Code 1 (partly succeeded) sits between 0 and 2, and 3 (processing) comes after success, so
     * the code is a label and not an ordered scale to compare with < or >.
     */
    @ApiModelProperty("处理状态 0失败 1部分成功 2成功 3处理中")
    private Integer handleStatus;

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
     * Transient list (exist = false): MyBatis-Plus never loads or saves it, so callers fill it,
     * and inserting this header writes none of its entries.
     */
    @ApiModelProperty("分账明细")
    @TableField(exist = false)
    private List<SeparateAccountsLogDetail> detailList;

    @ApiModelProperty("数据状态 0是正常，1是删除")
    @TableField("is_deleted")
    @TableLogic
    private Integer isDeleted;

}
