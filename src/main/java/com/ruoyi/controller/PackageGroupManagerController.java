/*
 * Exposes package-group management over HTTP under /bill-system/package-group-manager, with each
 * handler delegating straight to the injected service. All handlers except the export wrap the
 * service result in a MyBatis-Plus R success envelope. The controller keeps no state beyond that
 * service reference. The export endpoint works differently: it fetches rows from the service,
 * builds an XSSF workbook from them with EasyPOI, and hands the workbook to ExcelUtil together
 * with the servlet response.
 */
package com.ruoyi.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;

import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.dto.PackageGroupManagerExcel;
import com.ruoyi.dto.PackageGroupQueryRequest;
import com.ruoyi.dto.PackageGroupRequest;
import com.ruoyi.entity.PackageGroupManager;
import com.ruoyi.service.IPackageGroupManagerService;
import com.ruoyi.util.ExcelUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "套餐组管理")
@RestController
@RequestMapping("/bill-system/package-group-manager")
public class PackageGroupManagerController {

    /**
     * A single service instance injected by Spring that every handler forwards to, so each
     * endpoint's behaviour depends on its implementation.
     */
    @Autowired
    private IPackageGroupManagerService packageGroupManagerService;

    @ApiOperation("查询套餐组分页")
    @PostMapping("/queryPackageGroupPage")
    public R<Page<PackageGroupManager>> queryPackageGroupPage(@RequestBody PackageGroupQueryRequest packageGroupQueryRequest){
        // The request body carries the paging and filter criteria, and the Page returned by the
        // service is passed back unchanged inside R.
        return R.ok(packageGroupManagerService.queryPackageGroupPage(packageGroupQueryRequest));
    }

    @ApiOperation("新建套餐组")
    @PostMapping("/addPackageGroup")
    public R<Boolean> addPackageGroup(@RequestBody PackageGroupRequest packageGroupRequest){
        return R.ok(packageGroupManagerService.addPackageGroup(packageGroupRequest));
    }

    @ApiOperation("编辑套餐组")
    @PostMapping("/eidtPackageGroup")
    public R<Boolean> eidtPackageGroup(@RequestBody PackageGroupRequest packageGroupRequest){
        return R.ok(packageGroupManagerService.eidtPackageGroup(packageGroupRequest));
    }

    @ApiOperation("查询详情")
    @GetMapping("/queryDetail")
    public R<PackageGroupRequest> queryDetail(@RequestParam("id") Long id){
        return R.ok(packageGroupManagerService.queryDetail(id));
    }

    @ApiOperation("修改套餐组的上下架状态")
    @PostMapping("/editPackageGroupState")
    public R<Boolean> editPackageGroupState(@RequestBody PackageGroupQueryRequest packageGroupQueryRequest){
        // Reuses the query DTO as the body but reads only its id and status, so any other fields
        // sent are ignored; the service method is named updateSate.
        return R.ok(packageGroupManagerService.updateSate(packageGroupQueryRequest.getId(),packageGroupQueryRequest.getStatus()));
    }

    @ApiOperation("套餐组下载excel文件")
    @PostMapping("/downPackageGroupExcel")
    public void downPackageGroupExcel(@RequestBody PackageGroupQueryRequest packageGroupQueryRequest, HttpServletResponse response) throws IOException {
        List<PackageGroupManagerExcel> packageGroupManagerExcelList = packageGroupManagerService.downData2Excel(packageGroupQueryRequest);
        // ExcelType.XSSF builds an .xlsx workbook whose columns come from the
        // PackageGroupManagerExcel class, with the same text used as title and sheet name.
        Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams("套餐组", "套餐组", ExcelType.XSSF),
                PackageGroupManagerExcel.class, packageGroupManagerExcelList);
        // No R envelope is returned for this endpoint; the response body is whatever ExcelUtil
        // writes.
        ExcelUtil.ExcelExport(response , workbook , "套餐组");
    }
}
