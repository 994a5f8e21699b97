package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.dto.MessageSetUpRequest;
import com.ruoyi.entity.MessageSetUp;

import java.util.List;

/**
 * <p>
 * 信息提醒 服务类
 * </p>
 *
 */
public interface IMessageSetUpService extends IService<MessageSetUp> {

    /**
     * 展示所有消息提醒
     * @return
     */
    List<MessageSetUp> queryMessageSetUpList();

    /**
     * 新增or编辑消息提醒
     */
    Boolean addOrEditMessage(List<MessageSetUpRequest> list);
}
