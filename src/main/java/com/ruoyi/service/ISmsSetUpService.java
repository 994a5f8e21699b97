package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.entity.SmsSetUp;

import java.util.List;

/**
 * <p>
 * 短信设置 服务类
 * </p>
 *
 */
public interface ISmsSetUpService extends IService<SmsSetUp> {
    //短信设置list
    List<SmsSetUp> querySmsSetUpList();

    //短信设置编辑
    boolean updateSmsSetUp(List<SmsSetUp> smsSetUp);
}
