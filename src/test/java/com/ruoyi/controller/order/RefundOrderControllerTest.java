/*
 * Drives partner refunds from /boyu/refundorder through approval and then the /refundOrder
 * screens. paidLine() gives a paid order on a line in project P-BY, refund() submits a refund for
 * it, and workflow() posts approve, reject or terminate for that refund's process instance. The
 * app then moves the refund and the order through their states: refund "1" after submission, "2"
 * after the first approval, "5" after the second, "4" when rejected, "3" when terminated and "6"
 * when cancelled. The order goes from "1" (paid) to "2" while a refund is open and to "4" once it
 * is refunded. The checks read the tables and the last call the partner's refund callback
 * received.
 */
package com.ruoyi.controller.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ruoyi.controller.api.BoYuTestSupport;
import com.ruoyi.stubs.BoYuCallbackStub;
import com.ruoyi.stubs.OutsideStubs;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Partner refunds (/boyu/refundorder ...) with their approval at the workflow stand-in, and the /refundOrder screens. */
class RefundOrderControllerTest extends BoYuTestSupport {

    /**
     * Takes the first row, so a missing row fails the test with IndexOutOfBoundsException.
     */
    private Map<String, Object> row(String sql, Object... args) {
        return rows(sql, args).get(0);
    }

    /** A paid order of a line in project P-BY; returns {line, orderNumber}. */
    private String[] paidLine() throws Exception {
        String line = line(number("BYL"));
        // Placing the line in project P-BY makes it use that project's split allocation.
        jdbc.update("update user_manager set project_code='P-BY' where broadband_user=?", line);
        String orderNumber = paidByH5(line);
        awaitNotice(orderNumber);
        // Index 0 is the line and index 1 is the order number, the order in which refund() reads
        // them.
        return new String[]{line, orderNumber};
    }

    private JSONObject refund(String[] paid, String refundNumber, String amount) throws Exception {
        // Split across two maps because Map.of takes at most ten key-value pairs; the first map
        // holds exactly ten.
        Map<String, Object> data = new HashMap<>(Map.of("refundBusinessType", "5", "orderNumber", paid[1], "refundOrderNumber", refundNumber,
                "broadbandNumber", paid[0], "beforeSupplierProductNumber", "BY-M1", "afterSupplierProductNumber", "BY-S1",
                "refundBeforEndTime", "2026-12-31 23:59:59", "refundAfterEndTime", "2026-06-30 23:59:59", "expectedRefundAmount", amount,
                "actualRefundAmount", amount));
        // All four amount fields carry the same value, so one amount argument sets what the
        // partner and the other party expect and actually refund.
        data.putAll(Map.of("yiyangExpectedRefundAmount", amount, "yiyangActualRefundAmount", amount, "refundReason", "退租",
                "callbackUrl", callbackUrl("refund")));
        return post("/boyu/refundorder", envelope(data));
    }

