/*
 * Gives SeparateAccountsFile records the generic MyBatis-Plus CRUD service over
 * SeparateAccountsFileMapper, exposed through SeparateAccountsFileService. It adds no methods of
 * its own, and Spring registers it as a bean so other services can inject it.
 */
package com.ruoyi.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.entity.SeparateAccountsFile;
import com.ruoyi.mapper.SeparateAccountsFileMapper;
import com.ruoyi.service.SeparateAccountsFileService;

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
public class SeparateAccountsFileServiceImpl extends ServiceImpl<SeparateAccountsFileMapper, SeparateAccountsFile> implements SeparateAccountsFileService {
    private static final Logger log = LoggerFactory.getLogger(SeparateAccountsFileServiceImpl.class);

}
