/*
 * Manages revenue-split allocation rules. Each rule is a main row keyed by brand code plus an
 * optional subbrand code and project code, with its child detail rows and a history of log rows.
 * Listing and export share the same filter and ordering; listing then replaces each row's names
 * with values looked up by code. Create and update first check that the brand/subbrand/project
 * combination is not already taken. They then stamp the current login user and times, write the
 * main row, replace its detail rows and append a log row holding a JSON snapshot, all inside one
 * transaction. Export writes the filtered rows as a spreadsheet straight into the HTTP response.
 */
package com.ruoyi.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.io.IoUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.poi.excel.ExcelUtil;
import cn.hutool.poi.excel.ExcelWriter;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.common.core.utils.StringUtils;
import com.ruoyi.entity.SeparateAccountsAllocation;
import com.ruoyi.entity.SeparateAccountsAllocationDetail;
import com.ruoyi.entity.SeparateAccountsAllocationLog;
import com.ruoyi.mapper.SeparateAccountsAllocationMapper;
import com.ruoyi.query.SeparateAccountsAllocationQuery;
import com.ruoyi.service.SeparateAccountsAllocationDetailService;
import com.ruoyi.service.SeparateAccountsAllocationLogService;
import com.ruoyi.service.SeparateAccountsAllocationService;
import com.ruoyi.system.api.model.LoginUser;
import com.ruoyi.util.UserUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SeparateAccountsAllocationServiceImpl extends ServiceImpl<SeparateAccountsAllocationMapper, SeparateAccountsAllocation> implements SeparateAccountsAllocationService {
    private static final Logger log = LoggerFactory.getLogger(SeparateAccountsAllocationServiceImpl.class);

    @Resource
    private SeparateAccountsAllocationDetailService separateAccountsAllocationDetailService;
    @Resource
    private SeparateAccountsAllocationLogService separateAccountsAllocationLogService;
    /**
     * Mapper used directly for the custom name lookups by brand, subbrand and project code.
     */
    @Resource
    private SeparateAccountsAllocationMapper accountsAllocationMapper;

    /**
     * 分页查询
     * @param query
     * @return
     */
    @Override
    public Page<SeparateAccountsAllocation> getPage(SeparateAccountsAllocationQuery query) {
        // Each condition is added only when its query value is non-empty. The brand text sits in
        // its own and-group, so its OR between brand name and subbrand name does not spread to the
        // other conditions.
        LambdaQueryWrapper<SeparateAccountsAllocation> wrapper = new LambdaQueryWrapper<SeparateAccountsAllocation>()
                .eq(ObjectUtil.isNotEmpty(query.getStatus()), SeparateAccountsAllocation::getStatus,query.getStatus())
                .and(ObjectUtil.isNotEmpty(query.getBrandName()),wrap->wrap.like(SeparateAccountsAllocation::getBrandName,query.getBrandName()).or().like(SeparateAccountsAllocation::getSubbrandName,query.getBrandName()))
                .like(ObjectUtil.isNotEmpty(query.getProjectName()),SeparateAccountsAllocation::getProjectName,query.getProjectName())

                .orderByAsc(SeparateAccountsAllocation::getBrandCode)
                .orderByAsc(SeparateAccountsAllocation::getSubbrandCode)
                .orderByAsc(SeparateAccountsAllocation::getProjectCode);

        // The filters above match the names stored on each row, but the names returned to the
        // caller are replaced below from the code lookups. A row can therefore match on a stored
        // name that differs from the one it displays.
        Page<SeparateAccountsAllocation> page = page(new Page<>(query.getPageNum(), query.getPageSize()), wrapper);
        if(CollectionUtil.isNotEmpty(page.getRecords())){
            for(SeparateAccountsAllocation record : page.getRecords()){
                // One lookup per record and per present code, so a page of 10 rows costs up to 30
                // extra queries; the brand name is overwritten even when the lookup yields null.
                String brandName =  accountsAllocationMapper.getBrandName(record.getBrandCode());
                //设置名称
                record.setBrandName(brandName);
                // Subbrand and project names are only replaced when their code is present;
                // otherwise the stored value is kept.
                if(ObjectUtil.isNotEmpty(record.getSubbrandCode())){
                    String subbrandName = accountsAllocationMapper.getSubBrandName(record.getSubbrandCode());
                    record.setSubbrandName(subbrandName);
                }
                if(ObjectUtil.isNotEmpty(record.getProjectCode())){
                    String projectName = accountsAllocationMapper.getProjectName(record.getProjectCode());
                    record.setProjectName(projectName);
                }
            }
        }
        return page;
    }

    /**
     * 获取详情
     * @param id
     * @return
     */
    @Override
    public SeparateAccountsAllocation getDetails(Long id) {
        //主表信息
        SeparateAccountsAllocation separateAccountsAllocation = getById(id);
        //分账分佣记录信息
        List<SeparateAccountsAllocationDetail> separateAccountsAllocationDetails = separateAccountsAllocationDetailService.list(new LambdaQueryWrapper<SeparateAccountsAllocationDetail>()
                .eq(SeparateAccountsAllocationDetail::getSeparateId, id));
        // When the rule has no detail rows, the entity's detail list is left as it was rather than
        // set to an empty list.
        if (CollectionUtils.isNotEmpty(separateAccountsAllocationDetails)) {
            separateAccountsAllocation.setDetailList(separateAccountsAllocationDetails);
        }
        return separateAccountsAllocation;
    }

    /**
     * 创建
     * @param separateAccountsAllocation
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public R create(SeparateAccountsAllocation separateAccountsAllocation) {
        // A non-null result is the duplicate-check failure, returned before anything is written.
        R<Object> check = checkAdd(separateAccountsAllocation);
        if(check != null) {
            return check;
        }
        // Create and update both need a logged-in user; every audit name and id on the rule, its
        // details and its log comes from this one user.
        LoginUser loginUser = UserUtils.getLoginUser();
        separateAccountsAllocation.setCreateName(loginUser.getUsername());
        separateAccountsAllocation.setCreateUser(loginUser.getUserid());
        separateAccountsAllocation.setUpdateUser(loginUser.getUserid());
        separateAccountsAllocation.setUpdateName(loginUser.getUsername());
        separateAccountsAllocation.setCreateTime(new Date());
        separateAccountsAllocation.setUpdateTime(new Date());
        // New rules start in status 0 whatever status the request carried.
        separateAccountsAllocation.setStatus(0);
        save(separateAccountsAllocation);
        //记录创建信息
        List<SeparateAccountsAllocationDetail> detailList = separateAccountsAllocation.getDetailList();
        // The detail list must be non-null here; otherwise the main row saved above is rolled back.
        detailList.stream().forEach(f->{
            // Each detail is linked to the main row through the id the rule carries after save,
            // which is why the main row must be saved first.
            f.setSeparateId(separateAccountsAllocation.getId());
            f.setCreateName(loginUser.getUsername());
            f.setCreateUser(loginUser.getUserid());
            f.setUpdateUser(loginUser.getUserid());
            f.setUpdateName(loginUser.getUsername());
            f.setCreateTime(new Date());
            f.setUpdateTime(new Date());
            f.setStatus(0);
        });
        // An exception from this batch insert rolls back the main row as well, because the whole
        // method runs in one transaction.
        separateAccountsAllocationDetailService.saveBatch(detailList);

        //记录创建日志
        SeparateAccountsAllocationLog log = new SeparateAccountsAllocationLog();
        // The local variable named log hides the class logger for the rest of this method.
        log.setSeparateId(separateAccountsAllocation.getId());
        log.setCreateName(loginUser.getUsername());
        log.setCreateUser(loginUser.getUserid());
        log.setUpdateUser(loginUser.getUserid());
        log.setUpdateName(loginUser.getUsername());
        log.setCreateTime(new Date());
        log.setUpdateTime(new Date());
        // The first log of a rule is numbered 1; update numbers later logs by counting the ones
        // already stored.
        log.setSeparateCount(1);
        // Serialized after the details were filled in, so the snapshot includes the detail list
        // with its links and audit fields.
        log.setSeparateInfo(JSONObject.toJSONString(separateAccountsAllocation));
        separateAccountsAllocationLogService.save(log);
        return R.ok(separateAccountsAllocation.getId());
    }

    /**
     * 创建时校验
     * @param separateAccountsAllocation
     * @return
     */
    @Nullable
    private R<Object> checkAdd(SeparateAccountsAllocation separateAccountsAllocation) {
        // The four branches cover each combination of subbrand code and project code being present
        // or empty, and at most one of them runs. An absent code is matched with IS NULL, so only
        // the exact same level is rejected. For brand B, an existing brand-only rule (B, null,
        // null) does not block a new rule (B, S, null), and the reverse also holds.
        if(StringUtils.isEmpty(separateAccountsAllocation.getSubbrandCode()) && StringUtils.isEmpty(separateAccountsAllocation.getProjectCode())){
            int count = count(new LambdaQueryWrapper<SeparateAccountsAllocation>()
                    .eq(SeparateAccountsAllocation::getBrandCode, separateAccountsAllocation.getBrandCode())
                    .isNull(SeparateAccountsAllocation::getSubbrandCode)
                    .isNull(SeparateAccountsAllocation::getProjectCode));
            if(count>0)
                return R.failed("此分账规则已配置，请重新确认！");
        }
        if(StringUtils.isNotEmpty(separateAccountsAllocation.getSubbrandCode()) && StringUtils.isEmpty(separateAccountsAllocation.getProjectCode())){
            int count = count(new LambdaQueryWrapper<SeparateAccountsAllocation>()
                    .eq(SeparateAccountsAllocation::getBrandCode, separateAccountsAllocation.getBrandCode())
                    .eq(SeparateAccountsAllocation::getSubbrandCode,separateAccountsAllocation.getSubbrandCode())
                    .isNull(SeparateAccountsAllocation::getProjectCode));
            if(count>0)
                return R.failed("此分账规则已配置，请重新确认！");
        }
        if(StringUtils.isEmpty(separateAccountsAllocation.getSubbrandCode()) && StringUtils.isNotEmpty(separateAccountsAllocation.getProjectCode())){
            int count = count(new LambdaQueryWrapper<SeparateAccountsAllocation>()
                    .eq(SeparateAccountsAllocation::getBrandCode, separateAccountsAllocation.getBrandCode())
                    .isNull(SeparateAccountsAllocation::getSubbrandCode)
                    .eq(SeparateAccountsAllocation::getProjectCode,separateAccountsAllocation.getProjectCode()));
            if(count>0)
                return R.failed("此分账规则已配置，请重新确认！");
        }
        if(StringUtils.isNotEmpty(separateAccountsAllocation.getSubbrandCode()) && StringUtils.isNotEmpty(separateAccountsAllocation.getProjectCode())){
            int count = count(new LambdaQueryWrapper<SeparateAccountsAllocation>()
                    .eq(SeparateAccountsAllocation::getBrandCode, separateAccountsAllocation.getBrandCode())
                    .eq(SeparateAccountsAllocation::getSubbrandCode,separateAccountsAllocation.getSubbrandCode())
                    .eq(SeparateAccountsAllocation::getProjectCode,separateAccountsAllocation.getProjectCode()));
            if(count>0)
                return R.failed("此分账规则已配置，请重新确认！");
        }
        // Null means no duplicate was found and creation may go on.
        return null;
    }

    /**
     * 更新分账规则
     * @param separateAccountsAllocation
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public R update(SeparateAccountsAllocation separateAccountsAllocation) {
        // A failure from the check is returned before any write happens.
        R<Object> check = checkUpdate(separateAccountsAllocation);
        if(check != null)return check;
        //更新分账
        LoginUser loginUser = UserUtils.getLoginUser();
        separateAccountsAllocation.setUpdateUser(loginUser.getUserid());
        separateAccountsAllocation.setUpdateName(loginUser.getUsername());
        separateAccountsAllocation.setUpdateTime(new Date());
        Boolean update = updateById(separateAccountsAllocation);

        //删除原有分账分佣明细
        separateAccountsAllocationDetailService.remove(new LambdaQueryWrapper<SeparateAccountsAllocationDetail>()
                .eq(SeparateAccountsAllocationDetail::getSeparateId, separateAccountsAllocation.getId()));
        //记录创建信息
        List<SeparateAccountsAllocationDetail> detailList = separateAccountsAllocation.getDetailList();
        // The old details for this rule were deleted just above, so the submitted list fully
        // replaces them. Unlike create, the detail status is not reset here and keeps whatever the
        // submitted objects carry.
        detailList.stream().forEach(f->{
            f.setSeparateId(separateAccountsAllocation.getId());
            f.setCreateName(loginUser.getUsername());
            f.setCreateUser(loginUser.getUserid());
            f.setUpdateUser(loginUser.getUserid());
            f.setUpdateName(loginUser.getUsername());
            f.setCreateTime(new Date());
            f.setUpdateTime(new Date());
        });
        separateAccountsAllocationDetailService.saveBatch(detailList);

        //记录修改日志
        int count = separateAccountsAllocationLogService.count(new LambdaQueryWrapper<SeparateAccountsAllocationLog>()
                .eq(SeparateAccountsAllocationLog::getSeparateId, separateAccountsAllocation.getId()));
        SeparateAccountsAllocationLog log = new SeparateAccountsAllocationLog();
        log.setSeparateId(separateAccountsAllocation.getId());
        log.setCreateName(loginUser.getUsername());
        log.setCreateUser(loginUser.getUserid());
        log.setUpdateUser(loginUser.getUserid());
        log.setUpdateName(loginUser.getUsername());
        log.setCreateTime(new Date());
        log.setUpdateTime(new Date());
        // The count is read before this log is saved, so after one create and two updates the
        // newest log gets 3.
        log.setSeparateCount(count + 1);
        log.setSeparateInfo(JSONObject.toJSONString(separateAccountsAllocation));
        separateAccountsAllocationLogService.save(log);
        // The success payload is the boolean from updateById, not the id that create returns.
        return R.ok(update);
    }

    /**
     * 更新时校验
     * @param separateAccountsAllocation
     * @return
     */
    @Nullable
    private R<Object> checkUpdate(SeparateAccountsAllocation separateAccountsAllocation) {
        //如果品牌不变，项目不变，符合更新，如果符合查询查出来的数据与更新的数据一致（id相同）可以更新，否则提示已经添加过此条数据
        if(StringUtils.isEmpty(separateAccountsAllocation.getSubbrandCode()) && StringUtils.isEmpty(separateAccountsAllocation.getProjectCode())){
            // Same four combinations as checkAdd, but a match is accepted when it is the row being
            // updated. Saving rule 7 with its codes unchanged finds rule 7 itself and passes,
            // while finding rule 9 with the same codes fails.
            SeparateAccountsAllocation setting = getOne(new LambdaQueryWrapper<SeparateAccountsAllocation>()
                    .eq(SeparateAccountsAllocation::getBrandCode, separateAccountsAllocation.getBrandCode())
                    .isNull(SeparateAccountsAllocation::getSubbrandCode)
                    .isNull(SeparateAccountsAllocation::getProjectCode));
            if(null != setting && !Objects.equals(setting.getId(), separateAccountsAllocation.getId()))
                return R.failed("此分账规则已配置，请重新确认！");
        }
        if(ObjectUtil.isNotEmpty(separateAccountsAllocation.getSubbrandCode()) && StringUtils.isEmpty(separateAccountsAllocation.getProjectCode())){
            SeparateAccountsAllocation setting = getOne(new LambdaQueryWrapper<SeparateAccountsAllocation>()
                    .eq(SeparateAccountsAllocation::getBrandCode, separateAccountsAllocation.getBrandCode())
                    .eq(SeparateAccountsAllocation::getSubbrandCode,separateAccountsAllocation.getSubbrandCode())
                    .isNull(SeparateAccountsAllocation::getProjectCode));
            if(null != setting && !Objects.equals(setting.getId(), separateAccountsAllocation.getId()))
                return R.failed("此分账规则已配置，请重新确认！");
        }
        if(StringUtils.isEmpty(separateAccountsAllocation.getSubbrandCode()) && ObjectUtil.isNotEmpty(separateAccountsAllocation.getProjectCode())){
            SeparateAccountsAllocation setting = getOne(new LambdaQueryWrapper<SeparateAccountsAllocation>()
                    .eq(SeparateAccountsAllocation::getBrandCode, separateAccountsAllocation.getBrandCode())
                    .isNull(SeparateAccountsAllocation::getSubbrandCode)
                    .eq(SeparateAccountsAllocation::getProjectCode,separateAccountsAllocation.getProjectCode()));
            if(null != setting && !Objects.equals(setting.getId(), separateAccountsAllocation.getId()))
                return R.failed("此分账规则已配置，请重新确认！");
        }
        if(ObjectUtil.isNotEmpty(separateAccountsAllocation.getSubbrandCode()) && ObjectUtil.isNotEmpty(separateAccountsAllocation.getProjectCode())){
            SeparateAccountsAllocation setting = getOne(new LambdaQueryWrapper<SeparateAccountsAllocation>()
                    .eq(SeparateAccountsAllocation::getBrandCode, separateAccountsAllocation.getBrandCode())
                    .eq(SeparateAccountsAllocation::getSubbrandCode,separateAccountsAllocation.getSubbrandCode())
                    .eq(SeparateAccountsAllocation::getProjectCode,separateAccountsAllocation.getProjectCode()));
            if(null != setting && !Objects.equals(setting.getId(), separateAccountsAllocation.getId()))
                return R.failed("此分账规则已配置，请重新确认！");
        }
        // Null means no other rule holds this combination and the update may proceed.
        return null;
    }

    /**
     * 导出
     * @param query
     * @param response
     */
    @Override
    public void export(SeparateAccountsAllocationQuery query, HttpServletResponse response) {
        // Same filter and ordering as the paged list, but names are exported as stored, without
        // the code lookups the list applies.
        LambdaQueryWrapper<SeparateAccountsAllocation> lambdaQueryWrapper = new LambdaQueryWrapper<SeparateAccountsAllocation>()
                .eq(ObjectUtil.isNotEmpty(query.getStatus()), SeparateAccountsAllocation::getStatus,query.getStatus())
                .and(ObjectUtil.isNotEmpty(query.getBrandName()),wrap->wrap.like(SeparateAccountsAllocation::getBrandName,query.getBrandName()).or().like(SeparateAccountsAllocation::getSubbrandName,query.getBrandName()))
                .like(ObjectUtil.isNotEmpty(query.getProjectName()),SeparateAccountsAllocation::getProjectName,query.getProjectName())

                .orderByAsc(SeparateAccountsAllocation::getBrandCode)
                .orderByAsc(SeparateAccountsAllocation::getSubbrandCode)
                .orderByAsc(SeparateAccountsAllocation::getProjectCode);
        // Export reads up to 9999 rows from the first; the list view's page number does not apply.
        Page<SeparateAccountsAllocation> page = page(new Page<>(1, 9999), lambdaQueryWrapper);

        List<SeparateAccountsAllocation> records = page.getRecords();

        // Formats the last column; rows with no update time show the moment of export instead.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ExcelWriter writer = null;
        ServletOutputStream outputStream = null;
        try {
            // With no matching rows, nothing is written to the response, no headers are set and
            // writer stays null.
            if (CollectionUtil.isNotEmpty(records)) {
                // 分账配置
                writer = ExcelUtil.getWriterWithSheet("分账配置");
                writer.writeCellValue(0, 0, "品牌");
                writer.writeCellValue(1, 0, "子品牌");
                writer.writeCellValue(2, 0, "项目");
                writer.writeCellValue(3, 0, "状态");
                writer.writeCellValue(4, 0, "操作人");
                writer.writeCellValue(5, 0, "操作时间");

                writer.setColumnWidth(0, 22);
                writer.setColumnWidth(1, 22);
                writer.setColumnWidth(2, 22);
                writer.setColumnWidth(3, 22);
                writer.setColumnWidth(4, 22);
                writer.setColumnWidth(5, 22);

                // Row 0 holds the headers, so the record at index num goes to row num+1; the first
                // record lands on row 1.
                int num = 0;
                for(SeparateAccountsAllocation source : records){
                    writer.writeCellValue(0, num+1, source.getBrandName());
                    writer.writeCellValue(1, num+1, Objects.isNull(source.getSubbrandName())?"":source.getSubbrandName());
                    writer.writeCellValue(2, num+1, Objects.isNull(source.getProjectName())?"":source.getProjectName());
                    // Status 1 shows as in effect; every other value, including the 0 set at
                    // creation, shows as not in effect.
                    writer.writeCellValue(3, num+1, !source.getStatus().toString().equals("1")?"未生效":"生效中");
                    // Rows without an update name show admin as the operator.
                    writer.writeCellValue(4, num+1, Objects.isNull(source.getUpdateName())?"admin":source.getUpdateName());
                    writer.writeCellValue(5, num+1, Objects.isNull(source.getUpdateTime())?simpleDateFormat.format(new Date()):simpleDateFormat.format(source.getUpdateTime()));
                    num++;
                }
                // 设置导出文件名
                String fileName = URLEncoder.encode("分账配置", "UTF-8");
                response.setContentType("application/vnd.ms-excel;charset=utf-8");// 设置类型
                response.setHeader("Content-Disposition", "attachment;filename=" + fileName + ".xlsx");// 设置头
                outputStream = response.getOutputStream();
                // The second argument closes the servlet output stream once the workbook has been
                // written to it.
                writer.flush(outputStream, true);
            }
        } catch (IOException e) {
            // An I/O failure is only logged: the caller gets no error, and the response may be
            // partly written.
            log.error("分账配置导出异常:{}", e.getMessage());
        } finally {
            // Closing the writer releases the workbook held in memory; writer is still null here
            // when there were no records.
            IoUtil.close(writer);
        }
    }
}
