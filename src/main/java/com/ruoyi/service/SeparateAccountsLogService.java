package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.entity.SeparateAccountsLog;
import com.ruoyi.query.SeparateAccountsLogQuery;

import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * 分账记录 服务类
 * </p>
 *
 */
public interface SeparateAccountsLogService extends IService<SeparateAccountsLog> {
    /**
     * 分账记录列表
     */
    Page<SeparateAccountsLog> getPage(SeparateAccountsLogQuery query);

    /**
     * 分账记录详情
     * @param id
     */
   SeparateAccountsLog getDetails(Long id);

    /**
     * 新增分账记录
     */
    Long create(SeparateAccountsLog log);

    /**
     * 编辑分账记录
     */
    Boolean update(SeparateAccountsLog log);

    /**
     * 导出分账记录
     */
    void export(SeparateAccountsLogQuery query, HttpServletResponse response);
}
