package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.UserThirdPartyRel;

/**
 * <p>
 * 账号关联表 Mapper 接口
 * </p>
 *
 */
public interface UserThirdPartyRelMapper extends BaseMapper<UserThirdPartyRel> {

}
