/*
 * Manages broadband accounts stored through MyBatis-Plus. It handles paged search and export,
 * creating and editing accounts, binding a logged-in platform user to an account, and building a
 * status view that lists the sub-package groups on offer. Speed-package and package changes each
 * update the account, reload it, then write a payment detail and an order from the reloaded row.
 * Forced logout goes through the RADIUS client. Self-registration depends on sendCheckCode first
 * storing a code in Redis under the phone number, which register must read within 300 seconds.
 */
package com.ruoyi.service.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.extra.spring.SpringUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.common.security.utils.SecurityUtils;
import com.ruoyi.dto.EditPackageInfoRequest;
import com.ruoyi.dto.SimpleUserManagerQueryRequest;
import com.ruoyi.dto.SpeedPackageRequest;
import com.ruoyi.dto.TempProjectDto;
import com.ruoyi.dto.UserManagerExcel;
import com.ruoyi.dto.UserManagerQueryRequest;
import com.ruoyi.dto.UserManagerRequest;
import com.ruoyi.dto.UserManagerVo;
import com.ruoyi.entity.NasManager;
import com.ruoyi.entity.NasSetUp;
import com.ruoyi.entity.PackageGroupManager;
import com.ruoyi.entity.PaymentDetail;
import com.ruoyi.entity.SmsSetUp;
import com.ruoyi.entity.SubPackageGroupManager;
import com.ruoyi.entity.UserManager;
import com.ruoyi.enums.OrderTypeEnum;
import com.ruoyi.mapper.PackageGroupManagerMapper;
import com.ruoyi.mapper.SubPackageGroupManagerMapper;
import com.ruoyi.mapper.UserManagerMapper;
import com.ruoyi.radius.RadiusClient;
import com.ruoyi.service.INasManagerService;
import com.ruoyi.service.INasSetUpService;
import com.ruoyi.service.IPaymentDetailService;
import com.ruoyi.service.ISmsSetUpService;
import com.ruoyi.service.IUserManagerService;
import com.ruoyi.service.order.OrderService;
import com.ruoyi.system.api.domain.SysUser;
import com.ruoyi.system.api.model.LoginUser;
import com.ruoyi.telentcloudsms.SendSmsCloud;
import com.ruoyi.util.CommonUtil;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 宽带用户 服务实现类
 */
@Service
public class UserManagerServiceImpl extends ServiceImpl<UserManagerMapper, UserManager> implements IUserManagerService {

    /**
     * Used only by kickOffLine, to log a failed RADIUS disconnect before it returns false.
     */
    private static final Logger log = LoggerFactory.getLogger(UserManagerServiceImpl.class);

    /**
     * Per-project NAS settings: queryDetail matches them by project code for default binding
     * flags, and register matches them by NAS id to find the project.
     */
    @Autowired
    private INasSetUpService nasSetUpService;

    /**
     * Payment records written by addSpeedPackage and editPackage before the matching order is
     * saved.
     */
    @Autowired
    private IPaymentDetailService paymentDetailService;

    /**
     * Resolves the account's current package group and lists enabled sub-package groups by bound
     * project or area.
     */
    @Autowired
    private SubPackageGroupManagerMapper subPackageGroupManagerMapper;

    /**
     * Looked up once per listed sub-package group to copy its group type and name onto it.
     */
    @Autowired
    private PackageGroupManagerMapper packageGroupManagerMapper;

    /**
     * Sends the disconnect request for kickOffLine, using the NAS key found through
     * nasManagerService.
     */
    @Autowired
    private RadiusClient radiusClient;

    /**
     * Finds the NAS by the identifier stored on the account, to supply its key to the RADIUS
     * client.
     */
    @Autowired
    private INasManagerService nasManagerService;

    /**
     * Sends the verification SMS, using the template id found through smsSetUpService.
     */
    @Autowired
    private SendSmsCloud sendSmsCloud;

    /**
     * Holds SMS templates; sendCheckCode needs an undeleted one named "验证码".
     */
    @Autowired
    private ISmsSetUpService smsSetUpService;
    /**
     * Provides the custom project queries queryProject and queryProjectName, beyond the inherited
     * CRUD methods.
     */
    @Autowired
    private UserManagerMapper userManagerMapper;

    /**
     * Turns a saved payment detail into an order; both package-change methods call it with the
     * value 1.
     */
    @Resource
    private OrderService orderService;

