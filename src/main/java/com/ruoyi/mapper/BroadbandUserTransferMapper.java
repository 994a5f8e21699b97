package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.BroadbandUserTransfer;

/**
 * <p>
 * 宽带专线转移记录表 Mapper 接口
 * </p>
 *
 */
public interface BroadbandUserTransferMapper extends BaseMapper<BroadbandUserTransfer> {

}
