/*
 * Drives the payment-application endpoints under BASE through MockMvc-style helpers and checks
 * each outcome three ways: in the JSON reply, in the payment_apply table read through jdbc, and in
 * the instances and tasks that WorkflowStub records. Every test starts from add, which saves one
 * application and takes the newest id. The tests then cover listing, detail, print count, Excel
 * export filters, approval, rejection, cancellation, supplementary invoices, the repair callback,
 * department visibility and template import. Workflow tests poll until the stored state reads "2"
 * and only then act as approver on the instance found by processInstId.
 */
package com.ruoyi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ruoyi.stubs.WorkflowStub;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Inherits jdbc, rows, post, get and the workflow helpers from FinancialTestSupport, so each test
 * needs only an endpoint name and a payload.
 */
class PaymentApplyControllerTest extends FinancialTestSupport {

    /**
     * Ends with a slash, so every endpoint name is appended directly.
     */
    private static final String BASE = "/financial-management/payment-apply/";

    /** Saves an application (paymentType, costType, state) with one line of the matching detail list and returns its id. */
    private long add(String paymentType, String costType, String state) throws Exception {
        // A daily payment ("日常付款") carries two lists: payDetailList with purchase lines and
        // payDetailListTwo with phone-number lines. Any other payment type carries only
        // payDetailListThree with material lines.
        Map<String, Object> details = "日常付款".equals(paymentType)
                ? Map.of("payDetailList", List.of(Map.of("reimbursementContent", "打印纸", "totalPrice", "200", "quantity", 4, "price", "50", "purpose", "办公", "user", "张三")),
                        "payDetailListTwo", List.of(Map.of("projectCode", "P001", "projectName", "一号公寓", "phoneNumber", "13800000001", "carrier", "移动", "recharge", "50")))
                : Map.of("payDetailListThree", List.of(Map.of("materialCode", "111", "materialName", "网络设备>>交换机>>24口千兆交换机", "quantity", "2", "price", "300", "amount", "600")));
        // Map.of maps reject additions, so the detail lists are first copied into a HashMap and
        // the putAll below can then add the common cost fields.
        JSONObject costInfo = new JSONObject(new HashMap<>(details));
        // totalAccount is always "200" and invoiceState always "0", whatever lines were chosen
        // above.
        costInfo.putAll(Map.of("paymentType", paymentType, "costType", costType, "invoiceState", "0", "totalAccount", "200",
                "payDeadline", "2024-06-30", "relatedProjectsCode", "P001", "relatedProjectsName", "一号公寓", "payMethod", "转账"));
        // operator is sent as a JSON array inside a string, not as a list.
        JSONObject reply = post(BASE + "addPaymentApply", Map.of("state", state, "costInfo", costInfo,
                "applyPersonInfo", Map.of("applyUser", "管理员", "department", "财务部", "applyDate", "2024-06-01"),
                "basicInfo", Map.of("belongCompany", "示范公司", "operator", "[\"张三\",\"李四\"]")));
        // The reply is passed as the failure message, so a refused save shows the server's
        // explanation.
        assertEquals(true, reply.getBoolean("data"), reply.toJSONString());
        // Takes max(id) as the new row, which holds only while no other insert lands between the
        // save and this query.
        return jdbc.queryForObject("select max(id) from payment_apply", Long.class);
    }

    @Test
    void draftIsListedDetailedPrintedAndExported() throws Exception {
        // costType "3" with state "0" saves a draft that never enters the workflow.
        long id = add("日常付款", "3", "0");
        Map<String, Object> row = rows("select * from payment_apply where id=?", id).get(0);
        assertTrue(((String) row.get("pay_apply_no")).startsWith("FKSQ-"));
        // The generated title starts with the applicant "管理员" and ends with "付款申请".
        assertTrue(((String) row.get("title_name")).startsWith("管理员") && ((String) row.get("title_name")).endsWith("付款申请"));
        // With invoiceState "0" sent, the stored invoice_flag reads true.
        assertEquals(true, row.get("invoice_flag"));

        // Filtering by the exact generated number must match this one row.
        JSONObject page = post(BASE + "queryPaymentApplyPage", Map.of("pageNum", 1, "pageSize", 10, "payApplyNo", row.get("pay_apply_no")));
        assertEquals(1, page.getJSONObject("data").getIntValue("total"));
        // The list returns the label "办公费" for costType "3", not the code; the detail view below
        // carries the same label as costTypeName.
        assertEquals("办公费", page.getJSONObject("data").getJSONArray("records").getJSONObject(0).getString("costType"));

        JSONObject detail = get(BASE + "queryDetail", "id", id).getJSONObject("data");
        assertEquals("办公费", detail.getString("costTypeName"));
        assertEquals(4, detail.getJSONObject("costInfo").getJSONArray("payDetailList").getJSONObject(0).getIntValue("quantity"));
        assertEquals("P001", detail.getJSONObject("costInfo").getJSONArray("payDetailListTwo").getJSONObject(0).getString("projectCode"));

        // Each print call adds one to print_num, so two calls on a new draft give 2.
        post(BASE + "print", List.of(id));
        post(BASE + "print", List.of(id));
        assertEquals(2, rows("select print_num from payment_apply where id=?", id).get(0).get("print_num"));

        // Reads the "日常付款" sheet, where the draft's line must appear with the draft label "草稿" and
        // the invoice label "未开具".
        List<List<String>> sheet = sheet(download(BASE + "downPaymentApplyExcel", Map.of("payApplyNo", row.get("pay_apply_no"))), "日常付款");
        assertTrue(sheet.stream().anyMatch(r -> r.contains("打印纸") && r.contains("草稿") && r.contains("未开具")), sheet.toString());
        // substring(5) drops the five characters of "FKSQ-", so the export filter is tried with
        // part of the number.
        String no = ((String) row.get("pay_apply_no")).substring(5);
        assertTrue(sheet(download(BASE + "downPaymentApplyExcel", Map.of("payApplyNo", no, "state", "0")), "日常付款").stream().anyMatch(r -> r.contains("打印纸")));
        // The same partial number with state "1" must exclude the draft.
        assertTrue(sheet(download(BASE + "downPaymentApplyExcel", Map.of("payApplyNo", no, "state", "1")), "日常付款").stream().noneMatch(r -> r.contains("打印纸")));
    }

