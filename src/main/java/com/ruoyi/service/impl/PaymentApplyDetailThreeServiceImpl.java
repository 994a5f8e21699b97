package com.ruoyi.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.entity.PaymentApplyDetailThree;
import com.ruoyi.mapper.PaymentApplyDetailThreeMapper;
import com.ruoyi.service.IPaymentApplyDetailThreeService;

import org.springframework.stereotype.Service;

/**
 * 支付申请明细表(PaymentApplyDetailThree)服务实现类
 *
 */
@Service
public class PaymentApplyDetailThreeServiceImpl extends ServiceImpl<PaymentApplyDetailThreeMapper, PaymentApplyDetailThree> implements IPaymentApplyDetailThreeService {

}
