package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.PaymentApplyDetailThree;

/**
 * <p>
 * 付款申请明细表3 Mapper 接口
 * </p>
 *
 */
public interface PaymentApplyDetailThreeMapper extends BaseMapper<PaymentApplyDetailThree> {

}
