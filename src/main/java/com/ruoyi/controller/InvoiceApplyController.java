/*
 * Exposes HTTP endpoints for invoice applications and passes most requests to
 * IInvoiceApplyService, wrapping its result in an R envelope. Creation runs a department check
 * before delegating. The workflow callback moves an application's state, and the invoice flag of
 * its linked payment detail, as approval events arrive. The spreadsheet endpoints export query
 * results or posted detail rows, stream a bundled template, and import detail rows that are
 * checked one by one against the customer codes from CustomBrandFilesClient. The controller keeps
 * no state of its own between requests.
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
import com.alibaba.fastjson.JSONObject;
import com.alibaba.nacos.common.packagescan.resource.ClassPathResource;
import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.dto.FlowNoticeEvent;
import com.ruoyi.dto.InvoiceApplyExcel;
import com.ruoyi.dto.InvoiceApplyOtherRequest;
import com.ruoyi.dto.InvoiceApplyQueryRequest;
import com.ruoyi.dto.InvoiceApplyRequest;
import com.ruoyi.dto.WorkFlowCallBackVO;
import com.ruoyi.entity.InvoiceApply;
import com.ruoyi.entity.PaymentDetail;
import com.ruoyi.feignClientApi.CustomBrandFilesClient;
import com.ruoyi.feignClientApi.CustomerDataByCategoryDTO;
import com.ruoyi.service.IInvoiceApplyService;
import com.ruoyi.service.IPaymentDetailService;
import com.ruoyi.system.api.domain.SysUser;
import com.ruoyi.system.api.model.LoginUser;
import com.ruoyi.util.ExcelUtil;
import com.ruoyi.util.UserUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Arrays;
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
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * REST controller whose handlers either return an R result or write a file directly into the
 * servlet response.
 */
@Api(tags = "开票申请")
@RestController
@RequestMapping("/financial-management/invoice-apply")
public class InvoiceApplyController {


    /**
     * Used by the create and leader handlers, which log the serialized exception at info level
     * when the service throws, and by the workflow callback to log each incoming event.
     */
    private static final Logger log = LoggerFactory.getLogger(InvoiceApplyController.class);

    /**
     * Serves paging, details, creation, the leader lookup, forwarding, voucher upload and export
     * data, plus the entity reads and writes done by the workflow callback.
     */
    @Resource
    private IInvoiceApplyService invoiceApplyService;
    /**
     * Written only by the workflow callback, to set the invoice flag on the payment detail an
     * application points to.
     */
    @Resource
    private IPaymentDetailService paymentDetailService;
    /**
     * Remote client read only during import, to fetch the full customer list that project codes
     * are checked against.
     */
    @Resource
    private CustomBrandFilesClient customBrandFilesClient;


    /**
     * Returns the service's page for the posted filters unchanged.
     */
    @ApiOperation("查询开票申请分页")
    @PostMapping("/queryInvoiceApplyPage")
    public R<Page<InvoiceApply>> queryInvoiceApplyPage(@RequestBody InvoiceApplyQueryRequest invoiceApplyQueryRequest) {
        return R.ok(invoiceApplyService.queryInvoiceApplyPage(invoiceApplyQueryRequest));
    }

    /**
     * Returns the editable request form of one application, while queryPrintDetail below returns
     * the InvoiceApply entity for the same id.
     */
    @ApiOperation("查询详情")
    @GetMapping("/queryDetail")
    public R<InvoiceApplyRequest> queryDetail(@RequestParam("id") Long id) {
        return R.ok(invoiceApplyService.queryDetail(id));
    }

    @ApiOperation("查询详情")
    @GetMapping("/queryPrintDetail")
    public R<InvoiceApply> queryPrintDetail(@RequestParam("id") Long id) {
        return R.ok(invoiceApplyService.queryPrintDetail(id));
    }

