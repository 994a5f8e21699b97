/*
 * Serves the payment-application endpoints. It pages, reads, creates and prints applications,
 * exports them to a multi-sheet workbook and imports detail rows from uploaded sheets. Most
 * storage work is delegated to the injected services. The export joins header rows with one of
 * three detail tables, chosen by payment type. Two workflow callbacks turn engine events into
 * status codes. One writes the application's own approval state and the other writes the
 * supplementary-invoice (repair) state. The material import resolves each ">>"-separated name path
 * against a material tree fetched from a remote client to fill in material codes.
 */
package com.ruoyi.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.result.ExcelImportResult;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.nacos.common.packagescan.resource.ClassPathResource;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.dto.FlowNoticeEvent;
import com.ruoyi.dto.PaymentApplyBroadbandExcel;
import com.ruoyi.dto.PaymentApplyDailyExcel;
import com.ruoyi.dto.PaymentApplyExcel;
import com.ruoyi.dto.PaymentApplyMaterialExcel;
import com.ruoyi.dto.PaymentApplyPhoneExcel;
import com.ruoyi.dto.PaymentApplyQueryRequest;
import com.ruoyi.dto.PaymentApplyRequest;
import com.ruoyi.dto.WorkFlowCallBackVO;
import com.ruoyi.entity.PaymentApply;
import com.ruoyi.entity.PaymentApplyDetail;
import com.ruoyi.entity.PaymentApplyDetailThree;
import com.ruoyi.entity.PaymentApplyDetailTwo;
import com.ruoyi.feignClientApi.MaterialNameListVO;
import com.ruoyi.feignClientApi.MaterialsApplicationMaterialOrderClient;
import com.ruoyi.service.IPaymentApplyDetailService;
import com.ruoyi.service.IPaymentApplyDetailThreeService;
import com.ruoyi.service.IPaymentApplyDetailTwoService;
import com.ruoyi.service.IPaymentApplyService;
import com.ruoyi.util.ExcelUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.util.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * All endpoints sit under the mapped base path. The controller keeps no state of its own beyond
 * the injected services and the logger.
 */
@Api(tags = "付款申请")
@RestController
@RequestMapping("/financial-management/payment-apply")
public class PaymentApplyController {

    /**
     * Used to log the failure in creation and the raw event body in both workflow callbacks.
     */
    private static final Logger log = LoggerFactory.getLogger(PaymentApplyController.class);

    @Resource
    private IPaymentApplyService paymentApplyService;

    /**
     * Only the material import (type 3) uses this remote client, to fetch the material name tree.
     */
    @Resource
    private MaterialsApplicationMaterialOrderClient materialsApplicationMaterialOrderClient;

    /**
     * Detail table for daily payments, read only by the export.
     */
    @Resource
    private IPaymentApplyDetailService paymentApplyDetailService;

    /**
     * Detail table shared by phone recharge and broadband; the export reads it for both sheets.
     */
    @Resource
    private IPaymentApplyDetailTwoService paymentApplyDetailTwoService;

    /**
     * Detail table for material purchases, read only by the export.
     */
    @Resource
    private IPaymentApplyDetailThreeService paymentApplyDetailThreeService;

    @ApiOperation("查询付款申请分页")
    @PostMapping("/queryPaymentApplyPage")
    public R<Page<PaymentApply>> queryPaymentApplyPage(@RequestBody PaymentApplyQueryRequest paymentApplyQueryRequest) {
        return R.ok(paymentApplyService.queryPaymentApplyPage(paymentApplyQueryRequest));
    }

    @ApiOperation("查询详情")
    @GetMapping("/queryDetail")
    public R<PaymentApplyRequest> queryDetail(@RequestParam("id") Long id) {
        return R.ok(paymentApplyService.queryDetail(id));
    }

