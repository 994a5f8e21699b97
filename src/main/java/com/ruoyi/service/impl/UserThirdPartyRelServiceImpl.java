package com.ruoyi.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.entity.UserThirdPartyRel;
import com.ruoyi.mapper.UserThirdPartyRelMapper;
import com.ruoyi.service.IUserThirdPartyRelService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户与第三方关系表 服务实现类
 * </p>
 *
 */
@Service
public class UserThirdPartyRelServiceImpl extends ServiceImpl<UserThirdPartyRelMapper, UserThirdPartyRel> implements IUserThirdPartyRelService {

}
