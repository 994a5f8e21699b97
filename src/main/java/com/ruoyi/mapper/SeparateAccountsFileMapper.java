package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.SeparateAccountsFile;

/**
 * <p>
 *  Mapper 接口
 * </p>
 *
 */
public interface SeparateAccountsFileMapper extends BaseMapper<SeparateAccountsFile> {

}
