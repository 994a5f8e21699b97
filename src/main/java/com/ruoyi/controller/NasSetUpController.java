/*
 * Provides paging, create, edit and delete endpoints for NAS binding settings over
 * INasSetUpService, wrapping each result in R.ok. Create and edit call dedicated service methods.
 * Delete calls the generic MyBatis-Plus removeById on the id with no other step.
 */
package com.ruoyi.controller;

import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.dto.NasSetUpQueryRequest;
import com.ruoyi.dto.NasSetUpRequest;
import com.ruoyi.entity.NasSetUp;
import com.ruoyi.service.INasSetUpService;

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
 * nas设置
 */

@Api(tags = "nas绑定设置")
@RestController
@RequestMapping("/bill-system/nas-set-up")
public class NasSetUpController {

    @Autowired
    private INasSetUpService nasSetUpService;

    @ApiOperation("查询NASS设置分页")
    @PostMapping("/queryNasSetUpPageList")
    public R<Page<NasSetUp>> queryNasSetUpPageList(@RequestBody NasSetUpQueryRequest nasSetUpQueryRequest) {
        // Returns the service's page for the posted filters unchanged.
        return R.ok(nasSetUpService.queryNasSetUpPageList(nasSetUpQueryRequest));
    }

    @ApiOperation("新建NAS设置")
    @PostMapping("/addNasSetUp")
    public R<Boolean> addNasSetUp(@RequestBody NasSetUpRequest nasSetUpRequest) {
        // A false result from the service is still sent as an ok response with false as its data.
        return R.ok(nasSetUpService.addNasSetUp(nasSetUpRequest));
    }

    @ApiOperation("编辑NAS设置")
    @PostMapping("/editNasSetUp")
    public R<Boolean> editNasSetUp(@RequestBody NasSetUpRequest nasSetUpRequest) {
        // Same wrapping as create, so the caller must read the boolean data rather than the
        // response status.
        return R.ok(nasSetUpService.editNasSetUp(nasSetUpRequest));
    }

    @ApiOperation("删除nas设置")
    @GetMapping("/deleteNasSetUp")
    public R<Boolean> deleteNasSetUp(@RequestParam("id") Long id) {
        // Removes the record with this primary key through the generic service method, which
        // returns whether any row was affected, so an unknown id yields ok with false.
        return R.ok(nasSetUpService.removeById(id));
    }

}
