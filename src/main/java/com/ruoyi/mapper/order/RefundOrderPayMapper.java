package com.ruoyi.mapper.order;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.order.RefundOrderPay;

/**
 * 退款支付记录(RefundOrderPay)表数据库访问层
 */
public interface RefundOrderPayMapper extends BaseMapper<RefundOrderPay> {

}
