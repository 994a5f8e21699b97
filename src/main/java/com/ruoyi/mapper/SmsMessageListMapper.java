package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.SmsMessageList;

/**
 * <p>
 * 短信列表 Mapper 接口
 * </p>
 *
 */
public interface SmsMessageListMapper extends BaseMapper<SmsMessageList> {

}
