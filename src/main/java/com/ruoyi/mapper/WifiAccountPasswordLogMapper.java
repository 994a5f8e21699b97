package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.WifiAccountPasswordLog;

/**
 * <p>
 * WIFI账号密码日志表 Mapper 接口
 * </p>
 *
 */
public interface WifiAccountPasswordLogMapper extends BaseMapper<WifiAccountPasswordLog> {

}