    @ApiOperation("打印")
    @PostMapping("/print")
    public R<Boolean> print(@RequestBody List<Long> id) {
        // One SQL update raises print_num by 1 for every listed id, so each print is counted
        // inside the database rather than by read-then-write.
        LambdaUpdateWrapper<PaymentApply> updateWrapper = new LambdaUpdateWrapper<>();
        updateWrapper.setSql("print_num = print_num +1").in(PaymentApply::getId,id);
        return R.ok(paymentApplyService.update(updateWrapper));
    }

    @ApiOperation("新建付款申请")
    @PostMapping("/addPaymentApply")
    public R<Boolean> addPaymentApply(@RequestBody PaymentApplyRequest paymentApply) {

        // Any exception from creation becomes a failed result with a fixed message, so the caller
        // never sees the cause; it is only printed and logged as JSON at info level.
        try {
            return R.ok(paymentApplyService.addPaymentApply(paymentApply));
        } catch (Exception e) {
            e.printStackTrace();
            log.info("PaymentApplyController-addPaymentApply:{}", JSON.toJSONString(e));
            return R.failed("付款申请失败");
        }

    }

    @ApiOperation("查看上级领导")
    @GetMapping("/leaderByPaymentApply")
    public R<String> leaderByPaymentApply(Long id) {
        return R.ok(paymentApplyService.leaderByPaymentApply(id));
    }

    @ApiOperation("工作流抄送")
    @GetMapping("/fwd")
    public R<Boolean> fwd(Long id) {
        return R.ok(paymentApplyService.fwd(id));
    }

    @ApiOperation("补票申请")
    @PostMapping("/invoiceFile")
    public R<Boolean> invoiceFile(@RequestBody PaymentApply paymentApply) {
        return R.ok(paymentApplyService.invoiceFile(paymentApply));
    }

