/*
 * Drives the partner's /boyu/ endpoints through MockMvc and checks what each call leaves in the
 * database, at the ITMS device store and at the partner's callback receiver. Every test makes its
 * own line and order numbers with number(), so rows written by other tests never match its
 * queries. The usual path is line() to create the user and the BY-M1/BY-S1 packages, push() to
 * post an order, then either a signed notice or the H5 link to pay it. Queries, cancels,
 * transfers, start/stop and reconciliation then read the state that path left.
 */
package com.ruoyi.controller.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ruoyi.stubs.BoYuCallbackStub;
import com.ruoyi.stubs.ItmsStub;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** The partner API /boyu/: orders, payment notices, Wi-Fi, line queries, transfer, start/stop, reconciliation. */
class BoYuApiControllerTest extends BoYuTestSupport {

    /**
     * Takes the first row, so a query that finds nothing throws IndexOutOfBoundsException and
     * fails the test instead of returning null.
     */
    private Map<String, Object> row(String sql, Object... args) {
        return rows(sql, args).get(0);
    }

    @Test
    void orderPushCreatesBillOrderAndPayLinkOnce() throws Exception {
        String line = line(number("BYL"));
        String orderNumber = number("BYO");
        // An "ordinary" push of 30.00 answers code "0" and a payment link; the next lines check
        // that the log row, the order (state "0", unpaid) and the payment detail were each
        // written.
        JSONObject reply = push(orderNumber, line, "ordinary");
        assertEquals("0", reply.getString("code"), reply.toJSONString());
        assertTrue(reply.getJSONObject("data").getString("payH5Url").contains("/pay/h5/"));
        assertEquals("0", row("select status from boyu_api_log where order_number=?", orderNumber).get("status"));
        assertEquals("0", row("select order_state from `order` where third_order_no=?", orderNumber).get("order_state"));
        // The payment detail carries the pushed payAmount, 30.00, as its amount.
        assertEquals("30.00", row("select payment_amount from payment_detail where order_no=?", orderNumber).get("payment_amount"));
        // Pushing the same order number again is refused with the duplicate-push message.
        assertEquals("订单重复推送", push(orderNumber, line, "ordinary").getString("message"));
    }

    @Test
    void paymentNoticeMarksPaidAppliesPackageAndTellsPartner() throws Exception {
        String line = line(number("BYL"));
        // Paying through the H5 link makes the gateway send its notice; every check below reads
        // what that notice changed.
        String orderNumber = paidByH5(line);
        assertEquals("1", row("select order_state from `order` where third_order_no=?", orderNumber).get("order_state"));
        // compareTo is used because BigDecimal.equals also compares scale, so 30.0 and 30.00 would
        // not be equal.
        assertEquals(0, new java.math.BigDecimal("30.00").compareTo((java.math.BigDecimal) row("select payment_money from order_pay where third_order_no=?", orderNumber).get("payment_money")));
        assertEquals("1", row("select order_state from payment_detail where order_no=?", orderNumber).get("order_state"));
        Map<String, Object> user = row("select package_code, end_time from user_manager where broadband_user=?", line);
        assertEquals("BY-M1", user.get("package_code"));
        // The end time is the push's endDateTime; LocalDateTime.toString puts a 'T' between the
        // date and the time.
        assertEquals("2026-12-31T23:59:59", user.get("end_time").toString());
        JSONObject callback = BoYuCallbackStub.last("/boyu-callback/pay");
        assertEquals(orderNumber, callback.getString("orderNumber"));
        assertEquals("30.00", callback.getString("paymentAmount"));
        assertNotNull(callback.getString("signature"));
        // The split forwarded for the order must be exactly these two recipient amounts; 17.89 +
        // 11.93 = 29.82, not the full 30.00.
        assertEquals(Map.of("R-60", new java.math.BigDecimal("17.89"), "R-40", new java.math.BigDecimal("11.93")), forwardSplit(orderNumber));
        assertEquals(1, row("select channel from separate_accounts_detail where order_pay_no=?", orderNumber).get("channel"));
    }