    /**
     * Only a request whose state is "2" goes through the department check, and any other state
     * skips it. Exceptions from the service become a failed R instead of propagating.
     */
    @ApiOperation("新建开票申请")
    @PostMapping("/addInvoiceApply")
    public R<Boolean> addInvoiceApply(@RequestBody InvoiceApplyRequest invoiceApplyRequest) {
        if (StringUtils.equals(invoiceApplyRequest.getState(), "2")) {
            // 直接提交仅限以下部门
            List<String> allowedDeptIds = Arrays.asList("185", "186", "187", "171", "177", "169", "173", "170", "172", "176");
            LoginUser loginUser = UserUtils.getLoginUser();
            SysUser sysUser = loginUser.getSysUser();
            if (!allowedDeptIds.contains(sysUser.getDeptId().toString())) {
                return R.failed("新建开票申请失败,无权限");
            }
        }
        try {
            return R.ok(invoiceApplyService.addInvoiceApply(invoiceApplyRequest));
        }catch (Exception e){
            e.printStackTrace();
            log.info("InvoiceApplyController-addInvoiceApply:{}",JSON.toJSONString(e));
            return R.failed("开票申请失败");
        }
    }

    /**
     * Resolves the superior for the posted login user through the service; any failure is logged
     * and returned as a failed R.
     */
    @ApiOperation("查询上级领导")
    @PostMapping("/leader")
    public R<String> leader(@RequestBody LoginUser loginUser){
        try {
            return R.ok(invoiceApplyService.leader(loginUser));
        }catch (Exception e){
            e.printStackTrace();
            log.info("InvoiceApplyController-leader:{}",JSON.toJSONString(e));
            return R.failed("查询上级领导失败");
        }
    }

    /**
     * Delegates the copy-to step after approval for the given application id and wraps the
     * service's boolean.
     */
    @ApiOperation("开票申请审批通过抄送")
    @GetMapping("/fwd")
    public R<Boolean> fwd(Long id) {
        return R.ok(invoiceApplyService.fwd(id));
    }

    /**
     * Passes the voucher upload request to the service and wraps its boolean.
     */
    @ApiOperation("上传开票凭证")
    @PostMapping("/uploadInvoice")
    public R<Boolean> uploadInvoice(@RequestBody InvoiceApplyOtherRequest invoiceApplyOtherRequest) {
        return R.ok(invoiceApplyService.uploadInvoice(invoiceApplyOtherRequest));
    }

