package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.entity.PaymentFeeSetting;
import com.ruoyi.entity.SeparateAccountsAllocation;
import com.ruoyi.query.PaymentFeeSettingQuery;

import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * 付款费用设定 服务类
 * </p>
 *
 */
public interface PaymentFeeSettingService extends IService<PaymentFeeSetting> {
    /**
     * 查询付款费用设置列表
     */
    Page<PaymentFeeSetting> getPage(PaymentFeeSettingQuery query);

    /**
     * 导出付款费用设置
     */
    void export(PaymentFeeSettingQuery query, HttpServletResponse response);

    /**
     * 获取付款费用设置
     * @param projectCode 项目编码
     * @return
     */
    PaymentFeeSetting getPaymentFeeSetting(String projectCode);

    /**
     * 查询分账模板
     */
    SeparateAccountsAllocation getSeparateAccountsAllocation(String projectCode);

    /**
     * 获取自定义子品牌
     * @param projectCode 项目编码
     * @return
     */
    String getCustomSubbrandCode(String projectCode);

    /**
     * 获取品牌
     * @param projectCode 项目编码
     * @return
     */
    String getBrandNo(String projectCode);
}
