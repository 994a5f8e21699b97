package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.MessageSetUp;

/**
 * <p>
 * 消息推送设置 Mapper 接口
 * </p>
 *
 */
public interface MessageSetUpMapper extends BaseMapper<MessageSetUp> {

}