    @PostMapping("/downPaymentApplyExcel")
    @ApiOperation(value = "付款申请-导出")
    public void downPaymentApplyExcel(@RequestBody PaymentApplyQueryRequest paymentApplyQueryRequest, HttpServletResponse response) {
        try {
            // Header rows matching the query filters; each is later fanned out to one row per
            // detail record.
            List<PaymentApplyExcel> paymentApplyExcelList = paymentApplyService.downData2Excel(paymentApplyQueryRequest);
            // 每种付款类型导出一个sheet
            List<Map<String, Object>> sheetsList = new ArrayList<>();
            // The fixed list sets the sheet order, and each of the four types always gets a sheet,
            // empty or not. Rows with any other payment type are not exported.
            List<String> paymentTypes = Arrays.asList("手机充值", "宽带付款", "物资采购", "日常付款");
            for (String paymentType : paymentTypes) {
                // Rows are picked by exact match of the payment type string.
                List<PaymentApplyExcel> excels = paymentApplyExcelList.stream().filter(f -> paymentType.equals(f.getPaymentType())).collect(Collectors.toList());
                List<Long> ids = excels.stream().map(PaymentApplyExcel::getId).collect(Collectors.toList());
                Map<String, Object> exportMap = new HashMap<String, Object>();
                switch (paymentType) {
                    case "手机充值":
                        List<PaymentApplyPhoneExcel> phoneDataList = new ArrayList<PaymentApplyPhoneExcel>();
                        // Skipping the query when there are no ids avoids an empty IN clause; the
                        // sheet is still added with an empty data list.
                        if (ObjectUtil.isNotEmpty(ids)) {
                            // One query fetches every non-deleted detail row (is_deleted = 0) for
                            // all headers of this type; rows are then grouped in memory.
                            List<PaymentApplyDetailTwo> paymentApplyDetailTwo = paymentApplyDetailTwoService.list(Wrappers.<PaymentApplyDetailTwo>query().lambda().in(PaymentApplyDetailTwo::getPaymentApplyId, ids).eq(PaymentApplyDetailTwo::getIsDeleted, 0));
                            for (PaymentApplyExcel excel : excels) {
                                // Example: a header with 3 detail rows yields 3 sheet rows
                                // carrying the same header fields, and a header with no detail
                                // rows yields none.
                                List<PaymentApplyDetailTwo> collect = paymentApplyDetailTwo.stream().filter(f -> f.getPaymentApplyId().equals(excel.getId())).collect(Collectors.toList());
                                for (PaymentApplyDetailTwo applyDetailTwo : collect) {
                                    PaymentApplyPhoneExcel phoneExcel = new PaymentApplyPhoneExcel();
                                    // The header is copied first and the detail second, so any
                                    // property present in both (such as id) ends up holding the
                                    // detail's value.
                                    BeanUtils.copyProperties(excel, phoneExcel);
                                    BeanUtils.copyProperties(applyDetailTwo, phoneExcel);
                                    phoneDataList.add(phoneExcel);
                                }
                            }
                        }
                        // "data", "entity" and "title" are the map keys easypoi's multi-sheet
                        // export reads for each sheet's rows, row class and sheet settings.
                        exportMap.put("data", phoneDataList);
                        exportMap.put("entity", PaymentApplyPhoneExcel.class);
                        break;
                    case "宽带付款":
                        List<PaymentApplyBroadbandExcel> broadbandDataList = new ArrayList<PaymentApplyBroadbandExcel>();
                        if (ObjectUtil.isNotEmpty(ids)) {
                            // Broadband uses the same detail table as phone recharge; only the
                            // header's payment type tells them apart.
                            List<PaymentApplyDetailTwo> paymentApplyDetailTwo = paymentApplyDetailTwoService.list(Wrappers.<PaymentApplyDetailTwo>query().lambda().in(PaymentApplyDetailTwo::getPaymentApplyId, ids).eq(PaymentApplyDetailTwo::getIsDeleted, 0));
                            for (PaymentApplyExcel excel : excels) {
                                List<PaymentApplyDetailTwo> collect = paymentApplyDetailTwo.stream().filter(f -> f.getPaymentApplyId().equals(excel.getId())).collect(Collectors.toList());
                                for (PaymentApplyDetailTwo applyDetailTwo : collect) {
                                    PaymentApplyBroadbandExcel broadbandExcel = new PaymentApplyBroadbandExcel();
                                    BeanUtils.copyProperties(excel, broadbandExcel);
                                    BeanUtils.copyProperties(applyDetailTwo, broadbandExcel);
                                    broadbandDataList.add(broadbandExcel);
                                }
                            }
                        }
                        exportMap.put("entity", PaymentApplyBroadbandExcel.class);
                        exportMap.put("data", broadbandDataList);
                        break;
                    case "物资采购":
                        List<PaymentApplyMaterialExcel> materialDataList = new ArrayList<PaymentApplyMaterialExcel>();
                        if (ObjectUtil.isNotEmpty(ids)) {
                            // Material rows come from the third detail table, again limited to
                            // non-deleted rows.
                            List<PaymentApplyDetailThree> paymentApplyDetailThreeList = paymentApplyDetailThreeService.list(Wrappers.<PaymentApplyDetailThree>query().lambda().in(PaymentApplyDetailThree::getPaymentApplyId, ids).eq(PaymentApplyDetailThree::getIsDeleted, 0));
                            for (PaymentApplyExcel excel : excels) {
                                List<PaymentApplyDetailThree> collect = paymentApplyDetailThreeList.stream().filter(f -> f.getPaymentApplyId().equals(excel.getId())).collect(Collectors.toList());
                                for (PaymentApplyDetailThree applyDetail : collect) {
                                    PaymentApplyMaterialExcel materialExcel = new PaymentApplyMaterialExcel();
                                    BeanUtils.copyProperties(excel, materialExcel);
                                    BeanUtils.copyProperties(applyDetail, materialExcel);
                                    materialDataList.add(materialExcel);
                                }
                            }
                        }
                        exportMap.put("entity", PaymentApplyMaterialExcel.class);
                        exportMap.put("data", materialDataList);
                        break;
                    case "日常付款":
                        List<PaymentApplyDailyExcel> dailyDataList = new ArrayList<PaymentApplyDailyExcel>();
                        if (ObjectUtil.isNotEmpty(ids)) {
                            // Daily payment rows come from the plain detail table, limited to
                            // non-deleted rows.
                            List<PaymentApplyDetail> paymentApplyDetailList = paymentApplyDetailService.list(Wrappers.<PaymentApplyDetail>query().lambda().in(PaymentApplyDetail::getPaymentApplyId, ids).eq(PaymentApplyDetail::getIsDeleted, 0));
                            for (PaymentApplyExcel excel : excels) {
                                List<PaymentApplyDetail> collect = paymentApplyDetailList.stream().filter(f -> f.getPaymentApplyId().equals(excel.getId())).collect(Collectors.toList());
                                for (PaymentApplyDetail applyDetail : collect) {
                                    PaymentApplyDailyExcel dailyExcel = new PaymentApplyDailyExcel();
                                    BeanUtils.copyProperties(excel, dailyExcel);
                                    BeanUtils.copyProperties(applyDetail, dailyExcel);
                                    dailyDataList.add(dailyExcel);
                                }
                            }
                        }
                        exportMap.put("entity", PaymentApplyDailyExcel.class);
                        exportMap.put("data", dailyDataList);
                        break;
                    default:
                        break;
                }
                // Every sheet carries the same title, and the payment type is used as the sheet
                // name.
                ExportParams exportParams = new ExportParams("付款申请", paymentType, ExcelType.XSSF);
                exportMap.put("title", exportParams);
                sheetsList.add(exportMap);
            }
            // 导出
            Workbook workbook = ExcelExportUtil.exportExcel(sheetsList, ExcelType.XSSF);
            // Writes the XSSF workbook to the response under the "付款申请" file name.
            ExcelUtil.ExcelExport(response, workbook, "付款申请");
        } catch (Exception e) {
            // Any failure during building or writing is rethrown unchecked, so the request fails
            // instead of returning a result object.
            throw new RuntimeException(e);
        }
    }

