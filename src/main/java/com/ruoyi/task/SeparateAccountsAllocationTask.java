/*
 * Settles and records, once a day, the bill file for each recipient institution linked to an
 * active allocation. The job runs at 00:10 and asks for the previous calendar day. It loads every
 * allocation with status 1, then reads that allocation's detail rows. For each recipient
 * institution it asks the balance service for a download URL, saves the CSV under the configured
 * directory and stores a file record. The `orgCodes` set lives for the whole run, so an
 * institution shared by several allocations is requested once per run.
 */
package com.ruoyi.task;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.entity.SeparateAccountsAllocation;
import com.ruoyi.entity.SeparateAccountsAllocationDetail;
import com.ruoyi.entity.SeparateAccountsFile;
import com.ruoyi.sa.DTO.BillApplyUrlDTO;
import com.ruoyi.sa.DTO.BillApplyUrlResponse;
import com.ruoyi.sa.IJialPayBalanceService;
import com.ruoyi.service.SeparateAccountsAllocationDetailService;
import com.ruoyi.service.SeparateAccountsAllocationService;
import com.ruoyi.service.SeparateAccountsFileService;

import java.io.File;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Daily job that fetches the previous day's bill of each recipient institution of every allocation
 * whose status is 1, and records the downloaded file.
 */
@Slf4j
@EnableScheduling
@Component
public class SeparateAccountsAllocationTask {
    /**
     * Used only as the parent directory for downloaded bill files, through `FileUtil.file(downUrl,
     * name)`.
     */
    @Value("${jialian.bill.downUrl}")
    private String downUrl;

    @Resource
    private SeparateAccountsAllocationService separateAccountsAllocationService;
    @Resource
    private SeparateAccountsAllocationDetailService separateAccountsAllocationDetailService;
    @Resource
    private SeparateAccountsFileService separateAccountsFileService;
    @Resource
    private IJialPayBalanceService jialPayBalanceService;
    public static final String private_key = "YOUR_PRIVATE_KEY";

    /**
     * 查询分账对账文件(每天凌晨0点10分执行一次)
     */
    @Scheduled(cron = "0 10 0 * * ? ")
    public void getSeparateAccountFile() {
        // One day is subtracted from the current time. Because the job fires just after midnight,
        // the formatted `yyyy-MM-dd` string names the day that has just ended.
        DateTime offsetDay = DateUtil.offsetDay(new Date(), -1);
        String billDate = DateUtil.format(offsetDay, "yyyy-MM-dd");
        // Only allocations whose status equals 1 are processed. An empty result ends the run
        // before any request is made.
        List<SeparateAccountsAllocation> allocationList = separateAccountsAllocationService.list(new LambdaQueryWrapper<SeparateAccountsAllocation>()
                .eq(SeparateAccountsAllocation::getStatus, 1));
        if (CollectionUtils.isEmpty(allocationList)) {
            return;
        }
        // Deduplicates institution numbers across all allocations in this run, not only within one
        // allocation. `Set.add` returns false for a number already seen.
        Set<String> orgCodes = new HashSet<>();
        for (SeparateAccountsAllocation allocation : allocationList) {
            List<SeparateAccountsAllocationDetail> list = separateAccountsAllocationDetailService.list(new LambdaQueryWrapper<SeparateAccountsAllocationDetail>().eq(SeparateAccountsAllocationDetail::getSeparateId, allocation.getId()));
            if (CollectionUtils.isNotEmpty(list)){
                for (SeparateAccountsAllocationDetail detail : list){
                    // 组装对账单申请参数
                    String number = detail.getRecipientInstitutionNumber();
                    // 同一机构只申请一次
                    if (!orgCodes.add(number)) {
                        continue;
                    }
                    JSONObject param = new JSONObject();
                    param.put("org_code",number);
                    param.put("bill_date",billDate);
                    // The JSON object with keys `org_code` and `bill_date` is converted to the DTO
                    // by fastjson's field mapping before the service call.
                    BillApplyUrlResponse response = jialPayBalanceService.billApplyUrl(param.toJavaObject(BillApplyUrlDTO.class));
                    // Only `"00"` counts as success. Any other code is logged with the returned
                    // message and that institution is skipped. Its number is already in the set,
                    // so it is not retried later in the same run.
                    if (!"00".equals(response.getRet_code())) {
                        log.error("申请对账单地址失败，机构号:{}，{}", number, response.getRet_msg());
                        continue;
                    }
                    // 下载对账文件到 jialian.bill.downUrl 目录并登记
                    File file = HttpUtil.downloadFileFromUrl(response.getDownload_url(), FileUtil.file(downUrl, number + "_" + billDate + ".csv"));
                    // The record keeps both the remote download URL and the absolute local path of
                    // the saved file.
                    SeparateAccountsFile accountsFile = new SeparateAccountsFile();
                    accountsFile.setOrgCode(number);
                    accountsFile.setBillDate(billDate);
                    accountsFile.setDownloadUrl(response.getDownload_url());
                    accountsFile.setFilePath(file.getAbsolutePath());
                    accountsFile.setCreateTime(new Date());
                    separateAccountsFileService.save(accountsFile);
                }
            }
        }
    }

    public static void main(String[] args) {
        String url = "https://openapi-uat.jlpay.com/open/ledger/bill/apply/url";
    }


}
