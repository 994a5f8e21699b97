package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.entity.PaymentApplyDetailThree;

/**
 * <p>
 * 第三张表 服务类
 * </p>
 *
 */
public interface IPaymentApplyDetailThreeService extends IService<PaymentApplyDetailThree> {

}
