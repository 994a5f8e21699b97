package com.ruoyi.dto;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 开票申请 Excel 导出对象
 */
@ApiModel(value = "InvoiceApplyExcel对象", description = "开票申请")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class InvoiceApplyExcel  {
     /**
     * 开票申请单号
     *
     */
    @ApiModelProperty(value = "开票申请单号")
    @Excel(name = "开票申请单号",orderNum = "0", width = 30.0)
    private String invoiceApplyNo;
    /**
     * 主题名称
     *
     */
    @ApiModelProperty(value = "主题名称")
    @Excel(name = "主题名称",orderNum = "1", width = 30.0)
    private String titleName;
    /**
     * 所属公司
     *
     */
    @ApiModelProperty(value = "所属公司")
    @Excel(name = "所属公司",orderNum = "2", width = 30.0)
    private String belongingCompany;


    /**
     * 开票类型
     *
     */
    @ApiModelProperty(value = "开票类型")
    @Excel(name = "开票类型",orderNum = "3", width = 30.0)
    private String billType;

    /**
     * 申请人
     *
     */
    @ApiModelProperty(value = "申请人")
    @Excel(name = "申请人",orderNum = "4", width = 30.0)
    private String applyUser;

    /**
     * 申请日期
     *
     */
    @ApiModelProperty(value = "申请日期")
    @Excel(name = "申请日期",orderNum = "5", width = 30.0)
    private String applyDate;

    /**
     * 需求日期
     *
     */
    @ApiModelProperty(value = "需求日期")
    @Excel(name = "需求日期",orderNum = "6", width = 30.0)
    private String requirementDate;

    /**
     * 当前进度
     * 状态 ：0-草稿，1-完成，2-审批中,3-驳回,4-取消
     *
     */
    @ApiModelProperty(value = "状态 ：0-草稿，1-完成，2-审批中,3-驳回,4-取消")
    @Excel(name = "当前进度",orderNum = "7", width = 30.0)
    private String state;

    /**
     * 完成时间
     *
     */
    @ApiModelProperty(value = "完成时间")
    @Excel(name = "完成时间",orderNum = "8", width = 30.0)
    private String completeTime;






}
