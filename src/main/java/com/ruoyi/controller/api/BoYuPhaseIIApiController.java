/*
 * A controller under /phaseIIboyu/ exposes the same phase-two endpoint names as BoYuApiController,
 * but it has no injected services. Each query or command handler ignores its request and returns a
 * newly constructed response object with no fields set. The refund callback only logs the raw body
 * it receives and returns nothing, so the caller gets an empty reply.
 */
package com.ruoyi.controller.api;

import com.ruoyi.dto.boyu.AccountreconciliationinformationqueryListRequest;
import com.ruoyi.dto.boyu.AccountreconciliationinformationqueryRequest;
import com.ruoyi.dto.boyu.AccountreconciliationinformationqueryResponse;
import com.ruoyi.dto.boyu.BroadbandaccelerationRequest;
import com.ruoyi.dto.boyu.BroadbandaccelerationResponse;
import com.ruoyi.dto.boyu.BroadbandinformationqueryResponse;
import com.ruoyi.dto.boyu.BroadbandstartstopconnectionRequest;
import com.ruoyi.dto.boyu.BroadbandstartstopconnectionResponse;
import com.ruoyi.dto.boyu.BroadbandtransferDTO;
import com.ruoyi.dto.boyu.RefundorderRequest;
import com.ruoyi.dto.boyu.RefundorderResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 二期对接接口，各接口返回空响应
 */
@Api(tags = "泊寓对接接口")
@RestController
@RequestMapping("/phaseIIboyu/")
public class BoYuPhaseIIApiController {
    /**
     * The only handler that writes to this logger is refundorderCallback.
     */
    private static final Logger log = LoggerFactory.getLogger(BoYuPhaseIIApiController.class);

    @ApiOperation("宽带转移接口")
    @PostMapping("/broadbandtransfer")
    public  BroadbandinformationqueryResponse broadbandtransfer(HttpServletRequest request, @RequestBody BroadbandtransferDTO requestBody){
        // The transfer endpoint returns the broadband query response type, created empty, and the
        // transfer body is not read.
        return new BroadbandinformationqueryResponse();
    }

    @ApiOperation("宽带提速接口")
    @PostMapping("/broadbandacceleration")
    public  BroadbandaccelerationResponse broadbandacceleration(HttpServletRequest request, @RequestBody BroadbandaccelerationRequest requestBody){
        // A new, empty acceleration response is returned for any request body.
        return new BroadbandaccelerationResponse();
    }

    @ApiOperation("退款订单推送")
    @PostMapping("/refundorder")
    public RefundorderResponse refundorder(HttpServletRequest request, @RequestBody RefundorderRequest requestBody) {
        // A refund push gets an empty RefundorderResponse regardless of the order sent.
        return new RefundorderResponse();
    }

    @ApiOperation("退款订单状态查询")
    @PostMapping("/getRefundorderStatus")
    public RefundorderResponse getRefundorderStatus(HttpServletRequest request, @RequestBody RefundorderRequest requestBody) {
        // The status query returns the same empty response type as the push, so callers cannot
        // tell the two apart by their replies.
        return new RefundorderResponse();
    }

    @ApiOperation("退款订单推送")
    @PostMapping("/refundorderCallback")
    public void refundorderCallback(HttpServletRequest request, @RequestBody String requestBody) {
        // The raw callback text is logged as received. The method returns void, so no response
        // body is written.
        log.info("refundorderCallback:" + requestBody);
    }

    @ApiOperation("对账信息查询")
    @PostMapping("/accountreconciliationinformationquery")
    public AccountreconciliationinformationqueryResponse accountreconciliationinformationquery(HttpServletRequest request, @RequestBody AccountreconciliationinformationqueryRequest requestBody) {
        return new AccountreconciliationinformationqueryResponse();
    }

    @ApiOperation("批量对账信息查询")
    @PostMapping("/accountreconciliationinformationqueryList")
    public AccountreconciliationinformationqueryResponse accountreconciliationinformationqueryList(HttpServletRequest request, @RequestBody AccountreconciliationinformationqueryListRequest requestBody) {
        // The batch query returns the single-query response type, created empty, rather than a
        // list.
        return new AccountreconciliationinformationqueryResponse();
    }

    @ApiOperation("宽带启停接⼝")
    @PostMapping("/broadbandstartstopconnection")
    public BroadbandstartstopconnectionResponse broadbandstartstopconnection(HttpServletRequest request, @RequestBody BroadbandstartstopconnectionRequest requestBody) {
        // A start/stop request gets an empty response whether it asks to start or to stop.
        return new BroadbandstartstopconnectionResponse();
    }
}