    @PostMapping("/workFlowCallBack")
    @ApiOperation(value = "项目合同列数据-工作流回调-申请")
    public R<String> workFlowCallBack(@RequestBody FlowNoticeEvent vo) {

        try {
            // The whole event is logged before it is handled, which keeps a record even of events
            // that later fail.
            log.info("workFlowCallBack:" + JSON.toJSON(vo));
            String event = vo.getEvent();
            // The business key is the payment application id. A non-numeric key throws in
            // Long.valueOf and is reported through the catch below.
            String businessKey = vo.getBody().getBusinessKey();
            // A fresh entity holding only the id and the fields set in the switch is passed to
            // updateById, so the other columns are not loaded or rebuilt here.
            PaymentApply paymentApply = new PaymentApply();
            paymentApply.setId(Long.valueOf(businessKey));
            Map<String, Object> map = vo.getBody().getTaskVariables();
            String approveStatus = null;
            // approveStatus stays null unless the task variables contain it, so the rejection
            // check below fails for events without it.
            if (MapUtils.isNotEmpty(map) && map.get("approveStatus") != null) {
                approveStatus = map.get("approveStatus").toString();
            }
            // Status codes written: 2 when the process starts, 4 when cancelled, 1 when it
            // completes (approved), 3 when a task is rejected.
            switch (WorkFlowCallBackVO.EventEnum.of(event)) {
                case PROCESS_STARTED:
                    //流程开始
                    paymentApply.setState("2");
                    paymentApplyService.updateById(paymentApply);
                    break;
                case PROCESS_CANCELLED:
                    //流程取消
                    paymentApply.setState("4");
                    paymentApplyService.updateById(paymentApply);
                    break;
                case PROCESS_COMPLETED:
                    //审核通过
                    paymentApply.setState("1");
                    paymentApplyService.updateById(paymentApply);
                    break;
                case TASK_COMPLETED:
                    //任务完成，驳回时记录原因
                    if (StringUtils.equals(approveStatus, "2")) {
                        paymentApply.setState("3");
                        // Strips the engine's jump-node suffix from the comment, e.g.
                        // "资料不全_驳回跳转节点" becomes "资料不全". A null comment stays null.
                        paymentApply.setRejectReason(StringUtils.replace(vo.getBody().getTaskComment(), "_驳回跳转节点", ""));
                        paymentApplyService.updateById(paymentApply);
                    }
                    break;
                default:
                    break;
            }
            // Returns success even for events that matched no case and updated nothing.
            return R.ok("success");
        } catch (Exception e) {
            // Errors are returned as a failed result carrying the exception message, not thrown
            // back to the workflow engine.
            return R.failed(e.getLocalizedMessage());
        }
    }

