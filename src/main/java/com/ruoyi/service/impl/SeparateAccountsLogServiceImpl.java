/*
 * Manages SeparateAccountsLog records together with their detail rows. Paged listing and
 * spreadsheet export apply the same filter on handle status and saTime, newest first. Reading one
 * log attaches the detail rows whose logId matches. Create and update stamp the current login user
 * and time on the log and on every detail, then write both inside one transaction; an update
 * replaces all stored details of the log with the supplied list. Export writes an Excel workbook
 * straight into the HTTP response.
 */
package com.ruoyi.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.io.IoUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.poi.excel.ExcelUtil;
import cn.hutool.poi.excel.ExcelWriter;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.entity.SeparateAccountsLog;
import com.ruoyi.entity.SeparateAccountsLogDetail;
import com.ruoyi.mapper.SeparateAccountsLogMapper;
import com.ruoyi.query.SeparateAccountsLogQuery;
import com.ruoyi.service.SeparateAccountsLogDetailService;
import com.ruoyi.service.SeparateAccountsLogService;
import com.ruoyi.system.api.domain.SysUser;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class SeparateAccountsLogServiceImpl extends ServiceImpl<SeparateAccountsLogMapper, SeparateAccountsLog> implements SeparateAccountsLogService {
    private static final Logger log = LoggerFactory.getLogger(SeparateAccountsLogServiceImpl.class);

    /**
     * Detail service used to load, delete and batch-insert SeparateAccountsLogDetail rows keyed by
     * the log id.
     */
    @Resource
    private SeparateAccountsLogDetailService separateAccountsLogDetailService;
    @Override
    public Page<SeparateAccountsLog> getPage(SeparateAccountsLogQuery query) {
        // Each condition is added only when its flag holds. status filters handleStatus exactly,
        // and startTime sets saTime >= start. The end bound is applied only when startTime is also
        // present, so a query with only endTime gets no time limit. With both set, rows satisfy
        // start <= saTime <= end.
        LambdaQueryWrapper<SeparateAccountsLog> wrapper = new LambdaQueryWrapper<SeparateAccountsLog>()
                .eq(ObjectUtil.isNotEmpty(query.getStatus()), SeparateAccountsLog::getHandleStatus, query.getStatus())
                .ge(ObjectUtil.isNotEmpty(query.getStartTime()), SeparateAccountsLog::getSaTime, query.getStartTime())
                .le(ObjectUtil.isNotEmpty(query.getStartTime()) && ObjectUtil.isNotEmpty(query.getEndTime()), SeparateAccountsLog::getSaTime, query.getEndTime())
                .orderByDesc(SeparateAccountsLog::getSaTime);
        // pageNum and pageSize go straight into the MyBatis-Plus page, which returns the records
        // of that page plus the total count for the same filter.
        return page(new Page<>(query.getPageNum(), query.getPageSize()), wrapper);
    }

    @Override
    public SeparateAccountsLog getDetails(Long id) {
        // This local variable named log shadows the static logger inside this method.
        SeparateAccountsLog log = getById(id);
        List<SeparateAccountsLogDetail> detailList = separateAccountsLogDetailService.list(new LambdaQueryWrapper<SeparateAccountsLogDetail>()
                .eq(SeparateAccountsLogDetail::getLogId, id));
        // With no detail rows, setDetailList is not called, so the returned log keeps whatever
        // detailList the loaded entity already holds.
        if (CollectionUtils.isNotEmpty(detailList)) {
            log.setDetailList(detailList);
        }
        return log;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Long create(SeparateAccountsLog log) {
        // The user comes from the current login context; its name and id are written as both
        // creator and updater.
        LoginUser loginUser = UserUtils.getLoginUser();
        SysUser sysUser = loginUser.getSysUser();

        log.setCreateName(sysUser.getUserName());
        log.setCreateUser(sysUser.getUserId());
        log.setUpdateUser(sysUser.getUserId());
        log.setUpdateName(sysUser.getUserName());
        log.setCreateTime(new Date());
        log.setUpdateTime(new Date());
        // save runs before the details are touched so that MyBatis-Plus fills the generated id
        // into log, and each detail then copies it as its logId.
        save(log);
        List<SeparateAccountsLogDetail> detailList = log.getDetailList();
        // The incoming log must carry a non-null detail list; each detail gets the new log id and
        // the same user stamps as the log.
        detailList.stream().forEach(f -> {
            f.setLogId(log.getId());
            f.setCreateName(sysUser.getUserName());
            f.setCreateUser(sysUser.getUserId());
            f.setUpdateUser(sysUser.getUserId());
            f.setUpdateName(sysUser.getUserName());
            f.setCreateTime(new Date());
            f.setUpdateTime(new Date());
        });
        // Because the method is transactional with rollbackFor Exception, a failure in this batch
        // insert also rolls back the log saved above.
        separateAccountsLogDetailService.saveBatch(detailList);
        return log.getId();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean update(SeparateAccountsLog separateAccountsLog) {
        LoginUser loginUser = UserUtils.getLoginUser();
        SysUser sysUser = loginUser.getSysUser();
        separateAccountsLog.setUpdateUser(sysUser.getUserId());
        separateAccountsLog.setUpdateName(sysUser.getUserName());
        separateAccountsLog.setUpdateTime(new Date());
        // The updateById result is what the method returns; the detail replacement below runs even
        // when it reports false.
        Boolean update = updateById(separateAccountsLog);
        // Deletes every existing detail of this log before inserting the supplied list, so the
        // stored details end up exactly the submitted ones; an empty list leaves the log with
        // none.
        separateAccountsLogDetailService.remove(new LambdaQueryWrapper<SeparateAccountsLogDetail>()
                .eq(SeparateAccountsLogDetail::getLogId, separateAccountsLog.getId()));
        List<SeparateAccountsLogDetail> detailList = separateAccountsLog.getDetailList();
        // Replacement rows get fresh create stamps because the old rows were deleted; this list
        // must not be null.
        detailList.stream().forEach(f -> {
            f.setLogId(separateAccountsLog.getId());
            f.setCreateName(sysUser.getUserName());
            f.setCreateUser(sysUser.getUserId());
            f.setUpdateUser(sysUser.getUserId());
            f.setUpdateName(sysUser.getUserName());
            f.setCreateTime(new Date());
            f.setUpdateTime(new Date());
        });
        separateAccountsLogDetailService.saveBatch(detailList);
        return update;
    }

    /**
     * Rows are written only when at least one log matches; with no match, no headers or body are
     * set on the response.
     */
    @Override
    public void export(SeparateAccountsLogQuery query, HttpServletResponse response) {
        LambdaQueryWrapper<SeparateAccountsLog> wrapper = new LambdaQueryWrapper<SeparateAccountsLog>()
                .eq(ObjectUtil.isNotEmpty(query.getStatus()), SeparateAccountsLog::getHandleStatus, query.getStatus())
                .ge(ObjectUtil.isNotEmpty(query.getStartTime()), SeparateAccountsLog::getSaTime, query.getStartTime())
                .le(ObjectUtil.isNotEmpty(query.getStartTime()) && ObjectUtil.isNotEmpty(query.getEndTime()), SeparateAccountsLog::getSaTime, query.getEndTime())
                .orderByDesc(SeparateAccountsLog::getSaTime);
        // One export holds at most 99999 rows, always from the first; the list view's pageNum
        // does not apply.
        Page<SeparateAccountsLog> page = page(new Page<>(1, 99999L), wrapper);
        List<SeparateAccountsLog> records = page.getRecords();
        // Formats saTime for the first column down to the minute.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");

        ExcelWriter writer = null;
        ServletOutputStream outputStream = null;
        try {
            if (CollectionUtil.isNotEmpty(records)) {
                // Row 0 holds the seven column headers, and data starts at row 1.
                writer = ExcelUtil.getWriterWithSheet("分账日志");
                writer.writeCellValue(0, 0, "分账时间");
                writer.writeCellValue(1, 0, "出账机构号");
                writer.writeCellValue(2, 0, "出账商户号");
                writer.writeCellValue(3, 0, "出账商户名");
                writer.writeCellValue(4, 0, "商户分账单号");
                writer.writeCellValue(5, 0, "分账总金额（元）");
                writer.writeCellValue(6, 0, "处理状态");

                writer.setColumnWidth(0, 22);
                writer.setColumnWidth(1, 22);
                writer.setColumnWidth(2, 22);
                writer.setColumnWidth(3, 22);
                writer.setColumnWidth(4, 30);
                writer.setColumnWidth(5, 22);
                writer.setColumnWidth(6, 22);

                // num counts the logs written so far, so the log at index n goes to row n + 1,
                // just under the header.
                int num = 0;
                for (SeparateAccountsLog separateAccountsLog : records) {
                    // Each null field is written as an empty string so the cell stays blank
                    // instead of breaking the row.
                    writer.writeCellValue(0, num + 1, Objects.isNull(separateAccountsLog.getSaTime()) ? "" : sdf.format(separateAccountsLog.getSaTime()));
                    writer.writeCellValue(1, num + 1, Objects.isNull(separateAccountsLog.getSaInstitutionNumber()) ? "" : separateAccountsLog.getSaInstitutionNumber());
                    writer.writeCellValue(2, num + 1, Objects.isNull(separateAccountsLog.getSaMerchantid()) ? "" : separateAccountsLog.getSaMerchantid());
                    writer.writeCellValue(3, num + 1, Objects.isNull(separateAccountsLog.getSaMerchantName()) ? "" : separateAccountsLog.getSaMerchantName());
                    writer.writeCellValue(4, num + 1, Objects.isNull(separateAccountsLog.getSaBillNumber()) ? "" : separateAccountsLog.getSaBillNumber());
                    writer.writeCellValue(5, num + 1, Objects.isNull(separateAccountsLog.getSaAllMoney()) ? "" : separateAccountsLog.getSaAllMoney());

                    Integer handleStatus = separateAccountsLog.getHandleStatus();
                    String status = "未处理";
                    // Status 0, 1 and 2 map to failed, partial success and success. Any other
                    // value, or none, keeps the default "未处理".
                    switch (Objects.isNull(handleStatus) ? -1 : handleStatus) {
                        case 0: status = "失败"; break;
                        case 1: status = "部分成功"; break;
                        case 2: status = "成功"; break;
                    }
                    writer.writeCellValue(6, num + 1, status);
                    num += 1;
                }
                // The sheet title is percent-encoded as UTF-8 so the non-ASCII file name survives
                // inside the Content-Disposition header.
                String fileName = URLEncoder.encode("分账日志", "UTF-8");
                response.setContentType("application/vnd.ms-excel;charset=utf-8");
                response.setHeader("Content-Disposition", "attachment;filename=" + fileName + ".xlsx");
                outputStream = response.getOutputStream();
                // The headers are set before the stream is opened and written; passing true lets
                // the writer close the servlet stream after flushing.
                writer.flush(outputStream, true);
            }
        } catch (IOException e) {
            // An IOException from encoding, opening the stream or writing is logged by its message
            // only and not rethrown, so the caller sees a normal return.
            log.error("分账日志导出异常:{}", e.getMessage());
        } finally {
            // IoUtil.close skips the null writer left when there were no records; otherwise it
            // releases the workbook.
            IoUtil.close(writer);
        }
    }
}
