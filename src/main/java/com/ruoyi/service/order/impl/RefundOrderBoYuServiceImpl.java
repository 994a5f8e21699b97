package com.ruoyi.service.order.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.entity.order.RefundOrderBoYu;
import com.ruoyi.mapper.order.RefundOrderBoYuMapper;
import com.ruoyi.service.order.RefundOrderBoYuService;

import org.springframework.stereotype.Service;

/**
 * 退款订单推送(RefundOrderBoYu)表服务实现类
 *
 */
@Service
public class RefundOrderBoYuServiceImpl extends ServiceImpl<RefundOrderBoYuMapper, RefundOrderBoYu> implements RefundOrderBoYuService {

}
