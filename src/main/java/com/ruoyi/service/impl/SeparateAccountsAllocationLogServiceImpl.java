/*
 * Spring service for SeparateAccountsAllocationLog rows with no methods of its own. Its create,
 * read, update and delete operations are inherited from MyBatis-Plus ServiceImpl and run through
 * SeparateAccountsAllocationLogMapper.
 */
package com.ruoyi.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.entity.SeparateAccountsAllocationLog;
import com.ruoyi.mapper.SeparateAccountsAllocationLogMapper;
import com.ruoyi.service.SeparateAccountsAllocationLogService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class SeparateAccountsAllocationLogServiceImpl extends ServiceImpl<SeparateAccountsAllocationLogMapper, SeparateAccountsAllocationLog> implements SeparateAccountsAllocationLogService {

    private static final Logger log = LoggerFactory.getLogger(SeparateAccountsAllocationLogServiceImpl.class);


}
