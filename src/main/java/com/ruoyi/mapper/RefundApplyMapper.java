package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.RefundApply;

/**
 * <p>
 * 退款申请表 Mapper 接口
 * </p>
 *
 */
public interface RefundApplyMapper extends BaseMapper<RefundApply> {

}
