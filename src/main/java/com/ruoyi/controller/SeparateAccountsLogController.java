/*
 * Manages separate-accounts log records under /separateLog with paging, detail, create, update,
 * delete and export. Most handlers forward to SeparateAccountsLogService and convert exceptions
 * into a failed R carrying the localized message. Delete is the one handler that uses both
 * services: it removes the log's detail rows through SeparateAccountsLogDetailService before
 * removing the log itself. Export writes straight to the servlet response, with no R wrapper and
 * no catch, so its exceptions reach Spring's own error handling.
 */
package com.ruoyi.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.entity.SeparateAccountsLog;
import com.ruoyi.entity.SeparateAccountsLogDetail;
import com.ruoyi.query.SeparateAccountsLogQuery;
import com.ruoyi.service.SeparateAccountsLogDetailService;
import com.ruoyi.service.SeparateAccountsLogService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 分账日志 前端控制器
 * </p>
 *
 */
@Api(value = "分账日志", tags = "分账日志")
@RequestMapping("/separateLog")
@RestController
public class SeparateAccountsLogController {

    private static final Logger log = LoggerFactory.getLogger(SeparateAccountsLogController.class);

    @Resource
    private SeparateAccountsLogService separateAccountsLogService;

    /**
     * Used only by delete, to clear the detail rows that belong to a log.
     */
    @Resource
    private SeparateAccountsLogDetailService separateAccountsLogDetailService;

    @PostMapping("/getPage")
    @ApiOperation("分账日志列表页面")
   
    public R<Page<SeparateAccountsLog>> getPage(@RequestBody SeparateAccountsLogQuery separateAccountsLogQuery) {
        // The query object is handed to the service unchanged, so paging and filtering are decided
        // there.
        try {
            Page<SeparateAccountsLog> page = separateAccountsLogService.getPage(separateAccountsLogQuery);
            return R.ok(page);
        } catch (Exception e) {
            e.getMessage();
            return R.failed(e.getLocalizedMessage());
        }
    }


    @GetMapping("getById")
    @ApiOperation("分账日志-详情")
   
    public R<SeparateAccountsLog> getById(Long id) {
        try {
            // The lookup goes through the service's getDetails rather than the generic getById
            // used for detail records, so the response holds whatever that method assembles.
            SeparateAccountsLog detailVo = separateAccountsLogService.getDetails(id);
            return R.ok(detailVo);
        } catch (Exception e) {
            e.printStackTrace();
            return R.failed(e.getLocalizedMessage());
        }
    }

    @PostMapping("/create")
    @ApiOperation("创建分账日志")
   
    public R<Long> create(@RequestBody SeparateAccountsLog separateAccountsLog) {
        try {
            // The Long produced by the service's create is returned as the payload.
            return R.ok(separateAccountsLogService.create(separateAccountsLog));
        } catch (Exception e) {
            e.getMessage();
            return R.failed(e.getLocalizedMessage());
        }
    }

    @PostMapping("/update")
    @ApiOperation("编辑分账日志")
   
    public R<Boolean> update(@RequestBody SeparateAccountsLog separateAccountsLog) {
        try {
            // The boolean returned by the service's update is passed through as the payload.
            return R.ok(separateAccountsLogService.update(separateAccountsLog));
        } catch (Exception e) {
            e.getMessage();
            return R.failed(e.getLocalizedMessage());
        }
    }

    @DeleteMapping("/delete/{id}")
    @ApiOperation("分账日志-删除")
   
    public R<Boolean> delete(@PathVariable("id") Long id) {
        try {
            // Detail rows are matched by their logId and removed before the parent log row is
            // removed.
            separateAccountsLogDetailService.remove(new LambdaQueryWrapper<SeparateAccountsLogDetail>().eq(SeparateAccountsLogDetail::getLogId, id));
            // In MyBatis-Plus, removeById returns false when no row had this id, and the detail
            // delete above has run either way.
            boolean b = separateAccountsLogService.removeById(id);
            return R.ok(b);
        } catch (Exception e) {
            e.getMessage();
            return R.failed(e.getLocalizedMessage());
        }
    }


    @ApiOperation("导出分账日志")
    @PostMapping("/export")
    public void exportByCondition(@RequestBody SeparateAccountsLogQuery separateAccountsLogQuery,
                                                                    HttpServletResponse response) {
        // The service writes the export file into the response itself, so this method returns
        // nothing.
        separateAccountsLogService.export(separateAccountsLogQuery, response);
    }

}