    /**
     * Project type is always a filter, while the other filters apply only when their value is
     * non-blank or non-empty. Both date bounds test the account's end time, so the request's begin
     * and end times select accounts expiring within that window. Soft-deleted rows are excluded
     * and the newest are listed first.
     */
    @Override
    public Page<UserManager> queryUserManagerPage(UserManagerQueryRequest userManagerQueryRequest) {

        LambdaQueryWrapper<UserManager> wrapper = Wrappers.<UserManager>query().lambda()
                .eq(UserManager::getProjectType, userManagerQueryRequest.getProjectType())
                .like(StringUtils.isNotBlank(userManagerQueryRequest.getProjectName()), UserManager::getProjectName, userManagerQueryRequest.getProjectName())
                .like(StringUtils.isNotBlank(userManagerQueryRequest.getCity()), UserManager::getCity, userManagerQueryRequest.getCity())
                .like(ObjectUtil.isNotEmpty(userManagerQueryRequest.getBroadbandUser()), UserManager::getBroadbandUser, userManagerQueryRequest.getBroadbandUser())
                .like(ObjectUtil.isNotEmpty(userManagerQueryRequest.getRoomNo()), UserManager::getRoomNo, userManagerQueryRequest.getRoomNo())
                .ge(userManagerQueryRequest.getBeginTime() != null, UserManager::getEndTime, userManagerQueryRequest.getBeginTime())
                .le(userManagerQueryRequest.getEndTime() != null, UserManager::getEndTime, userManagerQueryRequest.getEndTime())
                .eq(UserManager::getIsDeleted,0)
                .orderByDesc(UserManager::getCreateTime);

        // Page number and size come straight from the request, and page() fills both the records
        // and the total count.
        return this.page(new Page<>(userManagerQueryRequest.getPageNum(), userManagerQueryRequest.getPageSize()), wrapper);
    }

    /**
     * Binds the caller's user id to a broadband account once the account's password matches, and
     * copies the logged-in user's phone onto it. Any account already bound to that user id is
     * unbound first, so a user id ends up on at most one account. Throws when the username is
     * unknown or the password is blank or different.
     */
    @Override
    public UserManager queryUserManagerPageUser(UserManagerQueryRequest userManagerQueryRequest) {
        // Needs a logged-in user: the system user's phone number is written onto the account being
        // bound.
        LoginUser loginUser = SecurityUtils.getLoginUser();

        // 获取系统用户信息
        SysUser sysUser = loginUser.getSysUser();
        LambdaQueryWrapper<UserManager> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(UserManager::getBroadbandUser, userManagerQueryRequest.getBroadbandUser());
        // The false argument makes getOne return the first match instead of throwing when several
        // accounts share the username.
        UserManager one = this.getOne(wrapper, false);
        // 如果不为空
        if (null != one && StringUtils.isNotBlank(one.getBroadbandUser())) {
            // 校验宽带密码
            if (StringUtils.isNotBlank(one.getBroadbandPassword()) && one.getBroadbandPassword().equals(userManagerQueryRequest.getBroadbandPassword())) {
                // 查询该 userId 是否已绑定其他宽带用户
                LambdaQueryWrapper<UserManager> wrappers = new LambdaQueryWrapper<>();
                wrappers.eq(UserManager::getUserCode, userManagerQueryRequest.getUserId());
                // This getOne throws when more than one account carries the user id, so it relies
                // on the one-binding-per-user rule that this method keeps.
                UserManager one2 = this.getOne(wrappers);
                // null == one2 是该用户没有
                if (null == one2) {
                    // First binding for this user id: set the code and phone, then save.
                    one.setUserCode(userManagerQueryRequest.getUserId());
                    one.setPhone(sysUser.getPhonenumber());
                    this.updateById(one);
                } else {
                    //  one2 不为空 处理one2
                    one2.setUserCode(null);
                    // The user code is cleared with an explicit SET because updateById, under
                    // MyBatis-Plus's default not-null field strategy, skips null fields and would
                    // leave the old binding in place. If the old account is the same one being
                    // bound, the later updateById restores the code.
                    UpdateWrapper<UserManager> clearUserCodeWrapper = new UpdateWrapper<>();
                    clearUserCodeWrapper.set("user_code", null);
                    clearUserCodeWrapper.eq("id", one2.getId());
                    this.update(null, clearUserCodeWrapper);
                    // After the old binding is gone, the same user id and phone are written to the
                    // newly verified account.
                    one.setPhone(sysUser.getPhonenumber());
                    one.setUserCode(userManagerQueryRequest.getUserId());
                    this.updateById(one);

                }
                // The returned entity holds the new user code and phone, but not columns the
                // database may have changed on update.
                return one;
            } else {
                // Reached when the stored password is blank or differs from the one given.
                throw new RuntimeException("宽带密码不存在");
            }


        } else {
            // Reached when no account has the username, or the one found has a blank username.
            throw new RuntimeException("宽带用户名不存在");
        }

    }

