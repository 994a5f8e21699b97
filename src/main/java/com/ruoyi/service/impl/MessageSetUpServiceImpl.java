/*
 * Lists all message settings and saves a batch of edited ones inside one transaction. Each row is
 * stamped with the logged-in user as creator when it is new, or as updater when it already has an
 * id.
 */
package com.ruoyi.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.common.security.utils.SecurityUtils;
import com.ruoyi.dto.MessageSetUpRequest;
import com.ruoyi.entity.MessageSetUp;
import com.ruoyi.mapper.MessageSetUpMapper;
import com.ruoyi.service.IMessageSetUpService;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MessageSetUpServiceImpl extends ServiceImpl<MessageSetUpMapper, MessageSetUp> implements IMessageSetUpService {

    @Override
    public List<MessageSetUp> queryMessageSetUpList() {
        // Unfiltered: returns every row the base list() yields, with no paging.
        return list();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean addOrEditMessage(List<MessageSetUpRequest> messageSetUpRequestList) {

        List<MessageSetUp> messageSetUpList = messageSetUpRequestList.stream().map(m -> {
            MessageSetUp messageSetUp = new MessageSetUp();
            BeanUtils.copyProperties(m,messageSetUp);
            // A null id marks a new row and gets only the create fields; a row with an id gets
            // only the update fields.
            if (m.getId() == null){
                messageSetUp.setCreateName(SecurityUtils.getLoginUser().getUsername());
                messageSetUp.setCreateUser(SecurityUtils.getLoginUser().getUserid());
            }else {
                messageSetUp.setUpdateName(SecurityUtils.getLoginUser().getUsername());
                messageSetUp.setUpdateUser(SecurityUtils.getLoginUser().getUserid());
            }
            return messageSetUp;
        }).collect(Collectors.toList());

        // saveOrUpdateBatch chooses insert or update for each row from its id, which matches the
        // branch above.
        return saveOrUpdateBatch(messageSetUpList);
    }
}