    @PostMapping("/workFlowCallBackRepair")
    @ApiOperation(value = "项目合同列数据-工作流回调-补票")
    public R<String> workFlowCallBackRepair(@RequestBody FlowNoticeEvent vo) {

        try {
            log.info("workFlowCallBackRepair:" + JSON.toJSON(vo));
            String event = vo.getEvent();
            String businessKey = vo.getBody().getBusinessKey();
            PaymentApply paymentApply = new PaymentApply();
            // Same event handling as the application callback, but it writes the repair fields so
            // the main approval state is left as it is.
            paymentApply.setId(Long.valueOf(businessKey));
            Map<String, Object> map = vo.getBody().getTaskVariables();
            String approveStatus = null;
            if (MapUtils.isNotEmpty(map) && map.get("approveStatus") != null) {
                approveStatus = map.get("approveStatus").toString();
            }
            // Repair status codes mirror the application flow: 2 started, 4 cancelled, 1 approved,
            // 3 rejected.
            switch (WorkFlowCallBackVO.EventEnum.of(event)) {
                case PROCESS_STARTED:
                    //流程开始
                    paymentApply.setRepairState("2");
                    paymentApplyService.updateById(paymentApply);
                    break;
                case PROCESS_CANCELLED:
                    //流程取消
                    paymentApply.setRepairState("4");
                    paymentApplyService.updateById(paymentApply);
                    break;
                case PROCESS_COMPLETED:
                    //审核通过
                    paymentApply.setRepairState("1");
                    // When the repair process is approved, the invoice flag is also cleared and
                    // the invoice state is set to "1" in the same update.
                    paymentApply.setInvoiceFlag(false);
                    paymentApply.setInvoiceState("1");
                    paymentApplyService.updateById(paymentApply);
                    break;
                case TASK_COMPLETED:
                    //任务完成，驳回时记录原因
                    if (StringUtils.equals(approveStatus, "2")) {
                        paymentApply.setRepairState("3");
                        paymentApply.setRepairRejectReason(StringUtils.replace(vo.getBody().getTaskComment(), "_驳回跳转节点", ""));
                        paymentApplyService.updateById(paymentApply);
                    }
                    break;
                default:
                    break;
            }
            return R.ok("success");
        } catch (Exception e) {
            return R.failed(e.getLocalizedMessage());
        }
    }

