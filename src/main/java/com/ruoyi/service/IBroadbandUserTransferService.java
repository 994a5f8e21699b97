package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.entity.BroadbandUserTransfer;

/**
 * <p>
 * 用户转移记录 服务类
 * </p>
 *
 */
public interface IBroadbandUserTransferService extends IService<BroadbandUserTransfer> {

}
