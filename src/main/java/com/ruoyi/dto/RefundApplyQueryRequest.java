/*
 * Carries the filters for a paged refund-application search, adding refund number, type, subject,
 * payment-deadline range, room, progress state and amount to the paging fields inherited from
 * PageParamVo; equals and hashCode also compare the inherited fields.
 */
package com.ruoyi.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * RefundApplyQueryRequest对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "RefundApplyQueryRequest对象", description = "退款申请查询对象")
public class RefundApplyQueryRequest extends PageParamVo {

    @ApiModelProperty(value = "付款申请编码")
    private String refundApplyNo;

    @ApiModelProperty(value = "退费类型 0-整月，1-非整月")
    private String refundType;

    @ApiModelProperty(value = "主题")
    private String titleName;

    /**
     * The begin and end dates bound a deadline range; JSON values are read and written as day-only
     * yyyy-MM-dd text.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty(value = "支付截止日期(开始)")
    private Date payDeadlineBegin;

    @JsonFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty(value = "支付截止日期（结束）")
    private Date payDeadlineEnd;

    @ApiModelProperty(value = "房间号")
    private String roomNumber;

    @ApiModelProperty(value = "当前进度")
    private String state;

    @ApiModelProperty(value = "退款金额")
    private String refundAmount;

}
