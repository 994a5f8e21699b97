package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.InvoiceApply;

/**
 * <p>
 * 发票申请主表 Mapper 接口
 * </p>
 *
 */
public interface InvoiceApplyMapper extends BaseMapper<InvoiceApply> {

}
