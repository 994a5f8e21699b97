/*
 * Walks one split log through create, filtered paging, detail read, export, a refused edit, a
 * refused create, a full edit and delete under /separateLog/, checking tables after each step. A
 * log row and its detail lines sit in separate tables, linked by log_id. create_name comes back as
 * admin although no request sends it. Detail lines are replaced wholesale on edit, and delete
 * flags both the log and its lines.
 */
package com.ruoyi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.ruoyi.BaseTest;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class SeparateAccountsLogControllerTest extends BaseTest {

    private static final String BASE = "/separateLog/";

    @Test
    void createListEditExportAndDeleteLog() throws Exception {
        JSONObject created = post(BASE + "create", Map.of("saTime", "2024-02-01 10:00:00", "saInstitutionNumber", "LOGORG", "saBillNumber", "B1",
                "saAllMoney", "10.00", "handleStatus", 2, "detailList", List.of(Map.of("merchantid", "R1", "saMoney", 10, "saResult", 1))));
        assertEquals(0, created.getIntValue("code"));
        long id = created.getLongValue("data");
        assertEquals("admin", rows("select create_name from separate_accounts_log where id=?", id).get(0).get("create_name"));

        // Status 2 matches the handleStatus set at create, and the one-day window contains its
        // saTime; at this point only this log exists, so the total is 1.
        Map<String, Object> query = Map.of("status", 2, "startTime", "2024-02-01 00:00:00", "endTime", "2024-02-01 23:59:59", "pageNum", 1, "pageSize", 10);
        assertEquals(1, post(BASE + "getPage", query).getJSONObject("data").getIntValue("total"));
        assertEquals(1, get(BASE + "getById", "id", id).getJSONObject("data").getJSONArray("detailList").size());

        byte[] xlsx = HttpExport.post(BASE + "export", query);
        assertEquals("PK", new String(xlsx, 0, 2));

        // an edit without its detail list fails and changes nothing; a log created without one is not saved
        assertEquals(-1, post(BASE + "update", Map.of("id", id, "handleStatus", 1)).getIntValue("code"));
        // The refused edit asked for handleStatus 1, but the stored status is still 2 and the
        // single detail line is untouched.
        assertEquals(2, rows("select handle_status from separate_accounts_log where id=?", id).get(0).get("handle_status"));
        assertEquals(1, rows("select * from separate_accounts_log_detail where log_id=? and is_deleted=0", id).size());
        // This create has no detailList, so it is refused with code -1 and no row with this
        // institution number exists afterwards.
        assertEquals(-1, post(BASE + "create", Map.of("saTime", "2024-02-01 11:00:00", "saInstitutionNumber", "NOLIST")).getIntValue("code"));
        assertEquals(0, rows("select * from separate_accounts_log where sa_institution_number='NOLIST'").size());
        // a log without a handle status is exported too, whatever page the list is on
        post(BASE + "create", Map.of("saTime", "2024-02-01 12:00:00", "saInstitutionNumber", "NOSTATUS", "detailList", List.of(Map.of("merchantid", "R3"))));
        assertEquals("PK", new String(HttpExport.post(BASE + "export", Map.of("startTime", "2024-02-01 00:00:00", "endTime", "2024-02-01 23:59:59", "pageNum", 2)), 0, 2));

        // The edit carries two detail lines; afterwards exactly two live lines remain and the
        // status has moved to 1.
        assertEquals(true, post(BASE + "update", Map.of("id", id, "handleStatus", 1,
                "detailList", List.of(Map.of("merchantid", "R1"), Map.of("merchantid", "R2")))).getBoolean("data"));
        assertEquals(1, rows("select handle_status from separate_accounts_log where id=?", id).get(0).get("handle_status"));
        assertEquals(2, rows("select * from separate_accounts_log_detail where log_id=? and is_deleted=0", id).size());

        // Delete flags the log with is_deleted=1 and leaves none of its detail lines live.
        mvc.perform(as(MockMvcRequestBuilders.delete(BASE + "delete/" + id)));
        assertEquals(1, rows("select is_deleted from separate_accounts_log where id=?", id).get(0).get("is_deleted"));
        assertEquals(0, rows("select * from separate_accounts_log_detail where log_id=? and is_deleted=0", id).size());
    }
}
