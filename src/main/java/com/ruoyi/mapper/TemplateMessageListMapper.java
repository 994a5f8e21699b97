package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.TemplateMessageList;

/**
 * <p>
 * 模板列表 Mapper 接口
 * </p>
 *
 */
public interface TemplateMessageListMapper extends BaseMapper<TemplateMessageList> {

}
