/*
 * Inherits MyBatis-Plus CRUD for PaymentFeeSetting and adds two lookups, each turning a code into
 * one string value.
 */
package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.entity.PaymentFeeSetting;

/**
 * <p>
 * 付费设置表 Mapper 接口
 * </p>
 *
 */
public interface PaymentFeeSettingMapper extends BaseMapper<PaymentFeeSetting> {


    String getCustomSubbrandCode(String code);


    String getBrandNo(String code);

}
