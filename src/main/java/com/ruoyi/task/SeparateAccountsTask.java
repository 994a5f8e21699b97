/*
 * Splits the previous day's recorded amounts for each payer institution through the balance split
 * service, and records the outcome. Detail rows in a time range are grouped by payer institution
 * number. For each group it saves a log row with the summed amount and a preliminary status taken
 * from the rows' own statuses. Next, `handleAccountsDetails` saves one pending log detail per row
 * and builds the receiver list. One split request is then sent per group. Its response overwrites
 * the log status and updates each log detail. The log must be saved before its details so they can
 * carry its id. The details must exist before the request so results can be matched back to them.
 */
package com.ruoyi.task;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.ruoyi.entity.SeparateAccountsDetail;
import com.ruoyi.entity.SeparateAccountsLog;
import com.ruoyi.entity.SeparateAccountsLogDetail;
import com.ruoyi.sa.DTO.BalanceSplitDTO;
import com.ruoyi.sa.DTO.BalanceSplitData;
import com.ruoyi.sa.DTO.BalanceSplitResponse;
import com.ruoyi.sa.DTO.BalanceSplitResponseData;
import com.ruoyi.sa.IJialPayBalanceService;
import com.ruoyi.service.SeparateAccountsAllocationDetailService;
import com.ruoyi.service.SeparateAccountsAllocationService;
import com.ruoyi.service.SeparateAccountsDetailService;
import com.ruoyi.service.SeparateAccountsLogDetailService;
import com.ruoyi.service.SeparateAccountsLogService;
import com.ruoyi.util.DataUtils;
import com.ruoyi.util.DateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@EnableScheduling
@Component
public class SeparateAccountsTask {

    @Resource
    private SeparateAccountsAllocationService separateAccountsAllocationService;
    @Resource
    private SeparateAccountsAllocationDetailService separateAccountsAllocationDetailService;
    @Resource
    private SeparateAccountsDetailService separateAccountsDetailService;
    @Resource
    private SeparateAccountsLogService separateAccountsLogService;
    @Resource
    private SeparateAccountsLogDetailService separateAccountsLogDetailService;
    @Resource
    private IJialPayBalanceService jialPayBalanceService;

    /**
     * 每日分账（每天凌晨1点执行一次，分前一天的明细）
     */
    @Scheduled(cron = "0 0 1 * * ?")
    public void separateAccounts() {
        // Passing nulls makes the method fall back to the previous-day start and end times from
        // `DateUtils`.
        getSeparateAccountFile(null, null);
    }

