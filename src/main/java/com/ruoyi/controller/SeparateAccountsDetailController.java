/*
 * Serves read-only separate-accounts detail records under /separateDetail: a paged listing driven
 * by a JSON query body, and a lookup of one record by id. Both handlers pass their input straight
 * to SeparateAccountsDetailService and wrap the result in a MyBatis-Plus R envelope. Any exception
 * is caught and returned as a failed R holding the exception's localized message.
 */
package com.ruoyi.controller;

import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.entity.SeparateAccountsDetail;
import com.ruoyi.query.SeparateAccountsDetailQuery;
import com.ruoyi.service.SeparateAccountsDetailService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 分账明细 前端控制器
 * </p>
 *
 */
@Api(value = "分账明细", tags = "分账明细")
@RequestMapping("/separateDetail")
@RestController
public class SeparateAccountsDetailController {

    private static final Logger log = LoggerFactory.getLogger(SeparateAccountsDetailController.class);

    @Resource
    private SeparateAccountsDetailService separateAccountsDetailService;

    @PostMapping("/getPage")
    @ApiOperation("分账明细列表页面")
   
    public R<Page<SeparateAccountsDetail>> getPage(@RequestBody SeparateAccountsDetailQuery separateAccountsDetailQuery) {
        // A service failure still yields a normal response body, so callers must check the R
        // envelope's status rather than the HTTP status.
        try {
            Page<SeparateAccountsDetail> page = separateAccountsDetailService.getPage(separateAccountsDetailQuery);
            return R.ok(page);
        } catch (Exception e) {
            e.getMessage();
            return R.failed(e.getLocalizedMessage());
        }
    }


    @GetMapping("getById")
    @ApiOperation("分账明细-详情")
   
    public R<SeparateAccountsDetail> getById(Long id) {
        try {
            // Whatever the service returns, including null for an unknown id, is wrapped as a
            // success.
            SeparateAccountsDetail detailVo = separateAccountsDetailService.getById(id);
            return R.ok(detailVo);
        } catch (Exception e) {
            e.printStackTrace();
            return R.failed(e.getLocalizedMessage());
        }
    }

}
