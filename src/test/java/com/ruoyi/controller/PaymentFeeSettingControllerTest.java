/*
 * Drives the payment fee settings under /paymentFee/. Creating or updating a setting writes its
 * rate into commission_rate on the detail rows of the one matching allocation rule, and logs the
 * change against that rule. The tests also cover paging, status toggling, lookup through getFee,
 * export, soft delete and refusal of a duplicate. rule builds an allocation with one detail row,
 * and commission reads that row's rate back.
 */
package com.ruoyi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ruoyi.BaseTest;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class PaymentFeeSettingControllerTest extends BaseTest {

    private static final String BASE = "/paymentFee/";

    /**
     * Inserts an allocation with status 0 and a single detail row for merchant M1, returning the
     * new id taken as max(id).
     */
    private long rule(String brand, String subbrand) {
        jdbc.update("insert into separate_accounts_allocation(brand_code, subbrand_code, status) values (?, ?, 0)", brand, subbrand);
        Long id = jdbc.queryForObject("select max(id) from separate_accounts_allocation", Long.class);
        jdbc.update("insert into separate_accounts_allocation_detail(separate_id, recipient_merchantid) values (?, 'M1')", id);
        return id;
    }

    /**
     * Reads the rate of the rule's first detail row; it stays null until a fee setting reaches
     * that rule.
     */
    private Object commission(long ruleId) {
        return rows("select commission_rate from separate_accounts_allocation_detail where separate_id=?", ruleId).get(0).get("commission_rate");
    }

    @Test
    void createListEditAndDeleteFeeSetting() throws Exception {
        jdbc.update("insert into custom_brand_files(brand_no, brand_name) values ('FB1', '费率品牌')");
        long brandRule = rule("FB1", null);
        long subbrandRule = rule("FB1", "FS1");

        // a sub-brand setting sent without the sub-brand name: its rate goes to the sub-brand rule only
        JSONObject created = post(BASE + "create", Map.of("brandCode", "FB1", "brandName", "旧名", "subbrandCode", "FS1", "paymentFeeRate", 0.6));
        assertEquals(0, created.getIntValue("code"));
        assertEquals(0, new BigDecimal("0.6").compareTo((BigDecimal) commission(subbrandRule)));
        assertNull(commission(brandRule));
        assertEquals(1, rows("select * from separate_accounts_allocation_log where separate_id=?", subbrandRule).size());
        // Only one FB1 setting exists at this point, so the single-row query is sure to succeed.
        long id = jdbc.queryForObject("select id from payment_fee_setting where brand_code='FB1'", Long.class);

        JSONObject page = post(BASE + "getPage", Map.of("brandName", "旧名", "pageNum", 1, "pageSize", 10));
        // The filter on the sent name "旧名" still finds the setting, but the record shows "费率品牌",
        // the name from custom_brand_files.
        assertEquals("费率品牌", page.getJSONObject("data").getJSONArray("records").getJSONObject(0).getString("brandName"));

        // updateStatus is a GET whose status parameter is stored as given.
        assertEquals(true, get(BASE + "updateStatus", "id", id, "status", 1).getBoolean("data"));
        assertEquals(1, rows("select status from payment_fee_setting where id=?", id).get(0).get("status"));

        assertEquals(0, post(BASE + "update", Map.of("id", id, "brandCode", "FB1", "subbrandCode", "FS1", "paymentFeeRate", 0.38)).getIntValue("code"));
        JSONObject one = get(BASE + "getById", "id", id).getJSONObject("data");
        // The update adds a second log entry whose text records the new rate as "更改为 0.38%".
        assertEquals(2, one.getJSONArray("logList").size());
        assertTrue(one.getJSONArray("logList").toString().contains("更改为 0.38%"));
        assertEquals(0, new BigDecimal("0.38").compareTo((BigDecimal) commission(subbrandRule)));

        // getFee takes the codes in its brandName and subBrandName fields and returns the updated
        // rate.
        JSONObject fee = post(BASE + "getFee", Map.of("brandName", "FB1", "subBrandName", "FS1"));
        assertEquals(0, new BigDecimal("0.38").compareTo(fee.getJSONObject("data").getBigDecimal("paymentFeeRate")));

        byte[] xlsx = HttpExport.post(BASE + "export", Map.of("pageNum", 1, "pageSize", 10, "brandName", "旧名"));
        assertEquals("PK", new String(xlsx, 0, 2));

        mvc.perform(as(MockMvcRequestBuilders.delete(BASE + "delete/" + id)));
        // delete is soft: the row stays with is_deleted set to 1.
        assertEquals(1, rows("select is_deleted from payment_fee_setting where id=?", id).get(0).get("is_deleted"));

        // a project-only setting (no sub-brand): its rate goes to the project-only rule, and getFee finds it by project
        long projectRule = rule("FB1", null);
        // Gives the new rule a project code, with no sub-brand, to make it the project-only rule.
        jdbc.update("update separate_accounts_allocation set project_code='FP1' where id=?", projectRule);
        post(BASE + "create", Map.of("brandCode", "FB1", "projectCode", "FP1", "paymentFeeRate", 0.45));
        assertEquals(0, new BigDecimal("0.45").compareTo((BigDecimal) commission(projectRule)));
        assertNull(commission(brandRule));
        fee = post(BASE + "getFee", Map.of("brandName", "FB1", "projectName", "FP1"));
        assertEquals(0, new BigDecimal("0.45").compareTo(fee.getJSONObject("data").getBigDecimal("paymentFeeRate")));
    }

    @Test
    void duplicateSettingIsRefused() throws Exception {
        // A brand-only setting for FB2 is accepted the first time.
        assertEquals(0, post(BASE + "create", Map.of("brandCode", "FB2", "paymentFeeRate", 0.5)).getIntValue("code"));
        JSONObject second = post(BASE + "create", Map.of("brandCode", "FB2", "paymentFeeRate", 0.7));
        // A second setting for the same brand is refused with code -1, even though its rate
        // differs.
        assertEquals(-1, second.getIntValue("code"));
        assertEquals("此支付手续费已配置，请重新确认！", second.getString("msg"));
    }
}
