/*
 * Serves three paged financial reports (project invoice details, project payment progress and
 * project payment details) as JSON, and exports each one to an Excel workbook. Every endpoint
 * calls a private builder that turns the request's page number and size into a row offset. The
 * builder then asks InvoiceApplyDetailService for a total count and one page of DTO rows. It
 * copies each row into a VO, rewriting code fields into display text. Query endpoints wrap the
 * Page in R and turn any exception into R.failed, while export endpoints force a single huge first
 * page and stream it through ExcelExportUtil and ExcelUtil.
 */
package com.ruoyi.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.json.JSONArray;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.dto.FinancialstatisticsRequest;
import com.ruoyi.dto.ProjectInvoiceDetailsDTO;
import com.ruoyi.dto.ProjectInvoiceDetailsVO;
import com.ruoyi.dto.ProjectpaymentdetailsDTO;
import com.ruoyi.dto.ProjectpaymentdetailsVO;
import com.ruoyi.dto.ProjectpaymentprogressDTO;
import com.ruoyi.dto.ProjectpaymentprogressVO;
import com.ruoyi.feignClientApi.SystemService;
import com.ruoyi.service.InvoiceApplyDetailService;
import com.ruoyi.util.ExcelUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "开票申请")
@RestController
@RequestMapping("/financialstatistics")
public class FinancialStatisticsController {

    private static final Logger log = LoggerFactory.getLogger(FinancialStatisticsController.class);

    @Resource
    private InvoiceApplyDetailService invoiceApplyDetailService;

    @Resource
    private SystemService systemService;

    @ApiOperation(value = "财务统计报表-项目开票明细")
    @PostMapping("/projectInvoiceDetails")
    public R<Page<ProjectInvoiceDetailsVO>> projectInvoiceDetails(@RequestBody FinancialstatisticsRequest financialstatistics) {
        try {
            return R.ok(getProjectInvoiceDetailsDTOS(financialstatistics));
        } catch (Exception e) {
            e.printStackTrace();
            log.info("InvoiceApplyController-leader:{}", JSON.toJSONString(e));
            return R.failed("查询项目开票明细失败");
        }
    }

