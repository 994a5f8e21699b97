package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.SeparateAccountsDetail;

/**
 * <p>
 * 分账拨付申请明细表 Mapper 接口
 * </p>
 *
 */
public interface SeparateAccountsDetailMapper extends BaseMapper<SeparateAccountsDetail> {

}
