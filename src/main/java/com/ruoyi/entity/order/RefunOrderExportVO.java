/*
 * Row model for exporting refund orders to Excel with EasyPOI: each field carrying @Excel becomes
 * a column titled by its name, and @ApiModelProperty describes the same field for Swagger. Lombok
 * @Data generates the getters and setters used to fill and read rows. The state and channel
 * columns are strings, so callers must put display text into them before export.
 */
package com.ruoyi.entity.order;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

@ApiModel(value = "RefunOrderExportVO", description = "RefunOrderExportVO")
@Data
public class RefunOrderExportVO implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable across recompiles as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 审批编号
     */
    @ApiModelProperty(value = "审批编号")
    @Excel(name = "审批编号", width = 30)
    private String processInstId;
    /**
     * 退款状态,订单状态：1-业务审批中，2-财务主管审批中，3-已终止，4-被驳回,5-已通过
     */
    @ApiModelProperty(value = "退款状态,订单状态：1-业务审批中，2-财务主管审批中，3-已终止，4-被驳回,5-已通过")
    @Excel(name = "退款状态", width = 30)
    private String refundState;
    /**
     * 项目名称
     */
    @ApiModelProperty(value = "项目")
    @Excel(name = "项目", width = 30)
    private String projectName;
    /**
     * 平台退款订单号
     */
    @ApiModelProperty(value = "平台退款订单号")
    @Excel(name = "平台退款订单号", width = 30)
    private String refundOrderNo;

    /**
     * 第三方退款订单号
     */
    @ApiModelProperty(value = "第三方退款订单号")
    @Excel(name = "第三方退款订单号", width = 30)
    private String refundThirdOrderNo;

    /**
     * 渠道：0自营，1合作方
     */
    private Integer channel;
    @ApiModelProperty(value = "渠道：0自营，1合作方")
    @Excel(name = "渠道", width = 30)
    private String channelStr;

    @ApiModelProperty(value = "宽带编号")
    @Excel(name = "宽带编号", width = 30)
    private String refundBroadbandAccount;

    @ApiModelProperty(value = "房间号")
    @Excel(name = "房间号", width = 30)
    private String roomNo;
    @ApiModelProperty(value = "原订单号")
    @Excel(name = "原订单号", width = 30)
    private String orderNo;
    /**
     * 审批状态：1-未退款，2-已退款
     */
    @ApiModelProperty(value = "审批状态：1-未退款，2-已退款")
    @Excel(name = "审批状态", width = 30)
    private String approvalState;
    /**
     * Amounts stay BigDecimal so money values reach the sheet without floating-point rounding.
     */
    @ApiModelProperty(value = "应退金额")
    @Excel(name = "应退金额", width = 30)
    private BigDecimal refundOrderMoney;

    @ApiModelProperty(value = "实退金额")
    @Excel(name = "实退金额", width = 30)
    private BigDecimal refundMoney;
    /**
     * 退款时间
     */
    @ApiModelProperty(value = "退款时间")
    @Excel(name = "退款时间", width = 30, format = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

}
