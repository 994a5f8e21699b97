/*
 * REST endpoints under /separate for split-account allocation configurations: paging, change-log
 * listing, details, create, edit, enable/disable, delete and export. Most handlers delegate to
 * SeparateAccountsAllocationService and turn any exception into R.failed carrying its localized
 * message. The log service is used only by getLogList and the detail service only by delete.
 * updateStatus and delete build their MyBatis-Plus wrappers directly in the controller.
 */
package com.ruoyi.controller;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.entity.SeparateAccountsAllocation;
import com.ruoyi.entity.SeparateAccountsAllocationDetail;
import com.ruoyi.entity.SeparateAccountsAllocationLog;
import com.ruoyi.query.SeparateAccountsAllocationQuery;
import com.ruoyi.service.SeparateAccountsAllocationDetailService;
import com.ruoyi.service.SeparateAccountsAllocationLogService;
import com.ruoyi.service.SeparateAccountsAllocationService;
import com.ruoyi.system.api.model.LoginUser;
import com.ruoyi.util.UserUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 分账配置 前端控制器
 * </p>
 */
@Api(value = "分账配置", tags = "分账配置")
@RequestMapping("/separate")
@RestController
public class SeparateAccountsAllocationController {

    private static final Logger log = LoggerFactory.getLogger(SeparateAccountsAllocationController.class);

    @Resource
    private SeparateAccountsAllocationService separateAccountsAllocationService;

    @Resource
    private SeparateAccountsAllocationLogService separateAccountsAllocationLogService;

    @Resource
    private SeparateAccountsAllocationDetailService separateAccountsAllocationDetailService;


    @PostMapping("/getPage")
    @ApiOperation("分账配置列表页面")
    public R<Page<SeparateAccountsAllocation>> getPage(@RequestBody SeparateAccountsAllocationQuery separateAccountsAllocationQuery) {
        // Exceptions from the paging query are caught and returned as R.failed with the
        // exception's localized message.
        try {
            Page<SeparateAccountsAllocation> page = separateAccountsAllocationService.getPage(separateAccountsAllocationQuery);
            return R.ok(page);
        } catch (Exception e) {
            e.getMessage();
            return R.failed(e.getLocalizedMessage());
        }
    }

    @GetMapping("getLogList")
    @ApiOperation("分账配置记录列表")
    public R<List<SeparateAccountsAllocationLog>> getLogList(Long id) {
        try {

            // Log rows for one configuration are matched on separateId and ordered newest first by
            // createTime.
            List<SeparateAccountsAllocationLog> list = separateAccountsAllocationLogService.list(new LambdaQueryWrapper<SeparateAccountsAllocationLog>().eq(SeparateAccountsAllocationLog::getSeparateId, id)
                    .orderByDesc(SeparateAccountsAllocationLog::getCreateTime));

            // An empty or null list is returned as it is, without any parsing.
            if(CollectionUtil.isNotEmpty(list)){
                list.stream().forEach(f->{
                    // Each log keeps a JSON snapshot of the configuration in separateInfo. The
                    // snapshot is parsed into allocation and the string is then cleared, so the
                    // reply carries the object instead of the raw text.
                    SeparateAccountsAllocation allocation = JSON.parseObject(f.getSeparateInfo(), SeparateAccountsAllocation.class);
                    f.setAllocation(allocation);
                    f.setSeparateInfo(null);
                });
            }
            return R.ok(list);
        } catch (Exception e) {
            e.printStackTrace();
            return R.failed(e.getLocalizedMessage());
        }
    }


    @GetMapping("getById")
    @ApiOperation("分账配置-详情")
    public R<SeparateAccountsAllocation> getById(Long id) {
        try {

            SeparateAccountsAllocation detailVo = separateAccountsAllocationService.getDetails(id);

            return R.ok(detailVo);
        } catch (Exception e) {
            e.printStackTrace();
            return R.failed(e.getLocalizedMessage());
        }
    }

    @PostMapping("/create")
    @ApiOperation("创建分账配置")
    public R create(@RequestBody SeparateAccountsAllocation separateAccountsAllocation) {
        try {
            // The service builds the whole R reply itself, so a failure it reports arrives
            // unchanged; only thrown exceptions are converted here.
            return separateAccountsAllocationService.create(separateAccountsAllocation);
        } catch (Exception e) {
            e.getMessage();
            return R.failed(e.getLocalizedMessage());
        }
    }

    @GetMapping("/updateStatus")
    @ApiOperation("修改分账配置启用禁用状态")
    public R<Boolean> updateStatus(@RequestParam("id") Long id, @RequestParam("status") Integer status) {
        try {
            // The current user's name and id are written as the updater, together with the current
            // time.
            LoginUser loginUser = UserUtils.getLoginUser();
            // Only the row with this id is touched; the status value is stored as given, and the
            // reply is the boolean returned by update.
            boolean update = separateAccountsAllocationService.update(new LambdaUpdateWrapper<SeparateAccountsAllocation>()
                    .set(SeparateAccountsAllocation::getStatus, status)
                    .set(SeparateAccountsAllocation::getUpdateName, loginUser.getUsername())
                    .set(SeparateAccountsAllocation::getUpdateUser, loginUser.getUserid())
                    .set(SeparateAccountsAllocation::getUpdateTime, new Date())
                    .eq(SeparateAccountsAllocation::getId, id));
            return R.ok(update);
        } catch (Exception e) {
            e.getMessage();
            return R.failed(e.getLocalizedMessage());
        }
    }

    @PostMapping("/update")
    @ApiOperation("编辑分账配置")
    public R update(@RequestBody SeparateAccountsAllocation separateAccountsAllocation) {
        try {
            // As with create, the service's own R is returned as it is, and only thrown exceptions
            // become R.failed.
            return separateAccountsAllocationService.update(separateAccountsAllocation);
        } catch (Exception e) {
            e.getMessage();
            return R.failed(e.getLocalizedMessage());
        }
    }

    @DeleteMapping("/delete/{id}")
    @ApiOperation("分账配置-删除")
    public R<Boolean> delete(@PathVariable("id") Long id) {
        try {
            // Detail rows linked by separateId are removed before the configuration itself. The
            // reply is the result of removeById, so an id with no configuration gives false even
            // if details were removed.
            separateAccountsAllocationDetailService.remove(new LambdaQueryWrapper<SeparateAccountsAllocationDetail>()
                    .eq(SeparateAccountsAllocationDetail::getSeparateId,id));
            boolean b = separateAccountsAllocationService.removeById(id);
            return R.ok(b);
        } catch (Exception e) {
            e.getMessage();
            return R.failed(e.getLocalizedMessage());
        }
    }

    /**
     * 方法描述：导出分账配置
     *
     * @param separateAccountsAllocationQuery
     * @param response
     */
    @ApiOperation(value = "导出分账配置")
    @PostMapping(value = "/export")
    public void exportByCondition(@RequestBody SeparateAccountsAllocationQuery separateAccountsAllocationQuery,
                                   HttpServletResponse response) {
        // The service writes the export straight into the response; this handler returns nothing
        // itself.
        separateAccountsAllocationService.export(separateAccountsAllocationQuery, response);
    }

}
