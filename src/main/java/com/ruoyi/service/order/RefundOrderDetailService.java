package com.ruoyi.service.order;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.entity.order.RefundOrderDetail;

/**
 * 退款订单详情(RefundOrderDetail)表服务接口
 */
public interface RefundOrderDetailService extends IService<RefundOrderDetail> {

}