    @ApiOperation(value = "财务统计报表-项目开票明细-导出")
    @PostMapping("/projectInvoiceDetailsExcel")
    public void projectInvoiceDetailsExcel(@RequestBody FinancialstatisticsRequest financialstatistics, HttpServletResponse response) throws IOException {
        // Page 1 with a size of 999999 makes the offset (1 - 1) * 999999 = 0, so the export covers
        // every matching row up to that cap in one page.
        financialstatistics.setPageNum(1L);
        financialstatistics.setPageSize(999999L);
        Page<ProjectInvoiceDetailsVO> page = getProjectInvoiceDetailsDTOS(financialstatistics);
        List<ProjectInvoiceDetailsVO> records = page.getRecords();
        // The VO class's annotations drive the columns, and the report title is used as both the
        // sheet title and the sheet name in an XSSF (.xlsx) workbook.
        Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams("财务统计报表-项目开票明细", "财务统计报表-项目开票明细", ExcelType.XSSF), ProjectInvoiceDetailsVO.class, records);
        // There is no try/catch here, so builder or export failures propagate out of the endpoint
        // instead of becoming an R.failed body.
        ExcelUtil.ExcelExport(response, workbook, "财务统计报表-项目开票明细");
    }


    @ApiOperation(value = "财务统计报表-项目收款进度")
    @PostMapping("/projectpaymentprogress")
    public R<Page<ProjectpaymentprogressVO>> projectpaymentprogress(@RequestBody FinancialstatisticsRequest financialstatistics) {
        try {

            // Same flow as the invoice-details query; only the builder and the failure message
            // differ.
            return R.ok(getProjectpaymentprogressDTOS(financialstatistics));

        } catch (Exception e) {
            e.printStackTrace();
            log.info("InvoiceApplyController-leader:{}", JSON.toJSONString(e));
            return R.failed("查询项目收款进度失败");
        }
    }

    @ApiOperation(value = "财务统计报表-项目收款进度-导出")
    @PostMapping("/projectpaymentprogressExcel")
    public void projectpaymentprogressExcel(@RequestBody FinancialstatisticsRequest financialstatistics, HttpServletResponse response) throws IOException {
        // Same single-page trick as the invoice export: offset 0, at most 999999 rows.
        financialstatistics.setPageNum(1L);
        financialstatistics.setPageSize(999999L);
        Page<ProjectpaymentprogressVO> page = getProjectpaymentprogressDTOS(financialstatistics);
        List<ProjectpaymentprogressVO> records = page.getRecords();
        Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams("财务统计报表-项目收款进度", "财务统计报表-项目收款进度", ExcelType.XSSF), ProjectpaymentprogressVO.class, records);
        ExcelUtil.ExcelExport(response, workbook, "财务统计报表-项目收款进度");
    }

    @ApiOperation(value = "财务统计报表-项目付款明细查询")
    @PostMapping("/projectpaymentdetails")
    public R<Page<ProjectpaymentdetailsVO>> projectpaymentdetails(@RequestBody FinancialstatisticsRequest financialstatistics) {
        try {
            // Payment details also depend on the dictionary lookup, so a failure there also ends
            // up in this catch.
            return R.ok(getProjectpaymentdetailsDTOS(financialstatistics));
        } catch (Exception e) {
            e.printStackTrace();
            log.info("InvoiceApplyController-leader:{}", JSON.toJSONString(e));
            return R.failed("查询项目付款明细失败");
        }
    }

    @ApiOperation(value = "财务统计报表-项目付款明细查询-导出")
    @PostMapping("/projectpaymentdetailsExcel")
    public void projectpaymentdetailsExcel(@RequestBody FinancialstatisticsRequest financialstatistics, HttpServletResponse response) throws IOException {
        // Forces offset 0 and a 999999-row page before building the payment-details export.
        financialstatistics.setPageNum(1L);
        financialstatistics.setPageSize(999999L);
        Page<ProjectpaymentdetailsVO> page = getProjectpaymentdetailsDTOS(financialstatistics);
        List<ProjectpaymentdetailsVO> records = page.getRecords();
        Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams("财务统计报表-项目付款明细查询", "财务统计报表-项目付款明细查询", ExcelType.XSSF), ProjectpaymentdetailsVO.class, records);
        ExcelUtil.ExcelExport(response, workbook, "财务统计报表-项目付款明细查询");
    }


    /**
     * 获取项目开票明细
     */
    private Page<ProjectInvoiceDetailsVO> getProjectInvoiceDetailsDTOS(FinancialstatisticsRequest financialstatistics) {
        // The Page is filled by hand rather than by a paging plugin, so current, size, total and
        // pages must all be set below.
        Page<ProjectInvoiceDetailsVO> page = new Page<>();
        Long pageNum = financialstatistics.getPageNum();
        Long size = financialstatistics.getPageSize();
        // Page numbers are 1-based; for example, page 3 with size 10 gives offset 20. Unboxing a
        // null page number or size throws NullPointerException.
        long startNum = (pageNum - 1) * size;

        // The count is an int, so the total and page arithmetic below are bounded by int range.
        int countTotal = invoiceApplyDetailService.projectInvoiceDetailsCount(financialstatistics.getProjectType(), financialstatistics.getStarttime(), financialstatistics.getEndtime(), startNum, size);
        List<ProjectInvoiceDetailsDTO> projectInvoiceDetails = invoiceApplyDetailService.projectInvoiceDetails(financialstatistics.getProjectType(), financialstatistics.getStarttime(), financialstatistics.getEndtime(), startNum, size);
        List<ProjectInvoiceDetailsVO> projectInvoiceDetailsVOS = new ArrayList<>();
        // An empty or null result leaves the record list empty but still returns the count-based
        // totals.
        if (ObjectUtil.isNotEmpty(projectInvoiceDetails)) {
            for (ProjectInvoiceDetailsDTO projectInvoiceDetailsDTO : projectInvoiceDetails) {
                ProjectInvoiceDetailsVO projectInvoiceDetailsVO = new ProjectInvoiceDetailsVO();
                BeanUtils.copyProperties(projectInvoiceDetailsDTO, projectInvoiceDetailsVO);

                // The picture URL field is reused as a yes/no flag: any non-empty URL becomes "是"
                // and an empty or null one becomes "否", so the URL itself is not returned.
                if (StringUtils.isNotEmpty(projectInvoiceDetailsVO.getPaymentPicUrl())) {
                    projectInvoiceDetailsVO.setPaymentPicUrl("是");
                } else {
                    projectInvoiceDetailsVO.setPaymentPicUrl("否");
                }

                // Only the code "gy" maps to "公寓"; every other value, null included, is shown as
                // "商写".
                if ("gy".equals(projectInvoiceDetailsVO.getProjectType())) {
                    projectInvoiceDetailsVO.setProjectType("公寓");
                } else {
                    projectInvoiceDetailsVO.setProjectType("商写");
                }

                projectInvoiceDetailsVOS.add(projectInvoiceDetailsVO);
            }
        }
        page.setRecords(projectInvoiceDetailsVOS);
        page.setCurrent(pageNum);
        page.setSize(size);
        page.setTotal(countTotal);
        Long pages = 0L;
        // Ceiling division: with 25 rows and size 10, 25 / 10 = 2, the remainder of 5 adds one,
        // giving 3 pages. A size of 0 throws ArithmeticException here.
        pages = countTotal / size;
        if (countTotal % size > 0) {
            pages += 1;
        }
        page.setPages(pages);
        return page;
    }

    /**
     * 获取项目付款明细
     */
    private Page<ProjectpaymentdetailsVO> getProjectpaymentdetailsDTOS(FinancialstatisticsRequest financialstatistics) {
        Page<ProjectpaymentdetailsVO> page = new Page<>();
        Long pageNum = financialstatistics.getPageNum();
        Long size = financialstatistics.getPageSize();
        // Offset arithmetic and null handling are the same as in the invoice builder.
        long startNum = (pageNum - 1) * size;

        int countTotal = invoiceApplyDetailService.projectpaymentdetailsCount(financialstatistics.getProjectType(), financialstatistics.getStarttime(), financialstatistics.getEndtime(), startNum, size);
        List<ProjectpaymentdetailsDTO> paymentDetails = invoiceApplyDetailService.projectpaymentdetails(financialstatistics.getProjectType(), financialstatistics.getStarttime(), financialstatistics.getEndtime(), startNum, size);
        List<ProjectpaymentdetailsVO> paymentDetailsVOS = new ArrayList<>();
        if (ObjectUtil.isNotEmpty(paymentDetails)) {
            // The dictionary is fetched once per page, and only when rows exist, then shared by
            // every row in the loop.
            Map<String, String> map = systemService.getDictMap("expense_type");
            for (ProjectpaymentdetailsDTO paymentDetailsDTO : paymentDetails) {
                ProjectpaymentdetailsVO paymentDetailsVO = new ProjectpaymentdetailsVO();
                BeanUtils.copyProperties(paymentDetailsDTO, paymentDetailsVO);

                // Invoice state "1" means issued and "0" means not issued; anything else, null
                // included, is shown as "无需开具".
                if ("1".equals(paymentDetailsVO.getInvoiceState())) {
                    paymentDetailsVO.setInvoiceState("已开具");
                } else if ("0".equals(paymentDetailsVO.getInvoiceState())) {
                    paymentDetailsVO.setInvoiceState("未开具");
                } else {
                    paymentDetailsVO.setInvoiceState("无需开具");
                }

                if ("gy".equals(paymentDetailsVO.getProjectType())) {
                    paymentDetailsVO.setProjectType("公寓");
                } else {
                    paymentDetailsVO.setProjectType("商写");
                }

                // Operator holds a JSON array of names. Values of three characters or fewer, such
                // as "[]", are treated as empty and cleared to "".
                if (StringUtils.isNotEmpty(paymentDetailsVO.getOperator()) && paymentDetailsVO.getOperator().length() > 3) {
                    StringBuilder stringBuilder = new StringBuilder();
                    try {
                        // Each element is appended followed by a comma; for example, ["a","b"]
                        // becomes "a,b," before the trailing comma is removed below.
                        JSONArray jsonArray = new JSONArray(paymentDetailsVO.getOperator());
                        for (int i = 0; i < jsonArray.size(); i++) {
                            String element = jsonArray.getStr(i);
                            stringBuilder.append(element + ",");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The guard avoids a substring on an empty builder, which would fail at index
                    // -1 for an array with no elements.
                    if (StringUtils.isNotEmpty(stringBuilder.toString())) {
                        paymentDetailsVO.setOperator(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
                    }
                } else {
                    paymentDetailsVO.setOperator("");
                }

                if (StringUtils.isNotEmpty(paymentDetailsVO.getCostType())) {
                    // An unknown cost type code becomes null rather than keeping the raw code.
                    paymentDetailsVO.setCostType(map.getOrDefault(paymentDetailsVO.getCostType(), null));
                }

                paymentDetailsVOS.add(paymentDetailsVO);
            }
        }
        page.setRecords(paymentDetailsVOS);
        page.setCurrent(pageNum);
        page.setSize(size);
        page.setTotal(countTotal);
        Long pages = 0L;
        // Same ceiling division as the invoice builder: total / size, plus one if there is a
        // remainder.
        pages = countTotal / size;
        if (countTotal % size > 0) {
            pages += 1;
        }
        page.setPages(pages);
        return page;
    }

    /**
     * 获取项目收款进度
     */
    private Page<ProjectpaymentprogressVO> getProjectpaymentprogressDTOS(FinancialstatisticsRequest financialstatistics) {
        Page<ProjectpaymentprogressVO> page = new Page<>();
        Long pageNum = financialstatistics.getPageNum();
        Long size = financialstatistics.getPageSize();
        // Offset is (page - 1) * size, the same as in the other builders.
        long startNum = (pageNum - 1) * size;

        int countTotal = invoiceApplyDetailService.projectpaymentprogressCount(financialstatistics.getProjectType(), financialstatistics.getStarttime(), financialstatistics.getEndtime(), startNum, size);
        // Progress rows need only the project type translated; all other fields are copied as they
        // are.
        List<ProjectpaymentprogressDTO> paymentProgress = invoiceApplyDetailService.projectpaymentprogress(financialstatistics.getProjectType(), financialstatistics.getStarttime(), financialstatistics.getEndtime(), startNum, size);
        List<ProjectpaymentprogressVO> paymentProgressVOS = new ArrayList<>();
        if (ObjectUtil.isNotEmpty(paymentProgress)) {
            for (ProjectpaymentprogressDTO paymentProgressDTO : paymentProgress) {
                ProjectpaymentprogressVO paymentProgressVO = new ProjectpaymentprogressVO();
                BeanUtils.copyProperties(paymentProgressDTO, paymentProgressVO);
                // "gy" becomes "公寓" and any other value becomes "商写", matching the other two
                // reports.
                if ("gy".equals(paymentProgressVO.getProjectType())) {
                    paymentProgressVO.setProjectType("公寓");
                } else {
                    paymentProgressVO.setProjectType("商写");
                }
                paymentProgressVOS.add(paymentProgressVO);
            }
        }
        page.setRecords(paymentProgressVOS);
        page.setCurrent(pageNum);
        page.setSize(size);
        page.setTotal(countTotal);
        Long pages = 0L;
        // Page count rounds up; for example, 7 rows with size 5 gives 1 plus 1 = 2 pages.
        pages = countTotal / size;
        if (countTotal % size > 0) {
            pages += 1;
        }
        page.setPages(pages);
        return page;
    }
}
