/*
 * Lists template messages in pages, filtered by optional fields, and deletes a single message by
 * id.
 */
package com.ruoyi.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.dto.TemplateMessageListQueryRequest;
import com.ruoyi.entity.TemplateMessageList;
import com.ruoyi.mapper.TemplateMessageListMapper;
import com.ruoyi.service.ITemplateMessageListService;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class TemplateMessageListServiceImpl extends ServiceImpl<TemplateMessageListMapper, TemplateMessageList> implements ITemplateMessageListService {

    @Override
    public Page<TemplateMessageList> queryTemplateMessagePageList(TemplateMessageListQueryRequest templateMessageListQueryRequest) {
        // Each condition is added only when its request field is not blank. The time bounds are
        // inclusive and passed to sendTime as the raw request strings. Account and sender use a
        // contains match, and status uses an exact match. Rows with isDeleted other than 0 are
        // always excluded.
        LambdaQueryWrapper<TemplateMessageList> wrapper = Wrappers.<TemplateMessageList>query().lambda()
                .ge(StringUtils.isNotBlank(templateMessageListQueryRequest.getBeginTime()), TemplateMessageList::getSendTime, templateMessageListQueryRequest.getBeginTime())
                .le(StringUtils.isNotBlank(templateMessageListQueryRequest.getEndTime()), TemplateMessageList::getSendTime, templateMessageListQueryRequest.getEndTime())
                .like(StringUtils.isNotBlank(templateMessageListQueryRequest.getUserAccount()), TemplateMessageList::getUserAccount, templateMessageListQueryRequest.getUserAccount())
                .like(StringUtils.isNotBlank(templateMessageListQueryRequest.getSender()), TemplateMessageList::getSender, templateMessageListQueryRequest.getSender())
                .eq(StringUtils.isNotBlank(templateMessageListQueryRequest.getStatus()), TemplateMessageList::getStatus, templateMessageListQueryRequest.getStatus())
                .eq(TemplateMessageList::getIsDeleted, 0);
        // MyBatis-Plus applies the page number and size and fills in the total.
        return page(new Page<>(templateMessageListQueryRequest.getPageNum(), templateMessageListQueryRequest.getPageSize()), wrapper);
    }

    @Override
    public Boolean deleteTemplateMessage(Long id) {
        // Removes by primary key and returns whether a row was affected.
        return removeById(id);
    }
}
