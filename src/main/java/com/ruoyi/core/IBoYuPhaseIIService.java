/*
 * Declares the BoYu phase II operations: a broadband status check returning BoYuBaseDTO, account
 * reconciliation total and detail queries, automatic broadband start and stop, and submitting,
 * cancelling and checking refund orders. Only the status check declares throws Exception. Every
 * other method returns a bare Object, so callers must know the concrete reply type.
 */
package com.ruoyi.core;

import com.ruoyi.dto.boyu.AccountreconciliationinformationqueryListRequest;
import com.ruoyi.dto.boyu.AccountreconciliationinformationqueryRequest;
import com.ruoyi.dto.boyu.BoYuBaseDTO;
import com.ruoyi.dto.boyu.BroadbandstartstopconnectionRequest;
import com.ruoyi.dto.boyu.BroadbandtransferDTO;
import com.ruoyi.dto.boyu.RefundorderRequest;

public interface IBoYuPhaseIIService {
    /**
     * 用户宽带状态信息查询
     */
    BoYuBaseDTO broadbandtransfer(BroadbandtransferDTO broadbandtransferDTO) throws Exception;

    /**
     * 账户总条数查询
     */
    Object  accountreconciliationinformationquery(AccountreconciliationinformationqueryRequest requestBody);
    /**
     *     账户明细查询
     */

    Object accountreconciliationinformationqueryList(AccountreconciliationinformationqueryListRequest requestBody);


    /**
     * 宽带自动开通和关闭接口
     */
    Object broadbandstartstopconnection(BroadbandstartstopconnectionRequest broadbandstartstopconnectionRequest);

    /**
     * 提交退款订单
     */
    Object refundorder(RefundorderRequest refundorderRequest);

    /**
     * 取消退款订单
     */
    Object cancelRefundorder(RefundorderRequest refundorderRequest);
    /**
     * 退款订单查看
     */
    Object getRefundorderStatus(RefundorderRequest refundorderRequest);

}
