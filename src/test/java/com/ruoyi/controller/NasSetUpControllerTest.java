/*
 * Tests per-project NAS setup records: adding, paged search by part of the project name, editing
 * and deleting by id, and refusing a second setup for the same project. The refusal comes out of
 * the request helper as an exception rather than as an error reply, so the test reads the message
 * from its cause and then counts the rows.
 */
package com.ruoyi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ruoyi.BaseTest;

import java.util.Map;

import org.junit.jupiter.api.Test;

class NasSetUpControllerTest extends BaseTest {

    private static final String BASE = "/bill-system/nas-set-up/";

    @Test
    void addPageEditDelete() throws Exception {
        assertEquals(true, post(BASE + "addNasSetUp", Map.of("projectName", "滨江公寓", "projectCode", "P100", "bindMac", true, "nasId", "nas-1")).getBoolean("data"));
        // The row comes back as a map, so the id is read through Number.
        long id = ((Number) rows("select id from nas_set_up where project_code='P100'").get(0).get("id")).longValue();

        assertEquals(1, post(BASE + "queryNasSetUpPageList", Map.of("projectName", "滨江", "pageNum", 1, "pageSize", 10)).getJSONObject("data").getIntValue("total"));

        // Only nasId changes here. The project fields are sent again unchanged.
        post(BASE + "editNasSetUp", Map.of("id", id, "projectName", "滨江公寓", "projectCode", "P100", "nasId", "nas-2"));
        assertEquals("nas-2", rows("select nas_id from nas_set_up where id=?", id).get(0).get("nas_id"));

        assertEquals(true, get(BASE + "deleteNasSetUp", "id", id).getBoolean("data"));
        // The delete only sets is_deleted to 1, so the row stays in the table.
        assertEquals(1, rows("select is_deleted from nas_set_up where id=?", id).get(0).get("is_deleted"));
    }

    @Test
    void secondSetUpForTheSameProjectIsRefused() throws Exception {
        post(BASE + "addNasSetUp", Map.of("projectName", "西湖公寓", "projectCode", "P200"));
        Exception e = assertThrows(Exception.class, () -> post(BASE + "addNasSetUp", Map.of("projectName", "西湖公寓", "projectCode", "P200")));
        assertEquals("已存在该项目名称的配置！", e.getCause().getMessage());
        // count(*) is read as a Long. One row means the refused add wrote nothing.
        assertEquals(1L, rows("select count(*) n from nas_set_up where project_code='P200'").get(0).get("n"));
    }
}