    /**
     * Builds the view for the account bound to the user id. Speed status is "0" with no speed
     * package, "1" once it has ended and "2" while it is active. Package status is "0" with no
     * package, "1" with more than 3 whole days left, "2" with 0 to 3 days left and "3" once
     * expired. Sub-package groups are taken from the project first, then from the city. With no
     * bound account, an empty view is returned.
     */
    @Override
    public UserManagerVo queryUserManagerPageCode(UserManagerQueryRequest userManagerQueryRequest) {
        LambdaQueryWrapper<UserManager> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(UserManager::getUserCode, userManagerQueryRequest.getUserId());
        UserManager one = this.getOne(wrapper);
        UserManagerVo userManagerVo = new UserManagerVo();
        if (null != one && StringUtils.isNotBlank(one.getBroadbandUser())) {
            org.springframework.beans.BeanUtils.copyProperties(one, userManagerVo);
            if (ObjectUtil.isNotEmpty(one.getSpeedPackageName())) {
                // 获取指定的LocalDateTime对象
                LocalDateTime speedPackageEndTime = one.getSpeedPackageEndTime();
                if (speedPackageEndTime.isAfter(LocalDateTime.now())) {
                    userManagerVo.setSpeedPackStatus("2");
                } else {
                    userManagerVo.setSpeedPackStatus("1");
                }
            } else {
                userManagerVo.setSpeedPackStatus("0");
            }
            // 设置套餐状态
            if (ObjectUtil.isNotEmpty(one.getPackageName())) {
                // DAYS.between truncates toward zero. An end time 3 days 20 hours away gives 3 and
                // status "2", and one 4 days 1 hour away gives 4 and status "1". An end time 10
                // hours past gives 0, so it still counts as "2" until a full day has passed.
                long daysUntilExpiry = ChronoUnit.DAYS.between(LocalDateTime.now(), one.getEndTime());
                if (daysUntilExpiry <= 3 && daysUntilExpiry >= 0) {
                    userManagerVo.setPackStatus("2");
                } else if (daysUntilExpiry < 0) {
                    userManagerVo.setPackStatus("3");
                } else {
                    userManagerVo.setPackStatus("1");
                }
            } else {
                userManagerVo.setPackStatus("0");
            }
            // Attaches the package group of the account's current package, resolved from its
            // package code.
            PackageGroupManager userPackageGroup = subPackageGroupManagerMapper.querySubPackageList(one.getPackageCode());
            userManagerVo.setPackageGroupManager(userPackageGroup);
            LambdaQueryWrapper<SubPackageGroupManager> subPackageGroupManagerLambdaQueryWrapper = new LambdaQueryWrapper<>();
            // Only enabled sub-package groups, those with status 1, are offered in every branch
            // below.
            subPackageGroupManagerLambdaQueryWrapper.eq(SubPackageGroupManager::getStatus, 1);
            // 优先查询绑定该项目的启用子套餐组
            if (StringUtils.isNotBlank(userManagerVo.getProjectCode())) {
                // A LIKE match: a group is chosen when its bound-project text contains this
                // project code anywhere.
                subPackageGroupManagerLambdaQueryWrapper.like(SubPackageGroupManager::getBindProject, one.getProjectCode());
                List<SubPackageGroupManager> subPackageGroupManagers = subPackageGroupManagerMapper.selectList(subPackageGroupManagerLambdaQueryWrapper);
                // A non-empty project match wins outright, and the city lookup is skipped.
                if (null != subPackageGroupManagers && subPackageGroupManagers.size() > 0) {
                    subPackageGroupManagers.forEach(subPackageGroup -> {
                        // One extra query per group copies the parent group's type and name onto
                        // each sub-package group.
                        PackageGroupManager packageGroupManager = packageGroupManagerMapper.selectOne(new LambdaQueryWrapper<PackageGroupManager>().eq(PackageGroupManager::getPackageGroupCode, subPackageGroup.getRelPackageGroupCode()));
                        subPackageGroup.setPackageGroupType(packageGroupManager.getPackageGroupType());
                        subPackageGroup.setPackageGroupName(packageGroupManager.getPackageGroupName());
                    });
                    userManagerVo.setSubPackageGroupManagers(subPackageGroupManagers);
                    return userManagerVo;
                } else {
                    // 项目未匹配时，查询绑定该区域城市的启用子套餐组
                    if (StringUtils.isNotBlank(userManagerVo.getCity())) {
                        // A fresh wrapper is built because the old one still holds the
                        // bound-project condition, which would AND with the area match and return
                        // the same empty result.
                        subPackageGroupManagerLambdaQueryWrapper = new LambdaQueryWrapper<>();
                        subPackageGroupManagerLambdaQueryWrapper.eq(SubPackageGroupManager::getStatus, 1);
                        subPackageGroupManagerLambdaQueryWrapper.like(SubPackageGroupManager::getBindArea, one.getCity());
                        List<SubPackageGroupManager> subPackageGroupManager = subPackageGroupManagerMapper.selectList(subPackageGroupManagerLambdaQueryWrapper);
                        subPackageGroupManager.forEach(subPackageGroup -> {
                            PackageGroupManager packageGroupManager = packageGroupManagerMapper.selectOne(new LambdaQueryWrapper<PackageGroupManager>().eq(PackageGroupManager::getPackageGroupCode, subPackageGroup.getRelPackageGroupCode()));
                            subPackageGroup.setPackageGroupType(packageGroupManager.getPackageGroupType());
                            subPackageGroup.setPackageGroupName(packageGroupManager.getPackageGroupName());
                        });
                        userManagerVo.setSubPackageGroupManagers(subPackageGroupManager);
                        // When the city is blank too, control falls through to the final return,
                        // and the view has package data but no sub-package group list.
                        return userManagerVo;
                    }
                }

            } else {
                // 无项目时，查询绑定该区域城市的启用子套餐组
                if (StringUtils.isNotBlank(userManagerVo.getCity())) {
                    // This wrapper holds only the status condition here, so the area match is
                    // added to it directly.
                    subPackageGroupManagerLambdaQueryWrapper.like(SubPackageGroupManager::getBindArea, one.getCity());
                    List<SubPackageGroupManager> subPackageGroupManagers = subPackageGroupManagerMapper.selectList(subPackageGroupManagerLambdaQueryWrapper);
                    subPackageGroupManagers.forEach(subPackageGroup -> {
                        PackageGroupManager packageGroupManager = packageGroupManagerMapper.selectOne(new LambdaQueryWrapper<PackageGroupManager>().eq(PackageGroupManager::getPackageGroupCode, subPackageGroup.getRelPackageGroupCode()));
                        subPackageGroup.setPackageGroupType(packageGroupManager.getPackageGroupType());
                        subPackageGroup.setPackageGroupName(packageGroupManager.getPackageGroupName());
                    });
                    userManagerVo.setSubPackageGroupManagers(subPackageGroupManagers);
                    return userManagerVo;
                }
            }

        }
        // Reached with an empty view when no account is bound, or with package status but no
        // sub-package groups when neither project nor city applies.
        return userManagerVo;
    }

