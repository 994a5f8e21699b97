package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.entity.SeparateAccountsAllocation;
import com.ruoyi.query.SeparateAccountsAllocationQuery;

import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * 分账模板 服务类
 * </p>
 *
 */
public interface SeparateAccountsAllocationService extends IService<SeparateAccountsAllocation> {
    /**
     * 查询分账模板列表
     */
    Page<SeparateAccountsAllocation> getPage(SeparateAccountsAllocationQuery query);

    /**
     * 查询分账模板详情
     */
    SeparateAccountsAllocation getDetails(Long id);

    /**
     * 新增分账模板
     * @param allocation
     * @return
     */
    R create(SeparateAccountsAllocation allocation);

    /**
     * 编辑分账模板
     * @param allocation
     * @return
     */
    R update(SeparateAccountsAllocation allocation);

    /**
     * 导出分账模板
     */
    void export(SeparateAccountsAllocationQuery query, HttpServletResponse response);
}
