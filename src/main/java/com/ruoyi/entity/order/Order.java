/*
 * Maps the order table, one order for a broadband account. A row holds the order number, location
 * and project, state, pay and expiry times, the paid, order and discount amounts, order method,
 * invoice flag, third-party number, channel and source. The table name is quoted with backticks
 * because ORDER is an SQL keyword. Its goods lines (OrderDetail) and payments (OrderPay) point
 * back through orderId and ride in transient lists that MyBatis-Plus does not load.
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
import java.util.List;

/**
 * <p>
 * 订单表
 * </p>
 */
@TableName("`order`")
@ApiModel(value = "Order对象", description = "订单表")
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Order implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("缴费支付明细id")
    private Long paymentDetailId;

    @ApiModelProperty("订单号")
    private String orderNo;

    @ApiModelProperty("城市")
    private String city;

    @ApiModelProperty("房间号")
    private String roomNo;

    @ApiModelProperty("品牌名称")
    private String brandName;

    @ApiModelProperty("项目编码")
    private String projectCode;

    @ApiModelProperty("项目名称")
    private String projectName;

    @ApiModelProperty("项目类型")
    private String projectType;

    /**
     * The state is a String code, so compare it with text such as "1", not with numbers or ranges.
     */
    @ApiModelProperty("订单状态 0-待支付，1-已支付，2-退款中，4-已退款，5-已取消")
    private String orderState;

    @ApiModelProperty("支付时间")
    private Date payTime;

    @ApiModelProperty("过期时间")
    private Date expireTime;

    @ApiModelProperty("宽带账号id")
    private Long broadbandId;

    @ApiModelProperty("宽带账号")
    private String broadbandAccount;

    /**
     * The three amounts are separate BigDecimal columns; the entity neither computes nor checks
     * any relation between them.
     */
    @ApiModelProperty("实付金额")
    private BigDecimal paymentMoney;

    @ApiModelProperty("订单金额")
    private BigDecimal orderMoney;

    @ApiModelProperty("优惠金额")
    private BigDecimal discountMoney;

    @ApiModelProperty("会员id")
    private Long memberId;

    @ApiModelProperty("下单方式 1自主下单，2渠道推送")
    private String orderMethod;

    @ApiModelProperty("是否已开票(0:未开票，1:已开票)")
    private Integer invoiceFlag;

    @ApiModelProperty("第三方订单号")
    private String thirdOrderNo;

    @ApiModelProperty("渠道：0自营，1渠道")
    private Integer channel;

    @ApiModelProperty("来源：0PC，1APP，2小程序")
    private Integer source;

    /**
     * Here createUser and updateUser are Strings, while the split, SMS and account entities use
     * Long, so ids cannot be copied between them without conversion.
     */
    @ApiModelProperty("创建人")
    private String createUser;

    @ApiModelProperty("创建人名称")
    private String createName;

    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("修改人")
    private String updateUser;

    @ApiModelProperty("修改人名称")
    private String updateName;

    @ApiModelProperty("更新时间")
    private Date updateTime;

    /**
     * Transient, like the two lists below: exist = false keeps all three out of SQL, so a plain
     * select returns them null and a save ignores them.
     */
    @ApiModelProperty("支付方式")
    @TableField(exist = false)
    private String paymentName;

    /**
     * Callers fill this with the order's OrderDetail rows; saving the order does not save them.
     */
    @ApiModelProperty("订单详情")
    @TableField(exist = false)
    private List<OrderDetail> detailList;

    /**
     * Callers fill this with OrderPay rows in the same way, and it is not persisted with the
     * order.
     */
    @ApiModelProperty("订单支付记录")
    @TableField(exist = false)
    private List<OrderPay> payList;

    @ApiModelProperty("数据状态 0是正常，1是删除")
    @TableField("is_deleted")
    @TableLogic
    private Integer isDeleted;

}
