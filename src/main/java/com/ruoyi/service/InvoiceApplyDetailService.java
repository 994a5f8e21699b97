/*
 * Declares three reports over invoice-apply detail data: project invoice details, project payment
 * progress and project payment details. Each report has a count method and a list method, and each
 * method takes the project type, start and end times as strings, and a long offset and page size.
 */
package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.dto.ProjectInvoiceDetailsDTO;
import com.ruoyi.dto.ProjectpaymentdetailsDTO;
import com.ruoyi.dto.ProjectpaymentprogressDTO;
import com.ruoyi.entity.InvoiceApplyDetail;

import java.util.List;

/**
 * <p>
 * 发票申请明细表 服务类
 * </p>
 *
 */
public interface InvoiceApplyDetailService extends IService<InvoiceApplyDetail> {
    /**
     * The count and list methods take identical arguments, so one set of filters can be passed to
     * both to get the total and the matching page.
     */
    int projectInvoiceDetailsCount(String projectType,String starttime,String endtime, long startNum, long size);

    List<ProjectInvoiceDetailsDTO> projectInvoiceDetails(String projectType,String starttime,String endtime, long startNum, long size);

    int projectpaymentprogressCount(String projectType,String starttime,String endtime, long startNum, long size);

    List<ProjectpaymentprogressDTO> projectpaymentprogress(String projectType,String starttime,String endtime, long startNum, long size);

    int projectpaymentdetailsCount(String projectType,String starttime,String endtime, long startNum, long size);

    List<ProjectpaymentdetailsDTO> projectpaymentdetails(String projectType,String starttime,String endtime, long startNum, long size);
}
