/*
 * Exercises NAS device records. Adding returns the new id in data, and paging filters by part of
 * the name. Edits and deletes go by id, and a second record with an identification already in use
 * is refused with an error code.
 */
package com.ruoyi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.ruoyi.BaseTest;

import java.util.Map;

import org.junit.jupiter.api.Test;

class NasManagerControllerTest extends BaseTest {

    private static final String BASE = "/bill-system/nas-manager/";

    @Test
    void addQueryEditDeleteNas() throws Exception {
        JSONObject added = post(BASE + "addNas", Map.of("nasName", "一号楼", "nasType", "华为", "ip", "127.0.0.1", "keystr", "secret", "identification", "nas-a"));
        // Code 0 means the add succeeded, and data holds the new row's id.
        assertEquals(0, added.getIntValue("code"));
        long id = added.getLongValue("data");

        JSONObject page = post(BASE + "queryNasManagerPage", Map.of("nasName", "一号", "pageNum", 1, "pageSize", 10));
        assertEquals(1, page.getJSONObject("data").getIntValue("total"));

        // An edit that keeps the record's own identification is accepted.
        assertEquals(0, post(BASE + "editNas", Map.of("id", id, "nasName", "二号楼", "identification", "nas-a")).getIntValue("code"));
        assertEquals("二号楼", rows("select nas_name from nas_manager where id=?", id).get(0).get("nas_name"));

        assertEquals(true, get(BASE + "deleteNas", "id", id).getBoolean("data"));
        // The delete only sets is_deleted to 1, so the row stays in the table.
        assertEquals(1, rows("select is_deleted from nas_manager where id=?", id).get(0).get("is_deleted"));
    }

    @Test
    void duplicateIdentificationIsRefused() throws Exception {
        post(BASE + "addNas", Map.of("nasName", "甲", "identification", "nas-dup"));
        JSONObject second = post(BASE + "addNas", Map.of("nasName", "乙", "identification", "nas-dup"));
        // A repeated identification gets code -1 and the reason in msg.
        assertEquals(-1, second.getIntValue("code"));
        assertEquals("添加失败,标识重复", second.getString("msg"));
    }
}
