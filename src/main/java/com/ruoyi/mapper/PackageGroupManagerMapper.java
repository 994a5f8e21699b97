package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.PackageGroupManager;

/**
 * <p>
 * 长效套餐组管理表 Mapper 接口
 * </p>
 *
 */
public interface PackageGroupManagerMapper extends BaseMapper<PackageGroupManager> {

}
