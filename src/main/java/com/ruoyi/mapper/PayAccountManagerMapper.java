package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.PayAccountManager;

/**
 * <p>
 * 绑定支付宝账号表 Mapper 接口
 * </p>
 *
 */
public interface PayAccountManagerMapper extends BaseMapper<PayAccountManager> {

}
