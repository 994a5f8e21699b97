/*
 * Checks the three financial statistics reports against a small fixed data set, reading each one
 * as a paged JSON query and as an Excel download. The seed step writes archived projects, invoice
 * applications with their detail lines, and payment applications straight through JDBC. Each test
 * then posts filter and paging parameters and compares the returned records, and the first sheet
 * of the downloaded workbook, with sums worked out from those rows. All tests read the same seeded
 * rows.
 */
package com.ruoyi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FinancialStatisticsControllerTest extends FinancialTestSupport {

    private static final String BASE = "/financialstatistics/";

    /**
     * The flag is static because JUnit makes a new instance for each test, so only the first test
     * to run inserts the rows and later tests reuse them.
     */
    private static boolean seeded;

    /** Two archived projects (gy, sx) and one unarchived, two approved invoice applications (the first for both projects) and a draft, one completed payment application. */
    @BeforeEach
    void seed() {
        // Returning early keeps a second run from inserting duplicate archive and invoice rows,
        // which would double the totals and counts asserted below.
        if (seeded) {
            return;
        }
        seeded = true;
        jdbc.update("insert into custom_project_archive_information (project_code, project_name, brand_name, city, custom_project_archive_information_type) values "
                + "('P-ST1', '统计公寓', '示范品牌', '上海', 'gy'), ('P-ST2', '统计写字楼', '示范品牌', '杭州', 'sx')");
        // This first approved application collects 300 over lines of 100 and 50 for P-ST1 and 150
        // for P-ST2. Its collected amount is shared 150 / 150, and its receipt makes paymentPicUrl
        // read 是.
        long first = invoice("5", "300", "[{\"name\":\"回单.png\"}]");
        detail(first, "P-ST1", "100");
        detail(first, "P-ST1", "50");
        detail(first, "P-ST2", "150");
        // This second approved application collects 0, so the 80 line of P-ST2 stays uncollected.
        // P-ST3 has no archive row, so a type filter leaves its 1000 line out, but the unfiltered
        // query still lists it.
        long second = invoice("5", "0", null);
        detail(second, "P-ST2", "80");
        detail(second, "P-ST3", "1000");
        // This draft has state 0, so its 999 line must not count. If it did, P-ST1 would show
        // 1149.00 instead of 150.00.
        detail(invoice("0", null, null), "P-ST1", "999");
        // Two payment applications of P-ST1 are stored. Only the one with state '1' is expected in
        // the details report.
        jdbc.update("insert into payment_apply (pay_apply_no, related_projects_code, related_projects_name, operator, cost_type, total_account, "
                + "pay_deadline, invoice_state, state) values ('FKSQ-ST-1', 'P-ST1', '统计公寓', '[\"张三\",\"李四\"]', '2', '500', '2024-06-30', '1', '1'), "
                + "('FKSQ-ST-2', 'P-ST1', '统计公寓', '[]', '2', '70', '2024-06-30', '0', '2')");
    }

    /**
     * The number joins state and collected, giving KPSQ-ST-5300, KPSQ-ST-50 and, with null turned
     * into text, KPSQ-ST-0null. Taking max(id) relies on this insert being the newest row.
     */
    private long invoice(String state, String collected, String receipt) {
        jdbc.update("insert into invoice_apply (invoice_apply_no, state, amount_collected, payment_pic_url, bill_type) values (?, ?, ?, ?, '宽带费')",
                "KPSQ-ST-" + state + collected, state, collected, receipt);
        return jdbc.queryForObject("select max(id) from invoice_apply", Long.class);
    }

    private void detail(long invoiceId, String projectCode, String issuance) {
        jdbc.update("insert into invoice_apply_detail (invoice_apply_id, project_code, projects, issuance, types) values (?, ?, '项目', ?, '增值税普通发票')",
                invoiceId, projectCode, issuance);
    }

    @Test
    void projectInvoiceDetailsListsApprovedLinesPageByPage() throws Exception {
        // The gy filter leaves two approved lines, 100 and 50. With a page size of 1 that gives a
        // total of 2, 2 pages, and a single record on page 2.
        JSONObject page = post(BASE + "projectInvoiceDetails", Map.of("pageNum", 2, "pageSize", 1, "projectType", "gy")).getJSONObject("data");
        assertEquals(2, page.getIntValue("total"));
        assertEquals(2, page.getIntValue("pages"));
        JSONObject row = page.getJSONArray("records").getJSONObject(0);
        assertEquals(List.of("统计公寓", "公寓", "是", "上海"), List.of(row.getString("projectName"), row.getString("projectType"), row.getString("paymentPicUrl"), row.getString("city")));

        // The export is not paged, so both lines of the gy project appear in the sheet.
        List<List<String>> sheet = sheet(download(BASE + "projectInvoiceDetailsExcel", Map.of("projectType", "gy")), null);
        assertEquals(2, sheet.stream().filter(r -> r.contains("统计公寓")).count(), sheet.toString());
    }

    @Test
    void projectPaymentProgressSumsInvoicedAndCollectedAmountsPerProject() throws Exception {
        // The type filter leaves only P-ST1. Its invoiced amount is 100 + 50 = 150.00, it has
        // collected its 150 share of the first application, and 0.00 is left uncollected.
        JSONArray records = post(BASE + "projectpaymentprogress", Map.of("pageNum", 1, "pageSize", 10, "projectType", "gy")).getJSONObject("data").getJSONArray("records");
        assertEquals(1, records.size());
        JSONObject row = records.getJSONObject(0);
        assertEquals(List.of("P-ST1", "150.00", "150.00", "0.00", "公寓"), List.of(row.getString("projectCode"), row.getString("invoiceAmount"),
                row.getString("collectedAmount"), row.getString("uncollectedAmount"), row.getString("projectType")));

        List<List<String>> sheet = sheet(download(BASE + "projectpaymentprogressExcel", Map.of("projectType", "sx")), null);
        // the first application's 300 collected is shared 150 / 150 by its projects' invoiced amounts
        assertTrue(sheet.stream().anyMatch(r -> r.containsAll(List.of("P-ST2", "230.00", "150.00", "80.00", "商写"))), sheet.toString());

        // sorted by invoiced amount as a number: 1000.00 before 230.00 and 150.00
        JSONArray all = post(BASE + "projectpaymentprogress", Map.of("pageNum", 1, "pageSize", 100)).getJSONObject("data").getJSONArray("records");
        // Text order would be 1000.00, 150.00, 230.00, which puts P-ST1 before P-ST2. The filter
        // drops projects that other tests have stored.
        assertEquals(List.of("P-ST3", "P-ST2", "P-ST1"), all.stream().map(r -> ((JSONObject) r).getString("projectCode"))
                .filter(c -> c.startsWith("P-ST")).collect(Collectors.toList()));
    }

    @Test
    void projectPaymentDetailsListsCompletedPaymentsWithLabels() throws Exception {
        // FKSQ-ST-2 has state '2' and is left out, so the total is 1. The operator JSON array
        // comes back comma-joined, the codes come back as labels, and the deadline's dashes become
        // dots.
        JSONObject page = post(BASE + "projectpaymentdetails", Map.of("pageNum", 1, "pageSize", 10, "projectType", "gy")).getJSONObject("data");
        assertEquals(1, page.getIntValue("total"));
        JSONObject row = page.getJSONArray("records").getJSONObject(0);
        assertEquals(List.of("FKSQ-ST-1", "张三,李四", "差旅费", "已开具", "2024.06.30"), List.of(row.getString("payApplyNo"), row.getString("operator"),
                row.getString("costType"), row.getString("invoiceState"), row.getString("payDeadline")));

        List<List<String>> sheet = sheet(download(BASE + "projectpaymentdetailsExcel", Map.of("projectType", "gy")), null);
        // The export uses the same filter, so it must hold the completed application and not the
        // other one.
        assertTrue(sheet.stream().anyMatch(r -> r.contains("FKSQ-ST-1")) && sheet.stream().noneMatch(r -> r.contains("FKSQ-ST-2")), sheet.toString());
    }
}
