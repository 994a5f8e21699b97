/*
 * Manages sub-package groups, each a child of a package group that it references by code, covering
 * paged search, detail view, create, edit, delete, status change and Excel export. Paged search
 * and export share the same custom mapper query, so both apply the same filters. Create writes the
 * row first and then rewrites its code from the generated id. Detail reads the parent package
 * group to show its tariff next to the child's own. Delete is refused while any user row still
 * carries the code in package_code.
 */
package com.ruoyi.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.common.security.utils.SecurityUtils;
import com.ruoyi.dto.SubPackageGroupQueryRequest;
import com.ruoyi.dto.SubPackageGroupRequest;
import com.ruoyi.dto.SubPackageManagerExcel;
import com.ruoyi.entity.PackageGroupManager;
import com.ruoyi.entity.SubPackageGroupManager;
import com.ruoyi.entity.UserManager;
import com.ruoyi.mapper.PackageGroupManagerMapper;
import com.ruoyi.mapper.SubPackageGroupManagerMapper;
import com.ruoyi.service.ISubPackageGroupManagerService;
import com.ruoyi.service.IUserManagerService;

import java.time.ZoneId;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SubPackageGroupManagerServiceImpl extends ServiceImpl<SubPackageGroupManagerMapper, SubPackageGroupManager> implements ISubPackageGroupManagerService {

    private static final Logger log = LoggerFactory.getLogger(SubPackageGroupManagerServiceImpl.class);
    /**
     * Runs the custom paged list query that both the page view and the export use.
     */
    @Autowired
    private SubPackageGroupManagerMapper subPackageGroupManagerMapper;
    /**
     * Used only in queryDetail, to fetch the parent package group by code.
     */
    @Autowired
    private PackageGroupManagerMapper packageGroupManagerMapper;
    /**
     * Used only by deleteSubPackage, to check whether any user is still bound to a code.
     */
    @Resource
    private IUserManagerService iUserManagerService;
    @Override
    public Page<SubPackageGroupManager> querySubPackagePage(SubPackageGroupQueryRequest subPackageGroupQueryRequest) {
        // The page number and size come straight from the request. The mapper fills in the records
        // and the total for this page object.
        Page<SubPackageGroupManager> pageCondition = new Page<SubPackageGroupManager>(subPackageGroupQueryRequest.getPageNum(), subPackageGroupQueryRequest.getPageSize());
        return subPackageGroupManagerMapper.querySubPackagePageList(pageCondition, subPackageGroupQueryRequest);
    }

    @Override
    public SubPackageGroupRequest queryDetail(Long id) {
        // The parent is found by the stored relPackageGroupCode. selectOne expects at most one
        // package group to match that code.
        SubPackageGroupManager sgm = getById(id);
        LambdaQueryWrapper<PackageGroupManager> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(PackageGroupManager::getPackageGroupCode,sgm.getRelPackageGroupCode());
        PackageGroupManager packageGroupManager = packageGroupManagerMapper.selectOne(wrapper);
        // The stored LocalDateTime becomes a Date in the server's default time zone.
        SubPackageGroupRequest.PersonInfo p = SubPackageGroupRequest.PersonInfo.builder()
                .createTime(Date.from(sgm.getCreateTime().atZone(ZoneId.systemDefault()).toInstant()))
                .createUser(sgm.getCreateName())
                .build();
        // bindProject is stored as a comma-joined string and split back into a list here. For
        // example, "p1,p2" gives ["p1","p2"], and a blank value gives null rather than an empty
        // list. standardTariffMain holds the parent package group's tariff, so the child and
        // parent prices can be shown side by side.
        SubPackageGroupRequest.SubPackageGroupInfo s = SubPackageGroupRequest.SubPackageGroupInfo.builder()
                .billDuration(sgm.getBillDuration())
                .billDurationUnit(sgm.getBillDurationUnit())
                .bindArea(sgm.getBindArea())
                .bindProject(StringUtils.isBlank(sgm.getBindProject())?null:Arrays.asList(StringUtils.split(sgm.getBindProject(), ",")))
                .buyType(sgm.getBuyType())
                .relPackageGroupCode(sgm.getRelPackageGroupCode())
                .shareNumber(sgm.getShareNumber())
                .subPackageGroupCode(sgm.getSubPackageGroupCode())
                .subPackageGroupName(sgm.getSubPackageGroupName())
                .upload(sgm.getUpload())
                .cUpload(sgm.getCUpload())
                .download(sgm.getDownload())
                .standardTariff(sgm.getStandardTariff())
                .standardTariffMain(packageGroupManager.getStandardTariff())
                .subPackageGroupType(sgm.getSubPackageGroupType())
                .subPackageGroupCode(sgm.getSubPackageGroupCode())
                .subSort(sgm.getSubSort())
                .userVisible(sgm.getUserVisible())
                .build();
        return SubPackageGroupRequest.builder()
                .id(sgm.getId())
                .personInfo(p)
                .subPackageGroupInfo(s)
                .build();
    }
    @Override
    public boolean addSubPackage(SubPackageGroupRequest subPackageGroupRequest) {
        SubPackageGroupRequest.PersonInfo personInfo = subPackageGroupRequest.getPersonInfo();
        SubPackageGroupRequest.SubPackageGroupInfo sp = subPackageGroupRequest.getSubPackageGroupInfo();
        // New rows start with status "0", which the export shows as off the shelf. The code is
        // first set to the parent code plus a random three-digit number (100–999). It only serves
        // as a placeholder until the id exists.
        SubPackageGroupManager subPackageGroupManager = SubPackageGroupManager.builder()
                .status("0")
                .billDuration(sp.getBillDuration())
                .billDurationUnit(sp.getBillDurationUnit())
                .bindArea(sp.getBindArea())
                .bindProject(CollectionUtils.isEmpty(sp.getBindProject())?null:String.join(",",sp.getBindProject()))
                .buyType(sp.getBuyType())
                .relPackageGroupCode(sp.getRelPackageGroupCode())
                .shareNumber(sp.getShareNumber())
                .subPackageGroupCode(sp.getRelPackageGroupCode()+randomNum())
                .subPackageGroupName(sp.getSubPackageGroupName())
                .createUser(SecurityUtils.getLoginUser().getUserid())
                .createName(SecurityUtils.getLoginUser().getUsername())
                .upload(sp.getUpload())
                .cUpload(sp.getCUpload())
                .download(sp.getDownload())
                .standardTariff(sp.getStandardTariff())
                .subPackageGroupType(sp.getSubPackageGroupType())
                .subSort(sp.getSubSort())
                .userVisible(sp.getUserVisible())
                .build();
        // save fills the generated id into the entity, which the second step needs.
        save(subPackageGroupManager);
        // The final code is the parent code plus the padded id. For example, parent "PG01" with id
        // 5 gives "PG01005". Math.toIntExact throws ArithmeticException once the id exceeds the
        // int range.
        SubPackageGroupManager update = SubPackageGroupManager.builder()
                .id(subPackageGroupManager.getId())
                .subPackageGroupCode(sp.getRelPackageGroupCode()+processNumber(Math.toIntExact(subPackageGroupManager.getId())))
                .build();
        return updateById(update);
    }
    /**
     * Turns an id into a code suffix of at least three digits. 7 becomes "007", 42 becomes "042",
     * 1234 stays "1234", and 12345 becomes its last three digits, "345".
     */
    public static String processNumber(int number) {
        String numStr = String.valueOf(number);
        // 情况一：如果数字小于三位，则用0补齐
        if (numStr.length() < 3) {
            StringBuilder sb = new StringBuilder();
            for (int i = numStr.length(); i < 3; i++) {
                sb.append('0');
            }
            sb.append(numStr);
            return sb.toString();
        }
        // 情况二：如果数字大于四位，则取最后三位
        if (numStr.length() > 4) {
            return numStr.substring(numStr.length() - 3);
        }
        // 情况三：刚好三位或四位，直接返回
        return numStr;
    }
    @Override
    public boolean editSubPackage(SubPackageGroupRequest subPackageGroupRequest) {
        SubPackageGroupRequest.SubPackageGroupInfo sp = subPackageGroupRequest.getSubPackageGroupInfo();
        String subPackageGroupType = sp.getSubPackageGroupType();
        // Only the binding that matches the type is kept. The other binding is written as an empty
        // string, so switching type clears the old binding.
        String bindArea = "";
        String bindProject = "";
        if (StringUtils.equals(subPackageGroupType, "区域套餐")){
            bindArea = sp.getBindArea();
        }
        // An empty project list yields null here, not "". Under MyBatis-Plus's default update
        // strategy, updateById skips null fields, so the stored projects are then left unchanged.
        if (StringUtils.equals(subPackageGroupType, "项目套餐")){
            bindProject = CollectionUtils.isEmpty(sp.getBindProject())?null:String.join(",",sp.getBindProject());
        }
        // No status or code is set here, so editing never changes them. Status goes through
        // updateSate, and the code is fixed at creation.
        SubPackageGroupManager subPackageGroupManager = SubPackageGroupManager.builder()
                .id(subPackageGroupRequest.getId())
                .billDuration(sp.getBillDuration())
                .billDurationUnit(sp.getBillDurationUnit())
                .bindArea(bindArea)
                .bindProject(bindProject)
                .download(sp.getDownload())
                .upload(sp.getUpload())
                .cUpload(sp.getCUpload())
                .buyType(sp.getBuyType())
                .subPackageGroupType(subPackageGroupType)
                .relPackageGroupCode(sp.getRelPackageGroupCode())
                .shareNumber(sp.getShareNumber())
                .userVisible(sp.getUserVisible())
                .subSort(sp.getSubSort())
                .standardTariff(sp.getStandardTariff())
                .subPackageGroupName(sp.getSubPackageGroupName())
                .updateUser(SecurityUtils.getLoginUser().getUserid())
                .updateName(SecurityUtils.getLoginUser().getUsername())
                .standardTariff(sp.getStandardTariff())
                .build();
        return updateById(subPackageGroupManager);
    }
    @Override
    public R deleteSubPackage(String subPackageGroupCode) {
        // Any user whose package_code equals this code blocks the delete. The failure is returned
        // as an R message rather than thrown.
        List<UserManager> boundUsers = iUserManagerService.list(new QueryWrapper<UserManager>().eq("package_code",subPackageGroupCode));
        if (ObjectUtil.isNotEmpty(boundUsers)){
            return R.failed("删除失败，存在用户绑定该套餐！");
        }
        // Removes every sub-package row carrying this code.
        remove(new QueryWrapper<SubPackageGroupManager>().eq("sub_package_group_code",subPackageGroupCode));
        return R.ok("删除成功");
    }


    @Override
    public boolean updateSate(Long id,String state) {
        // Writes only the status column for the given id, because every other field on the built
        // entity is null. The state value is not checked against the known codes.
        return updateById(SubPackageGroupManager.builder().id(id).status(state).build());
    }

    @Override
    public List<SubPackageManagerExcel> downData2Excel(SubPackageGroupQueryRequest subPackageGroupQueryRequest) {
        // Export reuses the page query with a single page of up to 10000 rows, so it returns at
        // most that many rows.
        Page<SubPackageGroupManager> pageCondition = new Page<SubPackageGroupManager>(0, 10000);
        Page<SubPackageGroupManager> result = subPackageGroupManagerMapper.querySubPackagePageList(pageCondition, subPackageGroupQueryRequest);
        if (result != null && CollectionUtils.isNotEmpty(result.getRecords())){
            return result.getRecords().stream().map(m->{
                SubPackageManagerExcel s = new SubPackageManagerExcel();
                // Copies the properties whose names match from the entity to the Excel row. The
                // code fields below are then replaced by display labels.
                BeanUtils.copyProperties(m,s);
                // Buy type codes "0", "1" and "2" become "all", "new install" and "renewal"
                // labels. Any other value is left as it is.
                if (StringUtils.equals(s.getBuyType(),"0")){
                    s.setBuyType("全部");
                }else if (StringUtils.equals(s.getBuyType(),"1")){
                    s.setBuyType("新装");
                }else if (StringUtils.equals(s.getBuyType(),"2")){
                    s.setBuyType("续费");
                }
                // Status "0" is shown as off the shelf and "1" as on the shelf.
                if (StringUtils.equals(s.getStatus(),"0")){
                    s.setStatus("下架");
                }else if (StringUtils.equals(s.getStatus(),"1")){
                    s.setStatus("上架");
                }
                // The unit letter is read from the entity and matched case-insensitively. For
                // example, duration "12" with unit "M" becomes "12 月". An unknown unit leaves the
                // number bare.
                if (StringUtils.equalsIgnoreCase(m.getBillDurationUnit(),"y")){
                    s.setBillDuration(s.getBillDuration()+" 年");
                }else if (StringUtils.equalsIgnoreCase(m.getBillDurationUnit(),"m")){
                    s.setBillDuration(s.getBillDuration()+" 月");
                }else if (StringUtils.equalsIgnoreCase(m.getBillDurationUnit(),"d")){
                    s.setBillDuration(s.getBillDuration()+" 日");
                }
                // Package group type "1" is labelled standard and "2" accelerated.
                if (StringUtils.equals(s.getPackageGroupType(),"1")){
                    s.setPackageGroupType("标准套餐");
                }else if (StringUtils.equals(s.getPackageGroupType(),"2")){
                    s.setPackageGroupType("加速套餐");
                }
                return s;
            }).collect(Collectors.toList());
        }
        // A null result or an empty page both give an empty list.
        return Collections.emptyList();
    }

    /**
     * Returns a value from 100 to 999 inclusive, so the placeholder suffix is always three digits.
     */
    public int randomNum(){
        Random random = new Random();
        return random.nextInt(900) + 100;

    }
}
