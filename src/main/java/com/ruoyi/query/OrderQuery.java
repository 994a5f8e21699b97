/*
 * Carries the search criteria for payment orders together with the paging fields inherited from
 * PageParamVo, and Lombok generates the accessors, both constructors and a builder. The builder
 * and the all-args constructor take only the fields declared here, so any inherited paging values
 * must be set afterwards through their setters.
 */
package com.ruoyi.query;

import com.baomidou.mybatisplus.annotation.TableField;
import com.ruoyi.dto.PageParamVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * <p>
 * 支付订单
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "OrderQuery", description = "支付订单")
public class OrderQuery extends PageParamVo implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("渠道：0自营，1青禾")
    private Integer channel;

    @ApiModelProperty("宽带账号")
    private String broadbandAccount;

    @ApiModelProperty("城市")
    @TableField(value = "city")
    private String city;

    @ApiModelProperty("项目名称")
    private String projectName;

    @ApiModelProperty("来源：0PC，1APP，2小程序")
    private Integer source;

    @ApiModelProperty("支付方式:支付宝，微信")
    private String paymentName;

    @ApiModelProperty("订单状态 0-待支付，1-已支付，2-退款中，4-已退款，5-已取消")
    private String orderState;

    @ApiModelProperty("订单号")
    private String orderNo;

    @ApiModelProperty("第三方订单号")
    private String thirdOrderNo;

    @ApiModelProperty("开始时间")
    private String startTime;

    @ApiModelProperty("结束时间")
    private String endTime;
}
