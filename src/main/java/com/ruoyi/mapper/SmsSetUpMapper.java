package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.SmsSetUp;

/**
 * <p>
 * 短信设置 Mapper 接口
 * </p>
 *
 */
public interface SmsSetUpMapper extends BaseMapper<SmsSetUp> {

}
