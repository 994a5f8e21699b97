package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.SeparateAccountsAllocationLog;

/**
 * <p>
 * 分账拨款日志表 Mapper 接口
 * </p>
 *
 */
public interface SeparateAccountsAllocationLogMapper extends BaseMapper<SeparateAccountsAllocationLog> {

}
