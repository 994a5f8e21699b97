package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.BoYuApiLog;

/**
 * <p>
 * Api日志 Mapper 接口
 * </p>
 *
 */
public interface BoYuApiMapper extends BaseMapper<BoYuApiLog> {

}