    /** The approver acts on the refund's process instance at the workflow stand-in. */
    private JSONObject workflow(String refundNumber, String action) throws Exception {
        // A refund order, and so a process instance, exists only after the refund was accepted; if
        // it was not, row() throws here.
        Object instance = row("select process_inst_id from refund_order where refund_third_order_no=?", refundNumber).get("process_inst_id");
        String reply = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + OutsideStubs.port()
                + "/stub/workflow/" + instance + "/" + action)).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{}")).build(), HttpResponse.BodyHandlers.ofString()).body();
        // The reply is the workflow receiver's JSON; the failure test reads the callbacks it made
        // from data.callbacks.
        return JSON.parseObject(reply);
    }

    private Map<String, Object> refundOrder(String refundNumber) {
        // Looks the refund up by the partner's refund number, which is stored as
        // refund_third_order_no.
        return row("select * from refund_order where refund_third_order_no=?", refundNumber);
    }

    @Test
    void refundRunsThroughBothApprovalsAndTellsThePartner() throws Exception {
        // The guard inserts the P-BY allocation only once, so repeated runs don't add duplicate
        // allocations.
        if (rows("select id from separate_accounts_allocation where project_code='P-BY'").isEmpty()) {
            jdbc.update("insert into separate_accounts_allocation(project_code, project_name, sa_institution_number, sa_merchantid, status) values ('P-BY', '泊寓项目', 'ORG-BY', 'M-BY', 1)");
            // A single recipient at rate 100 takes the whole refund, which is why the split row
            // below is 30.00.
            jdbc.update("insert into separate_accounts_allocation_detail(separate_id, recipient_merchantid, distribution_rate) select id, 'R-BY', 100 from separate_accounts_allocation where project_code='P-BY'");
        }
        String[] paid = paidLine();
        String refundNumber = number("BYR");
        JSONObject reply = refund(paid, refundNumber, "30.00");
        assertEquals("0", reply.getString("code"), reply.toJSONString());
        assertEquals("1", refundOrder(refundNumber).get("refund_state"));
        // An open refund moves the order to "2".
        assertEquals("2", row("select order_state from `order` where third_order_no=?", paid[1]).get("order_state"));

        workflow(refundNumber, "approve");
        assertEquals("2", refundOrder(refundNumber).get("refund_state"));
        workflow(refundNumber, "approve");
        Map<String, Object> refundOrder = refundOrder(refundNumber);
        // The second approval completes the refund ("5") and leaves the approval state at "2".
        assertEquals("5", refundOrder.get("refund_state"));
        assertEquals("2", refundOrder.get("approval_state"));
        assertEquals("4", row("select order_state from `order` where third_order_no=?", paid[1]).get("order_state"));
        assertEquals("1", row("select refund_status from payment_detail where order_no=?", paid[1]).get("refund_status"));
        assertEquals(1, rows("select id from refund_order_pay where refund_order_id=?", refundOrder.get("id")).size());
        Map<String, Object> user = row("select package_code, end_time from user_manager where broadband_user=?", paid[0]);
        assertEquals("BY-S1", user.get("package_code"));
        // After the refund the line takes the afterSupplierProductNumber and refundAfterEndTime
        // sent with the refund.
        assertEquals("2026-06-30T23:59:59", user.get("end_time").toString());
        // The split row is keyed by the app's refund order number, not by the partner's.
        assertEquals("30.00", row("select sa_money from separate_accounts_detail where order_pay_no=?", refundOrder.get("refund_order_no")).get("sa_money").toString());
        JSONObject callback = BoYuCallbackStub.last("/boyu-callback/refund");
        assertEquals(refundNumber, callback.getString("refundOrderNumber"));
        // Status 1 reports a completed refund, paid back through the channel the order was paid
        // with.
        assertEquals(1, callback.getIntValue("status"));
        assertEquals("wechat", callback.getString("refundMethod"));

        JSONObject status = post("/boyu/getRefundorderStatus", envelope(Map.of("refundOrderNumber", refundNumber))).getJSONObject("data");
        assertEquals("1", status.getString("refundStatus"));
    }

    @Test
    void refundAbovePaidAmountOrTwiceIsRefused() throws Exception {
        String[] paid = paidLine();
        // 30.01 is one cent more than the 30.00 paid, so the refund is refused.
        assertEquals("翼扬应退金额不能大于订单实际支付金额!", refund(paid, number("BYR"), "30.01").getString("message"));
        String refundNumber = number("BYR");
        refund(paid, refundNumber, "10.00");
        assertEquals("退款重复发起", refund(paid, refundNumber, "10.00").getString("message"));
        // The repeated refund number is refused and leaves a single partner refund row.
        assertEquals(1, rows("select id from refund_order_boyu where refund_order_number=?", refundNumber).size());
    }

    @Test
    void cancelRefundRestoresTheOrder() throws Exception {
        String[] paid = paidLine();
        String refundNumber = number("BYR");
        refund(paid, refundNumber, "10.00");
        JSONObject reply = post("/boyu/cancelRefundorder", envelope(Map.of("refundOrderNumber", refundNumber)));
        assertEquals("0", reply.getString("code"), reply.toJSONString());
        assertEquals("6", refundOrder(refundNumber).get("refund_state"));
        // Cancelling sets the refund to "6" and returns the order from "2" to paid ("1").
        assertEquals("1", row("select order_state from `order` where third_order_no=?", paid[1]).get("order_state"));
        assertEquals("退款订单不存在", post("/boyu/getRefundorderStatus", envelope(Map.of("refundOrderNumber", "none"))).getString("message"));
    }

    @Test
    void rejectedAndTerminatedRefunds() throws Exception {
        String[] paid = paidLine();
        String rejected = number("BYR");
        refund(paid, rejected, "10.00");
        workflow(rejected, "reject");
        assertEquals("4", refundOrder(rejected).get("refund_state"));
        String terminated = number("BYR");
        // A second paid line is used so the terminated refund is not refused as one already open
        // on the first order.
        refund(paidLine(), terminated, "10.00");
        workflow(terminated, "terminate");
        assertEquals("3", refundOrder(terminated).get("refund_state"));
        JSONObject callback = BoYuCallbackStub.last("/boyu-callback/refund");
        assertEquals(terminated, callback.getString("refundOrderNumber"));
        // The last callback is the terminated refund's, with status 2.
        assertEquals(2, callback.getIntValue("status"));
    }

    @Test
    void refundFailingAfterTheChannelRefundIsUndoneAndReported() throws Exception {
        String[] paid = paidLine();
        String refundNumber = number("BYR");
        refund(paid, refundNumber, "10.00");
        // the package the line moves to is not known here, so the step after the channel refund fails
        jdbc.update("update refund_order_boyu set after_supplier_product_number='BY-NONE' where refund_order_number=?", refundNumber);
        workflow(refundNumber, "approve");
        // The second approval hits the unknown package; its reply is kept to inspect the callbacks
        // the workflow made.
        JSONObject reply = workflow(refundNumber, "approve");
        // The payment's refund status stays null and no refund pay row remains, so the channel
        // refund left no trace.
        assertNull(row("select refund_status from payment_detail where order_no=?", paid[1]).get("refund_status"));
        assertTrue(rows("select id from refund_order_pay where refund_order_id=?", refundOrder(refundNumber).get("id")).isEmpty());
        // The app answered the workflow's callback with HTTP 500.
        assertEquals(500, reply.getJSONObject("data").getJSONArray("callbacks").getJSONObject(0).getIntValue("status"));
    }

    @Test
    void pageDetailAndExportLabelThePartnerChannel() throws Exception {
        String[] paid = paidLine();
        String refundNumber = number("BYR");
        refund(paid, refundNumber, "10.00");
        // Channel 1 selects the partner's refunds.
        JSONObject page = post("/refundOrder/getPage", Map.of("refundThirdOrderNo", refundNumber, "channel", 1, "pageNum", 1, "pageSize", 10));
        assertEquals(1, page.getJSONObject("data").getIntValue("total"), page.toJSONString());
        Object id = refundOrder(refundNumber).get("id");
        JSONObject detail = get("/refundOrder/getById", "id", id).getJSONObject("data");
        assertEquals(refundNumber, detail.getString("refundThirdOrderNo"));
        // The detail line lists the product the line had before the refund.
        assertEquals("BY-M1", detail.getJSONArray("refundOrderDetails").getJSONObject(0).getString("refundGoodsCode"));
        byte[] xlsx = export("/refundOrder/export", Map.of("refundThirdOrderNo", refundNumber));
        // Hutool's read(1, 2, 10) takes the header from the second row and data from the third row
        // on, so the column names come from that header row.
        List<Map<String, Object>> rows = cn.hutool.poi.excel.ExcelUtil.getReader(new java.io.ByteArrayInputStream(xlsx)).read(1, 2, 10);
        assertEquals("泊寓", rows.get(0).get("渠道"));
    }
}
