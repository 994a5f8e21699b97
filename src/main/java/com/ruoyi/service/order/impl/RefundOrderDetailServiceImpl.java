package com.ruoyi.service.order.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.entity.order.RefundOrderDetail;
import com.ruoyi.mapper.order.RefundOrderDetailMapper;
import com.ruoyi.service.order.RefundOrderDetailService;

import org.springframework.stereotype.Service;

/**
 * 退款订单详情(RefundOrderDetail)表服务实现类
 *
 */
@Service
public class RefundOrderDetailServiceImpl extends ServiceImpl<RefundOrderDetailMapper, RefundOrderDetail> implements RefundOrderDetailService {

}
