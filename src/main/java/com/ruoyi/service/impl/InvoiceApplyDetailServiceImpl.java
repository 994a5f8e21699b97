/*
 * Serves three invoice and payment reports, each as a count query plus a list query, by handing
 * the caller's project type, time range, start offset and page size straight to the matching
 * method of the injected mapper. Nothing is filtered, defaulted or validated here, so every value,
 * null included, reaches the mapper exactly as received, and any meaning of the time strings or
 * the offset is settled there.
 */
package com.ruoyi.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.dto.ProjectInvoiceDetailsDTO;
import com.ruoyi.dto.ProjectpaymentdetailsDTO;
import com.ruoyi.dto.ProjectpaymentprogressDTO;
import com.ruoyi.entity.InvoiceApplyDetail;
import com.ruoyi.mapper.InvoiceApplyDetailMapper;
import com.ruoyi.service.InvoiceApplyDetailService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 开票明细Service业务层处理
 *
 */
@Service
public class InvoiceApplyDetailServiceImpl extends ServiceImpl<InvoiceApplyDetailMapper,InvoiceApplyDetail> implements InvoiceApplyDetailService
{

    @Resource
    private InvoiceApplyDetailMapper invoiceApplyDetailMapper;

    /**
     * Takes the same startNum and size as the list method, so a caller can pass one set of
     * arguments to both the count query and the page query.
     */
    @Override
    public int projectInvoiceDetailsCount(String projectType, String starttime, String endtime, long startNum, long size) {
        return invoiceApplyDetailMapper.projectInvoiceDetailsCount(projectType,
               starttime, endtime,
                startNum, size);
    }

    @Override
    public List<ProjectInvoiceDetailsDTO> projectInvoiceDetails(String projectType, String starttime, String endtime, long startNum, long size)
    {
        return invoiceApplyDetailMapper.projectInvoiceDetails(projectType, starttime, endtime, startNum, size);
    }

    @Override
    public int projectpaymentprogressCount(String projectType, String starttime, String endtime, long startNum, long size) {
        return invoiceApplyDetailMapper.projectpaymentprogressCount(projectType,
                starttime, endtime,startNum, size);
    }

    @Override
    public List<ProjectpaymentprogressDTO> projectpaymentprogress(String projectType, String starttime, String endtime, long startNum, long size)
    {
        return invoiceApplyDetailMapper.projectpaymentprogress(projectType, starttime, endtime, startNum, size);
    }

    @Override
    public int projectpaymentdetailsCount(String projectType, String starttime, String endtime, long startNum, long size) {
        return invoiceApplyDetailMapper.projectpaymentdetailsCount(projectType,
                starttime, endtime,
                startNum, size);
    }

    @Override
    public List<ProjectpaymentdetailsDTO> projectpaymentdetails(String projectType, String starttime, String endtime, long startNum, long size)
    {
        return invoiceApplyDetailMapper.projectpaymentdetails(projectType, starttime, endtime, startNum, size);
    }
}