    /**
     * True when at least one undeleted account matches both the username and the password exactly.
     */
    @Override
    public Boolean logOn(SimpleUserManagerQueryRequest s) {
        return this.count(Wrappers.<UserManager>query().lambda().eq(UserManager::getBroadbandUser, s.getBroadbandUser()).eq(UserManager::getBroadbandPassword, s.getBroadbandPassword())
                .eq(UserManager::getIsDeleted, 0)) > 0;
    }

    /**
     * Creates an account after checking that the username is unique within its project type among
     * undeleted rows. Package begin and end dates must be present, and they are converted from
     * Date to LocalDateTime in the system time zone. New accounts start with status "0", which the
     * export shows as offline.
     */
    @Override
    public boolean addUserManager(UserManagerRequest userManagerRequest) {
        UserManagerRequest.BaseInfo b = userManagerRequest.getBaseInfo();
        UserManagerRequest.PackageInfo pk = userManagerRequest.getPackageInfo();
        // 判断是否存在用户名
        if (this.count(Wrappers.<UserManager>query().lambda().eq(UserManager::getBroadbandUser, b.getBroadbandUser()).eq(UserManager::getProjectType, b.getProjectType())
                .eq(UserManager::getIsDeleted, 0)) > 0) {
            // The same username may still exist under a different project type, since the check
            // includes project type.
            throw new RuntimeException("用户名已经存在，请重新填写用户名！");
        }
        // With no logged-in user, as in an unauthenticated call, the creator id falls back to
        // 9999999 and the creator name to the broadband username.
        return this.save(UserManager.builder()
                .beginTime(pk.getBeginTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime())
                .billDuration(pk.getBillDuration())
                .broadbandPassword(b.getBroadbandPassword())
                .broadbandUser(b.getBroadbandUser())
                .city(b.getCity())
                .createUser(SecurityUtils.getLoginUser() == null ? 9999999L : SecurityUtils.getLoginUser().getUserid())
                .createName(SecurityUtils.getLoginUser() == null ? b.getBroadbandUser() : SecurityUtils.getLoginUser().getUsername())
                .endTime(pk.getEndTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime())
                .packageName(pk.getPackageName())
                .packageCode(pk.getPackageCode())
                .projectCode(b.getProjectCode())
                .projectName(b.getProjectName())
                .projectType(b.getProjectType())
                .download(pk.getDownload())
                .cUpload(pk.getCUpload())
                .upload(pk.getUpload())
                .price(pk.getPrice())
                .roomNo(b.getRoomNo())
                .saleTargetName(b.getSaleTargetName())
                .status("0")
                .phone(b.getPhone())
                .remark(pk.getRemark())
                .build()
        );
    }