    @Test
    void speedupNoticeAppliesSpeedPackage() throws Exception {
        String line = line(number("BYL"));
        String orderNumber = number("BYO");
        push(orderNumber, line, "speedup");
        // a notice without the gateway's signature changes nothing
        assertEquals("验签失败", post("/boyu/paymentstatuscallbackAsynchronousNotificationspeedup", Map.of("status", "0", "ret_code", "0",
                "out_trade_no", orderNumber, "total_fee", "30.00", "trans_time", "2026-03-01 10:00:00")).getString("msg"));
        // The unsigned notice was refused, so the order is still unpaid ("0").
        assertEquals("0", row("select order_state from `order` where third_order_no=?", orderNumber).get("order_state"));
        assertEquals(0, notice(orderNumber, "paymentstatuscallbackAsynchronousNotificationspeedup", "2026-03-01 10:00:00").getIntValue("code"));
        Map<String, Object> user = row("select package_code, speed_package_code, speed_package_end_time from user_manager where broadband_user=?", line);
        // A speed-up payment leaves the main package at the user's earlier "OLD" code and sets
        // only the speed package and its end time from the push's acceleration fields.
        assertEquals("OLD", user.get("package_code"));
        assertEquals("BY-S1", user.get("speed_package_code"));
        assertEquals("2026-02-28T23:59:59", user.get("speed_package_end_time").toString());
    }

    @Test
    void cancelMarksOrderCancelledButRefusesAPaidOne() throws Exception {
        String line = line(number("BYL"));
        String orderNumber = number("BYO");
        push(orderNumber, line, "ordinary");
        JSONObject reply = post("/boyu/ordercancellationaccepted", envelope(Map.of("orderNumber", orderNumber, "broadbandNumber", line)));
        assertEquals("0", reply.getString("code"));
        // A cancel sets the order to state "5" and the log row to "2".
        assertEquals("5", row("select order_state from `order` where third_order_no=?", orderNumber).get("order_state"));
        assertEquals("2", row("select status from boyu_api_log where order_number=?", orderNumber).get("status"));
        String paid = paidOrder(line);
        // Only the order number is sent here; a paid order cannot be cancelled.
        assertEquals("订单已支付，不能取消", post("/boyu/ordercancellationaccepted", envelope(Map.of("orderNumber", paid))).getString("message"));
    }

    @Test
    void wifiResetSetsTheDeviceAtItms() throws Exception {
        // A fixed number, not number(): the device dev-1001 in ItmsStub.DEVICES is the one this
        // line resolves to.
        String line = line("boyu-bb-001");
        JSONObject reply = post("/boyu/wifiaccountpasswordreset", envelope(Map.of("broadbandNumber", line, "wifiNewAccount", "room-101",
                "wifiNewPassword", "pass-101", "callbackUrl", callbackUrl("wifi"))));
        assertEquals("0", reply.getString("code"), reply.toJSONString());
        // The new Wi-Fi account is written into the device's SSID2_user field.
        assertEquals("room-101", ItmsStub.DEVICES.get("dev-1001").getString("SSID2_user"));
        // Ordered by id descending so the newest log row of this fixed line is read, even when
        // earlier runs left rows for it.
        assertEquals("0", row("select status from wifi_account_password_log where broadband_number=? order by id desc", line).get("status"));
        // a line without a device at ITMS
        String bare = line(number("BYL"));
        assertEquals("未找到终端", post("/boyu/wifiaccountpasswordreset", envelope(Map.of("broadbandNumber", bare, "wifiNewAccount", "x",
                "wifiNewPassword", "y", "callbackUrl", callbackUrl("wifi")))).getString("message"));
        // A failed reset is still logged, with status "2".
        assertEquals("2", row("select status from wifi_account_password_log where broadband_number=?", bare).get("status"));
        // a request without the partner's callback URL is refused before anything is logged
        String noCallback = line(number("BYL"));
        // The reply is ignored; the check is that no log row was written.
        post("/boyu/wifiaccountpasswordreset", envelope(Map.of("broadbandNumber", noCallback, "wifiNewAccount", "x", "wifiNewPassword", "y")));
        assertTrue(rows("select id from wifi_account_password_log where broadband_number=?", noCallback).isEmpty());
    }

