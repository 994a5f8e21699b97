package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.entity.SeparateAccountsAllocationDetail;

/**
 * <p>
 * 分账方 服务类
 * </p>
 *
 */
public interface SeparateAccountsAllocationDetailService extends IService<SeparateAccountsAllocationDetail> {

}
