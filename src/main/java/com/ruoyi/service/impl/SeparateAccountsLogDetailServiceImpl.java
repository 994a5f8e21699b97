/*
 * Gives SeparateAccountsLogDetail records the generic MyBatis-Plus CRUD service with no extra
 * methods. SeparateAccountsLogServiceImpl injects it to list, remove and batch-insert detail rows
 * by their log id.
 */
package com.ruoyi.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.entity.SeparateAccountsLogDetail;
import com.ruoyi.mapper.SeparateAccountsLogDetailMapper;
import com.ruoyi.service.SeparateAccountsLogDetailService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class SeparateAccountsLogDetailServiceImpl extends ServiceImpl<SeparateAccountsLogDetailMapper, SeparateAccountsLogDetail> implements SeparateAccountsLogDetailService {
    private static final Logger log = LoggerFactory.getLogger(SeparateAccountsLogDetailServiceImpl.class);

}
