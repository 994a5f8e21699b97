package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.NasManager;

/**
 * <p>
 * NAS管理表 Mapper 接口
 * </p>
 *
 */
public interface NasManagerMapper extends BaseMapper<NasManager> {

}