    /**
     * Updates by id through a builder entity. Under the default not-null strategy, fields the
     * request leaves null keep their stored values, and the username and creator are never
     * touched. Both package dates are required, and a logged-in user is required for the updater
     * id and name.
     */
    @Override
    public boolean editUserManager(UserManagerRequest userManagerRequest) {
        UserManagerRequest.BaseInfo b = userManagerRequest.getBaseInfo();
        UserManagerRequest.PackageInfo p = userManagerRequest.getPackageInfo();
        UserManagerRequest.NetWorkInfo n = userManagerRequest.getNetWorkInfo();
        // The three binding flags come from the network section's boolean getters, so every edit
        // writes all three.
        return this.updateById(UserManager.builder()
                .id(userManagerRequest.getId())
                .saleTargetName(b.getSaleTargetName())
                .roomNo(b.getRoomNo())
                .price(p.getPrice())
                .projectType(b.getProjectType())
                .projectCode(b.getProjectCode())
                .projectName(b.getProjectName())
                .packageName(p.getPackageName())
                .packageCode(p.getPackageCode())
                .beginTime(p.getBeginTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime())
                .endTime(p.getEndTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime())
                .city(b.getCity())
                .broadbandPassword(b.getBroadbandPassword())
                .billDuration(p.getBillDuration())
                .download(p.getDownload())
                .cUpload(p.getCUpload())
                .upload(p.getUpload())
                .bindMac(n.isMacFlag())
                .bindNasId(n.isNasFlag())
                .bindNasIp(n.isNasIpFlag())
                .updateUser(SecurityUtils.getLoginUser().getUserid())
                .updateName(SecurityUtils.getLoginUser().getUsername())
                .phone(b.getPhone())
                .remark(p.getRemark())
                .build()
        );

    }

    /**
     * Rebuilds the edit form from a stored account, turning LocalDateTime back into Date in the
     * system zone. Create time must be present, while begin and end times may be null. Each
     * binding flag uses the account's own value when it is set, otherwise the flag from the
     * project's NAS setup, otherwise false. For example, if the account's MAC flag is null and the
     * NAS setup's is true, macFlag is true.
     */
    @Override
    public UserManagerRequest queryDetail(Long id) {

        // A missing id yields null here, and the first getter then throws.
        UserManager userManager = this.getById(id);
        UserManagerRequest.PersonInfo p = UserManagerRequest.PersonInfo.builder()
                .createTime(Date.from(userManager.getCreateTime().atZone(ZoneId.systemDefault()).toInstant()))
                .createUser(userManager.getCreateName())
                .build();
        UserManagerRequest.BaseInfo b = UserManagerRequest.BaseInfo.builder()
                .broadbandPassword(userManager.getBroadbandPassword())
                .broadbandUser(userManager.getBroadbandUser())
                .city(userManager.getCity())
                .projectCode(userManager.getProjectCode())
                .projectName(userManager.getProjectName())
                .projectType(userManager.getProjectType())
                .roomNo(userManager.getRoomNo())
                .saleTargetName(userManager.getSaleTargetName())
                .phone(userManager.getPhone())
                .build();

        UserManagerRequest.PackageInfo pi = UserManagerRequest.PackageInfo.builder().beginTime(userManager.getBeginTime() == null ? null : Date.from(userManager.getBeginTime().atZone(ZoneId.systemDefault()).toInstant()))
                .endTime(userManager.getEndTime() == null ? null : Date.from(userManager.getEndTime().atZone(ZoneId.systemDefault()).toInstant()))
                .billDuration(userManager.getBillDuration())
                .packageName(userManager.getPackageName())
                .packageCode(userManager.getPackageCode())
                .price(userManager.getPrice())
                .upload(userManager.getUpload())
                .cUpload(userManager.getCUpload())
                .download(userManager.getDownload())
                .remark(userManager.getRemark())
                .build();
        // Only one undeleted NAS setup per project is expected, because getOne with its default
        // arguments throws when it finds several.
        NasSetUp nasSetUp = nasSetUpService.getOne(Wrappers.<NasSetUp>query().lambda().eq(NasSetUp::getProjectCode, userManager.getProjectCode()).eq(NasSetUp::getIsDeleted, 0));

        UserManagerRequest.NetWorkInfo netWorkInfo = UserManagerRequest.NetWorkInfo.builder()
                .macFlag(userManager.getBindMac() == null ? nasSetUp != null && Boolean.TRUE.equals(nasSetUp.getBindMac()) : userManager.getBindMac())
                .nasFlag(userManager.getBindNasId() == null ? nasSetUp != null && Boolean.TRUE.equals(nasSetUp.getBindNasId()) : userManager.getBindNasId())
                .nasIpFlag(userManager.getBindNasIp() == null ? nasSetUp != null && Boolean.TRUE.equals(nasSetUp.getBindNasIp()) : userManager.getBindNasIp())
                .build();
        return UserManagerRequest.builder()
                .personInfo(p)
                .baseInfo(b)
                .packageInfo(pi)
                .netWorkInfo(netWorkInfo)
                .build();
    }

