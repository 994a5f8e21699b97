package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.entity.PaymentFeeSettingLog;

/**
 * <p>
 * 付款费用设置记录 服务类
 * </p>
 *
 */
public interface PaymentFeeSettingLogService extends IService<PaymentFeeSettingLog> {

}
