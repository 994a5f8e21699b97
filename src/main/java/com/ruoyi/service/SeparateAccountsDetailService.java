package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.entity.SeparateAccountsDetail;
import com.ruoyi.query.SeparateAccountsDetailQuery;

/**
 * <p>
 * 分账明细 服务类
 * </p>
 *
 */
public interface SeparateAccountsDetailService extends IService<SeparateAccountsDetail> {
    /**
     * 分账明细查询
     */
    Page<SeparateAccountsDetail> getPage(SeparateAccountsDetailQuery query);
}
