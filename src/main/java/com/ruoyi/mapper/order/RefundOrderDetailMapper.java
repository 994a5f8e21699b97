package com.ruoyi.mapper.order;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.order.RefundOrderDetail;

/**
 * 退款订单详情(RefundOrderDetail)表数据库访问层
 */
public interface RefundOrderDetailMapper extends BaseMapper<RefundOrderDetail> {

}
