/*
 * Checks the expiry SMS run. Templates in sms_set_up give a notice day for accounts about to
 * expire and for accounts already expired. The task records each reminder in sms_message_list and
 * sends it through the SMS cloud client, whose requests the SMS stub collects. The second run
 * points that client at an unreachable address and expects the reminder recorded with status 0.
 */
package com.ruoyi.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ruoyi.BaseTest;
import com.ruoyi.stubs.SmsCloudStub;
import com.ruoyi.telentcloudsms.SendSmsCloud;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.ReflectionTestUtils;

class SpringTaskTest extends BaseTest {

    @Autowired
    private SpringTask springTask;

    @Autowired
    private SendSmsCloud sendSmsCloud;

    @Test
    void remindersGoToAccountsEndingInTheSetDaysAndExpiredOnes() {
        // Clears any templates so only the two inserted here take part.
        jdbc.update("delete from sms_set_up");
        jdbc.update("insert into sms_set_up(template_name, content, sms_type, sms_template_id, enable, sms_notice_day) values('快要过期提醒', '即将到期', '0', '4001', 1, 3)");
        jdbc.update("insert into sms_set_up(template_name, content, sms_type, sms_template_id, enable, sms_notice_day) values('已经过期提醒', '已经到期', '0', '4002', 1, 1)");
        // soon-user ends 3 days and an hour ahead, matching notice day 3. later-user at 5 days
        // matches neither template. gone-user ended a day and an hour ago, matching the expired
        // template's day 1. open-user has no end time.
        jdbc.update("insert into user_manager(broadband_user, phone, end_time) values('soon-user', '13700000001', now() + interval 3 day + interval 1 hour)");
        jdbc.update("insert into user_manager(broadband_user, phone, end_time) values('later-user', '13700000002', now() + interval 5 day)");
        jdbc.update("insert into user_manager(broadband_user, phone, end_time) values('gone-user', '13700000003', now() - interval 1 day - interval 1 hour)");
        jdbc.update("insert into user_manager(broadband_user, phone) values('open-user', '13700000004')");

        springTask.sendSms();
        // The templates are removed straight after the run so they do not stay in the table for
        // later tests.
        jdbc.update("delete from sms_set_up");

        List<Map<String, Object>> sent = rows("select user_account, content, status from sms_message_list where user_account in ('soon-user', 'later-user', 'gone-user', 'open-user') order by user_account");
        // Only gone-user and soon-user get a reminder, and ordered by account gone-user comes
        // first.
        assertEquals(2, sent.size());
        assertEquals("gone-user", sent.get(0).get("user_account"));
        assertEquals("已经到期", sent.get(0).get("content"));
        assertEquals("soon-user", sent.get(1).get("user_account"));
        // Matched by suffix, so a prefix such as a country code before the number does not fail
        // the check.
        assertTrue(SmsCloudStub.RECEIVED.stream().anyMatch(r -> "4001".equals(r.getString("TemplateId"))
                && r.getJSONArray("PhoneNumberSet").getString(0).endsWith("13700000001")));

        // with the SMS cloud unreachable the reminder is recorded as not sent
        jdbc.update("insert into sms_set_up(template_name, content, sms_type, sms_template_id, enable, sms_notice_day) values('快要过期提醒', '即将到期', '0', '4001', 1, 3)");
        Object endpoint = ReflectionTestUtils.getField(sendSmsCloud, "endpoint");
        // Nothing listens on port 1, so the send fails; the finally block restores the shared
        // bean's endpoint even if the run throws.
        ReflectionTestUtils.setField(sendSmsCloud, "endpoint", "127.0.0.1:1");
        try {
            springTask.sendSms();
        } finally {
            ReflectionTestUtils.setField(sendSmsCloud, "endpoint", endpoint);
            jdbc.update("delete from sms_set_up");
        }
        // Newest soon-user row first by id, that is, the one from the second run.
        assertEquals("0", rows("select status from sms_message_list where user_account='soon-user' order by id desc").get(0).get("status"));
    }
}
