package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.dto.TemplateMessageListQueryRequest;
import com.ruoyi.entity.TemplateMessageList;

import org.springframework.web.bind.annotation.RequestParam;

/**
 * <p>
 * 模板消息推送表 服务类
 * </p>
 *
 */
public interface ITemplateMessageListService extends IService<TemplateMessageList> {

    /**
     * 模板推送消息查询列表
     */
    Page<TemplateMessageList> queryTemplateMessagePageList(TemplateMessageListQueryRequest templateMessageListQueryRequest);

    /**
     * 删除模板消息
     * @param id
     */
    Boolean deleteTemplateMessage(@RequestParam("id") Long id);
}
