package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.PaymentFeeSettingLog;

/**
 * <p>
 * 付费设置日志表 Mapper 接口
 * </p>
 *
 */
public interface PaymentFeeSettingLogMapper extends BaseMapper<PaymentFeeSettingLog> {

}
