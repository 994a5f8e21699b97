/*
 * Drives the refund-application endpoints under BASE: add saves one application, either as a draft
 * ("0") or submitted ("2"), and takes the newest refund_apply id. The tests check the generated
 * number, listing, detail and print views, print count and Excel export filters. They also cover
 * workflow approval with a leader chosen per applicant, the copy task from fwd, rejection and
 * cancellation, and the refusal to create for departments outside the allowed ones.
 */
package com.ruoyi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ruoyi.stubs.WorkflowStub;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class RefundApplyControllerTest extends FinancialTestSupport {

    private static final String BASE = "/financial-management/refund-apply/";

    /**
     * Everything but state is fixed: 50 refunded for refundType "1" and refundReason "3", with two
     * payment screenshots.
     */
    private long add(String state) throws Exception {
        JSONObject reply = post(BASE + "addRefundApply", Map.of("state", state,
                "applyPersonInfo", Map.of("applyUser", "管理员", "department", "客服部", "applyDate", "2024-06-01"),
                "basicInfo", Map.of("refundType", "1", "refundReason", "3", "refundContent", "重复缴纳六月宽带费", "roomNumber", "0801",
                        "projectName", "一号公寓", "projectCode", "P001"),
                "costInfo", Map.of("refundAmount", "50", "alipayRealName", "张三", "alipayAccountNo", "zs@example.com",
                        "customerPaymentScreenshot", "[{\"name\":\"付款1.png\"},{\"name\":\"付款2.png\"}]", "payDeadline", "2024-06-20")));
        assertEquals(true, reply.getBoolean("data"), reply.toJSONString());
        // Takes max(id) as the new row, which holds only while no other insert lands between the
        // save and this query.
        return jdbc.queryForObject("select max(id) from refund_apply", Long.class);
    }

    @Test
    void draftIsListedDetailedPrintedAndExported() throws Exception {
        long id = add("0");
        String no = (String) rows("select refund_apply_no from refund_apply where id=?", id).get(0).get("refund_apply_no");
        // Refund numbers start with "TFSQ-", where payment numbers start with "FKSQ-".
        assertTrue(no.startsWith("TFSQ-"));
        JSONObject record = post(BASE + "queryRefundApplyPage", Map.of("pageNum", 1, "pageSize", 10, "refundApplyNo", no))
                .getJSONObject("data").getJSONArray("records").getJSONObject(0);
        // The screenshot JSON list is reduced to its names joined by commas: two entries named
        // 付款1.png and 付款2.png become "付款1.png,付款2.png".
        assertEquals("付款1.png,付款2.png", record.getString("customerPaymentScreenshot"));

        JSONObject detail = get(BASE + "queryDetail", "id", id).getJSONObject("data");
        assertEquals("50", detail.getJSONObject("costInfo").getString("refundAmount"));
        assertEquals("0801", detail.getJSONObject("basicInfo").getString("roomNumber"));

        JSONObject print = get(BASE + "queryPrintDetail", "id", id).getJSONObject("data");
        // The print view turns codes into labels: refundReason "3" becomes "重复缴费" and refundType
        // "1" becomes "非整月退款".
        assertEquals("重复缴费", print.getString("refundReason"));
        assertEquals("非整月退款", print.getString("refundType"));

        post(BASE + "print", List.of(id));
        assertEquals(1, rows("select print_num from refund_apply where id=?", id).get(0).get("print_num"));

        List<List<String>> sheet = sheet(download(BASE + "downRefundApplyExcel", Map.of("refundApplyNo", no)), null);
        // The export labels the same refundType "非整月退费", worded unlike the print view, and marks
        // the row as draft "草稿".
        assertTrue(sheet.stream().anyMatch(r -> r.contains(no) && r.contains("非整月退费") && r.contains("草稿")), sheet.toString());
        // A partial number with its five-character prefix dropped, a partial room "08" and state
        // "0" still find the row.
        assertTrue(sheet(download(BASE + "downRefundApplyExcel", Map.of("refundApplyNo", no.substring(5), "roomNumber", "08", "state", "0")), null).stream().anyMatch(r -> r.contains(no)));
        // The exact number with state "1" must exclude the draft.
        assertTrue(sheet(download(BASE + "downRefundApplyExcel", Map.of("refundApplyNo", no, "state", "1")), null).stream().noneMatch(r -> r.contains(no)));
    }

    @Test
    void approvalRunsEndToEndAndIsCopiedToTheApplicant() throws Exception {
        long id = add("2");
        await("2", "select state from refund_apply where id=?", id);
        JSONObject formData = WorkflowStub.INSTANCES.get(processInstId("refund_apply", id)).getJSONObject("formData");
        assertEquals("50", formData.getString("refundAmount"));
        assertEquals("5", formData.getString("leader"));
        // The same submission made through postAs as user "5" records leader "4", so the leader
        // depends on who applies.
        postAs("5", "171", BASE + "addRefundApply", "{\"state\":\"2\",\"applyPersonInfo\":{\"applyDate\":\"2024-06-01\"},\"basicInfo\":{},\"costInfo\":{\"refundAmount\":\"10\"}}");
        long own = jdbc.queryForObject("select max(id) from refund_apply", Long.class);
        assertEquals("4", WorkflowStub.INSTANCES.get(processInstId("refund_apply", own)).getJSONObject("formData").getString("leader"));

        // After approval, the application appears under the state "1" filter.
        approver(processInstId("refund_apply", id), "approve", Map.of());
        JSONObject page = post(BASE + "queryRefundApplyPage", Map.of("pageNum", 1, "pageSize", 10, "state", "1"));
        assertTrue(page.getJSONObject("data").getJSONArray("records").stream().anyMatch(r -> ((JSONObject) r).getLongValue("id") == id));

        assertEquals(true, get(BASE + "fwd", "id", id).getBoolean("data"));
        // fwd must leave a copy task for this id whose targetUrl contains "refundApplication".
        assertTrue(WorkflowStub.UNDO_TASKS.stream().anyMatch(t -> String.valueOf(id).equals(t.getString("businessKey"))
                && t.getString("targetUrl").contains("refundApplication")));
    }

    @Test
    void rejectionAndCancellationAreRecordedAndOnlyServiceDepartmentsSubmit() throws Exception {
        long rejected = add("2");
        await("2", "select state from refund_apply where id=?", rejected);
        approver(processInstId("refund_apply", rejected), "reject", Map.of("comment", "截图不清晰"));
        // A rejection sets state "3" and stores the comment as reject_reason.
        assertEquals(Map.of("state", "3", "reject_reason", "截图不清晰"), rows("select state, reject_reason from refund_apply where id=?", rejected).get(0));

        long cancelled = add("2");
        await("2", "select state from refund_apply where id=?", cancelled);
        // Cancelling sets state "4".
        approver(processInstId("refund_apply", cancelled), "cancel", Map.of());
        assertEquals("4", rows("select state from refund_apply where id=?", cancelled).get(0).get("state"));

        // Creating as the identities "4" and "169" is refused with a message that only the
        // customer service and marketing departments may create refunds.
        assertEquals("新建退费申请失败,权限只配给客服部、市场营销部", postAs("4", "169", BASE + "addRefundApply", "{\"state\":\"2\"}").getString("msg"));
    }
}