    @Test
    void wifiResetResultReachesThePartner() throws Exception {
        // No user row is created; this path needs only the pending log row inserted next.
        String line = number("BYL");
        jdbc.update("insert into wifi_account_password_log(broadband_number, wifi_new_account, wifi_new_password, status, callback_url) values (?, 'w', 'p', '0', ?)",
                line, callbackUrl("wifi"));
        // The result arrives as URL-encoded JSON naming the user and result "0", posted as the raw
        // body.
        String body = URLEncoder.encode("{\"User\":\"" + line + "\",\"result\":\"0\"}", StandardCharsets.UTF_8);
        assertEquals(0, post("/boyu/wifiaccountpasswordresetReback", body).getIntValue("code"));
        // A successful result moves the log row from "0" to "1" and sends the line number to the
        // callback URL stored in that row.
        assertEquals("1", row("select status from wifi_account_password_log where broadband_number=?", line).get("status"));
        assertEquals(line, BoYuCallbackStub.last("/boyu-callback/wifi").getString("broadbandNumber"));
    }

    @Test
    void paymentRecordInquiryAnswersThePaidOrder() throws Exception {
        String line = line(number("BYL"));
        String orderNumber = paidOrder(line);
        JSONObject data = post("/boyu/paymentrecordinquiry", envelope(Map.of("orderNumber", orderNumber, "broadbandNumber", line))).getJSONObject("data");
        assertEquals("1", data.getString("paymentStatus"));
        // The transaction time is the trans_time of the notice sent by paidOrder.
        assertEquals("2026-03-01 10:00:00", data.getString("transactionTime"));
        // The collection business number is the notice's transaction_id, "T" followed by the order
        // number.
        assertEquals("T" + orderNumber, data.getString("collectionBusinessNumber"));
    }

    @Test
    void broadbandInformationQuery() throws Exception {
        String line = line(number("BYL"));
        paidOrder(line);
        JSONObject data = post("/boyu/broadbandinformationquery", envelope(Map.of("broadbandNumber", line))).getJSONObject("data");
        assertEquals("BY-M1", data.getString("broadbandProductNumber"));
        // Here the validity is formatted with a space, unlike the 'T' that LocalDateTime.toString
        // gives in the database checks.
        assertEquals("2026-12-31 23:59:59", data.getString("periodValidity"));
        assertEquals("宽带账号不存在", post("/boyu/broadbandinformationquery", envelope(Map.of("broadbandNumber", "none"))).getString("message"));
    }

    @Test
    void broadbandInformationQueryList() throws Exception {
        String a = line(number("BYL"));
        String b = line(number("BYL"));
        // "none" has no user row, so the reply lists only the two known lines and leaves the
        // unknown one out.
        JSONObject reply = post("/boyu/broadbandinformationqueryList", envelope(Map.of("broadbandNumbers", List.of(a, b, "none"))));
        assertEquals(2, reply.getJSONArray("data").size());
    }

    @Test
    void transferMovesPackageAndValidityToTheNewLine() throws Exception {
        String old = line(number("BYL"));
        paidOrder(old);
        String target = line(number("BYL"));
        JSONObject reply = post("/boyu/broadbandtransfer", envelope(Map.of("broadbandNumber", old, "newBroadbandNumber", target)));
        assertEquals(target, reply.getJSONObject("data").getString("broadbandNumber"), reply.toJSONString());
        assertEquals("BY-M1", row("select package_code from user_manager where broadband_user=?", target).get("package_code"));
        // The old line is marked with status 1, the same value a stop sets.
        assertEquals(1, row("select boyu_broadband_status from user_manager where broadband_user=?", old).get("boyu_broadband_status"));
        assertEquals(target, row("select new_broadband_number from broadband_user_transfer where old_broadband_number=?", old).get("new_broadband_number"));
        // The third-party link that pointed at the old line now names the new one.
        assertEquals(target, row("select broadband_user from user_third_party_rel where third_party_code=?", old).get("broadband_user"));
    }

    @Test
    void startStopStopsAndStartsTheLine() throws Exception {
        String line = line(number("BYL"));
        // startStop "1" stops the line (status 1) and "0" starts it again (status 0); an unknown
        // line gets status 2 in the reply.
        JSONObject reply = post("/boyu/broadbandstartstopconnection", envelope(Map.of("broadbandNumber", line, "startStop", "1")));
        assertEquals(1, reply.getJSONObject("data").getIntValue("status"));
        assertEquals(1, row("select boyu_broadband_status from user_manager where broadband_user=?", line).get("boyu_broadband_status"));
        post("/boyu/broadbandstartstopconnection", envelope(Map.of("broadbandNumber", line, "startStop", "0")));
        assertEquals(0, row("select boyu_broadband_status from user_manager where broadband_user=?", line).get("boyu_broadband_status"));
        assertEquals(2, post("/boyu/broadbandstartstopconnection", envelope(Map.of("broadbandNumber", "none", "startStop", "1")))
                .getJSONObject("data").getIntValue("status"));
    }

