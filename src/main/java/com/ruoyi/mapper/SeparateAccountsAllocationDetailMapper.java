package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.SeparateAccountsAllocationDetail;

/**
 * <p>
 * 分账拨款明细表 Mapper 接口
 * </p>
 *
 */
public interface SeparateAccountsAllocationDetailMapper extends BaseMapper<SeparateAccountsAllocationDetail> {

}
