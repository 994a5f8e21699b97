/*
 * Builds a request title by joining the applicant name, today's date and the given business name.
 */
package com.ruoyi.util;

import com.ruoyi.system.api.model.LoginUser;

import java.time.LocalDate;

/**
 * 申请单主题名称：申请人 + 日期 + 业务名称，例如“张三2024-05-01付款申请”
 */
public class ThemeUtils {

    public static String getThemeName(String bizName) {
        LoginUser loginUser = UserUtils.getLoginUser();
        String applicant = "";
        if (loginUser != null) {
            String nickName = loginUser.getSysUser() == null ? null : loginUser.getSysUser().getNickName();
            // The nickname is used when present; otherwise it falls back to the login username,
            // and with no logged-in user the name part is empty.
            applicant = nickName == null || nickName.isEmpty() ? loginUser.getUsername() : nickName;
        }
        // LocalDate is concatenated in its ISO yyyy-MM-dd form.
        return applicant + LocalDate.now() + bizName;
    }
}
