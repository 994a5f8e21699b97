package com.ruoyi.mapper.order;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.order.RefundOrderBoYu;

/**
 * 泊寓退款订单日志(RefundOrderBoYu)表数据库访问层
 */
public interface RefundOrderBoYuMapper extends BaseMapper<RefundOrderBoYu> {

}
