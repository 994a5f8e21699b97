package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.PaymentDetail;

/**
 * <p>
 * 专票申请明细主表 Mapper 接口
 * </p>
 *
 */
public interface PaymentDetailMapper extends BaseMapper<PaymentDetail> {

}
