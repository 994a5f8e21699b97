/*
 * Drives invoice applications through their controller: saving as draft or submitted, listing,
 * detail and print views, receipt upload, Excel import and export, leader lookup, and the approval
 * and rejection round trip with the workflow stub. A submitted save changes the state and the
 * linked payment bill after it returns, so those are checked with await. The approver helper then
 * sends the workflow decision, and the results are read back through the list endpoint and the
 * database. Every save goes through add, which builds a full body that a test can override field
 * by field.
 */
package com.ruoyi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ruoyi.stubs.WorkflowStub;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class InvoiceApplyControllerTest extends FinancialTestSupport {

    private static final String BASE = "/financial-management/invoice-apply/";

    /**
     * Price and issuance carry the same amount for a quantity of 1. The rise value is what the
     * print view shows as the buyer header.
     */
    private static Map<String, Object> line(String projectCode, String issuance, String rise) {
        return Map.of("projects", "一号公寓", "projectCode", projectCode, "content", "宽带服务费", "types", "增值税普通发票",
                "quantity", "1", "price", issuance, "issuance", issuance, "rise", rise, "identification", "91310000XX", "openingBank", "工行 6222");
    }

    /** Saves an invoice application with the given extra fields and returns its id. */
    private long add(String state, Map<String, Object> extra) throws Exception {
        // Map.of is immutable, so the body is copied into a HashMap before the overrides go in. By
        // default there are two P001 lines of 100 and 200, which match the invoiceAmount of 300.
        Map<String, Object> body = new HashMap<>(Map.of("state", state, "applyUser", "管理员", "department", "财务部",
                "applyDate", "2024-06-01", "requirementDate", "2024-06-10", "belongingCompany", "示范公司", "billType", "宽带费",
                "invoiceAmount", "300", "attachment", "[{\"name\":\"合同.pdf\",\"url\":\"/f/1\"},{\"name\":\"清单.xls\",\"url\":\"/f/2\"}]",
                "invoiceDetail", List.of(line("P001", "100", "甲公司"), line("P001", "200", "乙公司"))));
        body.putAll(extra);
        JSONObject reply = post(BASE + "addInvoiceApply", body);
        // The reply text is used as the failure message, so a refused save shows the service's
        // reason.
        assertEquals(true, reply.getBoolean("data"), reply.toJSONString());
        // This returns the newest id. Callers that pass an id in extra to re-save an application
        // ignore the return value.
        return jdbc.queryForObject("select max(id) from invoice_apply", Long.class);
    }

    @Test
    void draftIsListedDetailedPrintedUploadedAndExported() throws Exception {
        // State "0" saves a draft, so no workflow instance is started.
        long id = add("0", Map.of());
        String no = (String) rows("select invoice_apply_no from invoice_apply where id=?", id).get(0).get("invoice_apply_no");
        assertTrue(no.startsWith("KPSQ-"));
        JSONObject page = post(BASE + "queryInvoiceApplyPage", Map.of("pageNum", 1, "pageSize", 10, "invoiceApplyNo", no));
        assertEquals(1, page.getJSONObject("data").getIntValue("total"));

        JSONObject detail = get(BASE + "queryDetail", "id", id).getJSONObject("data");
        assertEquals(2, detail.getJSONArray("invoiceDetail").size());

        JSONObject print = get(BASE + "queryPrintDetail", "id", id).getJSONObject("data");
        // The names in the attachment JSON are joined with commas. The buyer header comes from the
        // first line's rise.
        assertEquals("合同.pdf,清单.xls", print.getString("attachment"));
        assertEquals("甲公司", print.getString("buyerHeader"));
        long other = add("0", Map.of("invoiceDetail", List.of(Map.of("address", "示范路1号 021-12345678", "openingBank", "工行 6222"))));
        // The only line has an address and a bank. buyerPhone comes back as the whole address
        // text, with the phone number not split out.
        assertEquals("示范路1号 021-12345678", get(BASE + "queryPrintDetail", "id", other).getJSONObject("data").getString("buyerPhone"));

        // Uploading a receipt moves the application to state "1" and stamps complete_time.
        assertEquals(true, post(BASE + "uploadInvoice", Map.of("id", id, "paymentPicUrl", "[{\"name\":\"回单.png\"}]")).getBoolean("data"));
        Map<String, Object> row = rows("select state, complete_time from invoice_apply where id=?", id).get(0);
        assertEquals("1", row.get("state"));
        assertNotNull(row.get("complete_time"));

        List<List<String>> sheet = sheet(download(BASE + "downInvoiceApplyExcel", Map.of("invoiceApplyNo", no)), null);
        assertTrue(sheet.stream().anyMatch(r -> r.contains(no)), sheet.toString());
        // Searching with the number minus its 5-character KPSQ- prefix still finds it, which shows
        // the search matches part of the number.
        assertTrue(sheet(download(BASE + "downInvoiceApplyExcel", Map.of("invoiceApplyNo", no.substring(5))), null).stream().anyMatch(r -> r.contains(no)));
    }

    @Test
    void approvalRunsEndToEndAndMarksThePaymentBill() throws Exception {
        // The bill starts with invoice_flag 0, so any change comes from the submission.
        jdbc.update("insert into payment_detail (order_no, payment_amount, invoice_flag) values ('O-INV-1', '300', 0)");
        long billId = jdbc.queryForObject("select max(id) from payment_detail", Long.class);
        long id = add("2", Map.of("paymentDetailId", billId));
        // The submitted save reaches state "2" and flags the bill with 1 only after the request
        // returns, so both checks poll.
        await("2", "select state from invoice_apply where id=?", id);
        await(1, "select invoice_flag from payment_detail where id=?", billId);
        assertEquals("5", WorkflowStub.INSTANCES.get(processInstId("invoice_apply", id)).getJSONObject("formData").getString("leader"));

        // Approving with amountCollected 300 should move the application to state "5", store the
        // amount, and raise the bill flag to 2.
        approver(processInstId("invoice_apply", id), "approve", Map.of("formData", Map.of("amountCollected", "300")));
        JSONObject page = post(BASE + "queryInvoiceApplyPage", Map.of("pageNum", 1, "pageSize", 50));
        JSONObject listed = page.getJSONObject("data").getJSONArray("records").stream().map(r -> (JSONObject) r)
                .filter(r -> r.getLongValue("id") == id).findFirst().orElseThrow();
        assertEquals("5", listed.getString("state"));
        assertEquals("300", listed.getString("amountCollected"));
        assertEquals(2, rows("select invoice_flag from payment_detail where id=?", billId).get(0).get("invoice_flag"));

        // fwd should leave a to-do task for user 1, keyed by this application's id, with a target
        // URL pointing at the invoice application page.
        assertEquals(true, get(BASE + "fwd", "id", id).getBoolean("data"));
        assertTrue(WorkflowStub.UNDO_TASKS.stream().anyMatch(t -> String.valueOf(id).equals(t.getString("businessKey"))
                && t.getString("targetUrl").contains("invoiceApplication") && t.getJSONArray("receiverIds").contains("1")));
    }

    @Test
    void rejectionIsRecordedSavedAgainAsDraftAndOtherDepartmentsMayNotSubmit() throws Exception {
        long id = add("2", Map.of());
        await("2", "select state from invoice_apply where id=?", id);
        // The rejection comment must end up in reject_reason, with state "3".
        approver(processInstId("invoice_apply", id), "reject", Map.of("comment", "抬头错误"));
        assertEquals(Map.of("state", "3", "reject_reason", "抬头错误"), rows("select state, reject_reason from invoice_apply where id=?", id).get(0));
        // Saving again with the same id as a draft brings the rejected application back to state
        // "0".
        add("0", Map.of("id", id));
        assertEquals("0", rows("select state from invoice_apply where id=?", id).get(0).get("state"));
        // Re-saving with an empty detail list leaves no undeleted detail rows for the application.
        add("0", Map.of("id", id, "invoiceDetail", List.of()));
        assertEquals(0, jdbc.queryForObject("select count(*) from invoice_apply_detail where invoice_apply_id=? and is_deleted=0", Integer.class, id));

        // User 9 of department 999 is refused, and the reason comes back in msg.
        assertEquals("新建开票申请失败,无权限", postAs("9", "999", BASE + "addInvoiceApply", "{\"state\":\"2\"}").getString("msg"));
    }

    @Test
    void leaderDependsOnDepartmentAndSubmitter() throws Exception {
        // In the same department 185, different submitters get different leaders, "2" and "4".
        assertEquals("2", post(BASE + "leader", Map.of("userid", 3, "sysUser", Map.of("deptId", 185))).getString("data"));
        assertEquals("4", post(BASE + "leader", Map.of("userid", 2, "sysUser", Map.of("deptId", 185))).getString("data"));
    }

    @Test
    void importChecksProjectCodesAgainstTheCustomersAndExportEchoesRows() throws Exception {
        jdbc.update("insert into custom_project_archive_information (project_code, project_name, custom_project_archive_information_type) values ('P-IMP', '导入公寓', 'gy')");
        // The import template comes from the service, and rows are appended to it with fill.
        byte[] template = mvc.perform(as(MockMvcRequestBuilders.post(BASE + "downloadTemplate"))).andReturn().getResponse().getContentAsByteArray();
        // The row has twelve columns in template order, starting with the project code that the
        // import looks up.
        String[] known = {"P-IMP", "宽带服务费", "增值税普通发票", "项", "1", "100", "100", "甲公司", "91310000XX", "", "", "六月"};
        JSONObject imported = upload(BASE + "import", fill(template, known));
        // The projects column is filled from the archive's project name.
        assertEquals("导入公寓", imported.getJSONArray("data").getJSONObject(0).getString("projects"), imported.toJSONString());

        known[0] = "P-NONE";
        // With an unknown code, the first data row is reported as row 2 because the header is row
        // 1.
        assertEquals("第2行项目编码不存在", upload(BASE + "import", fill(template, known)).getString("msg"));

        // The export takes the posted lines and writes them back as sheet rows.
        List<List<String>> sheet = sheet(download(BASE + "export", List.of(line("P001", "100", "甲公司"))), null);
        assertTrue(sheet.stream().anyMatch(r -> r.contains("甲公司") && r.contains("宽带服务费")), sheet.toString());
    }
}
