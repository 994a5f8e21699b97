package com.ruoyi.task;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.entity.SeparateAccountsAllocation;
import com.ruoyi.entity.SeparateAccountsAllocationDetail;
import com.ruoyi.service.SeparateAccountsAllocationDetailService;
import com.ruoyi.service.SeparateAccountsAllocationService;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Daily job that prepares a bill request for each recipient institution of every allocation whose
 * status is 1.
 */
@EnableScheduling
@Component
public class SeparateAccountsAllocationTask {
    @Value("${jialian.bill.downUrl}")
    private String downUrl;

    @Resource
    private SeparateAccountsAllocationService separateAccountsAllocationService;
    @Resource
    private SeparateAccountsAllocationDetailService separateAccountsAllocationDetailService;
    public static final String private_key = "YOUR_PRIVATE_KEY";

    /**
     * 查询分账对账文件(每天凌晨0点10分执行一次)
     */
    @Scheduled(cron = "0 10 0 * * ? ")
    public void getSeparateAccountFile() {
        // The bill always covers the previous calendar day. A run just after midnight on the 5th
        // asks for the 4th, formatted as yyyy-MM-dd.
        DateTime offsetDay = DateUtil.offsetDay(new Date(), -1);
        String billDate = DateUtil.format(offsetDay, "yyyy-MM-dd");
        List<SeparateAccountsAllocation> allocationList = separateAccountsAllocationService.list(new LambdaQueryWrapper<SeparateAccountsAllocation>()
                .eq(SeparateAccountsAllocation::getStatus, 1));
        // With no active allocations, nothing is looked up or built.
        if (CollectionUtils.isEmpty(allocationList)) {
            return;
        }
        for (SeparateAccountsAllocation allocation : allocationList) {
            // Details are fetched per allocation by its id. Each recipient institution number gets
            // its own parameter object sharing one bill date.
            List<SeparateAccountsAllocationDetail> list = separateAccountsAllocationDetailService.list(new LambdaQueryWrapper<SeparateAccountsAllocationDetail>().eq(SeparateAccountsAllocationDetail::getSeparateId, allocation.getId()));
            if (CollectionUtils.isNotEmpty(list)){
                for (SeparateAccountsAllocationDetail detail : list){
                    // 组装对账单申请参数
                    String number = detail.getRecipientInstitutionNumber();
                    JSONObject param = new JSONObject();
                    param.put("org_code",number);
                    param.put("bill_date",billDate);
                }
            }
        }
    }

    public static void main(String[] args) {
        String url = "https://openapi-uat.jlpay.com/open/ledger/bill/apply/url";
    }


}
