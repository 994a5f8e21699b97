package com.ruoyi.service.order;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.entity.order.RefundOrderPay;

/**
 * 退款支付记录(RefundOrderPay)表服务接口
 */
public interface RefundOrderPayService extends IService<RefundOrderPay> {

}
