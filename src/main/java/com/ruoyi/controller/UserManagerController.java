/*
 * Exposes the broadband user administration endpoints under /bill-system/user-manager. Every
 * endpoint except the import and the Excel download forwards its body or query parameter to
 * IUserManagerService and wraps the result in R.ok, so a service exception propagates unwrapped to
 * Spring's error handling. The download builds a workbook from the service's rows and streams it
 * to the response. The import feeds the uploaded sheet through a listener that is given the user
 * and package services and the brand files client.
 */
package com.ruoyi.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;

import com.alibaba.excel.EasyExcel;
import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.dto.EditPackageInfoRequest;
import com.ruoyi.dto.SimpleUserManagerQueryRequest;
import com.ruoyi.dto.SpeedPackageRequest;
import com.ruoyi.dto.UploadUserManagerExcel;
import com.ruoyi.dto.UserManagerExcel;
import com.ruoyi.dto.UserManagerQueryRequest;
import com.ruoyi.dto.UserManagerRequest;
import com.ruoyi.dto.UserManagerVo;
import com.ruoyi.entity.UserManager;
import com.ruoyi.feignClientApi.CustomBrandFilesClient;
import com.ruoyi.listener.UploadUserManagerListener;
import com.ruoyi.service.ISubPackageGroupManagerService;
import com.ruoyi.service.IUserManagerService;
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
import org.springframework.web.multipart.MultipartFile;

@Api(tags = "宽带用户管理")
@RestController
@RequestMapping("/bill-system/user-manager")
public class UserManagerController {

    @Autowired
    private IUserManagerService userManagerService;

    /**
     * This service and the client below are used only by the import endpoint, which passes them to
     * the listener.
     */
    @Autowired
    private ISubPackageGroupManagerService subPackageGroupManagerService;

    @Autowired
    private CustomBrandFilesClient customBrandFilesClient;

    /**
     * Paging parameters travel inside the request body, and the Page result depends on the
     * pagination interceptor registered at startup.
     */
    @ApiOperation("查询用户分页")
    @PostMapping("/queryUserManagerPage")
    public R<Page<UserManager>> queryUserManagerPage(@RequestBody UserManagerQueryRequest userManagerQueryRequest) {
        return R.ok(userManagerService.queryUserManagerPage(userManagerQueryRequest));
    }

    /**
     * Answers one UserManager rather than a page; what it matches on is decided in the service.
     */
    @ApiOperation("小程序-绑定宽带用户")
    @PostMapping("/queryUserManagerPageUser")
    public R<UserManager> queryUserManagerPageUser(@RequestBody UserManagerQueryRequest userManagerQueryRequest) {
        return R.ok(userManagerService.queryUserManagerPageUser(userManagerQueryRequest));
    }

    @ApiOperation("小程序-用户详细信息")
    @PostMapping("/queryUserManagerPageCode")
    public R<UserManagerVo> queryUserManagerPageCode(@RequestBody UserManagerQueryRequest userManagerQueryRequest) {
        return R.ok(userManagerService.queryUserManagerPageCode(userManagerQueryRequest));
    }

    /**
     * The result is always wrapped by R.ok, so a false login still comes back as a successful R
     * envelope carrying false.
     */
    @ApiOperation("用户登录")
    @PostMapping("/logOn")
    public R<Boolean> logOn(@RequestBody SimpleUserManagerQueryRequest simpleUserManagerQueryRequest) {
        return R.ok(userManagerService.logOn(simpleUserManagerQueryRequest));
    }

    @ApiOperation("新增用户")
    @PostMapping("/addUserManager")
    public R<Boolean> addUserManager(@RequestBody UserManagerRequest userManagerRequest) {
        // Add and edit take the same UserManagerRequest type that queryDetail returns, so a
        // fetched detail can be changed and posted back to editUserManager.
        return R.ok(userManagerService.addUserManager(userManagerRequest));
    }

    @ApiOperation("编辑用户")
    @PostMapping("/editUserManager")
    public R<Boolean> editUserManager(@RequestBody UserManagerRequest userManagerRequest) {
        return R.ok(userManagerService.editUserManager(userManagerRequest));
    }

    @ApiOperation("查询详情")
    @GetMapping("/queryDetail")
    public R<UserManagerRequest> queryDetail(@RequestParam("id") Long id) {
        return R.ok(userManagerService.queryDetail(id));
    }

    @ApiOperation("添加加速套餐")
    @PostMapping("/addSpeedPackage")
    public R<Boolean> addSpeedPackage(@RequestBody SpeedPackageRequest speedPackageRequest) {
        return R.ok(userManagerService.addSpeedPackage(speedPackageRequest));
    }

    @ApiOperation("修改用户套餐")
    @PostMapping("/editPackage")
    public R<Boolean> editPackage(@RequestBody EditPackageInfoRequest editPackageInfoRequest) {
        return R.ok(userManagerService.editPackage(editPackageInfoRequest));
    }

    @ApiOperation("踢下线")
    @GetMapping("/kickOffLine")
    public R<Boolean> kickOffLine(@RequestParam("id") Long id) {
        // The partner integrations call this same service method after stopping or transferring a
        // broadband account.
        return R.ok(userManagerService.kickOffLine(id));
    }

    @ApiOperation("用户下载excel文件")
    @PostMapping("/downUserManagerExcel")
    public void downUserManagerExcel(@RequestBody UserManagerQueryRequest userManagerQueryRequest, HttpServletResponse response) throws IOException {
        // Whatever list the service returns goes into a single XLSX sheet titled and named 宽带用户.
        // EasyPOI builds the sheet from the UserManagerExcel annotations.
        List<UserManagerExcel> userManagerExcelList = userManagerService.downData2Excel(userManagerQueryRequest);
        Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams("宽带用户", "宽带用户", ExcelType.XSSF),
                UserManagerExcel.class, userManagerExcelList);
        // ExcelUtil writes the workbook to the servlet response under the given file name. The
        // method returns void, so nothing else is written to the response afterwards.
        ExcelUtil.ExcelExport(response, workbook, "宽带用户");
    }

    @ApiOperation("发送验证码")
    @GetMapping("/sendCheckCode")
    public R<Boolean> sendCheckCode(@RequestParam("phone") String phone) {
        return R.ok(userManagerService.sendCheckCode(phone));
    }

    @ApiOperation("用户注册")
    @PostMapping("/register")
    public R<Boolean> register(@RequestBody SimpleUserManagerQueryRequest simpleUserManagerQueryRequest) {
        // Register takes the same SimpleUserManagerQueryRequest as logOn; any check of the code
        // sent by sendCheckCode happens inside the service.
        return R.ok(userManagerService.register(simpleUserManagerQueryRequest));
    }

    /**
     * Reads the uploaded sheet with a new listener per file and answers the rows that failed.
     */
    @ApiOperation("导入用户excel文件")
    @PostMapping("/import")
    public R<List<UploadUserManagerExcel>> importUserManager(@RequestParam("file") MultipartFile file, @RequestParam("projectType") String projectType) throws IOException {
        // projectType comes straight from the multipart form field and is handed to the listener
        // without any check here.
        UploadUserManagerListener listener = new UploadUserManagerListener(userManagerService, subPackageGroupManagerService, customBrandFilesClient, projectType);
        // sheet() with no argument reads the first sheet. doRead returns only after every row has
        // passed through the listener, so the error list read on the next line is complete.
        EasyExcel.read(file.getInputStream(), UploadUserManagerExcel.class, listener).sheet().doRead();
        return R.ok(listener.getErrorList());
    }
}
