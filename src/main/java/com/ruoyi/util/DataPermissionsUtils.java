/*
 * Works out which creator ids the signed-in user may see. Users in one of the given departments
 * get an empty list, meaning no restriction. Everyone else gets the ids SystemService returns for
 * their department, plus their own id.
 */
package com.ruoyi.util;

import com.ruoyi.feignClientApi.SystemService;
import com.ruoyi.system.api.model.LoginUser;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 数据权限：当前用户可查看哪些创建人的数据
 */
@Component
public class DataPermissionsUtils {

    @Resource
    private SystemService systemService;

    /**
     * @param deptIds 可查看全部数据的部门
     * @return 可见的创建人id；空列表表示不限
     */
    public List<String> permissions(List<String> deptIds) {
        LoginUser loginUser = UserUtils.getLoginUser();
        Long deptId = loginUser.getSysUser().getDeptId();
        // A user with no department never matches, so they never get the unrestricted empty list.
        if (deptId != null && deptIds.contains(deptId.toString())) {
            return new ArrayList<>();
        }
        // 其他部门只看本部门人员的数据
        List<String> userIds = new ArrayList<>(systemService.getUserListByDeptCascadeId(null, deptId == null ? null : deptId.toString()));
        // The user's own id is appended only when the department list lacks it, so it appears
        // exactly once.
        if (!userIds.contains(loginUser.getUserid().toString())) {
            userIds.add(loginUser.getUserid().toString());
        }
        return userIds;
    }
}