    @Test
    void editReplacesTheDetailListsItIsSentEvenWhenEmptied() throws Exception {
        long id = add("日常付款", "3", "0");
        // Sending an id makes addPaymentApply edit the row; only payDetailList is sent, and it is
        // empty.
        post(BASE + "addPaymentApply", Map.of("id", id, "state", "0", "applyPersonInfo", Map.of("applyUser", "管理员"), "basicInfo", Map.of(),
                "costInfo", Map.of("paymentType", "日常付款", "costType", "3", "invoiceState", "0", "payDetailList", List.of())));
        JSONObject costInfo = get(BASE + "queryDetail", "id", id).getJSONObject("data").getJSONObject("costInfo");
        // A list sent empty clears its rows, while payDetailListTwo, not sent at all, keeps its
        // single row.
        assertEquals(0, costInfo.getJSONArray("payDetailList").size());
        assertEquals(1, costInfo.getJSONArray("payDetailListTwo").size());
    }

    @Test
    void submittedApplicationIsApprovedEndToEndAndCopiedToItsRoles() throws Exception {
        // costType "2" with state "2" submits the application at once.
        long id = add("日常付款", "2", "2");
        // The process key is chosen from payment type and cost type, and the test expects this key
        // for a daily payment of cost type "2".
        assertEquals("payment_apply8", rows("select process_definition_key from payment_apply where id=?", id).get(0).get("process_definition_key"));
        await("2", "select state from payment_apply where id=?", id);
        // The form data handed to the workflow carries the leader id "5", which
        // leaderByPaymentApply below must also return.
        assertEquals("5", WorkflowStub.INSTANCES.get(processInstId("payment_apply", id)).getJSONObject("formData").getString("leader"));

        // After approval, the application appears under the state "1" filter.
        assertEquals("0", approver(processInstId("payment_apply", id), "approve", Map.of()).getString("code"));
        JSONObject page = post(BASE + "queryPaymentApplyPage", Map.of("pageNum", 1, "pageSize", 10, "state", "1"));
        assertTrue(page.getJSONObject("data").getJSONArray("records").stream().anyMatch(r -> ((JSONObject) r).getLongValue("id") == id));

        assertEquals("5", get(BASE + "leaderByPaymentApply", "id", id).getString("data"));
        assertEquals(true, get(BASE + "fwd", "id", id).getBoolean("data"));
        // fwd must leave a copy task whose businessKey is the application id and whose targetUrl
        // contains "paymentApplication". Its receivers are expected as "1" then "4", in that
        // order.
        JSONObject cc = WorkflowStub.UNDO_TASKS.stream().filter(t -> String.valueOf(id).equals(t.getString("businessKey"))
                && t.getString("targetUrl").contains("paymentApplication")).findFirst().orElseThrow();
        assertEquals(List.of("1", "4"), cc.getJSONArray("receiverIds").toJavaList(String.class));
    }

    @Test
    void rejectionKeepsTheReasonAndCancellationIsRecorded() throws Exception {
        long rejected = add("物资采购", "1", "2");
        // A "物资采购" application of cost type "1" gets a different process key than the daily case
        // above.
        assertEquals("payment_apply6", rows("select process_definition_key from payment_apply where id=?", rejected).get(0).get("process_definition_key"));
        await("2", "select state from payment_apply where id=?", rejected);
        // A rejection with a comment sets state "3" and stores the comment word for word as
        // reject_reason.
        approver(processInstId("payment_apply", rejected), "reject", Map.of("comment", "金额有误"));
        assertEquals(Map.of("state", "3", "reject_reason", "金额有误"), rows("select state, reject_reason from payment_apply where id=?", rejected).get(0));

        long cancelled = add("日常付款", "9", "2");
        await("2", "select state from payment_apply where id=?", cancelled);
        // Cancelling from the approver side sets state "4".
        approver(processInstId("payment_apply", cancelled), "cancel", Map.of());
        assertEquals("4", rows("select state from payment_apply where id=?", cancelled).get(0).get("state"));
    }

