package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.PaymentApplyDetail;

/**
 * <p>
 * 付款申请明细表 Mapper 接口
 * </p>
 *
 */
public interface PaymentApplyDetailMapper extends BaseMapper<PaymentApplyDetail> {

}
