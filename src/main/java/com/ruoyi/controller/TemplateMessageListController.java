/*
 * Lists and deletes message template entries under /bill-system/template-message-list, passing
 * each call to ITemplateMessageListService and wrapping the result in R.ok. Its paths,
 * queryTemplateMessagePageList and deleteNas, are the same as those of the SMS message list
 * controller, but they sit under a different base mapping. Exceptions are not caught.
 */
package com.ruoyi.controller;

import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.dto.TemplateMessageListQueryRequest;
import com.ruoyi.entity.TemplateMessageList;
import com.ruoyi.service.ITemplateMessageListService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "消息模版展示列表")
@RestController
@RequestMapping("/bill-system/template-message-list")
public class TemplateMessageListController {

    @Autowired
    private ITemplateMessageListService templateMessageListService;

    @ApiOperation("查询消息模版分页")
    @PostMapping("/queryTemplateMessagePageList")
    public R<Page<TemplateMessageList>> queryTemplateMessagePageList(@RequestBody TemplateMessageListQueryRequest templateMessageListQueryRequest){
        // The posted filter goes unchanged to the service, which builds the returned page.
        return R.ok(templateMessageListService.queryTemplateMessagePageList(templateMessageListQueryRequest));
    }

    @ApiOperation("删除模版")
    @GetMapping("/deleteNas")
    public R<Boolean> deleteTemplateMessage(@RequestParam("id")Long id){
        return R.ok(templateMessageListService.deleteTemplateMessage(id));
    }

}
