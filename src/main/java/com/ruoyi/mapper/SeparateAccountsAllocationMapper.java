/*
 * Inherits MyBatis-Plus CRUD for SeparateAccountsAllocation and adds three lookups, each turning a
 * code string into a single String value.
 */
package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.SeparateAccountsAllocation;

/**
 * <p>
 * 分账拨款主表 Mapper 接口
 * </p>
 *
 */
public interface SeparateAccountsAllocationMapper extends BaseMapper<SeparateAccountsAllocation> {


    String getBrandName(String code);
    String getSubBrandName(String code);


    String getProjectName(String code);

}
