/*
 * Maps one row of the refund_order table through MyBatis-Plus. Each row is one refund: its number
 * and approval process id, where the broadband account sits (city, brand, project, room), three
 * amounts (actually refunded, due and discount), channel and source codes, the original and
 * third-party order numbers, and audit columns. Lombok generates accessors, a builder and both
 * constructors; @Builder needs the all-args constructor once a no-args one is declared. The class
 * is Serializable, so instances can go through Java serialization.
 */
package com.ruoyi.entity.order;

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
 * 退款订单
 * </p>
 */
@TableName("refund_order")
@ApiModel(value = "RefundOrder对象", description = "退款订单")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RefundOrder implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO lets the database assign the key on insert, so leave it null when building a new
     * row.
     */
    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("退款订单编号")
    private String refundOrderNo;

    @ApiModelProperty("泊寓退款订单日志ID")
    private Long refundOrderBoyuId;

    @ApiModelProperty("审批流程ID")
    private String processInstId;

    @ApiModelProperty("城市")
    private String city;

    @ApiModelProperty("品牌名称")
    private String brandName;

    @ApiModelProperty("项目编码")
    private String projectCode;

    @ApiModelProperty("项目名称")
    private String projectName;

    @ApiModelProperty("项目类型")
    private String projectType;

    /**
     * Stored as a String, so compare against string codes such as "5", not the integer 5.
     */
    @ApiModelProperty("退款状态：1-业务审批中，2-财务主管审批中，3-已终止，4-被驳回，5-已通过，6-已取消")
    private String refundState;

    @ApiModelProperty("审批状态：1-未退款，2-已退款")
    private String approvalState;

    @ApiModelProperty("退款时间")
    private Date refundTime;

    @ApiModelProperty("退款宽带用户ID")
    private Long refundBroadbandId;

    @ApiModelProperty("退款宽带账号")
    private String refundBroadbandAccount;

    @ApiModelProperty("房间号")
    private String roomNo;

    /**
     * The amounts are BigDecimal, so compare them with compareTo: equals also compares scale and
     * treats 2.0 and 2.00 as different.
     */
    @ApiModelProperty("实退金额")
    private BigDecimal refundMoney;

    @ApiModelProperty("应退金额")
    private BigDecimal refundOrderMoney;

    @ApiModelProperty("退款折扣金额")
    private BigDecimal refundDiscountMoney;

    @ApiModelProperty("会员ID")
    private Long memberId;

    /**
     * Unlike refundState, channel is an Integer code, so a missing value is null rather than a
     * blank string.
     */
    @ApiModelProperty("渠道：0自营，1泊寓")
    private Integer channel;

    @ApiModelProperty("来源")
    private Integer source;

    @ApiModelProperty("退款方式")
    private String refundOrderMethod;

    @ApiModelProperty("是否退发票")
    private Integer refundInvoiceFlag;

    @ApiModelProperty("第三方退款订单号")
    private String refundThirdOrderNo;

    @ApiModelProperty("原订单号")
    private String orderNo;

    @ApiModelProperty("泊寓回调地址")
    private String callbackUrl;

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
