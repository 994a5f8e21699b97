package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.PaymentApply;

/**
 * <p>
 * 月付款申请主表 Mapper 接口
 * </p>
 *
 */
public interface PaymentApplyMapper extends BaseMapper<PaymentApply> {

}
