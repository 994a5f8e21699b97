/*
 * Reads and bulk-updates the SMS template settings under /bill-system/sms-set-up through
 * ISmsSetUpService, with each result wrapped in R.ok. The list endpoint takes no input even though
 * it is mapped to POST.
 */
package com.ruoyi.controller;

import com.baomidou.mybatisplus.extension.api.R;
import com.ruoyi.entity.SmsSetUp;
import com.ruoyi.service.ISmsSetUpService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "短信模版设置")
@RestController
@RequestMapping("/bill-system/sms-set-up")
public class SmsSetUpController {

    @Autowired
    private ISmsSetUpService smsSetUpService;

    @ApiOperation("查询短信模版设置列表")
    @PostMapping("/querySmsSetUpList")
    public R<List<SmsSetUp>> querySmsSetUpList(){
        return R.ok(smsSetUpService.querySmsSetUpList());
    }

    @ApiOperation("修改短信模版设置列表")
    @PostMapping("/updateSmsSetUp")
    public R<Boolean> updateSmsSetUp(@RequestBody List<SmsSetUp> smsSetUpList){
        return R.ok(smsSetUpService.updateSmsSetUp(smsSetUpList));
    }
}
