/*
 * Sends expiry SMS notices to broadband users on a schedule taken from `sms.notice.cron`, by
 * default 10:00 daily. All non-deleted users are loaded once. Enabled, non-deleted templates are
 * narrowed to the two reminder names and indexed by name. For the upcoming-expiry template, users
 * whose end time is exactly the configured number of whole days ahead are messaged. For the
 * expired template, users that many whole days past their end time are messaged. Each send to a
 * valid mobile number is followed by a saved message record.
 */
package com.ruoyi.task;

import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.ruoyi.entity.SmsMessageList;
import com.ruoyi.entity.SmsSetUp;
import com.ruoyi.entity.UserManager;
import com.ruoyi.service.ISmsMessageListService;
import com.ruoyi.service.ISmsSetUpService;
import com.ruoyi.service.IUserManagerService;
import com.ruoyi.telentcloudsms.SendSmsCloud;
import com.ruoyi.util.CommonUtil;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 短信推送任务
 *
 */
@EnableScheduling
@Component
public class SpringTask {

    @Autowired
    private SendSmsCloud sendSmsCloud;

    @Autowired
    private IUserManagerService userManagerService;

    @Autowired
    private ISmsSetUpService smsSetUpService;

    @Autowired
    private ISmsMessageListService smsMessageListService;

    /**
     * The property placeholder supplies the cron expression. When the property is absent, the
     * default after the colon fires at 10:00:00 every day.
     */
    @Scheduled(cron = "${sms.notice.cron:0 0 10 * * ?}")
    public void sendSms() {
        // The same in-memory user list feeds both reminder filters below. No user query is
        // repeated.
        List<UserManager> userManagerList = userManagerService.list(Wrappers.<UserManager>query().lambda().eq(UserManager::getIsDeleted, 0));
        if (CollectionUtils.isEmpty(userManagerList)) {
            return;
        }
        // 获得短信模板
        List<SmsSetUp> smsSetUpList = smsSetUpService.list(Wrappers.<SmsSetUp>query().lambda()
                      .eq(SmsSetUp::getIsDeleted,0).eq(SmsSetUp::getEnable,true))
                        .stream().filter(f-> StringUtils.equalsAny(f.getTemplateName(), "快要过期提醒", "已经过期提醒"))
                        .collect(Collectors.toList());
        if (CollectionUtils.isEmpty(smsSetUpList)) {
            return;
        }
        // The merge function keeps the first template when two share a name. Without it
        // `Collectors.toMap` would throw `IllegalStateException` on the duplicate.
        Map<String, SmsSetUp> templateName2SetUp = smsSetUpList.stream().collect(Collectors.toMap(SmsSetUp::getTemplateName, x -> x,(v1, v2)->v1));
        // 快过期
        SmsSetUp preExpireTip = templateName2SetUp.getOrDefault("快要过期提醒",null);
        // The reminder is skipped entirely when its template is absent or its template id is
        // blank.
        if (preExpireTip!=null && StringUtils.isNotBlank(preExpireTip.getSmsTemplateId())){
            // The notice day is unboxed into an int, so a null value throws. Duration.toDays
            // truncates, so with day 3 an end time 3 days 23 hours ahead matches and 2 days 23
            // hours does not. Users without an end time are skipped.
            int day = preExpireTip.getSmsNoticeDay();
            // 快要过期提醒
            List<UserManager> expiringUsers = userManagerList.stream().filter(f -> f.getEndTime() != null && Duration.between(LocalDateTime.now(), f.getEndTime()).toDays() == day).collect(Collectors.toList());
            // `toDays` truncates toward zero, so with day 0 an end time up to 23 hours in the past
            // also matches. Because each match window is 24 hours wide, a daily run normally picks
            // up a given end time once.
            if (CollectionUtils.isNotEmpty(expiringUsers)) {
                expiringUsers.forEach(f->{
                    // Numbers that fail mobile validation are skipped silently, with no send and
                    // no record.
                    if (CommonUtil.validateMobileNumber(f.getPhone())){
                        // Template parameters are the broadband account, the end date as
                        // `yyyy-MM-dd`, and a fixed third string.
                        boolean sent = sendSmsCloud.sendSms(new String[]{f.getPhone()},
                                new String[]{f.getBroadbandUser(),
                                        f.getEndTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                                        "1234567890"}, preExpireTip.getSmsTemplateId());

                        // A record is saved after each send call, with status "1" when it was sent
                        // and "0" when it failed. It stores the template content, not the
                        // filled-in parameters.
                        SmsMessageList smsMessageList = SmsMessageList.builder().sendTime(LocalDateTime.now()).phone(f.getPhone()).userAccount(f.getBroadbandUser()).content(preExpireTip.getContent()).status(sent ? "1" : "0").sender("系统任务，验证码").build();
                        smsMessageListService.save(smsMessageList);
                    }
                });
            }
        }
        // 已经过期
        SmsSetUp expireTip = templateName2SetUp.getOrDefault("已经过期提醒",null);
        if (expireTip!=null && StringUtils.isNotBlank(expireTip.getSmsTemplateId())){
            // The notice day is unboxed here too, so a null value throws. The `Duration` arguments
            // are reversed, giving whole days since expiry: with day 1, end times from 24 up to
            // just under 48 hours ago match.
            int day = expireTip.getSmsNoticeDay();
            List<UserManager> expiredUsers = userManagerList.stream().filter(f -> f.getEndTime() != null && Duration.between(f.getEndTime(), LocalDateTime.now()).toDays() == day).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(expiredUsers)) {
                expiredUsers.forEach(f->{
                    if (CommonUtil.validateMobileNumber(f.getPhone())){
                        // Only two parameters are passed here, the account and the same fixed
                        // string, with no end date.
                        boolean sent = sendSmsCloud.sendSms(new String[]{f.getPhone()},
                                new String[]{f.getBroadbandUser(), "1234567890"}, expireTip.getSmsTemplateId());

                        // Built the same way as the upcoming-expiry record, but it stores this
                        // template's content.
                        SmsMessageList smsMessageList = SmsMessageList.builder().sendTime(LocalDateTime.now()).phone(f.getPhone()).userAccount(f.getBroadbandUser()).content(expireTip.getContent()).status(sent ? "1" : "0").sender("系统任务，验证码").build();
                        smsMessageListService.save(smsMessageList);
                    }
                });
            }
        }
    }
}
