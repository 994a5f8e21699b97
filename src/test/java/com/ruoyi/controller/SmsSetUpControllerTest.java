/*
 * Saves two SMS template rows through updateSmsSetUp and lists them back. The row sent without
 * smsTemplateId is expected to come back with one, and the row that brought T-KEEP keeps it.
 */
package com.ruoyi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.alibaba.fastjson.JSONArray;
import com.ruoyi.BaseTest;
import com.ruoyi.stubs.SmsCloudStub;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class SmsSetUpControllerTest extends BaseTest {

    private static final String BASE = "/bill-system/sms-set-up/";

    @Test
    void rowsWithoutTemplateIdGetOneFromTheSmsCloud() throws Exception {
        post(BASE + "updateSmsSetUp", List.of(
                Map.of("templateName", "验证码", "content", "您的验证码为{1}", "smsType", "0", "enable", true),
                Map.of("templateName", "已经过期提醒", "content", "{1}已过期", "smsType", "0", "smsTemplateId", "T-KEEP")));

        JSONArray list = post(BASE + "querySmsSetUpList", Map.of()).getJSONArray("data");
        // The list is expected in the order the rows were saved, so index 0 is the row that had no
        // template id.
        assertEquals(2, list.size());
        String templateId = list.getJSONObject(0).getString("smsTemplateId");
        assertNotNull(templateId);
        assertEquals("T-KEEP", list.getJSONObject(1).getString("smsTemplateId"));
        // reduce keeps the last matching entry, so this inspects the most recent AddSmsTemplate
        // request recorded by SmsCloudStub.
        assertEquals("您的验证码为{1}", SmsCloudStub.RECEIVED.stream()
                .filter(r -> "AddSmsTemplate".equals(r.getString("Action"))).reduce((a, b) -> b).get().getString("TemplateContent"));
    }
}
