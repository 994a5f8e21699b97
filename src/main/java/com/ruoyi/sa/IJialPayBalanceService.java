package com.ruoyi.sa;

import com.ruoyi.sa.DTO.BalanceRefundDTO;
import com.ruoyi.sa.DTO.BalanceRefundQueryDTO;
import com.ruoyi.sa.DTO.BalanceRefundResponse;
import com.ruoyi.sa.DTO.BalanceSplitDTO;
import com.ruoyi.sa.DTO.BalanceSplitQueryDTO;
import com.ruoyi.sa.DTO.BalanceSplitResponse;
import com.ruoyi.sa.DTO.BillApplyUrlDTO;
import com.ruoyi.sa.DTO.BillApplyUrlResponse;

/**
 * @description: 结算服务
 */
public interface IJialPayBalanceService {
    /**
     * 结算分账
     */
    BalanceSplitResponse balanceSplit(BalanceSplitDTO request);

    /**
     * 结算分账查询
     */
    BalanceSplitResponse balanceSplitQuery(BalanceSplitQueryDTO request);

    /**
     * 结算退款
     */
    BalanceRefundResponse balanceRefund(BalanceRefundDTO request);

    /**
     * 结算退款查询
     */
    BalanceRefundResponse balanceRefundQuery(BalanceRefundQueryDTO request);

    /**
     * 申请对账单地址
     */
    BillApplyUrlResponse billApplyUrl(BillApplyUrlDTO request);
}
