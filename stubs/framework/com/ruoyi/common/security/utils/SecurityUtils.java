package com.ruoyi.common.security.utils;

import com.ruoyi.system.api.domain.SysUser;
import com.ruoyi.system.api.model.LoginUser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Stand-in for the framework's sign-in utility (stubs/framework): the gateway passes the signed-in
 * user in request headers (user_id, username, dept_id, nick_name, phonenumber; URL-encoded text).
 */
public class SecurityUtils {

    /**
     * 当前请求的登录用户，没有请求或没有 user_id 时为 null
     */
    public static LoginUser getLoginUser() {
        // The user comes from the request headers alone, unlike the framework, which looks it up
        // through the sign-in token; outside a request this gives null.
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if (attributes == null) {
            return null;
        }
        HttpServletRequest request = attributes.getRequest();
        String userId = header(request, "user_id");
        if (userId == null || userId.isEmpty()) {
            return null;
        }
        SysUser sysUser = new SysUser();
        sysUser.setUserId(Long.valueOf(userId));
        sysUser.setUserName(header(request, "username"));
        String deptId = header(request, "dept_id");
        sysUser.setDeptId(deptId == null || deptId.isEmpty() ? null : Long.valueOf(deptId));
        sysUser.setNickName(header(request, "nick_name"));
        sysUser.setPhonenumber(header(request, "phonenumber"));
        LoginUser loginUser = new LoginUser();
        loginUser.setUserid(sysUser.getUserId());
        loginUser.setUsername(sysUser.getUserName());
        loginUser.setSysUser(sysUser);
        return loginUser;
    }

    private static String header(HttpServletRequest request, String name) {
        String value = request.getHeader(name);
        return value == null ? null : URLDecoder.decode(value, StandardCharsets.UTF_8);
    }
}
