package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.entity.UserThirdPartyRel;

/**
 * <p>
 * 用户-第三方 服务类
 * </p>
 *
 */
public interface IUserThirdPartyRelService extends IService<UserThirdPartyRel> {

}
