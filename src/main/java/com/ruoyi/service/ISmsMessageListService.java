package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.dto.SmsMessageListQueryRequest;
import com.ruoyi.entity.SmsMessageList;

/**
 * <p>
 * 系统短信消息表 服务类
 * </p>
 *
 */
public interface ISmsMessageListService extends IService<SmsMessageList> {

    /**
     * 系统短信消息查询列表
     */
    Page<SmsMessageList> querySmsMessagePageList(SmsMessageListQueryRequest smsMessageListQueryRequest);

    /**
     * 删除短信
     * @param id
     */
    Boolean deleteSmsMessage(Long id);
}
