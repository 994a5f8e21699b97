/*
 * Exposes the message template settings through two endpoints: one lists every template and one
 * saves a batch. Each delegates to IMessageSetUpService and wraps its result in R.ok.
 */
package com.ruoyi.controller;

import com.baomidou.mybatisplus.extension.api.R;
import com.ruoyi.dto.MessageSetUpRequest;
import com.ruoyi.entity.MessageSetUp;
import com.ruoyi.service.IMessageSetUpService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "消息模板设置")
@RestController
@RequestMapping("/bill-system/message-set-up")
public class MessageSetUpController {

    @Autowired
    private IMessageSetUpService messageSetUpService;

    @ApiOperation("查询消息模板列表")
    @PostMapping("/queryMessageSetUpList")
    public R<List<MessageSetUp>> queryMessageSetUpList() {
        // Takes no filters, so the whole list the service returns is sent back.
        return R.ok(messageSetUpService.queryMessageSetUpList());
    }

    @ApiOperation("修改or保存消息模版")
    @PostMapping("/addOrEditMessage")
    public R<Boolean> addOrEditMessage(@RequestBody List<MessageSetUpRequest> messageSetUpRequestList) {
        // The posted list is passed to the service in one call, and the service's single boolean
        // covers the whole batch.
        return R.ok(messageSetUpService.addOrEditMessage(messageSetUpRequestList));
    }

}