    @Test
    void supplementaryInvoiceRunsItsOwnApproval() throws Exception {
        long id = add("日常付款", "1", "0");
        // invoiceFile is accepted on a draft with a dotted payDeadline format and a JSON list of
        // invoice files.
        assertEquals(true, post(BASE + "invoiceFile", Map.of("id", id, "state", "0", "invoiceUrl", "[{\"name\":\"发票.pdf\"}]", "payDeadline", "2024.06.30")).getBoolean("data"));
        Map<String, Object> row = rows("select repair_state, invoice_flag, process_inst_id from payment_apply where id=?", id).get(0);
        // Posting the invoice sets repair_state "2" and invoice_flag false. It also starts a
        // separate process, whose id replaces process_inst_id and whose key is checked through
        // WorkflowStub.
        assertEquals("2", row.get("repair_state"));
        assertEquals(false, row.get("invoice_flag"));
        assertEquals("process_h2xst94p", WorkflowStub.INSTANCES.get(row.get("process_inst_id")).getString("key"));

        approver((String) row.get("process_inst_id"), "approve", Map.of());
        // Approving that invoice process sets repair_state "1" and invoice_state "1".
        assertEquals(Map.of("repair_state", "1", "invoice_state", "1"), rows("select repair_state, invoice_state from payment_apply where id=?", id).get(0));
    }

    @Test
    void repairCallbackRecordsTheRejectionReason() throws Exception {
        long id = add("日常付款", "1", "0");
        // Sends a TASK_COMPLETED callback with approveStatus "2". Its taskComment "缺少发票_驳回跳转节点" is
        // split at the underscore, so only "缺少发票" is stored as repair_reject_reason and
        // repair_state becomes "3".
        JSONObject reply = post(BASE + "workFlowCallBackRepair", Map.of("event", "TASK_COMPLETED",
                "body", Map.of("businessKey", String.valueOf(id), "taskComment", "缺少发票_驳回跳转节点", "taskVariables", Map.of("approveStatus", "2"))));
        assertEquals("success", reply.getString("data"));
        assertEquals(Map.of("repair_state", "3", "repair_reject_reason", "缺少发票"), rows("select repair_state, repair_reject_reason from payment_apply where id=?", id).get(0));
    }

    @Test
    void otherDepartmentsSeeOnlyTheirOwnDepartmentsApplications() throws Exception {
        long mine = add("日常付款", "1", "0");
        // A page of up to 100 rows requested through postAs under the identities "3" and "185"
        // must not contain the application just saved.
        assertTrue(postAs("3", "185", BASE + "queryPaymentApplyPage", "{\"pageNum\":1,\"pageSize\":100}").getJSONObject("data").getJSONArray("records").stream().noneMatch(r -> ((JSONObject) r).getLongValue("id") == mine));
    }

    @Test
    void templatesDownloadAndImportDetailRows() throws Exception {
        // Template 4 is the daily purchase sheet, whose header row is checked column by column.
        byte[] daily = mvc.perform(as(MockMvcRequestBuilders.post(BASE + "downloadTemplate/4"))).andReturn().getResponse().getContentAsByteArray();
        assertEquals(List.of("付款内容", "总价", "数量", "单价", "用途", "使用人"), sheet(daily, null).get(0));
        // fill writes one data row into the template, and import/4 parses it, turning the quantity
        // text "3" into the number 3.
        JSONObject imported = upload(BASE + "import/4", fill(daily, new String[]{"网线", "90", "3", "30", "布线", "王五"}));
        assertEquals(3, imported.getJSONArray("data").getJSONObject(0).getIntValue("quantity"));

        byte[] phone = mvc.perform(as(MockMvcRequestBuilders.post(BASE + "downloadTemplate/1"))).andReturn().getResponse().getContentAsByteArray();
        JSONObject phones = upload(BASE + "import/1", fill(phone, new String[]{"P001", "一号公寓", "13800000001", "移动", "50"}));
        assertEquals("13800000001", phones.getJSONArray("data").getJSONObject(0).getString("phoneNumber"));

        byte[] material = mvc.perform(as(MockMvcRequestBuilders.post(BASE + "downloadTemplate/3"))).andReturn().getResponse().getContentAsByteArray();
        // A material name given as a category path is matched to its configured material code
        // "111".
        JSONObject materials = upload(BASE + "import/3", fill(material, new String[]{"网络设备>>交换机>>24口千兆交换机", "24GE", "台", "2", "2", "300", "600"}));
        assertEquals("111", materials.getJSONArray("data").getJSONObject(0).getString("materialCode"));
        JSONObject unknown = upload(BASE + "import/3", fill(material, new String[]{"网络设备>>交换机>>光猫", "", "台", "1"}));
        // An unconfigured name is refused. Row 1 holds the header, so the first data row is
        // reported as "第2行".
        assertEquals("第2行物资名称未配置系统数据", unknown.getString("msg"));
    }
}
