package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.entity.PaymentApplyDetail;

/**
 * <p>
 * 付款申请细节 服务类
 * </p>
 *
 */
public interface IPaymentApplyDetailService extends IService<PaymentApplyDetail> {

}