    /**
     * 分账任务
     */
    public void getSeparateAccountFile(String startOfYesterday, String endOfYesterday) {
        // Computed on every call, even when both bounds are supplied. Only the keys
        // `startOfYesterday` and `endOfYesterday` are read.
        Map<String, String> mapDate = DateUtils.previousDayStartEndTime();

        // `ObjectUtil.isEmpty` treats null and `""` alike, so each bound can be overridden on its
        // own while the other keeps its default.
        if (ObjectUtil.isEmpty(startOfYesterday)) {
            startOfYesterday = mapDate.get("startOfYesterday");
        }
        if (ObjectUtil.isEmpty(endOfYesterday)) {
            endOfYesterday = mapDate.get("endOfYesterday");
        }

        // 分账表
        LambdaQueryWrapper<SeparateAccountsDetail> wrapperSeparateAccountsDetail = Wrappers.<SeparateAccountsDetail>query().lambda()
                .ge(SeparateAccountsDetail::getCreateTime, startOfYesterday)
                .le(SeparateAccountsDetail::getCreateTime, endOfYesterday)
                .orderByDesc(SeparateAccountsDetail::getCreateTime);
        // Both bounds are inclusive. Rows come back newest first, and `groupingBy` keeps that
        // order inside each list, so `get(0)` below is the newest row of its group.
        List<SeparateAccountsDetail> separateAccountsDetailList = separateAccountsDetailService.list(wrapperSeparateAccountsDetail);
        // 如果没有数据，不执行任务
        if (ObjectUtil.isEmpty(separateAccountsDetailList)) {
            return;
        }
        // 按照机构号分组
        Map<String, List<SeparateAccountsDetail>> groupListMap = separateAccountsDetailList.stream().collect(Collectors.groupingBy(SeparateAccountsDetail::getSaInstitutionNumber));
        // 分账步骤
        for (Map.Entry<String, List<SeparateAccountsDetail>> entry : groupListMap.entrySet()) {
            String saInstitutionNumber = entry.getKey();
            List<SeparateAccountsDetail> accountsDetails = entry.getValue();
            if (ObjectUtil.isEmpty(accountsDetails)) { continue; }
            SeparateAccountsLog separateAccountsLog = new SeparateAccountsLog();
            separateAccountsLog.setCreateTime(new Date());
            separateAccountsLog.setUpdateTime(new Date());
            separateAccountsLog.setIsDeleted(0);
            separateAccountsLog.setSaInstitutionNumber(saInstitutionNumber);
            // Payer merchant id and name are copied from the newest row of the group. The same id
            // is sent as `mch_id` in the request.
            separateAccountsLog.setSaMerchantid(accountsDetails.get(0).getSaMerchantid());
            separateAccountsLog.setSaMerchantName(accountsDetails.get(0).getSaMerchantName());
            List<BigDecimal> saMoneyList = accountsDetails.stream().map(SeparateAccountsDetail::getSaMoney).collect(Collectors.toList());
            // 总金额
            BigDecimal sum = saMoneyList.stream().reduce(BigDecimal.ZERO, BigDecimal::add);
            String saAllMoney = DataUtils.bigDecimalToString(sum);
            separateAccountsLog.setSaAllMoney(saAllMoney);
            // 分账单号
            String saBillNumber = saInstitutionNumber+System.currentTimeMillis();
            separateAccountsLog.setSaBillNumber(saBillNumber);
            separateAccountsLog.setSaTime(new Date());
            // `n == 1` unboxes each `Integer`, so a null status throws. The three checks run in
            // order and later ones override earlier ones. For statuses 1,0,1 the count is 2 of 3,
            // giving 1. For all zeros the second check sets 1 and the third resets it to 0.
            List<Integer> saStatusList = accountsDetails.stream().map(SeparateAccountsDetail::getSaStatus).collect(Collectors.toList());
            long countOfOnes = saStatusList.stream().filter(n -> n == 1).count();
            if (countOfOnes == saStatusList.size()) {
                separateAccountsLog.setHandleStatus(2); // 执行状态 全成功
            }
            if (countOfOnes < saStatusList.size()) {
                separateAccountsLog.setHandleStatus(1); // 部分成功
            }
            if (countOfOnes == 0) {
                separateAccountsLog.setHandleStatus(0); // 全失败
            }
            // Saved before `handleAccountsDetails` because the id assigned on save becomes the
            // `logId` of every log detail written next.
            separateAccountsLogService.save(separateAccountsLog);
            // 三方请求
            List<BalanceSplitData> receivers = handleAccountsDetails(accountsDetails, separateAccountsLog.getId());
            BalanceSplitDTO dto = new BalanceSplitDTO();
            dto.setMch_id(accountsDetails.get(0).getSaMerchantid()); // 出款商户号
            dto.setOrg_code(saInstitutionNumber); // 机构号
            dto.setOut_order_no(saBillNumber); // 外部订单号
            dto.setTotal_amount(saAllMoney);  // 订单金额
            dto.setReceivers(receivers); // 所有分账对象分账金
            // The service result replaces the preliminary status that was saved above. Only the
            // state and per-receiver results decide the final value.
            BalanceSplitResponse response = jialPayBalanceService.balanceSplit(dto);
            List<BalanceSplitResponseData> balanceSplitResponseDataList = response.getReceivers();
            // Read before the state check. A response without a receivers list would fail here,
            // before the log is updated.
            List<String> saresultList = balanceSplitResponseDataList.stream().map(BalanceSplitResponseData::getResult).collect(Collectors.toList());
            // 处理数据
            if ("PROCESSING".equals(response.getState())) {
                separateAccountsLog.setHandleStatus(3);
            } else if ("FINISHED".equals(response.getState())) {
                // 如果全部成功，即分账日志表状态为成功
                separateAccountsLog.setHandleStatus(2);
            } else if (saresultList.contains("SUCCESS")) {
                // 如果有任何部分成功，即分账日志表状态为部分成功
                separateAccountsLog.setHandleStatus(1);
            } else {
                // 其他情况
                separateAccountsLog.setHandleStatus(0);
            }
            // Persists the final status before the detail updates, so a failure in the loop below
            // still leaves the log status recorded.
            separateAccountsLogService.updateById(separateAccountsLog);
            // 按分账结果更新日志详情
            List<Long> matchedDetailIds = new ArrayList<>();
            for (BalanceSplitResponseData balanceSplitResponseData : balanceSplitResponseDataList) {
                // A result is matched to its detail by log id plus recipient merchant id. When the
                // same recipient appears more than once in a group, each result takes the first
                // detail, in saved order, that no earlier result has taken.
                LambdaQueryWrapper<SeparateAccountsLogDetail> wrapperSeparateAccountsLogDetail = Wrappers.<SeparateAccountsLogDetail>query().lambda()
                        .eq(SeparateAccountsLogDetail::getLogId, separateAccountsLog.getId())
                        .eq(SeparateAccountsLogDetail::getMerchantid, balanceSplitResponseData.getRev_mch_id())
                        .notIn(!matchedDetailIds.isEmpty(), SeparateAccountsLogDetail::getId, matchedDetailIds)
                        .orderByAsc(SeparateAccountsLogDetail::getId);
                // With `false`, `getOne` returns the first of several matches instead of throwing.
                // If no unmatched detail remains it returns null, and `getId` on the next line
                // throws.
                SeparateAccountsLogDetail separateAccountsLogDetail = separateAccountsLogDetailService.getOne(wrapperSeparateAccountsLogDetail, false);
                matchedDetailIds.add(separateAccountsLogDetail.getId());
                // Result strings other than `PENDING`, `SUCCESS` and `FAILED` leave `saResult` at
                // 3, the value set when the detail was created.
                if ("PENDING".equals(balanceSplitResponseData.getResult())) {
                    separateAccountsLogDetail.setSaResult(3);
                }
                if ("SUCCESS".equals(balanceSplitResponseData.getResult())) {
                    separateAccountsLogDetail.setSaResult(1);
                }
                if ("FAILED".equals(balanceSplitResponseData.getResult())) {
                    separateAccountsLogDetail.setSaResult(2);
                }
                // Remark, finish time, detail id and fail reason are copied from the response as
                // returned, whatever the result value.
                separateAccountsLogDetail.setSaBackRemark(balanceSplitResponseData.getDescription());
                separateAccountsLogDetail.setSaOverTime(balanceSplitResponseData.getFinish_time());
                separateAccountsLogDetail.setDetailId(balanceSplitResponseData.getDetail_id());
                separateAccountsLogDetail.setFailReason(balanceSplitResponseData.getFail_reason());
                separateAccountsLogDetailService.updateById(separateAccountsLogDetail);
            }
        }
    }

