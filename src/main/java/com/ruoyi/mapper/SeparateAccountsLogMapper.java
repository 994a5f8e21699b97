package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.SeparateAccountsLog;

/**
 * <p>
 * 分账表 Mapper 接口
 * </p>
 *
 */
public interface SeparateAccountsLogMapper extends BaseMapper<SeparateAccountsLog> {

}
