package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.dto.PaymentApplyExcel;
import com.ruoyi.dto.PaymentApplyQueryRequest;
import com.ruoyi.dto.PaymentApplyRequest;
import com.ruoyi.entity.PaymentApply;

import java.util.List;

/**
 * <p>
 * 付款申请 服务类
 * </p>
 *
 */
public interface IPaymentApplyService extends IService<PaymentApply> {

    /**
     * 付款申请查询列表
     */
    Page<PaymentApply> queryPaymentApplyPage(PaymentApplyQueryRequest paymentApplyQueryRequest);

    /**
     *查询付款申请详情
     */
    PaymentApplyRequest queryDetail(Long id);

    /**
     * 新增付款申请
     * @param paymentApplyRequest
     */
    Boolean addPaymentApply(PaymentApplyRequest paymentApplyRequest) throws Exception;

    /**
     * 获取付款申请对应的领导
     * @param id
     */
    String leaderByPaymentApply(Long id);

    /**
     * 转发
     * @param id
     */
    Boolean fwd(Long id);

    /**
     * 上传发票
     * @param paymentApply
     */
    Boolean invoiceFile(PaymentApply paymentApply);

    /**
     * 付款申请-导出到excel
     * @param paymentApplyQueryRequest
     */
    List<PaymentApplyExcel> downData2Excel(PaymentApplyQueryRequest paymentApplyQueryRequest);
}
