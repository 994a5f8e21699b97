/*
 * Spring service for SeparateAccountsAllocationDetail rows that defines nothing of its own. All
 * create, read, update and delete operations come from MyBatis-Plus ServiceImpl through
 * SeparateAccountsAllocationDetailMapper.
 */
package com.ruoyi.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.entity.SeparateAccountsAllocationDetail;
import com.ruoyi.mapper.SeparateAccountsAllocationDetailMapper;
import com.ruoyi.service.SeparateAccountsAllocationDetailService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class SeparateAccountsAllocationDetailServiceImpl extends ServiceImpl<SeparateAccountsAllocationDetailMapper, SeparateAccountsAllocationDetail> implements SeparateAccountsAllocationDetailService {

    private static final Logger log = LoggerFactory.getLogger(SeparateAccountsAllocationDetailServiceImpl.class);


}
