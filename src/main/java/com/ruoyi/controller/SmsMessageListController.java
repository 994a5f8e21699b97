/*
 * Lists and deletes SMS message entries under /bill-system/sms-message-list, delegating each call
 * to ISmsMessageListService and always wrapping its result in R.ok. The endpoint paths are
 * queryTemplateMessagePageList and deleteNas, even though they serve SMS messages. There is no
 * exception handling, so service errors propagate to Spring.
 */
package com.ruoyi.controller;

import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.dto.SmsMessageListQueryRequest;
import com.ruoyi.entity.SmsMessageList;
import com.ruoyi.service.ISmsMessageListService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "短信消息展示列表")
@RestController
@RequestMapping("/bill-system/sms-message-list")
public class SmsMessageListController  {

    @Autowired
    private ISmsMessageListService smsMessageListService;

    @ApiOperation("查询消息模版分页")
    @PostMapping("/queryTemplateMessagePageList")
    public R<Page<SmsMessageList>> querySmsMessagePageList(@RequestBody SmsMessageListQueryRequest smsMessageListQueryRequest){
        // The page built by the service from the posted filter is returned without changes.
        return R.ok(smsMessageListService.querySmsMessagePageList(smsMessageListQueryRequest));
    }

    @ApiOperation("删除模版")
    @GetMapping("/deleteNas")
    public R<Boolean> deleteSmsMessage(@RequestParam("id")Long id){
        return R.ok(smsMessageListService.deleteSmsMessage(id));
    }
}
