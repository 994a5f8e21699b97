/*
 * Lists SMS message records page by page with optional time, phone/account, sender and status
 * filters, and deletes one record by id through the MyBatis-Plus base service. Only rows whose
 * isDeleted equals 0 are listed.
 */
package com.ruoyi.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.dto.SmsMessageListQueryRequest;
import com.ruoyi.entity.SmsMessageList;
import com.ruoyi.mapper.SmsMessageListMapper;
import com.ruoyi.service.ISmsMessageListService;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class SmsMessageListServiceImpl extends ServiceImpl<SmsMessageListMapper, SmsMessageList> implements ISmsMessageListService {
    @Override
    public Page<SmsMessageList> querySmsMessagePageList(SmsMessageListQueryRequest smsMessageListQueryRequest) {
        // Begin and end are day strings widened to the first and last second of the day, so both
        // days are included in full. The concatenation runs even for a blank value, but the false
        // condition then drops that bound.
        LambdaQueryWrapper<SmsMessageList> wrapper = Wrappers.<SmsMessageList>query().lambda()
                .ge(StringUtils.isNotBlank(smsMessageListQueryRequest.getBeginTime()), SmsMessageList::getSendTime, smsMessageListQueryRequest.getBeginTime() + " 00:00:00")
                .le(StringUtils.isNotBlank(smsMessageListQueryRequest.getEndTime()), SmsMessageList::getSendTime, smsMessageListQueryRequest.getEndTime() + " 23:59:59")
                .and(StringUtils.isNotBlank(smsMessageListQueryRequest.getPhone()), q -> {
                    q.like(SmsMessageList::getPhone, smsMessageListQueryRequest.getPhone())
                            .or()
                            .like(SmsMessageList::getUserAccount, smsMessageListQueryRequest.getPhone());
                })
                .like(StringUtils.isNotBlank(smsMessageListQueryRequest.getSender()), SmsMessageList::getSender, smsMessageListQueryRequest.getSender())
                .eq(StringUtils.isNotBlank(smsMessageListQueryRequest.getStatus()), SmsMessageList::getStatus, smsMessageListQueryRequest.getStatus())
                .eq(SmsMessageList::getIsDeleted, 0);
        return this.page(new Page<>(smsMessageListQueryRequest.getPageNum(), smsMessageListQueryRequest.getPageSize()), wrapper);
    }

    @Override
    public Boolean deleteSmsMessage(Long id) {
        // Returns the boolean that removeById reports for this id.
        return removeById(id);
    }
}