    /**
     * Builds an XLSX workbook, with title and sheet both set to 开票申请, from the rows the service
     * returns for the query request type that paging also uses. ExcelUtil then writes it to the
     * response.
     */
    @ApiOperation("退款申请下载excel文件")
    @PostMapping("/downInvoiceApplyExcel")
    public void downInvoiceApplyExcel(@RequestBody InvoiceApplyQueryRequest invoiceApplyQueryRequest, HttpServletResponse response) throws IOException {
        // 查询数据
        List<InvoiceApplyExcel> invoiceApplyExcelList = invoiceApplyService.downData2Excel(invoiceApplyQueryRequest);
        //生成excel文件流
        Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams("开票申请", "开票申请", ExcelType.XSSF), InvoiceApplyExcel.class, invoiceApplyExcelList);
        //下载
        ExcelUtil.ExcelExport(response, workbook, "开票申请");
    }

    /**
     * 项目合同列数据-工作流回调
     */
    @PostMapping("/workFlowCallBack")
    @ApiOperation("项目合同列数据-工作流回调")
    public R<String> workFlowCallBack(@RequestBody FlowNoticeEvent vo) {
        // Each event reloads the application by the workflow's business key, which must parse as a
        // Long id. A parse failure or any other exception is caught below and returned as a failed
        // R carrying the exception message.
        try {
            log.info("workFlowCallBack:" + JSON.toJSON(vo));
            String event = vo.getEvent();
            String businessKey = vo.getBody().getBusinessKey();
            InvoiceApply invoiceApply = invoiceApplyService.getById(Long.valueOf(businessKey));
            // approveStatus stays null when the task variables are empty or lack the key, and only
            // the TASK_COMPLETED branch reads it.
            Map<String, Object> map = vo.getBody().getTaskVariables();
            String approveStatus = null;
            if (MapUtils.isNotEmpty(map) && map.get("approveStatus") != null) {
                approveStatus = map.get("approveStatus").toString();
            }
            // Events not listed here fall to default and only return success. The state writes
            // are: start sets "2", completion sets "5", cancellation sets "4", and a completed
            // task with approveStatus "2" sets "3".
            switch (WorkFlowCallBackVO.EventEnum.of(event)) {
                case PROCESS_STARTED:// 发起
                    invoiceApply.setState("2");
                    invoiceApplyService.updateById(invoiceApply);
                    break;
                case PROCESS_COMPLETED:// 流程办结结束
                    // The formData process variable is serialized to JSON and parsed back, so a
                    // map-shaped payload becomes an InvoiceApplyRequest. Only its collected amount
                    // is copied, and only when non-empty, so an empty value keeps the stored
                    // amount.
                    InvoiceApplyRequest invoiceApplyRequest = JSONObject.parseObject(JSONObject.toJSONString(vo.getBody().getProcessVariables().get("formData")), InvoiceApplyRequest.class);
                    if(ObjectUtil.isNotEmpty(invoiceApplyRequest.getAmountCollected())){
                        invoiceApply.setAmountCollected(invoiceApplyRequest.getAmountCollected());
                    }
                    invoiceApply.setState("5");
                    invoiceApplyService.updateById(invoiceApply);
                    // The PaymentDetail holds only the id and the flag, so under MyBatis-Plus's
                    // default skipping of null fields, updateById writes just the flag. Completion
                    // sets it to 2, while task creation sets 1.
                    if (invoiceApply.getPaymentDetailId() != null) {
                        PaymentDetail paymentDetail = new PaymentDetail();
                        paymentDetail.setId(invoiceApply.getPaymentDetailId());
                        paymentDetail.setInvoiceFlag(2);
                        paymentDetailService.updateById(paymentDetail);
                    }
                    break;
                case PROCESS_CANCELLED:// 流程被取消,被终止
                    invoiceApply.setState("4");
                    invoiceApplyService.updateById(invoiceApply);
                    break;
                case TASK_CREATED:// 任务创建
                    // Runs for every created task, so the linked payment detail's flag is set to 1
                    // again at each approval step. Applications without a payment detail id are
                    // left alone.
                    if (invoiceApply.getPaymentDetailId() != null) {
                        PaymentDetail paymentDetail = new PaymentDetail();
                        paymentDetail.setId(invoiceApply.getPaymentDetailId());
                        paymentDetail.setInvoiceFlag(1);
                        paymentDetailService.updateById(paymentDetail);
                    }
                    break;
                case TASK_COMPLETED:// 任务结束
                    // On "2", the task comment with the suffix _驳回跳转节点 removed is kept as the
                    // reject reason. Any other approveStatus, or none, leaves the application
                    // unchanged.
                    if (StringUtils.equals(approveStatus, "2")) {
                        invoiceApply.setState("3");
                        invoiceApply.setRejectReason(StringUtils.replace(vo.getBody().getTaskComment(),"_驳回跳转节点",""));
                        invoiceApplyService.updateById(invoiceApply);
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

    /**
     * Streams the classpath resource 5.xls as an attachment named 开票明细.xls. The name is
     * URL-encoded as UTF-8 so the Chinese characters survive in the header.
     */
    @PostMapping("/downloadTemplate")
    @ApiOperation("下载模板")
    public void downloadTemplate(HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        response.setContentType("application/vnd.ms-excel;charset=utf-8");
        response.setHeader("Content-Disposition",
                "attachment;filename=" + java.net.URLEncoder.encode("开票明细" + ".xls", "UTF-8"));
        InputStream input = null;
        OutputStream output = null;
        try {
            ClassPathResource classPathResource = new ClassPathResource("5.xls");
            input = classPathResource.getInputStream(); // 读取jar包内资源
            output = response.getOutputStream();
            IOUtils.copy(input, output);
        } catch (IOException e) {
            // Read and write failures reach the caller, while the finally block still closes both
            // streams. Failures while closing are only printed, so they cannot replace the first
            // error.
            throw e;
        } finally {
            // Output is closed before input, and each close has its own try, so one failing close
            // does not skip the other.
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


    /**
     * Parses an uploaded sheet into InvoiceDetail rows, checks them in order, and on success
     * returns them with project names filled in. The first bad row stops the import with a message
     * naming its sheet row. Any exception, including a failed remote customer call, becomes a
     * failed R with its message.
     */
    @PostMapping("/import")
    @ApiOperation("开票明细导入")
    public R<Object> importInvoiceDetail(MultipartFile file) {
        try (InputStream input = file.getInputStream()) {


            ImportParams importParams = new ImportParams();
            //需要验证
            importParams.setNeedVerify(true);
            // Only getList of the import result is read below; its other collections are not used.
            ExcelImportResult<InvoiceApplyRequest.InvoiceDetail> importResult = ExcelImportUtil.importExcelMore(input, InvoiceApplyRequest.InvoiceDetail.class, importParams);

            List<InvoiceApplyRequest.InvoiceDetail> list = importResult.getList();
            //逐行校验数据
            if(ObjectUtil.isNotEmpty(list)){

                List<String> types = Arrays.asList("增值税专用发票","增值税普通发票","增值税电子专用发票","增值税电子普通发票","电子发票(普通发票)","电子发票(增值税专用发票)");
                // The customer list is fetched once per import, and its codes are extracted once,
                // so each row's check is an in-memory list lookup instead of a remote call.
                R<List<CustomerDataByCategoryDTO>> totalCustomer = customBrandFilesClient.getTotalCustomer();
                List<CustomerDataByCategoryDTO> data = totalCustomer.getData();
                List<String> customerCodes = data.stream().map(CustomerDataByCategoryDTO::getCustomerCode).collect(Collectors.toList());


                // Reported row numbers are i+2, so the first record (i=0) is row 2, one below the
                // single header row that easypoi expects by default.
                for (int i = 0; i < list.size(); i++) {
                    InvoiceApplyRequest.InvoiceDetail invoiceDetail = list.get(i);
                    // A project code is optional, but when one is given it must match a customer
                    // code. The matching customer's name is then written into projects on the row
                    // itself, so the returned list carries it.
                    if(ObjectUtil.isNotEmpty(invoiceDetail.getProjectCode())){
                        if(!customerCodes.contains(invoiceDetail.getProjectCode())){
                            return R.failed("第"+(i+2)+"行项目编码不存在");
                        }
                        // When several customers share the code, the first one's name is used.
                        CustomerDataByCategoryDTO customerDataByCategoryDTO = data.stream().filter(f -> invoiceDetail.getProjectCode().equals(f.getCustomerCode())).findFirst().orElse(new CustomerDataByCategoryDTO());
                        invoiceDetail.setProjects(customerDataByCategoryDTO.getCustomerName());
                    }
                    // Content, quantity, unit price, amount, buyer title, buyer tax id and remark
                    // are all required. The checks run in this order, so a row missing both
                    // content and price reports only the content.
                    if(ObjectUtil.isEmpty(invoiceDetail.getContent())){
                        return R.failed("第"+(i+2)+"行开票内容无数据");
                    }

                    // The invoice type may be blank, but a given type must exactly match one of
                    // the six names in types.
                    if(ObjectUtil.isNotEmpty(invoiceDetail.getTypes()) && !types.contains(invoiceDetail.getTypes())){
                        return R.failed("第"+(i+2)+"行发票类型信息错误");
                    }

                    if(ObjectUtil.isEmpty(invoiceDetail.getQuantity())){
                        return R.failed("第"+(i+2)+"行数量无数据");
                    }

                    if(ObjectUtil.isEmpty(invoiceDetail.getPrice())){
                        return R.failed("第"+(i+2)+"行单价无数据");
                    }

                    if(ObjectUtil.isEmpty(invoiceDetail.getIssuance())){
                        return R.failed("第"+(i+2)+"行开票金额无数据");
                    }

                    if(ObjectUtil.isEmpty(invoiceDetail.getRise())){
                        return R.failed("第"+(i+2)+"行购方抬头无数据");
                    }

                    if(ObjectUtil.isEmpty(invoiceDetail.getIdentification())){
                        return R.failed("第"+(i+2)+"行购方纳税人识别号无数据");
                    }

                    if(ObjectUtil.isEmpty(invoiceDetail.getRemarks())){
                        return R.failed("第"+(i+2)+"行发票备注无数据");
                    }


                }

            }



            // Rows passing every check are returned, carrying any project names filled in above.
            return R.ok(list);

        } catch (Exception e) {
            return R.failed(e.getLocalizedMessage());
        }
    }


    /**
     * Writes the posted detail rows back out to a download named 开票明细. Default ExportParams are
     * used, so unlike the application export, no title or sheet name is set.
     */
    @ApiOperation("开票明细导出")
    @PostMapping("/export")
    public void export(@RequestBody List<InvoiceApplyRequest.InvoiceDetail> invoiceDetails, HttpServletResponse response) throws IOException {
        //生成excel文件流
        Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams(), InvoiceApplyRequest.InvoiceDetail.class, invoiceDetails);
        //下载
        ExcelUtil.ExcelExport(response, workbook, "开票明细");
    }

}
