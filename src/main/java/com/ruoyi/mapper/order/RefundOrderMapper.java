package com.ruoyi.mapper.order;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.order.RefundOrder;

/**
 * 退款订单(RefundOrder)表数据库访问层
 */
public interface RefundOrderMapper extends BaseMapper<RefundOrder> {

    /**
     * 今日已生成的退款订单数（退款单号流水）
     */
    Integer selectCountInToday();
}