    @PostMapping(value = "/downloadTemplate/{type}")
    @ApiOperation("下载模板")
    public void downloadTemplate(HttpServletRequest request, HttpServletResponse response, @PathVariable("type") Integer type) throws Exception {
        // Headers are set before the type is checked, so every type is served under the same
        // "付款明细.xls" name.
        response.setContentType("application/vnd.ms-excel;charset=utf-8");
        // The file name is URL-encoded as UTF-8 so the non-ASCII name survives in the header.
        response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode("付款明细.xls", "UTF-8"));
        InputStream input = null;
        OutputStream output = null;
        try {
            ClassPathResource classPathResource = null;
            // Types 1 to 4 map to the classpath files 1.xls to 4.xls. Any other type leaves the
            // resource null.
            switch (type) {
                case 1:
                    classPathResource = new ClassPathResource("1.xls");
                    break;
                case 2:
                    classPathResource = new ClassPathResource("2.xls");
                    break;
                case 3:
                    classPathResource = new ClassPathResource("3.xls");
                    break;
                case 4:
                    classPathResource = new ClassPathResource("4.xls");
                    break;
                default:
                    break;
            }
            // With an unmatched type the resource is null here and a NullPointerException is
            // thrown; it is not an IOException, so only the finally block runs.
            input = classPathResource.getInputStream();
            output = response.getOutputStream();
            // Streams the template bytes straight to the response without loading the workbook.
            IOUtils.copy(input, output);
        } catch (IOException e) {
            throw e;
        } finally {

            // Output is closed before input. A failure to close either is printed and ignored, so
            // it cannot hide an earlier exception.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @PostMapping("/import/{type}")
    @ApiOperation("付款明细导入")
    public R<Object> importPayDetail(MultipartFile file, @PathVariable("type") Integer type) {
        // try-with-resources closes the upload stream on every return path, including the early
        // failure returns.
        try (InputStream input = file.getInputStream()) {
            ImportParams importParams = new ImportParams();
            // With verification on, rows that fail validation are kept out of getList(), so only
            // rows that pass are returned.
            importParams.setNeedVerify(true);
            switch (type) {
                case 1:
                // Phone (1) and broadband (2) share one row class, matching their shared detail
                // table.
                case 2:
                    //手机和宽带
                    ExcelImportResult<Object> importResult = ExcelImportUtil.importExcelMore(input, PaymentApplyRequest.PayDetailTwo.class, importParams);
                    return R.ok(importResult.getList());
                case 3:
                    //物资采购
                    ExcelImportResult<PaymentApplyRequest.PayDetailThree> importResult3 = ExcelImportUtil.importExcelMore(input, PaymentApplyRequest.PayDetailThree.class, importParams);
                    List<PaymentApplyRequest.PayDetailThree> payDetailThrees = importResult3.getList();
                    // The material tree is fetched once per import and reused for every row.
                    List<MaterialNameListVO> materialNameListVOList = materialsApplicationMaterialOrderClient.getMaterialNameList().getData();
                    for (int i = 0; i < payDetailThrees.size(); i++) {
                        if (StringUtils.isBlank(payDetailThrees.get(i).getMaterialName())) {
                            // The reported row is i + 2: index 0 is the first data row, which sits
                            // on spreadsheet row 2 under one header row.
                            return R.failed("第" + (i + 2) + "行物资名称无数据");
                        }
                        // 按">>"分隔的层级名称逐级匹配物资，取最后一级的物资编码
                        String[] materialName = payDetailThrees.get(i).getMaterialName().split(">>");
                        List<String> materialNames = Arrays.asList(materialName);
                        List<MaterialNameListVO> materialList = materialNameListVOList;
                        for (int j = 0; j < materialNames.size(); j++) {
                            int finalJ = j;
                            // Names must match exactly, and the first match wins when a level
                            // holds duplicates.
                            MaterialNameListVO materialNameListVO = materialList.stream().filter(f -> materialNames.get(finalJ).equals(f.getMaterialName())).findFirst().orElse(null);
                            if (ObjectUtil.isEmpty(materialNameListVO)) {
                                // The whole import stops at the first unresolved level, and no
                                // rows are returned.
                                return R.failed("第" + (i + 2) + "行物资名称未配置系统数据");
                            }
                            // Descends to the matched node's children for the next path segment.
                            materialList = materialNameListVO.getMaterialNameListVOList();
                            if (j == materialNames.size() - 1) {
                                // Only the last segment's material id becomes the row's code.
                                // Intermediate levels are only used for navigation.
                                payDetailThrees.get(i).setMaterialCode(materialNameListVO.getMaterialId().toString());
                            }
                        }
                    }
                    return R.ok(payDetailThrees);
                case 4:
                    // Type 4 imports rows with the daily-payment detail class.
                    ExcelImportResult<Object> importResult4 = ExcelImportUtil.importExcelMore(input, PaymentApplyRequest.PayDetail.class, importParams);
                    return R.ok(importResult4.getList());
                default:
                    break;
            }
            // An unknown type reads nothing and still returns a success message.
            return R.ok("导入成功");
        } catch (Exception e) {
            // Parse, verification and remote-call failures are all returned as a failed result
            // with the exception message.
            return R.failed(e.getLocalizedMessage());
        }

    }
}
