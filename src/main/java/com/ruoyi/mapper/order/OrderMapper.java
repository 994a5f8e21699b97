/*
 * MyBatis-Plus mapper for orders; on top of the inherited CRUD it adds a filtered count and a
 * filtered page list, both driven by OrderQuery.
 */
package com.ruoyi.mapper.order;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.order.Order;
import com.ruoyi.query.OrderQuery;

import java.util.List;

/**
 * 订单表 Mapper 接口
 */
public interface OrderMapper extends BaseMapper<Order> {

    Integer getPageCount(OrderQuery query);

    /**
     * query.pageNum 为行偏移量
     */
    List<Order> getPage(OrderQuery query);
}
