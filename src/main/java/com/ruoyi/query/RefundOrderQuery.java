/*
 * Carries the filters for a paged refund-order list request, inheriting the paging parameters from
 * PageParamVo. Lombok generates accessors, equals/hashCode, no-arg and all-arg constructors and a
 * builder. The builder only sets the fields declared here, so inherited paging values must be set
 * through setters after building. The Swagger annotations document each filter for the API,
 * including the numeric state codes.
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
 * @description: 退款订单列表查询
 */
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Data
@ApiModel(value = "RefundOrderQuery", description = "退款订单")
public class RefundOrderQuery extends PageParamVo implements Serializable {
    /**
     * The explicit version keeps serialized instances compatible across builds. Change it only
     * when the field layout changes incompatibly.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 渠道：0自营，1泊寓
     */
    @ApiModelProperty("渠道：0自营，1泊寓")
    private Integer channel;
    /**
     * 退款宽带账号
     */
    @ApiModelProperty("退款宽带账号")
    private String refundBroadbandAccount;
    /**
     * 审批流程ID
     */
    @ApiModelProperty("审批流程ID")
    private String processInstId;


    /**
     * 审核状态
     */
    @ApiModelProperty("订单状态：1-业务审批中，2-财务主管审批中，3-已终止，4-被驳回,5-已通过")
    private String refundState;

    /**
     * 退款状态
     */
    @ApiModelProperty("审批状态：1-未退款，2-已退款")
    private String approvalState;
    /**
     * 品牌名称
     */
    @ApiModelProperty("品牌名称")
    private String brandName;
    /**
     * 项目名称
     */
    @ApiModelProperty("项目名称")
    private String projectName;

    /**
     * 退款订单编号
     */
    @ApiModelProperty("退款订单编号")
    private String refundOrderNo;

    /**
     * 原订单号
     */
    @ApiModelProperty("原订单号")
    private String orderNo;

    /**
     * 第三方订单号
     */
    @ApiModelProperty("第三方订单号")
    private String refundThirdOrderNo;

    /**
     * 开始时间
     */
    @ApiModelProperty("开始时间")
    private String startTime;
    /**
     * 结束时间
     */
    @ApiModelProperty("结束时间")
    private String endTime;



}
