package com.ruoyi.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.entity.PaymentApplyDetail;
import com.ruoyi.mapper.PaymentApplyDetailMapper;
import com.ruoyi.service.IPaymentApplyDetailService;

import org.springframework.stereotype.Service;

/**
 * (PaymentApplyDetail)表服务实现类
 *
 */
@Service
public class PaymentApplyDetailServiceImpl extends ServiceImpl<PaymentApplyDetailMapper, PaymentApplyDetail> implements IPaymentApplyDetailService {

}
