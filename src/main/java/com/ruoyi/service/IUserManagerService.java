/*
 * Declares the broadband user-management operations on top of the generic MyBatis-Plus methods for
 * UserManager. The admin page list, the single-user lookup, the mini-program detail view and the
 * Excel export all take UserManagerQueryRequest, so one filter object serves both listing and
 * export. Registration, binding and login take the simpler SimpleUserManagerQueryRequest, and
 * sendCheckCode works from a phone number alone. Package changes are split in two: addSpeedPackage
 * uses SpeedPackageRequest and editPackage uses EditPackageInfoRequest. Most commands report a
 * boolean or Boolean result, and none of them declares a checked exception.
 */
package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.dto.EditPackageInfoRequest;
import com.ruoyi.dto.SimpleUserManagerQueryRequest;
import com.ruoyi.dto.SpeedPackageRequest;
import com.ruoyi.dto.TempProjectDto;
import com.ruoyi.dto.UserManagerExcel;
import com.ruoyi.dto.UserManagerQueryRequest;
import com.ruoyi.dto.UserManagerRequest;
import com.ruoyi.dto.UserManagerVo;
import com.ruoyi.entity.UserManager;

import java.util.Date;
import java.util.List;

/**
 * <p>
 * 用户管理 服务类
 * </p>
 *
 */
public interface IUserManagerService extends IService<UserManager> {

    /**
     * 用户查询列表
     */
    Page<UserManager> queryUserManagerPage(UserManagerQueryRequest userManagerQueryRequest);

    /**
     * 查询用户信息
     * @param userManagerQueryRequest
     */
    UserManager queryUserManagerPageUser(UserManagerQueryRequest userManagerQueryRequest);

    /**
     * 小程序-用户详细信息
     * @return
     */
    UserManagerVo queryUserManagerPageCode(UserManagerQueryRequest userManagerQueryRequest);

    /**
     * 用户注册_登录
     * @return
     */
    Boolean logOn(SimpleUserManagerQueryRequest simpleUserManagerQueryRequest);

    /**
     * 新增用户信息
     * @param userManagerRequest
     */
    boolean addUserManager(UserManagerRequest userManagerRequest);

    /**
     * 编辑用户信息
     * @param userManagerRequest
     */
    boolean editUserManager(UserManagerRequest userManagerRequest);

    /**
     * 查询用户详情
     * @return
     */
    UserManagerRequest queryDetail(Long id);

    /**
     * 添加宽带套餐
     * @param speedPackageRequest
     */
    boolean addSpeedPackage(SpeedPackageRequest speedPackageRequest);

    /**
     * 修改用户宽带套餐信息
     * @param editRequest
     */
    Boolean editPackage(EditPackageInfoRequest editRequest);

    /**
     * 下线
     * @return
     */
    Boolean kickOffLine(Long id);

    /**
     * 用户管理-导出到excel
     * @param request
     */
    List<UserManagerExcel> downData2Excel(UserManagerQueryRequest request);

    /**
     * 验证码
     * @param phone
     * @return
     */
    Boolean sendCheckCode(String phone);

    /**
     * 注册或绑定
     * @param simpleUserManagerQueryRequest
     * @return
     */
    Boolean register(SimpleUserManagerQueryRequest simpleUserManagerQueryRequest);

    /**
     * 查第三方返回的数据
     * @param projectName
     */
    TempProjectDto queryProjectNameService(String projectName);

    /**
     * Takes a batch of user ids and a single Date shared by all of them. It returns void, so
     * callers get no count or success flag back.
     */
    void updateEndTime(List<Long> userIds, Date endTime);
}
