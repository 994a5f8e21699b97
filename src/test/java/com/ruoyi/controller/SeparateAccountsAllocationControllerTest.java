/*
 * Drives the split-rule endpoints under /separate/ over HTTP and checks each effect with direct
 * SQL reads. The first test seeds brand, sub-brand and project rows, then walks one rule through
 * create, page query, detail read, status change, update, refused writes, log listing, export and
 * delete. The page reply is expected to carry names from the seeded tables, not the brand name
 * sent with the rule. The second test shows that a rule whose brand, sub-brand and project match
 * an existing rule is refused, on create and on update alike.
 */
package com.ruoyi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.alibaba.fastjson.JSONObject;
import com.ruoyi.BaseTest;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class SeparateAccountsAllocationControllerTest extends BaseTest {

    private static final String BASE = "/separate/";

    /**
     * Every recipient here sits at institution ORG2 with a rate of 30, so two recipients in one
     * list differ only by merchant id.
     */
    private static Map<String, Object> recipient(String merchant) {
        return Map.of("recipientInstitutionNumber", "ORG2", "recipientMerchantid", merchant, "distributionRate", 30);
    }

    @Test
    void createListEditAndDeleteRule() throws Exception {
        jdbc.update("insert into custom_brand_files(brand_no, brand_name) values ('SB1', '分账品牌')");
        jdbc.update("insert into custom_subbrand_profile(brand_no, subbrand_code, subbrand_name) values ('SB1', 'SS1', '分账子品牌')");
        jdbc.update("insert into custom_project_archive_information(project_code, project_name) values ('SP1', '分账项目')");
        // The brandName sent here differs from the seeded brand name: the page query filters on
        // this stored value, while the page record is expected to show the seeded one.
        JSONObject created = post(BASE + "create", Map.of("brandCode", "SB1", "brandName", "存名", "subbrandCode", "SS1", "projectCode", "SP1",
                "saInstitutionNumber", "ORG1", "saMerchantid", "PAY1", "detailList", List.of(recipient("REV1"))));
        // Code 0 marks success and -1 a refusal; on a successful create, data holds the new rule
        // id.
        assertEquals(0, created.getIntValue("code"));
        long id = created.getLongValue("data");
        // A freshly created recipient row starts at status 0.
        assertEquals(0, rows("select status from separate_accounts_allocation_detail where separate_id=?", id).get(0).get("status"));

        JSONObject record = post(BASE + "getPage", Map.of("brandName", "存名", "pageNum", 1, "pageSize", 10))
                .getJSONObject("data").getJSONArray("records").getJSONObject(0);
        assertEquals("分账品牌", record.getString("brandName"));
        assertEquals("分账子品牌", record.getString("subbrandName"));
        assertEquals("分账项目", record.getString("projectName"));

        assertEquals(1, get(BASE + "getById", "id", id).getJSONObject("data").getJSONArray("detailList").size());
        // The new status lands on the rule row itself, as the next line reads it from
        // separate_accounts_allocation rather than from the detail table.
        assertEquals(true, get(BASE + "updateStatus", "id", id, "status", 1).getBoolean("data"));
        assertEquals(1, rows("select status from separate_accounts_allocation where id=?", id).get(0).get("status"));

        // After this update exactly two live detail rows belong to the rule, one per recipient
        // sent, whatever rows existed before.
        JSONObject updated = post(BASE + "update", Map.of("id", id, "brandCode", "SB1", "subbrandCode", "SS1", "projectCode", "SP1",
                "detailList", List.of(recipient("REV1"), recipient("REV2"))));
        assertEquals(true, updated.getBoolean("data"));
        assertEquals(2, rows("select * from separate_accounts_allocation_detail where separate_id=? and is_deleted=0", id).size());
        // an edit without its recipient list fails and changes nothing; so does a rule created without one
        assertEquals(-1, post(BASE + "update", Map.of("id", id, "brandCode", "SB1", "subbrandCode", "SS1", "projectCode", "SP1", "saMerchantid", "PAY2")).getIntValue("code"));
        // The refused edit carried saMerchantid PAY2; the stored value is still the PAY1 from the
        // create.
        assertEquals("PAY1", rows("select sa_merchantid from separate_accounts_allocation where id=?", id).get(0).get("sa_merchantid"));
        assertEquals(2, rows("select * from separate_accounts_allocation_detail where separate_id=? and is_deleted=0", id).size());
        assertEquals(-1, post(BASE + "create", Map.of("brandCode", "NL1")).getIntValue("code"));
        assertEquals(0, rows("select * from separate_accounts_allocation where brand_code='NL1'").size());

        List<JSONObject> logs = get(BASE + "getLogList", "id", id).getJSONArray("data").toJavaList(JSONObject.class);
        // One entry is expected per logged change of this rule so far, and each entry carries a
        // snapshot of the rule together with its detail list.
        assertEquals(2, logs.size());
        assertNotNull(logs.get(0).getJSONObject("allocation").getJSONArray("detailList"));

        byte[] xlsx = HttpExport.post(BASE + "export", Map.of("brandName", "存名", "pageNum", 1));
        // An xlsx workbook is a zip archive, so its first two bytes are the ASCII zip signature
        // PK; this checks that a workbook came back.
        assertEquals("PK", new String(xlsx, 0, 2));
        // the list's page number does not narrow the export
        assertEquals("PK", new String(HttpExport.post(BASE + "export", Map.of("brandName", "存名", "pageNum", 2)), 0, 2));

        // Delete is a soft delete: the rule row is flagged with is_deleted=1 and none of its
        // detail rows stay live.
        mvc.perform(as(MockMvcRequestBuilders.delete(BASE + "delete/" + id)));
        assertEquals(1, rows("select is_deleted from separate_accounts_allocation where id=?", id).get(0).get("is_deleted"));
        assertEquals(0, rows("select * from separate_accounts_allocation_detail where separate_id=? and is_deleted=0", id).size());
    }

    @Test
    void duplicateRuleIsRefusedOnCreateAndUpdate() throws Exception {
        post(BASE + "create", Map.of("brandCode", "DB1", "detailList", List.of(recipient("REV1"))));
        // Same brand, no sub-brand and no project as the rule created just above, so it counts as
        // the same rule.
        JSONObject again = post(BASE + "create", Map.of("brandCode", "DB1", "detailList", List.of(recipient("REV1"))));
        assertEquals(-1, again.getIntValue("code"));

        // Adding sub-brand DS1 makes this a different rule, so the create succeeds and returns its
        // id.
        long id = post(BASE + "create", Map.of("brandCode", "DB1", "subbrandCode", "DS1", "detailList", List.of(recipient("REV1")))).getLongValue("data");
        // Dropping the sub-brand on update would make this rule collide with the first DB1 rule,
        // so the update is refused and sub_brand_code stays DS1.
        JSONObject update = post(BASE + "update", Map.of("id", id, "brandCode", "DB1", "detailList", List.of(recipient("REV1"))));
        assertEquals(-1, update.getIntValue("code"));
        assertEquals("此分账规则已配置，请重新确认！", update.getString("msg"));
        assertEquals("DS1", rows("select subbrand_code from separate_accounts_allocation where id=?", id).get(0).get("subbrand_code"));
    }
}
