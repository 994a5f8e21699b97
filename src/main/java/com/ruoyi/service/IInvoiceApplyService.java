/*
 * Declares the invoice-apply operations on top of the generic MyBatis-Plus create, read, update
 * and delete methods for InvoiceApply. The paged list and the Excel export take the same
 * InvoiceApplyQueryRequest filter. The detail and print lookups take an apply id and return
 * different types. Add, forward and upload report a Boolean result. Only addInvoiceApply declares
 * a checked Exception, so its callers must handle or rethrow it.
 */
package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.dto.InvoiceApplyExcel;
import com.ruoyi.dto.InvoiceApplyOtherRequest;
import com.ruoyi.dto.InvoiceApplyQueryRequest;
import com.ruoyi.dto.InvoiceApplyRequest;
import com.ruoyi.entity.InvoiceApply;
import com.ruoyi.system.api.model.LoginUser;

import java.util.List;

/**
 * <p>
 * 发票申请 服务类
 * </p>
 *
 */
public interface IInvoiceApplyService extends IService<InvoiceApply> {

    /**
     * 发票申请查询列表
     */

    Page<InvoiceApply> queryInvoiceApplyPage(InvoiceApplyQueryRequest invoiceApplyQueryRequest);

    /**
     * 发票申请-导出到excel
     */
    List<InvoiceApplyExcel> downData2Excel(InvoiceApplyQueryRequest invoiceApplyQueryRequest);

    /**
     * 查询发票申请详情
     * @param applyId
     */
    InvoiceApplyRequest queryDetail(Long applyId);

    /**
     * 查询打印详情
     * @param applyId
     */
    InvoiceApply queryPrintDetail(Long applyId);

    /**
     * 新增发票申请
     * @param invoiceApplyRequest
     */
    Boolean addInvoiceApply(InvoiceApplyRequest invoiceApplyRequest) throws Exception;

    /**
     * 转发
     * @param applyId
     */
    Boolean fwd(Long applyId);

    /**
     * 上传发票
     * @param invoiceApplyOtherRequest
     */
    Boolean uploadInvoice(InvoiceApplyOtherRequest invoiceApplyOtherRequest);

    /**
     * Unlike the other methods, this one is keyed by the logged-in user rather than by an apply
     * id, and it returns a plain String.
     */
    String leader(LoginUser loginUser);
}
