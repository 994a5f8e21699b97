/*
 * Manages sub-packages under /bill-system/sub-package-group-manager: paging, detail, create, edit,
 * status change, delete and Excel download. Most handlers wrap the service's result in R.ok.
 * Delete returns the service's own R unchanged, and download streams a workbook into the response.
 * Detail returns a SubPackageGroupRequest, the same type that create and edit accept, so a client
 * can send a fetched record back to edit. None of the handlers catch exceptions.
 */
package com.ruoyi.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;

import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.dto.SubPackageGroupQueryRequest;
import com.ruoyi.dto.SubPackageGroupRequest;
import com.ruoyi.dto.SubPackageManagerExcel;
import com.ruoyi.entity.SubPackageGroupManager;
import com.ruoyi.service.ISubPackageGroupManagerService;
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

@Api(tags = "子套餐管理")
@RestController
@RequestMapping("/bill-system/sub-package-group-manager")
public class SubPackageGroupManagerController  {

    @Autowired
    private ISubPackageGroupManagerService subPackageGroupManagerService;

    @ApiOperation("查询子套组分页")
    @PostMapping("/querySubPackagePage")
    public R<Page<SubPackageGroupManager>> queryPackageGroupPage(@RequestBody  SubPackageGroupQueryRequest subPackageGroupQueryRequest){
        return R.ok(subPackageGroupManagerService.querySubPackagePage(subPackageGroupQueryRequest));
    }

    @ApiOperation("查询详情")
    @GetMapping("/queryDetail")
    public R<SubPackageGroupRequest> queryDetail(@RequestParam("id") Long id){
        // The record is looked up by its numeric id, but delete takes a subPackageGroupCode
        // instead.
        return R.ok(subPackageGroupManagerService.queryDetail(id));
    }

    @ApiOperation("新建子套餐")
    @PostMapping("/addSubPackage")
    public R<Boolean> addPackageGroup(@RequestBody  SubPackageGroupRequest subPackageGroupRequest){
        return R.ok(subPackageGroupManagerService.addSubPackage(subPackageGroupRequest));
    }

    @ApiOperation("删除模版")
    @GetMapping("/deleteSubPackage")
    public R deleteSubPackage(@RequestParam("subPackageGroupCode") String subPackageGroupCode){
       return subPackageGroupManagerService.deleteSubPackage(subPackageGroupCode);
    }

    @ApiOperation("修改子套餐")
    @PostMapping("/editSubPackage")
    public R<Boolean> editSubPackage(@RequestBody  SubPackageGroupRequest subPackageGroupRequest){
        return R.ok(subPackageGroupManagerService.editSubPackage(subPackageGroupRequest));
    }

    @ApiOperation("修改子套餐的上下架状态")
    @PostMapping("/editSubPackageState")
    public R<Boolean> editPackageGroupState(@RequestBody SubPackageGroupQueryRequest subPackageGroupQueryRequest){
        // The query DTO is reused for the state change, and only its id and status fields are
        // read.
        return R.ok(subPackageGroupManagerService.updateSate(subPackageGroupQueryRequest.getId(),subPackageGroupQueryRequest.getStatus()));
    }

    /**
     * The download pipeline runs in three steps: the service turns the posted filter into
     * SubPackageManagerExcel rows, easypoi builds an XSSF (.xlsx) workbook from that annotated
     * class with both title and sheet name set to 子套餐, and ExcelUtil writes the workbook out.
     */
    @ApiOperation("子套餐下载excel文件")
    @PostMapping("/downSubPackageExcel")
    public void downPackageGroupExcel(@RequestBody SubPackageGroupQueryRequest subPackageGroupQueryRequest, HttpServletResponse response) throws IOException {
        //查询导出数据
        List<SubPackageManagerExcel> packageGroupManagerExcelList = subPackageGroupManagerService.downData2Excel(subPackageGroupQueryRequest);
        //创建工作簿
        Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams("子套餐", "子套餐", ExcelType.XSSF), SubPackageManagerExcel.class, packageGroupManagerExcelList);
        // The workbook is written to the servlet response under the name 子套餐, and an IOException
        // from this write propagates to the caller.
        ExcelUtil.ExcelExport(response, workbook, "子套餐");
    }
}
