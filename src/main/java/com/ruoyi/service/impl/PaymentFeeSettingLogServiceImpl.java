package com.ruoyi.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.entity.PaymentFeeSettingLog;
import com.ruoyi.mapper.PaymentFeeSettingLogMapper;
import com.ruoyi.service.PaymentFeeSettingLogService;

import org.springframework.stereotype.Service;

/**
 * 支付手续费配置日志(PaymentFeeSettingLog)表服务实现类
 *
 */
@Service
public class PaymentFeeSettingLogServiceImpl extends ServiceImpl<PaymentFeeSettingLogMapper, PaymentFeeSettingLog> implements PaymentFeeSettingLogService {

}
