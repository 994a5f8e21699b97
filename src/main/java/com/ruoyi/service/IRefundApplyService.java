package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.dto.RefundApplyExcel;
import com.ruoyi.dto.RefundApplyQueryRequest;
import com.ruoyi.dto.RefundApplyRequest;
import com.ruoyi.entity.RefundApply;

import java.util.List;

/**
 * <p>
 * 退款申请 服务类
 * </p>
 *
 */
public interface IRefundApplyService extends IService<RefundApply> {

    /**
     * 退款申请查询列表
     */
    Page<RefundApply> queryRefundApplyPage(RefundApplyQueryRequest refundApplyQueryRequest);

    /**
     * 退款申请-导出到excel
     * @param refundApplyQueryRequest
     */
    List<RefundApplyExcel> downData2Excel(RefundApplyQueryRequest refundApplyQueryRequest);

    /**
     *查询退款申请详情
     */
    RefundApplyRequest queryDetail(Long id);

    /**
     * 查询打印详情
     * @param id
     */
    RefundApply queryPrintDetail(Long id);

    /**
     * 新增退款申请
     * @param refundApplyRequest
     */
    Boolean addRefundApply(RefundApplyRequest refundApplyRequest) throws Exception;

    /**
     * 转发
     * @param id
     */
    Boolean fwd(Long id);
}
