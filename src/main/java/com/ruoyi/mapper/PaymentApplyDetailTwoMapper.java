package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.PaymentApplyDetailTwo;

/**
 * <p>
 * 付款申请明细表2 Mapper 接口
 * </p>
 *
 */
public interface PaymentApplyDetailTwoMapper extends BaseMapper<PaymentApplyDetailTwo> {

}
