/*
 * Reads all SMS set-up rows and saves an edited list of them. After saving, each entry with a
 * blank smsTemplateId gets a template id from SendSmsCloud.setSmsTemplate, and only that id is
 * then written back to its row, with a one-second pause after each call.
 */
package com.ruoyi.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.entity.SmsSetUp;
import com.ruoyi.mapper.SmsSetUpMapper;
import com.ruoyi.service.ISmsSetUpService;
import com.ruoyi.telentcloudsms.SendSmsCloud;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SmsSetUpServiceImpl extends ServiceImpl<SmsSetUpMapper, SmsSetUp> implements ISmsSetUpService {
    private static final Logger log = LoggerFactory.getLogger(SmsSetUpServiceImpl.class);
    @Autowired
    private SendSmsCloud sendSmsCloud;
    @Override
    public List<SmsSetUp> querySmsSetUpList() {
        return list();
    }

    @Override
    public boolean updateSmsSetUp(List<SmsSetUp> smsSetUpList) {
        // Rows are saved first so that new entries carry an id, which the later updateById needs.
        saveOrUpdateBatch(smsSetUpList);
        List<SmsSetUp> bindTenectCloudSmsList = smsSetUpList.stream().filter(f -> StringUtils.isBlank(f.getSmsTemplateId())).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(bindTenectCloudSmsList)){
            //需要调用腾讯接口绑定短信模板
            bindTenectCloudSmsList.forEach(f-> {
                // smsType must be a numeric string; otherwise Long.parseLong throws, and the
                // method has no transaction, so rows saved earlier stay saved.
                String smsTemplateId = sendSmsCloud.setSmsTemplate(f.getContent(), f.getTemplateName(), Long.parseLong(f.getSmsType()));
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt ends the loop with an unchecked exception; entries handled
                    // before it keep their template ids.
                    throw new RuntimeException(e);
                }
                // Only id and smsTemplateId are set, and updateById leaves null fields out under
                // the default MyBatis-Plus strategy, so the other columns keep the values just
                // saved.
                updateById(SmsSetUp.builder().id(f .getId()).smsTemplateId(smsTemplateId).build());
            });
        }

        // Returns true whatever the saves reported; failures surface only as exceptions.
        return true;
    }
}
