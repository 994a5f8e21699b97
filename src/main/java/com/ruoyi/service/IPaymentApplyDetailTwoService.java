package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.entity.PaymentApplyDetailTwo;

/**
 * <p>
 * 第二张表 服务类
 * </p>
 *
 */
public interface IPaymentApplyDetailTwoService extends IService<PaymentApplyDetailTwo> {

}
