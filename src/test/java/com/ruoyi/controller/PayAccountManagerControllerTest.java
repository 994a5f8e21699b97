/*
 * Tests merchant pay accounts. A default account (type 1) and a project account (type 2) are
 * added, queryPayAccount returns them together, and the project account is then edited as a
 * different user and deleted. The edit checks that the creator fields stay as they were while the
 * updater fields come from the new request's headers.
 */
package com.ruoyi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ruoyi.BaseTest;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class PayAccountManagerControllerTest extends BaseTest {

    private static final String BASE = "/bill-system/pay-account-manager/";

    @Test
    void addQueryEditDeletePayNo() throws Exception {
        post(BASE + "addPayNo", Map.of("accountType", "1", "mchId", "M-DEFAULT"));
        post(BASE + "addPayNo", Map.of("accountType", "2", "mchId", "M-P1", "projectCode", "P1", "projectName", "一号项目"));
        long projectId = ((Number) rows("select id from pay_account_manager where mch_id='M-P1'").get(0).get("id")).longValue();

        JSONObject accounts = post(BASE + "queryPayAccount", Map.of()).getJSONObject("data");
        // The expected merchant id is read from the first active type 1 row, so the check holds
        // when other tests have also stored default accounts.
        assertEquals(rows("select mch_id from pay_account_manager where account_type='1' and is_deleted=0").get(0).get("mch_id"),
                accounts.getJSONObject("defaultPayAccount").getString("mchId"));
        assertEquals("P1", accounts.getJSONArray("projectPayAccountList").getJSONObject(0).getString("projectCode"));

        // This is sent straight through MockMvc with user 2's headers, so the update fields differ
        // from the creator's.
        mvc.perform(MockMvcRequestBuilders.post(BASE + "editPayNo").header("user_id", "2").header("username", "zhangsan")
                .contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(Map.of("id", projectId, "accountType", "2", "mchId", "M-P1-NEW", "projectCode", "P1"))));
        Map<String, Object> edited = rows("select * from pay_account_manager where id=?", projectId).get(0);
        assertEquals("M-P1-NEW", edited.get("mch_id"));
        // The creator fields keep the values from the add, and only the updater fields change.
        assertEquals("admin", edited.get("create_name"));
        assertEquals(1L, ((Number) edited.get("create_user")).longValue());
        assertEquals("zhangsan", edited.get("update_name"));
        assertEquals(2L, ((Number) edited.get("update_user")).longValue());

        assertEquals(true, get(BASE + "deletePayNo", "id", projectId).getBoolean("data"));
        // The edited id M-P1-NEW contains M-P1, so this check also covers the edited row.
        assertFalse(String.valueOf(post(BASE + "queryPayAccount", Map.of()).getJSONObject("data").get("projectPayAccountList")).contains("M-P1"));
    }
}
