package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.entity.SeparateAccountsAllocationLog;

/**
 * <p>
 * 分账方日志 服务类
 * </p>
 *
 */
public interface SeparateAccountsAllocationLogService extends IService<SeparateAccountsAllocationLog> {

}
