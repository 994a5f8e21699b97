/*
 * Provides paging, create, edit and delete endpoints for NAS records, each delegating directly to
 * INasManagerService. Paging and delete wrap the service result in R.ok. Create and edit return
 * the service's own R, so those two can report failure with whatever message the service builds.
 */
package com.ruoyi.controller;

import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.dto.NasManagerQueryRequest;
import com.ruoyi.dto.NasManagerRequest;
import com.ruoyi.entity.NasManager;
import com.ruoyi.service.INasManagerService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * nas管理
 */
@Api(tags = "nas管理")
@RestController
@RequestMapping("/bill-system/nas-manager")
public class NasManagerController {

    @Autowired
    private INasManagerService nasManagerService;

    @ApiOperation("查询NAS分页")
    @PostMapping("/queryNasManagerPage")
    public R<Page<NasManager>> queryNasManagerPage(@RequestBody NasManagerQueryRequest nasManagerQueryRequest) {
        // Returns the page built from the posted query unchanged.
        return R.ok(nasManagerService.queryNasManagerPage(nasManagerQueryRequest));
    }

    @ApiOperation("新建NAS")
    @PostMapping("/addNas")
    public R addNas(@RequestBody NasManagerRequest nasManagerRequest) {
        // No R.ok wrapping here: the response is exactly the R the service builds.
        return nasManagerService.addNas(nasManagerRequest);
    }

    @ApiOperation("编辑NAS")
    @PostMapping("/editNas")
    public R editNas(@RequestBody NasManagerRequest nasManagerRequest) {
        // As with create, the service's own R is returned, so success and message are set there.
        return nasManagerService.editNas(nasManagerRequest);
    }

    @ApiOperation("删除NAS")
    @GetMapping("/deleteNas")
    public R<Boolean> deleteNas(@RequestParam("id") Long id) {
        // The id comes from a query parameter. The service's boolean is always wrapped as a
        // success response, so a false result still arrives with ok status.
        return R.ok(nasManagerService.deleteNas(id));
    }

}
