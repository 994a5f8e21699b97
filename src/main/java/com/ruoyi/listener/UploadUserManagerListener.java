/*
 * Imports broadband users from Excel rows. Rows are buffered and processed every 100 rows, then
 * once more for the remainder after the read ends. Each row becomes a UserManager by looking up
 * its project code, an active package group by name and its city from the remote project archive
 * list. Rows that fail any lookup or date parse are recorded in errorList and left out. The rest
 * replace undeleted users with the same broadband user and are batch-saved, and callers read
 * getErrorList after the read to report rejected rows.
 */
package com.ruoyi.listener;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.read.listener.ReadListener;
import com.alibaba.excel.util.ListUtils;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.api.R;
import com.ruoyi.dto.TempProjectDto;
import com.ruoyi.dto.UploadUserManagerExcel;
import com.ruoyi.entity.SubPackageGroupManager;
import com.ruoyi.entity.UserManager;
import com.ruoyi.feignClientApi.CustomBrandFilesClient;
import com.ruoyi.feignClientApi.CustomProjectArchiveInformationDTO;
import com.ruoyi.service.ISubPackageGroupManagerService;
import com.ruoyi.service.IUserManagerService;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 监听器读取用户管理Excel文件
 **/
public class UploadUserManagerListener implements ReadListener<UploadUserManagerExcel> {

    private static final Logger log = LoggerFactory.getLogger(UploadUserManagerListener.class);

    // 单次缓存的数据量
    private static final int BATCH_COUNT = 100;

    // 临时储存
    private List<UploadUserManagerExcel> cachedDataList = ListUtils.newArrayListWithExpectedSize(BATCH_COUNT);


    /**
     * A row that fails several checks is added once per failure, so the same row can appear more
     * than once. Nothing here clears the list between batches.
     */
    private List<UploadUserManagerExcel> errorList = new ArrayList<>();

    /**
     * Returns the field itself, so callers see rows added later.
     */
    public List<UploadUserManagerExcel> getErrorList() {
        return errorList;
    }

    public void setErrorList(List<UploadUserManagerExcel> errorList) {
        this.errorList = errorList;
    }

    private final IUserManagerService userManagerService;
    private final CustomBrandFilesClient customBrandFilesClient;
    /**
     * Only the value 0 labels rows as apartment; any other value, null included, gives the other
     * label.
     */
    private final String projectType;
    private final ISubPackageGroupManagerService subPackageGroupManagerService;


    /**
     * cachedDataList and errorList accumulate across invoke calls, so one instance serves a single
     * read.
     */
    public UploadUserManagerListener(IUserManagerService userManagerService,
                                     ISubPackageGroupManagerService subPackageGroupManagerService,
                                     CustomBrandFilesClient customBrandFilesClient,
                                     String projectType) {
        this.userManagerService = userManagerService;
        this.projectType = projectType;
        this.subPackageGroupManagerService = subPackageGroupManagerService;
        this.customBrandFilesClient = customBrandFilesClient;
    }