    /**
     * Turns each detail row of one group into a saved pending log detail plus a matching receiver
     * entry. The two share the same remark text and amount.
     */
    private List<BalanceSplitData> handleAccountsDetails(List<SeparateAccountsDetail> accountsDetails, Long separateAccountsLogId) {
        // An empty input gives an empty receiver list and writes nothing. The caller's own checks
        // mean this does not arise from the scheduled path.
        if (ObjectUtil.isEmpty(accountsDetails)) { return new ArrayList<>(); }

        List<BalanceSplitData> receivers = new ArrayList<>();
        for (SeparateAccountsDetail separateAccountsDetail : accountsDetails) {
            SeparateAccountsLogDetail detail = new SeparateAccountsLogDetail();
            detail.setCreateTime(new Date());
            detail.setUpdateTime(new Date());
            detail.setLogId(separateAccountsLogId);
            detail.setIsDeleted(0);
            detail.setSaResult(3); // 执行结果，待执行
            detail.setInstitutionNumber(separateAccountsDetail.getRecipientInstitutionNumber());
            detail.setMerchantid(separateAccountsDetail.getRecipientMerchantid());
            detail.setMerchantName(separateAccountsDetail.getRecipientMerchantName());
            detail.setOrderMoney(separateAccountsDetail.getPaymentMoney()); // 流水金额
            detail.setSaRate(separateAccountsDetail.getSaRate()); // 分账比例
            detail.setSaMoney(separateAccountsDetail.getSaMoney()); // 分账金额
            // The remark is recipient name, then the current time string, then `，金额:`, then the
            // formatted amount. The same text is stored on the detail and sent as the receiver
            // description.
            String saRemark = separateAccountsDetail.getRecipientMerchantName()+ DateUtils.dateToStringNow()+"，金额:"+DataUtils.bigDecimalToString(separateAccountsDetail.getSaMoney()); // 分账备注
            detail.setSaRemark(saRemark);
            detail.setSaBackRemark(null); // 返回备注
            detail.setSaOverTime(null); // 完成时间
            separateAccountsLogDetailService.save(detail);

            BalanceSplitData balanceSplitData = new BalanceSplitData();
            balanceSplitData.setDescription(saRemark);
            balanceSplitData.setRev_mch_id(separateAccountsDetail.getRecipientMerchantid());
            // The amount uses the same `DataUtils` conversion as the group total, so each receiver
            // string matches how its row was summed.
            balanceSplitData.setAmount(DataUtils.bigDecimalToString(separateAccountsDetail.getSaMoney()));
            receivers.add(balanceSplitData);
        }
        return receivers;
    }

}