    /**
     * Adds a speed package only when the account exists and has no speed package code yet. It
     * writes the speed fields, reloads the account, then saves a payment detail and an order for
     * the speed package price. Both speed dates are required and are converted in the system zone.
     */
    @Override
    public boolean addSpeedPackage(SpeedPackageRequest speedPackageRequest) {
        UserManager userManager = this.getById(speedPackageRequest.getId());
        // A blank speed package code is treated as having no speed package, so an existing one
        // must be cleared before another can be added.
        if (userManager != null && !StringUtils.isNotBlank(userManager.getSpeedPackageCode())) {
            this.updateById(UserManager
                    .builder()
                    .id(speedPackageRequest.getId())
                    .speedPackageCode(speedPackageRequest.getSpeedPackageCode())
                    .speedPackageName(speedPackageRequest.getSpeedPackageName())
                    .speedPackagePrice(speedPackageRequest.getSpeedPackagePrice())
                    .speedPackageBeginTime(speedPackageRequest.getSpeedPackageBeginTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime())
                    .speedPackageEndTime(speedPackageRequest.getSpeedPackageEndTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime())
                    .speedRemark(speedPackageRequest.getSpeedRemark())
                    .build());
            // 获取当前登录的用户信息
            LoginUser loginUser = SecurityUtils.getLoginUser();

            // 获取系统用户信息
            SysUser sysUser = loginUser.getSysUser();


            // Reloaded because the update entity held only the speed fields, while the payment
            // record needs the city, room, project and username.
            UserManager u = this.getById(speedPackageRequest.getId());
            PaymentDetail paymentDetail = PaymentDetail.builder()
                    .transactionTime(LocalDateTime.now())
                    .city(u.getCity())
                    .roomNo(u.getRoomNo())
                    .projectName(u.getProjectName())
                    .projectCode(u.getProjectCode())
                    .projectType(u.getProjectType())
                    .saleTargetName(u.getSaleTargetName())
                    .subPackageGroupName(speedPackageRequest.getSpeedPackageName())
                    .subPackageGroupCode(speedPackageRequest.getSpeedPackageCode())
                    .orderNo(CommonUtil.generateOrderNumber(OrderTypeEnum.ORDER, u.getProjectCode()))
                    .broadbandUser(u.getBroadbandUser())
                    .broadbandUserId(u.getId())
                    .beginTime(speedPackageRequest.getSpeedPackageBeginTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime())
                    .endTime(speedPackageRequest.getSpeedPackageEndTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime())
                    .expireTime(speedPackageRequest.getSpeedPackageEndTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime())
                    .buyPackageType("手工修改")
                    .paymentType("人工")
                    .paymentAmount(speedPackageRequest.getSpeedPackagePrice())
                    .createName(sysUser.getNickName())
                    .createUser(SecurityUtils.getLoginUser().getUserid())
                    .build();
            // The payment detail is saved first, and the same object is then passed to saveOrder.
            paymentDetailService.save(paymentDetail);
            // 添加账单
            orderService.saveOrder(paymentDetail, 1);
            return true;
        } else {
            // Thrown both for an unknown id and for an account that already has a speed package.
            throw new RuntimeException("用户管理为空或者已经存在该加速套餐！");
        }
    }

