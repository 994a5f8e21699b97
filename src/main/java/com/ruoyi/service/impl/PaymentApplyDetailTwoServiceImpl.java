package com.ruoyi.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.entity.PaymentApplyDetailTwo;
import com.ruoyi.mapper.PaymentApplyDetailTwoMapper;
import com.ruoyi.service.IPaymentApplyDetailTwoService;

import org.springframework.stereotype.Service;

/**
 * 支付申请明细表(PaymentApplyDetailTwo)服务实现类
 *
 */
@Service
public class PaymentApplyDetailTwoServiceImpl extends ServiceImpl<PaymentApplyDetailTwoMapper, PaymentApplyDetailTwo> implements IPaymentApplyDetailTwoService {

}
