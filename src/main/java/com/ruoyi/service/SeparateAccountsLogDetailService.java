package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.entity.SeparateAccountsLogDetail;

/**
 * <p>
 * 分账记录详情日志 服务类
 * </p>
 *
 */
public interface SeparateAccountsLogDetailService extends IService<SeparateAccountsLogDetail> {

}
