/*
 * Inherits MyBatis-Plus CRUD for UserManager and adds two TempProjectDto lookups, one keyed by
 * project code and one by project name.
 */
package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.dto.TempProjectDto;
import com.ruoyi.entity.UserManager;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 账号管理表 Mapper 接口
 * </p>
 *
 */
public interface UserManagerMapper extends BaseMapper<UserManager> {

    TempProjectDto queryProject(@Param("projectCode")String projectCode);

    TempProjectDto queryProjectName(@Param("projectName")String projectName);
}
