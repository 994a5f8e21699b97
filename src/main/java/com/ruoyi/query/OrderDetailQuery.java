/*
 * Paged search criteria for refund orders. Paging comes from PageParamVo, and this class adds
 * optional string filters on approval process ID, the two state codes, refund order number, brand
 * and project. Lombok generates accessors, a builder and both constructors.
 */
package com.ruoyi.query;

import com.ruoyi.dto.PageParamVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * The Lombok builder sets only the fields declared here, so paging values inherited from
 * PageParamVo must be set through setters after build().
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ApiModel(value = "RefundOrderQuery",description = "退款订单")
public class OrderDetailQuery extends PageParamVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
    * 审批流程ID
    */
    @ApiModelProperty("审批流程ID")
    private String processInstId;

    /**
     * State codes are strings, so a filter for rejected orders passes "4", not the integer 4.
     */
    @ApiModelProperty("订单状态：1-业务审批中，2-财务主管审批中，3-已终止，4-被驳回,5-已通过")
    private String refundState;

    @ApiModelProperty("审批状态：1-未退款，2-已退款")
    private String approvalState;

    @ApiModelProperty("退款订单编号")
    private String refundOrderNo;

    @ApiModelProperty("品牌名称")
    private String brandName;

    @ApiModelProperty("项目名称")
    private String projectName;

}
