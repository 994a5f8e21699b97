package com.ruoyi.service.order;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.entity.order.RefundOrderBoYu;

/**
 * 泊寓退款订单日志(RefundOrderBoYu)表服务接口
 */
public interface RefundOrderBoYuService extends IService<RefundOrderBoYu> {

}
