/*
 * Covers the SMS log, the template message log and the message setup list. Log rows are inserted
 * through JDBC, then paged, filtered and deleted through the endpoints. Setup entries are all
 * saved through one endpoint, which inserts an entry posted without an id and updates one posted
 * with an id.
 */
package com.ruoyi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.ruoyi.BaseTest;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class MessageListControllerTest extends BaseTest {

    @Test
    void smsMessagesArePagedByDayAndDeleted() throws Exception {
        // The three SMS rows fall on three days in a row, and the second is late in the evening.
        jdbc.update("insert into sms_message_list(send_time, phone, user_account, status, sender) values"
                + " ('2026-03-01 08:00:00','13900000001','u1','1','系统任务'), ('2026-03-02 23:30:00','13900000002','u2','1','系统任务'), ('2026-03-03 09:00:00','13900000003','u3','1','系统任务')");
        // The two-day range takes in the first two rows, including the late one on the end day, so
        // the end date counts as a whole day. A page size of 1 gives a total of 2 with one record.
        JSONObject page = post("/bill-system/sms-message-list/queryTemplateMessagePageList",
                Map.of("beginTime", "2026-03-01", "endTime", "2026-03-02", "pageNum", 1, "pageSize", 1)).getJSONObject("data");
        assertEquals(2, page.getIntValue("total"));
        assertEquals(1, page.getJSONArray("records").size());

        long id = page.getJSONArray("records").getJSONObject(0).getLongValue("id");
        assertEquals(true, get("/bill-system/sms-message-list/deleteNas", "id", id).getBoolean("data"));
        // The phone prefix matches all three rows. After one is deleted, 2 are left. No paging
        // parameters are sent.
        assertEquals(2, post("/bill-system/sms-message-list/queryTemplateMessagePageList", Map.of("phone", "1390000000")).getJSONObject("data").getIntValue("total"));
    }

    @Test
    void templateMessagesArePagedAndDeleted() throws Exception {
        jdbc.update("insert into template_message_list(send_time, user_account, status, sender) values ('2026-04-01 10:00:00','wx-1','1','张三'), ('2026-04-01 11:00:00','wx-2','0','李四')");
        // The sender filter 张 matches one of the two rows by part of the name.
        JSONObject page = post("/bill-system/template-message-list/queryTemplateMessagePageList", Map.of("sender", "张", "pageNum", 1, "pageSize", 10)).getJSONObject("data");
        assertEquals(1, page.getIntValue("total"));
        long id = page.getJSONArray("records").getJSONObject(0).getLongValue("id");
        assertEquals(true, get("/bill-system/template-message-list/deleteNas", "id", id).getBoolean("data"));
        // Once that row is deleted, the same filter finds nothing.
        assertEquals(0, post("/bill-system/template-message-list/queryTemplateMessagePageList", Map.of("sender", "张")).getJSONObject("data").getIntValue("total"));
    }

    @Test
    void messageSetUpIsAddedThenEdited() throws Exception {
        // The body is a list. An entry without an id is inserted and records the requesting user's
        // name, which is admin for these requests.
        post("/bill-system/message-set-up/addOrEditMessage", List.of(Map.of("templateName", "到期提醒", "templateId", "WX-1", "noticeDay", 3)));
        JSONObject saved = post("/bill-system/message-set-up/queryMessageSetUpList", Map.of()).getJSONArray("data").getJSONObject(0);
        assertEquals("admin", saved.getString("createName"));

        // An entry with an id updates that row, here changing notice_day to 5 and recording the
        // updater's name.
        post("/bill-system/message-set-up/addOrEditMessage", List.of(Map.of("id", saved.getLongValue("id"), "templateName", "到期提醒", "noticeDay", 5)));
        Map<String, Object> row = rows("select notice_day, update_name from message_set_up where id=?", saved.getLongValue("id")).get(0);
        assertEquals(5, row.get("notice_day"));
        assertEquals("admin", row.get("update_name"));
    }
}
