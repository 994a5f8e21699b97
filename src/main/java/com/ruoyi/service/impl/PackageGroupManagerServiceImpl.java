/*
 * Manages package groups. A paged list and an Excel export share the same optional filters over
 * live rows, a state switch changes only the status, and add, edit and detail convert between the
 * flat entity and the request's nested person and package-group parts. Adding writes the row
 * twice: first with a temporary random code so the insert can assign an id, then again with the
 * code rebuilt from that id by padNumber. The logged-in user from SecurityUtils is stamped as
 * creator on add and as updater on edit.
 */
package com.ruoyi.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.common.security.utils.SecurityUtils;
import com.ruoyi.dto.PackageGroupManagerExcel;
import com.ruoyi.dto.PackageGroupQueryRequest;
import com.ruoyi.dto.PackageGroupRequest;
import com.ruoyi.entity.PackageGroupManager;
import com.ruoyi.mapper.PackageGroupManagerMapper;
import com.ruoyi.service.IPackageGroupManagerService;

import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class PackageGroupManagerServiceImpl extends ServiceImpl<PackageGroupManagerMapper, PackageGroupManager> implements IPackageGroupManagerService {
    private static final Logger log = LoggerFactory.getLogger(PackageGroupManagerServiceImpl.class);

    /**
     * Each optional filter applies only when non-blank. Code, type, access type and status must
     * match exactly, while the name matches fuzzily. Results sort by type, then by code, both
     * ascending.
     */
    @Override
    public Page<PackageGroupManager> queryPackageGroupPage(PackageGroupQueryRequest packageGroupQueryRequest) {
        LambdaQueryWrapper<PackageGroupManager> wrapper = Wrappers.<PackageGroupManager>query()
                .lambda()
                .eq(StringUtils.isNotBlank(packageGroupQueryRequest.getPackageGroupCode()), PackageGroupManager::getPackageGroupCode,packageGroupQueryRequest.getPackageGroupCode())
                .like(StringUtils.isNotBlank(packageGroupQueryRequest.getPackageGroupName()), PackageGroupManager::getPackageGroupName,packageGroupQueryRequest.getPackageGroupName())
                .eq(StringUtils.isNotBlank(packageGroupQueryRequest.getPackageGroupType()), PackageGroupManager::getPackageGroupType,packageGroupQueryRequest.getPackageGroupType())
                .eq(StringUtils.isNotBlank(packageGroupQueryRequest.getAccessType()), PackageGroupManager::getAccessType,packageGroupQueryRequest.getAccessType())
                .eq(StringUtils.isNotBlank(packageGroupQueryRequest.getStatus()), PackageGroupManager::getStatus,packageGroupQueryRequest.getStatus())
                .eq(PackageGroupManager::getIsDeleted, 0)
                .orderByAsc(PackageGroupManager::getPackageGroupType,PackageGroupManager::getPackageGroupCode);

        return page(new Page<>(packageGroupQueryRequest.getPageNum(), packageGroupQueryRequest.getPageSize()), wrapper);
    }

    @Override
    public List<PackageGroupManagerExcel> downData2Excel(PackageGroupQueryRequest packageGroupQueryRequest) {
        // Uses the same filters as the page query but with no ordering or paging, so the export
        // holds every matching live row.
        LambdaQueryWrapper<PackageGroupManager> wrapper = Wrappers.<PackageGroupManager>query()
                .lambda()
                .eq(StringUtils.isNotBlank(packageGroupQueryRequest.getPackageGroupCode()), PackageGroupManager::getPackageGroupCode,packageGroupQueryRequest.getPackageGroupCode())
                .like(StringUtils.isNotBlank(packageGroupQueryRequest.getPackageGroupName()), PackageGroupManager::getPackageGroupName,packageGroupQueryRequest.getPackageGroupName())
                .eq(StringUtils.isNotBlank(packageGroupQueryRequest.getPackageGroupType()), PackageGroupManager::getPackageGroupType,packageGroupQueryRequest.getPackageGroupType())
                .eq(StringUtils.isNotBlank(packageGroupQueryRequest.getAccessType()), PackageGroupManager::getAccessType,packageGroupQueryRequest.getAccessType())
                .eq(StringUtils.isNotBlank(packageGroupQueryRequest.getStatus()), PackageGroupManager::getStatus,packageGroupQueryRequest.getStatus())
                .eq(PackageGroupManager::getIsDeleted, 0)
                // id列表查询
                .in(CollectionUtils.isNotEmpty(packageGroupQueryRequest.getIdList()),PackageGroupManager::getId, packageGroupQueryRequest.getIdList());

        // When idList is null or empty, the in condition is skipped, so the export covers all rows
        // that pass the other filters rather than returning nothing.
        List<PackageGroupManager> packageGroupManagerList = this.list(wrapper);

        // Stored codes become display text. Type "1"/"2" show as 标准套餐/加速套餐, and status "0"/"1" show as
        // 下架/上架. Any other value is exported unchanged.
        return packageGroupManagerList.stream().map(m -> {
            PackageGroupManagerExcel packageGroupManagerExcel = new PackageGroupManagerExcel();
            // copyProperties fills the export object by matching property names, so entity fields
            // that the export type lacks are dropped.
            BeanUtils.copyProperties(m, packageGroupManagerExcel);
            if (StringUtils.equals("1",m.getPackageGroupType())){
                packageGroupManagerExcel.setPackageGroupType("标准套餐");
            }else if (StringUtils.equals("2",m.getPackageGroupType())){
                packageGroupManagerExcel.setPackageGroupType("加速套餐");
            }
            if (StringUtils.equals(m.getStatus(), "0")) {
                packageGroupManagerExcel.setStatus("下架");
            } else if (StringUtils.equals(m.getStatus(), "1")) {
                packageGroupManagerExcel.setStatus("上架");
            }
            return packageGroupManagerExcel;
        }).collect(Collectors.toList());
    }

    @Override
    public boolean updateSate(Long id, String state) {
        // Only id and status are given, and state is stored exactly as passed, with no check
        // against the "0" and "1" values that the export recognises.
        return this.updateById(PackageGroupManager.builder()
                .id(id)
                .status(state)
                .build());
    }

    @Override
    public boolean addPackageGroup(PackageGroupRequest packageGroupRequest) {
        PackageGroupRequest.PersonInfo p = packageGroupRequest.getPersonInfo();
        PackageGroupRequest.PackageGroupInfo pg = packageGroupRequest.getPackageGroupInfo();
        // New groups start with status "0", which the export shows as 下架 until updateSate changes
        // it. nextInt(9000) yields 0 to 8999, so the placeholder code is a number from 1000 to
        // 9999 that only fills the column until the second write below. The create time moves from
        // Date to LocalDateTime through the system default zone, and a null time stays null. p and
        // pg must be non-null because both are dereferenced.
        PackageGroupManager packageGroupManager = PackageGroupManager.builder()
                .accessType(pg.getAccessType())
                .status("0")
                .dns(pg.getDns())
                .download(pg.getDownload())
                .packageGroupCode(String.valueOf(new Random().nextInt(9000) + 1000))
                .packageGroupName(pg.getPackageGroupName())
                .proxyAllocationFlag(pg.getProxyAllocationFlag())
                .speedLimit(pg.getSpeedLimit())
                .standardTariff(pg.getStandardTariff())
                .unit(pg.getUnit())
                .regionalPoolName(pg.getRegionalPoolName())
                .packageGroupType(pg.getPackageGroupType())
                .passwordFree(pg.getPasswordFree())
                .createTime(p.getCreateTime() == null ? null : p.getCreateTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime())
                .createUser(SecurityUtils.getLoginUser().getUserid())
                .createName(SecurityUtils.getLoginUser().getUsername())
                .upload(pg.getUpload())
                .build();

        // save fills the generated id into packageGroupManager, and the builder that follows reads
        // it.
        this.save(packageGroupManager);

        // 保存完成后，修改套餐编码
        PackageGroupManager update = PackageGroupManager.builder()
                .id(packageGroupManager.getId())
                .packageGroupCode(padNumber(Math.toIntExact(packageGroupManager.getId())))
                .build();

        // The final code comes from the id; for example, id 42 gives padNumber(42) = "0042".
        // Math.toIntExact throws ArithmeticException if the id is beyond the int range. The
        // boolean returned reflects only this second write.
        return this.updateById(update);
    }

    // 补零至4位长度
    public static String padNumber(int number) {
        // Left-pads with zeros to four characters: 7 becomes "0007", while 12345 already has five
        // digits and is returned unchanged.
        String numStr = String.valueOf(number);
        if (numStr.length() < 4) {
            StringBuilder sb = new StringBuilder();
            // Runs 4 minus the length times, once per missing digit; for "42" that is two passes.
            for (int i = numStr.length(); i < 4; i++) {
                sb.append('0');
            }
            sb.append(numStr);
            return sb.toString();
        } else {
            return numStr;
        }
    }

    @Override
    public Boolean eidtPackageGroup(PackageGroupRequest packageGroupRequest) {
        PackageGroupRequest.PackageGroupInfo pg = packageGroupRequest.getPackageGroupInfo();
        // Status, package group code and the create fields are not set on this entity, so the edit
        // supplies no new values for them. Only the package info and the updater are given, and pg
        // must be non-null.
        PackageGroupManager packageGroupManager = PackageGroupManager.builder()
                .id(packageGroupRequest.getId())
                .accessType(pg.getAccessType())
                .dns(pg.getDns())
                .download(pg.getDownload())
                .packageGroupName(pg.getPackageGroupName())
                .proxyAllocationFlag(pg.getProxyAllocationFlag())
                .speedLimit(pg.getSpeedLimit())
                .standardTariff(pg.getStandardTariff())
                .unit(pg.getUnit())
                .regionalPoolName(pg.getRegionalPoolName())
                .packageGroupType(pg.getPackageGroupType())
                .passwordFree(pg.getPasswordFree())
                .upload(pg.getUpload())
                .updateUser(SecurityUtils.getLoginUser().getUserid())
                .updateName(SecurityUtils.getLoginUser().getUsername())
                .build();

        return this.updateById(packageGroupManager);
    }

    @Override
    public PackageGroupRequest queryDetail(Long id) {
        // The row must exist and must hold a create time, since both p and p.getCreateTime() are
        // dereferenced.
        PackageGroupManager p = this.getById(id);

        // The zone conversion mirrors the one in addPackageGroup, so a time saved and read in the
        // same system default zone comes back as the same instant. createUser is filled from the
        // creator's name, not the user id, and String.valueOf turns a null name into the text
        // "null".
        PackageGroupRequest.PersonInfo personInfo = PackageGroupRequest.PersonInfo.builder()
                .createTime(Date.from(p.getCreateTime().atZone(ZoneId.systemDefault()).toInstant()))
                .createUser(String.valueOf(p.getCreateName()))
                .build();

        PackageGroupRequest.PackageGroupInfo packageGroupInfo = PackageGroupRequest.PackageGroupInfo.builder()
                .accessType(p.getAccessType())
                .dns(p.getDns())
                .download(p.getDownload())
                .packageGroupCode(p.getPackageGroupCode())
                .packageGroupName(p.getPackageGroupName())
                .packageGroupType(p.getPackageGroupType())
                .passwordFree(p.getPasswordFree())
                .proxyAllocationFlag(p.getProxyAllocationFlag())
                .regionalPoolName(p.getRegionalPoolName())
                .speedLimit(p.getSpeedLimit())
                .standardTariff(p.getStandardTariff())
                .unit(p.getUnit())
                .upload(p.getUpload())
                .build();

        // The result has the same nested shape that add and edit accept, but its own id is left
        // unset.
        return PackageGroupRequest.builder()
                .personInfo(personInfo)
                .packageGroupInfo(packageGroupInfo)
                .build();
    }
}