    /**
     * Replaces the account's package, then records a manual payment and an order. Because it runs
     * in a transaction that rolls back on any Exception, a failure in saveOrder also undoes the
     * account update and the payment record. The expire date is stored as the end time without any
     * zone conversion.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean editPackage(EditPackageInfoRequest e) {
        this.updateById(UserManager.builder()
                .id(e.getId())
                .packageCode(e.getPackageCode())
                .packageName(e.getPackageName())
                .price(e.getPrice())
                .remark(e.getRemark())
                .download(e.getDownload())
                .cUpload(e.getCUpload())
                .upload(e.getUpload())
                .endTime(e.getExpireDate())
                .build());

        // 获取当前登录的用户信息
        LoginUser loginUser = SecurityUtils.getLoginUser();

        // 获取系统用户信息
        SysUser sysUser = loginUser.getSysUser();


        // Reloaded so the payment uses the stored price. That is the new price when the request
        // gave one, and the old price when the request's price was null and so skipped by
        // updateById.
        UserManager u = this.getById(e.getId());
        PaymentDetail paymentDetail = PaymentDetail.builder()
                .transactionTime(LocalDateTime.now())
                .city(u.getCity())
                .roomNo(u.getRoomNo())
                .projectName(u.getProjectName())
                .projectCode(u.getProjectCode())
                .projectType(u.getProjectType())
                .saleTargetName(u.getSaleTargetName())
                .subPackageGroupName(e.getPackageName())
                .subPackageGroupCode(e.getPackageCode())
                .orderNo(CommonUtil.generateOrderNumber(OrderTypeEnum.ORDER, u.getProjectCode()))
                .broadbandUser(u.getBroadbandUser())
                .broadbandUserId(u.getId())
                .beginTime(LocalDateTime.now())
                .endTime(e.getExpireDate())
                .expireTime(e.getExpireDate())
                .buyPackageType("手工修改")
                .paymentType("人工")
                .paymentAmount(u.getPrice())
                .createName(sysUser.getNickName())
                .createUser(SecurityUtils.getLoginUser().getUserid())
                .build();
        paymentDetailService.save(paymentDetail);
        // 添加账单
        orderService.saveOrder(paymentDetail, 1);

        return true;
    }

    /**
     * Disconnects an online session. The NAS is found by the account's NAS identifier and its key
     * is passed to the RADIUS client. Any exception, including a missing NAS that leaves a null,
     * is logged and returns false with the status left unchanged. Only after a successful request
     * is the status set to "0" and saved.
     */
    @Override
    public Boolean kickOffLine(Long id) {
        // An unknown id leaves u null. The dereference inside the try then throws, and the method
        // returns false.
        UserManager u = this.getById(id);
        try {
            NasManager nasManager = nasManagerService.getOne(Wrappers.<NasManager>query().lambda().eq(NasManager::getIdentification, u.getNasIdentifier()).eq(NasManager::getIsDeleted, 0));
            radiusClient.kickOffLine(u, nasManager.getKeystr());
        } catch (Exception e) {
            log.error("踢下线异常，错误信息是:", e);
            return false;
        }
        u.setStatus("0");
        return this.updateById(u);
    }