    /** One paid order and one refund (written as the approval leaves them) on the day. */
    private String reconciliationDay(String day) throws Exception {
        String line = line(number("BYL"));
        String orderNumber = number("BYO");
        push(orderNumber, line, "ordinary");
        // The notice's trans_time falls on the given day at 10:00, inside the query window of the
        // test that calls this.
        notice(orderNumber, "paymentstatuscallbackAsynchronousNotification", day + " 10:00:00");
        jdbc.update("insert into refund_order_boyu(order_number, refund_order_number, broadband_number, expected_refund_amount, actual_refund_amount)"
                + " values (?, ?, ?, '10.00', '10.00')", orderNumber, "R" + orderNumber, line);
        Object boyuId = row("select id from refund_order_boyu where order_number=?", orderNumber).get("id");
        // The refund is tied to the partner's refund row by its id and stamped at noon of the same
        // day.
        jdbc.update("insert into refund_order(refund_order_boyu_id, approval_state, refund_time) values (?, '2', ?)", boyuId, day + " 12:00:00");
        return orderNumber;
    }

    @Test
    void reconciliationCountsPaymentsAndRefundsOfThePeriod() throws Exception {
        // Each reconciliation test uses its own day, so neither one's window counts the other's
        // rows.
        reconciliationDay("2025-05-05");
        JSONObject reply = post("/boyu/accountreconciliationinformationquery", envelope(Map.of("startTime", "2025-05-05 00:00:00", "endTime", "2025-05-05 23:59:59")));
        // One payment and one refund on the day give a total of 2.
        assertEquals(2, reply.getJSONObject("data").getIntValue("total"), reply.toJSONString());
    }

    @Test
    void reconciliationListsPaymentAndNegativeRefundRows() throws Exception {
        String orderNumber = reconciliationDay("2025-05-06");
        JSONObject data = post("/boyu/accountreconciliationinformationqueryList", envelope(Map.of("startTime", "2025-05-06 00:00:00",
                "endTime", "2025-05-06 23:59:59", "pageNum", 1, "pageSize", 10))).getJSONObject("data");
        // The payment comes first in the list and the refund second.
        JSONObject pay = data.getJSONArray("list").getJSONObject(0);
        assertEquals(orderNumber, pay.getString("orderNumber"));
        // The pushed payType "wxpay" is reported as "wechat".
        assertEquals("wechat", pay.getString("paymentType"));
        JSONObject refund = data.getJSONArray("list").getJSONObject(1);
        assertEquals("refund", refund.getString("tradeType"));
        // Refund rows carry the amount negated: the 10.00 refund appears as -10.00.
        assertEquals("-10.00", refund.getString("actualAmount"));
    }

    @Test
    void ceshiRunsTheSplitTaskForTheGivenBounds() throws Exception {
        // One split detail with status 1, timestamped inside the bounds posted next.
        jdbc.update("insert into separate_accounts_detail(sa_institution_number, sa_merchantid, recipient_merchantid, sa_money, sa_status, create_time)"
                + " values ('ORG-CESHI', 'ORG-CESHI-M', 'RC1', '4.00', 1, '2024-04-04 10:00:00')");
        String reply = mvc.perform(as(MockMvcRequestBuilders.post("/boyu/ceshi")).param("startOfYesterday", "2024-04-04 00:00:00")
                .param("endOfYesterday", "2024-04-04 23:59:59")).andReturn().getResponse().getContentAsString();
        // The reply body is the plain text "1", not a JSON envelope.
        assertEquals("1", reply);
        // The task sums the day's details per institution; the single 4.00 row gives a total of
        // 4.00.
        assertEquals("4.00", row("select sa_all_money from separate_accounts_log where sa_institution_number='ORG-CESHI'").get("sa_all_money"));
    }
}
