package com.ruoyi.mapper.order;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.order.OrderDetail;

/**
 * 订单详情 Mapper 接口
 */
public interface OrderDetailMapper extends BaseMapper<OrderDetail> {

}