    /**
     * Uses the same filters as queryUserManagerPage but without paging, and copies each row into
     * the export shape. Status "0" and "1" become offline and online labels, and each of the four
     * time fields is formatted as yyyy-MM-dd HH:mm only when it is present.
     */
    @Override
    public List<UserManagerExcel> downData2Excel(UserManagerQueryRequest userManagerQueryRequest) {
        LambdaQueryWrapper<UserManager> wrapper = Wrappers.<UserManager>query().lambda()
                .eq(UserManager::getProjectType, userManagerQueryRequest.getProjectType())
                .like(StringUtils.isNotBlank(userManagerQueryRequest.getProjectName()), UserManager::getProjectName, userManagerQueryRequest.getProjectName())
                .like(StringUtils.isNotBlank(userManagerQueryRequest.getCity()), UserManager::getCity, userManagerQueryRequest.getCity())
                .like(ObjectUtil.isNotEmpty(userManagerQueryRequest.getBroadbandUser()), UserManager::getBroadbandUser, userManagerQueryRequest.getBroadbandUser())
                .like(ObjectUtil.isNotEmpty(userManagerQueryRequest.getRoomNo()), UserManager::getRoomNo, userManagerQueryRequest.getRoomNo())
                .ge(userManagerQueryRequest.getBeginTime() != null, UserManager::getEndTime, userManagerQueryRequest.getBeginTime())
                .le(userManagerQueryRequest.getEndTime() != null, UserManager::getEndTime, userManagerQueryRequest.getEndTime())
                .eq(UserManager::getIsDeleted, 0)
                .orderByDesc(UserManager::getCreateTime);
        List<UserManager> userManagerList = this.list(wrapper);

        return userManagerList.stream().map(m -> {
            UserManagerExcel userManagerExcel = new UserManagerExcel();
            org.springframework.beans.BeanUtils.copyProperties(m, userManagerExcel);
            // Values other than "0" and "1" keep whatever copyProperties put in the export field.
            if (StringUtils.equals(m.getStatus(), "0")) {
                userManagerExcel.setStatus("离线");
            } else if (StringUtils.equals(m.getStatus(), "1")) {
                userManagerExcel.setStatus("在线");
            }
            // String.valueOf lets this compare whatever type the field holds. A null becomes
            // "null" and matches neither label, so the field keeps its copied value.
            if (StringUtils.equals(String.valueOf(m.getBoyuBroadbandStatus()), "0")) {
                userManagerExcel.setBoyuBroadbandStatus("正常");
            } else if (StringUtils.equals(String.valueOf(m.getBoyuBroadbandStatus()), "1")) {
                userManagerExcel.setBoyuBroadbandStatus("停用");
            }
            if (m.getBeginTime() != null) {
                userManagerExcel.setBeginTime(m.getBeginTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            }
            if (m.getEndTime() != null) {
                userManagerExcel.setEndTime(m.getEndTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            }
            if (m.getSpeedPackageBeginTime() != null) {
                userManagerExcel.setSpeedPackageBeginTime(m.getSpeedPackageBeginTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            }
            if (m.getSpeedPackageEndTime() != null) {
                userManagerExcel.setSpeedPackageEndTime(m.getSpeedPackageEndTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            }
            return userManagerExcel;
        }).collect(Collectors.toList());
    }

    /**
     * Returns false without sending when no undeleted template named "验证码" exists. Otherwise it
     * stores a fresh code and returns the SMS sender's result.
     */
    @Override
    public Boolean sendCheckCode(String phone) {
        SmsSetUp s = smsSetUpService.getOne(
                Wrappers.<SmsSetUp>query().lambda().eq(SmsSetUp::getTemplateName, "验证码").eq(SmsSetUp::getIsDeleted, 0), false);
        if (s == null) {
            return false;
        }
        // 生成随机数
        Random random = new SecureRandom();
        // nextInt(9000) yields 0 to 8999, so adding 1000 always gives a four-digit code from 1000
        // to 9999.
        int randomNumber = random.nextInt(9000) + 1000;
        // Fetched from the Spring context by the bean name "redisTemplate" and cast unchecked to
        // String keys and values.
        @SuppressWarnings("unchecked")
        RedisTemplate<String, String> redisTemplate = (RedisTemplate<String, String>) SpringUtil.getBean("redisTemplate");
        // 存到redis 5分钟
        redisTemplate.opsForValue().set(phone, String.valueOf(randomNumber), 300, TimeUnit.SECONDS);
        // 发短信
        return sendSmsCloud.sendSms(new String[]{phone}, new String[]{phone, String.valueOf(randomNumber)}, s.getSmsTemplateId());
    }

    /**
     * Registers a self-service account whose username and phone are both the phone number. The
     * number must pass format validation and the code must equal the unexpired Redis value,
     * otherwise the generic wrong-number-or-code error is thrown. The NAS name is matched against
     * NAS setups by NAS id to find the project, and the project type "gy", compared
     * case-insensitively, maps to 公寓 while any other value maps to 商写.
     */
    @Override
    public Boolean register(SimpleUserManagerQueryRequest s) {
        String phone = s.getPhone();
        String checkCode = s.getCheckCode();
        @SuppressWarnings("unchecked")
        RedisTemplate<String, String> redisTemplate = (RedisTemplate<String, String>) SpringUtil.getBean("redisTemplate");
        // Returns null once the 300-second key has expired, which fails the check below.
        String redisCheckCode = redisTemplate.opsForValue().get(phone);
        if (CommonUtil.validateMobileNumber(phone) && redisCheckCode != null && StringUtils.equals(redisCheckCode, checkCode)) {
            // Uniqueness is checked against every undeleted account with this username, whatever
            // its project type.
            if (this.count(Wrappers.<UserManager>query().lambda().eq(UserManager::getBroadbandUser, phone).eq(UserManager::getIsDeleted, 0)) > 0) {
                throw new RuntimeException("该手机号码已注册！");
            }

            NasSetUp nasSetUp = nasSetUpService.getOne(Wrappers.<NasSetUp>query().lambda().eq(NasSetUp::getNasId, s.getNasName())
                    .eq(NasSetUp::getIsDeleted, 0), false);
            if (nasSetUp == null) {
                throw new RuntimeException("服务异常用户注册失败！");
            }
            String projectCode = nasSetUp.getProjectCode();
            TempProjectDto t = userManagerMapper.queryProject(projectCode);
            if (t == null) {
                throw new RuntimeException("非法项目参数！");
            }
            String passWord = s.getPassWord();
            UserManager u = UserManager.builder()
                    .broadbandUser(phone)
                    .projectCode(t.getProjectCode())
                    .projectName(t.getProjectName())
                    .city(t.getCity())
                    .projectType(StringUtils.equalsIgnoreCase(t.getProjectType(), "gy") ? "公寓" : "商写")
                    .broadbandPassword(passWord)
                    .phone(phone)
                    .build();
            // The new account has no package, dates, or status set, so those columns take whatever
            // the database defaults are.
            this.save(u);
            // The code is deleted only after a successful save, so it works once. If the save
            // throws, the code stays valid until it expires.
            redisTemplate.delete(phone);
            return true;
        }
        throw new RuntimeException("手机号码或验证码不正确！");
    }

    @Override
    public TempProjectDto queryProjectNameService(String projectName) {
        return userManagerMapper.queryProjectName(projectName);
    }

    @Override
    @Transactional
    public void updateEndTime(List<Long> ids, Date endTime) {
        try {
            for (Long id : ids) {
                UpdateWrapper<UserManager> userUpdateWrapper = new UpdateWrapper<>();
                userUpdateWrapper.set("end_time", endTime);
                userUpdateWrapper.eq("id", id);
                // This update call passes only the wrapper, so the SET clause comes entirely from
                // the wrapper's end_time assignment.
                this.update(userUpdateWrapper);
            }
        } catch (Exception e) {
            throw new RuntimeException("批量修改失败");
        }
    }
}
