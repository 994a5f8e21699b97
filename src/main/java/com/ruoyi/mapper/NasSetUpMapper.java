package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.NasSetUp;

/**
 * <p>
 * nas设置表 Mapper 接口
 * </p>
 *
 */
public interface NasSetUpMapper extends BaseMapper<NasSetUp> {

}
