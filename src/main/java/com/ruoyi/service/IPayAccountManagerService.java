package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.dto.PayAccountManagerRequest;
import com.ruoyi.dto.PayAccountManagerVo;
import com.ruoyi.entity.PayAccountManager;

/**
 * <p>
 * 微信公众号 服务类
 * </p>
 *
 */
public interface IPayAccountManagerService extends IService<PayAccountManager> {
    //查询微信公众号
    PayAccountManagerVo queryAccount();

    //新增微信公众号
    boolean addPayNo(PayAccountManagerRequest payAccountManagerRequest);

    //编辑微信公众号
    boolean editPayNo(PayAccountManagerRequest payAccountManagerRequest);

    /**
     * 解除微信绑定
     * @return
     */
    Boolean deletePayNo(Long id);
}
