package com.ruoyi.service.order.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.entity.order.RefundOrderPay;
import com.ruoyi.mapper.order.RefundOrderPayMapper;
import com.ruoyi.service.order.RefundOrderPayService;

import org.springframework.stereotype.Service;

/**
 * 退款订单支付信息(RefundOrderPay)表服务实现类
 *
 */
@Service
public class RefundOrderPayServiceImpl extends ServiceImpl<RefundOrderPayMapper, RefundOrderPay> implements RefundOrderPayService {

}
