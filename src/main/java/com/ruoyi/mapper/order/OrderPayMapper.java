package com.ruoyi.mapper.order;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.dto.order.OrderPayDTO;
import com.ruoyi.entity.order.OrderPay;
import com.ruoyi.query.OrderPayQuery;

import org.apache.ibatis.annotations.Param;

/**
 * 订单支付记录 Mapper 接口
 */
public interface OrderPayMapper extends BaseMapper<OrderPay> {

    /**
     * 支付流水连同订单信息，分页（size 为 -1 时不分页）
     */
    Page<OrderPayDTO> getPageList(Page<OrderPayDTO> page, @Param("q") OrderPayQuery query);
}
