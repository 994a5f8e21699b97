package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.SeparateAccountsLogDetail;

/**
 * <p>
 * 分账拨款日志明细表 Mapper 接口
 * </p>
 *
 */
public interface SeparateAccountsLogDetailMapper extends BaseMapper<SeparateAccountsLogDetail> {

}