    /**
     * 这个每一条数据解析都会来调用
     */
    @Override
    public void invoke(UploadUserManagerExcel data, AnalysisContext context) {
        cachedDataList.add(data);

        // The batch is flushed when it reaches exactly 100 rows. Rows after that start a fresh
        // buffer, and any tail under 100 waits for doAfterAllAnalysed.
        if (cachedDataList.size() >= BATCH_COUNT) {
            List<UserManager> userManagerList = cachedDataList.stream().map(m -> {
                // Each row makes its own project lookup, package query and remote call, so a batch
                // of 100 rows makes 100 of each.
                TempProjectDto tempProjectDto = userManagerService.queryProjectNameService(m.getProjectName());
                UserManager userManager = new UserManager();

                // A failed check flags the row, but mapping continues, so later checks still run
                // and may add the row to errorList again.
                if (tempProjectDto == null) {
                    userManager.setDataFlag(true);
                    errorList.add(m);
                } else {
                    userManager.setProjectCode(tempProjectDto.getProjectCode());
                }

                // 获取查询绑定套餐的信息
                SubPackageGroupManager s = subPackageGroupManagerService.getOne(Wrappers.<SubPackageGroupManager>query().lambda()
                        .eq(SubPackageGroupManager::getSubPackageGroupName, m.getPackageName())
                        .eq(SubPackageGroupManager::getIsDeleted, 0)
                        .eq(SubPackageGroupManager::getStatus, "1"), false);
                // getOne with false returns the first match instead of throwing when several
                // active, undeleted groups share the name. Null means no such group exists.
                if (s == null) {
                    userManager.setDataFlag(true);
                    errorList.add(m);
                } else {
                    userManager.setPackageCode(s.getSubPackageGroupCode());
                    userManager.setPackageName(s.getSubPackageGroupName());
                    userManager.setPrice(s.getStandardTariff());
                }

                // 远程调用获取城市信息
                R<List<CustomProjectArchiveInformationDTO>> allCustomProjectArchiveInformation = customBrandFilesClient.getAllCustomProjectArchiveInformation();
                // Only a missing or empty archive response flags the row.
                if (allCustomProjectArchiveInformation != null && !ObjectUtil.isEmpty(allCustomProjectArchiveInformation.getData())) {
                    List<CustomProjectArchiveInformationDTO> projectArchives = allCustomProjectArchiveInformation.getData();
                    // A project absent from the archive list yields an empty DTO, so the city
                    // stays null without flagging the row.
                    CustomProjectArchiveInformationDTO customProjectArchiveInformationDTO = projectArchives.stream().filter(f -> f.getProjectName().equals(m.getProjectName())).findFirst().orElse(new CustomProjectArchiveInformationDTO());
                    userManager.setCity(customProjectArchiveInformationDTO.getCity());
                } else {
                    userManager.setDataFlag(true);
                    errorList.add(m);
                }

                userManager.setProjectName(m.getProjectName());
                userManager.setRoomNo(m.getRoomNo());
                userManager.setBroadbandUser(m.getBroadbandUser());
                userManager.setBroadbandPassword(m.getBroadbandPassword());
                // This repeats the name set from the matched group, and the two are equal because
                // the query matched on it.
                userManager.setPackageName(m.getPackageName());

                try {
                    // Both times must match year.month.day hour:minute with two-digit month, day,
                    // hour and minute. A null or malformed value is caught below and flags the
                    // row, and a good begin time stays set when the end time fails.
                    userManager.setBeginTime(LocalDateTime.parse(m.getBeginTime(), DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm")));
                    userManager.setEndTime(LocalDateTime.parse(m.getEndTime(), DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm")));

                } catch (Exception e) {
                    userManager.setDataFlag(true);
                    errorList.add(m);
                }

                // 判断项目类型
                if (StringUtils.equals(projectType, "0")) {
                    userManager.setProjectType("公寓");
                } else {
                    userManager.setProjectType("商写");
                }
                return userManager;
            }).filter(f -> !f.isDataFlag()).collect(Collectors.toList());


            // These are the broadband users of the rows that passed, used as the key for replacing
            // existing records.
            List<String> broadbandUserList = userManagerList.stream().map(UserManager::getBroadbandUser).collect(Collectors.toList());
            // Undeleted records with the same broadband users are removed first, so a re-import
            // replaces them. Skipped when every row of the batch failed.
            if (CollectionUtils.isNotEmpty(broadbandUserList)) {
                // Because the removal runs per batch before saving, a broadband user repeated in a
                // later batch replaces the one saved earlier, while two copies inside one batch
                // are both saved.
                userManagerService.remove(Wrappers.<UserManager>query().lambda().
                        in(UserManager::getBroadbandUser, broadbandUserList).
                        eq(UserManager::getIsDeleted, 0));
            }

            userManagerService.saveBatch(userManagerList);
            // A new buffer replaces the flushed one, so the rows read next start a new batch of up
            // to 100.
            cachedDataList = ListUtils.newArrayListWithExpectedSize(BATCH_COUNT);
        }
    }

    /**
     * 所有数据解析完成了 都会来调用
     */
    @Override
    public void doAfterAllAnalysed(AnalysisContext context) {
        // 保存最后一次剩余数据（<100）
        if (CollectionUtils.isNotEmpty(cachedDataList)) {
            // This mirrors the mapping in invoke. It does not copy the group name.
            List<UserManager> userManagerList = cachedDataList.stream().map(m -> {
                TempProjectDto tempProjectDto = userManagerService.queryProjectNameService(m.getProjectName());
                UserManager userManager = new UserManager();
                if (tempProjectDto == null) {
                    userManager.setDataFlag(true);
                    errorList.add(m);
                } else {
                    userManager.setProjectCode(tempProjectDto.getProjectCode());
                }
                // 获取查询绑定套餐的信息
                SubPackageGroupManager s = subPackageGroupManagerService.getOne(Wrappers.<SubPackageGroupManager>query().lambda().
                        eq(SubPackageGroupManager::getSubPackageGroupName, m.getPackageName()).
                        eq(SubPackageGroupManager::getIsDeleted, 0).
                        eq(SubPackageGroupManager::getStatus, "1"), false);
                if (s == null) {
                    userManager.setDataFlag(true);
                    errorList.add(m);
                } else {
                    userManager.setPackageCode(s.getSubPackageGroupCode());
                    userManager.setPrice(s.getStandardTariff());
                }

                // 远程调用获取城市信息
                R<List<CustomProjectArchiveInformationDTO>> allCustomProjectArchiveInformation = customBrandFilesClient.getAllCustomProjectArchiveInformation();
                if (allCustomProjectArchiveInformation != null && !ObjectUtil.isEmpty(allCustomProjectArchiveInformation.getData())) {
                    List<CustomProjectArchiveInformationDTO> projectArchives = allCustomProjectArchiveInformation.getData();
                    // 防止如果找不到该项目
                    CustomProjectArchiveInformationDTO customProjectArchiveInformationDTO = projectArchives.stream().filter(f -> f.getProjectName().equals(m.getProjectName())).findFirst().orElse(new CustomProjectArchiveInformationDTO());
                    userManager.setCity(customProjectArchiveInformationDTO.getCity());
                } else {
                    userManager.setDataFlag(true);
                    errorList.add(m);
                }
                userManager.setProjectName(m.getProjectName());
                userManager.setRoomNo(m.getRoomNo());
                userManager.setBroadbandUser(m.getBroadbandUser());
                userManager.setBroadbandPassword(m.getBroadbandPassword());
                userManager.setPackageName(m.getPackageName());
                try {
                    userManager.setBeginTime(LocalDateTime.parse(m.getBeginTime(), DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm")));
                    userManager.setEndTime(LocalDateTime.parse(m.getEndTime(), DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm")));

                } catch (Exception e) {
                    userManager.setDataFlag(true);
                    errorList.add(m);
                }
                if (StringUtils.equals(projectType, "0")) {
                    userManager.setProjectType("公寓");
                } else {
                    userManager.setProjectType("商写");
                }
                return userManager;
            }).filter(f -> !f.isDataFlag()).collect(Collectors.toList());
            // Undeleted records with the same broadband users are removed first, so a re-import
            // replaces them. If every remaining row failed, an empty list is passed here.
            if (CollectionUtils.isNotEmpty(userManagerList)) {
                userManagerService.remove(Wrappers.<UserManager>query().lambda().
                        in(UserManager::getBroadbandUser, userManagerList.stream().map(UserManager::getBroadbandUser).collect(Collectors.toList())).
                        eq(UserManager::getIsDeleted, 0));
            }
            userManagerService.saveBatch(userManagerList);
        }
        // Logged once the remainder is handled, whether or not any rows remained.
        log.info("所有数据解析完成！");
    }
}
