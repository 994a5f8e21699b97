/*
 * REST endpoints under /bill-system/payment-detail for payment records: paged and list queries,
 * starting a payment, package lookup, refunds, an Excel download and a payment-notification
 * callback. Each handler passes its request body or id to IPaymentDetailService and wraps the
 * result in R.ok. Two handlers work differently: the download writes a workbook into the response,
 * and the callback returns a ReturnJLDto. The controller keeps no state beyond the injected
 * service.
 */
package com.ruoyi.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.common.security.utils.SecurityUtils;
import com.ruoyi.dto.CallPayDto;
import com.ruoyi.dto.Package2PersonDto;
import com.ruoyi.dto.PaymentDetailExcel;
import com.ruoyi.dto.PaymentDetailQueryRequest;
import com.ruoyi.dto.PaymentDetailVo;
import com.ruoyi.dto.TransactionInfo;
import com.ruoyi.entity.PaymentDetail;
import com.ruoyi.pay.PaymentResponse;
import com.ruoyi.service.IPaymentDetailService;
import com.ruoyi.system.api.model.LoginUser;
import com.ruoyi.util.ExcelUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 缴费支付明细 前端控制器
 * </p>
 *
 */
@Api(tags = "缴费支付明细")
@RestController
@RequestMapping("/bill-system/payment-detail")
public class PaymentDetailController {

    private static final Logger log = LoggerFactory.getLogger(PaymentDetailController.class);

    /**
     * The one service that every endpoint delegates to; the controller does no data access itself.
     */
    @Autowired
    private IPaymentDetailService paymentDetailService;

    /**
     * 方法描述：查询开票申请分页
     *
     * @param paymentDetailQueryRequest
     * @return
     */
    @ApiOperation("查询开票申请分页")
    @PostMapping(value = "/queryPaymentDetailPage")
    public R<Page<PaymentDetail>> queryPaymentDetailPage(@RequestBody PaymentDetailQueryRequest paymentDetailQueryRequest) {
        // The login user is read only to log who asked, and a missing login user is logged as null
        // instead of failing; the query is passed on unchanged.
        LoginUser loginUser = SecurityUtils.getLoginUser();
        log.info("===" + (loginUser == null ? null : loginUser.getUsername()));

        return R.ok(paymentDetailService.queryPaymentDetailPage(paymentDetailQueryRequest));
    }

    /**
     * 方法描述：用户历史账单
     *
     * @param paymentDetailQueryRequest
     * @return
     */
    @ApiOperation("用户历史账单")
    @PostMapping("/queryPaymentDetailList")
    public R<List<PaymentDetailVo>> queryPaymentDetailList(@RequestBody PaymentDetailQueryRequest paymentDetailQueryRequest) {
        return R.ok(paymentDetailService.queryPaymentDetailList(paymentDetailQueryRequest));
    }

    /**
     * 方法描述：唤起支付
     *
     * @param callPayDto
     * @return
     */
    @ApiOperation("唤起支付")
    @PostMapping("/callPay")
    public R<JSONObject> callPay(@RequestBody CallPayDto callPayDto) {
        // Returns the service's payment parameters as a raw JSONObject; newcallPay below takes the
        // same CallPayDto but returns a typed PaymentResponse.
        return R.ok(paymentDetailService.callPay(callPayDto));
    }

    /**
     * 方法描述：绑定支付目录
     *
     * @param callPayDto
     * @return
     */
    @ApiOperation("绑定支付目录")
    @PostMapping("/callBindPay")
    public R<PaymentResponse> callBindPay(@RequestBody CallPayDto callPayDto) {
        return R.ok(paymentDetailService.callBindPay(callPayDto));
    }

    /**
     * 方法描述：查看套餐
     *
     * @return
     */
    @ApiOperation("查看套餐")
    @GetMapping("/queryPaymentDetail2Package")
    public R<Package2PersonDto> queryPaymentDetail2Package(@RequestParam("id") Long paymentDetailId) {
        return R.ok(paymentDetailService.queryPaymentDetail2Package(paymentDetailId));
    }

    /**
     * 方法描述：退款
     *
     * @param paymentDetailQueryRequest
     * @return
     */
    @ApiOperation("退款")
    @PostMapping("/refund")
    public R<Boolean> refund(@RequestBody PaymentDetailQueryRequest paymentDetailQueryRequest) throws UnknownHostException {
        // An UnknownHostException from the service is not caught here, so it leaves the handler
        // instead of becoming an R failure.
        return R.ok(paymentDetailService.refund(paymentDetailQueryRequest));
    }

    /**
     * @Description : 缴费支付明细下载
     */
    @ApiOperation("缴费支付明细下载")
    @PostMapping(value = "/downPaymentDetailExcel")
    public void downPaymentDetailExcel(@RequestBody PaymentDetailQueryRequest paymentDetailQueryRequest,
                                       HttpServletResponse response) throws IOException {
        // Rows come from the service already shaped as PaymentDetailExcel; easypoi then builds an
        // XSSF (.xlsx) workbook whose title and sheet name are both 缴费支付明细, and
        // ExcelUtil.ExcelExport receives the response, the workbook and the base file name.
        List<PaymentDetailExcel> paymentDetailExcelList = paymentDetailService.downPaymentDetailExcel(paymentDetailQueryRequest);

        // 定义表格参数
        Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams("缴费支付明细", "缴费支付明细", ExcelType.XSSF),
                PaymentDetailExcel.class, paymentDetailExcelList);

        // 导出表格
        ExcelUtil.ExcelExport(response, workbook, "缴费支付明细");
    }


    @ApiOperation("微信回调修改订单状态")
    @PostMapping(value = "/notifyOrderSate")
    public ReturnJLDto notifyOrderSate(@RequestBody String notice) {
        // The body is taken as a raw String because verifyNotice is given the unparsed text, while
        // the parsed TransactionInfo supplies the order number and status.
        TransactionInfo transactionInfo = JSON.parseObject(notice, TransactionInfo.class);
        log.info("微信回调修改订单状态" + transactionInfo);
        // The && short-circuits, so updateState runs only when verifyNotice returns true and an
        // unverified notice never changes an order; flag is true only if both steps succeed.
        boolean flag = paymentDetailService.verifyNotice(notice) && paymentDetailService.updateState(transactionInfo.getOut_trade_no(), transactionInfo.getStatus());
        // On success retCode is "success"; on any failure it is left null. For example,
        // verifyNotice returning false gives a ReturnJLDto whose retCode is null.
        return ReturnJLDto.builder().retCode(flag ? "success" : null).build();
    }

    /**
     * Response body for the payment callback; Lombok generates getters, setters, both constructors
     * and the builder used in notifyOrderSate.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class ReturnJLDto {
        private String retCode;
    }


    /**
     * 方法描述：唤起支付
     *
     * @param callPayDto
     * @return
     */
    @ApiOperation("唤起支付new")
    @PostMapping("/newcallPay")
    public R<PaymentResponse> newcallPay(@RequestBody CallPayDto callPayDto) {
        return R.ok(paymentDetailService.newcallPay(callPayDto));
    }
}
