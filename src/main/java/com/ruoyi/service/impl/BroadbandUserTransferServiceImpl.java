package com.ruoyi.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.entity.BroadbandUserTransfer;
import com.ruoyi.mapper.BroadbandUserTransferMapper;
import com.ruoyi.service.IBroadbandUserTransferService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 宽带用户转移记录表 服务实现类
 * </p>
 */
@Service
public class BroadbandUserTransferServiceImpl extends ServiceImpl<BroadbandUserTransferMapper, BroadbandUserTransfer> implements IBroadbandUserTransferService {

}
