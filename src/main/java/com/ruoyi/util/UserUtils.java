/*
 * Returns the signed-in user by delegating to SecurityUtils, giving this package a single place to
 * get it.
 */
package com.ruoyi.util;

import com.ruoyi.common.security.utils.SecurityUtils;
import com.ruoyi.system.api.model.LoginUser;

/**
 * 当前登录用户
 */
public class UserUtils {

    public static LoginUser getLoginUser() {
        return SecurityUtils.getLoginUser();
    }
}
