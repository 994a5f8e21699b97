/*
 * Drives the package-payment endpoints under PAY from PayTestSupport and checks the tables a paid
 * bill touches: payment_detail, order, order_detail, order_pay and user_manager. A bill is created
 * by callPay or newcallPay, and awaitNotice or the paid helper waits for the gateway notice that
 * completes it. Tests then check forward and daily account splits, notice signatures, single
 * refunds, directory binding, and the bill list, package view and export. Orders are linked across
 * the tables by the returned out_trade_no, stored as order_no in payment_detail and third_order_no
 * in `order`.
 */
package com.ruoyi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class PaymentDetailControllerTest extends PayTestSupport {

    @Test
    void callPayThenNoticeMarksBillOrderAndAccountPaid() throws Exception {
        // The label passed to user is later used as the broadband user name in filters, and the
        // returned id as the bill's userId.
        long userId = user("pay-a");
        // Pays 30 for a one-year package, with billDurationUnit "y".
        JSONObject reply = post(PAY + "callPay", Map.of("userId", userId, "openId", "o-1", "totalFee", "30", "subAppid", "wx-app",
                "subPackageGroupCode", "SUB02", "subPackageGroupName", "年包", "billDuration", "1", "billDurationUnit", "y"));
        JSONObject payInfo = reply.getJSONObject("data");
        assertEquals("wx-app", payInfo.getString("appId"));
        // The answer is a pay package for the client: appId echoes subAppid and package holds the
        // prepay id.
        assertTrue(payInfo.getString("package").startsWith("prepay_id="));
        String orderNo = payInfo.getString("out_trade_no");

        // Blocks until the payment notice for this order has been handled, after which every table
        // below should be updated.
        awaitNotice(orderNo);
        Map<String, Object> bill = rows("select * from payment_detail where order_no=?", orderNo).get(0);
        assertEquals("1", bill.get("order_state"));
        // payment_amount is stored as text, so "30" is compared as a string.
        assertEquals("30", bill.get("payment_amount"));
        Map<String, Object> order = rows("select * from `order` where third_order_no=?", orderNo).get(0);
        assertEquals("1", order.get("order_state"));
        assertNotNull(order.get("pay_time"));
        assertEquals(1, rows("select * from order_detail where order_id=?", order.get("id")).size());
        // order_pay holds a BigDecimal, so compareTo is used to make 30 and 30.00 count as equal.
        assertEquals(0, new BigDecimal("30").compareTo((BigDecimal) rows("select payment_money from order_pay where order_id=?", order.get("id")).get(0).get("payment_money")));
        Map<String, Object> account = rows("select * from user_manager where id=?", userId).get(0);
        assertEquals("SUB02", account.get("package_code"));
        // The account's package end_time is copied from the bill's end_time.
        assertEquals(bill.get("end_time"), account.get("end_time"));

        // forward split of 30 less the 0.6% channel fee (29.82), per the project's rule; the daily split sends it
        assertEquals(Map.of("R-60", new BigDecimal("17.89"), "R-40", new BigDecimal("11.93")), forwardSplit(orderNo));
        // The forward split's detail row is stored with channel 0.
        assertEquals(0, rows("select channel from separate_accounts_detail where order_pay_no=?", orderNo).get(0).get("channel"));
        // Moves the split record into a known past day so the daily job's window below covers it.
        jdbc.update("update separate_accounts_detail set create_time='2001-02-03 10:00:00' where order_pay_no=?", orderNo);
        // Runs the daily split for the whole of that day.
        mvc.perform(MockMvcRequestBuilders.post("/boyu/ceshi").param("startOfYesterday", "2001-02-03 00:00:00").param("endOfYesterday", "2001-02-03 23:59:59"));
        // Two successful log-detail rows for R- merchants under ORG-P001 match the two recipients
        // of the forward split above.
        assertEquals(2, rows("select d.* from separate_accounts_log_detail d join separate_accounts_log l on l.id=d.log_id"
                + " where l.sa_institution_number='ORG-P001' and d.sa_result=1 and d.merchantid like 'R-%'").size());
    }

    @Test
    void forwardSplitOfAProjectWithoutItsOwnRuleTakesItsBrandsRuleAndFee() throws Exception {
        long userId = user("pay-brand");
        // Links the user's project to a sub-brand of brand B-FWD, so the lookup can climb from
        // project to sub-brand to brand.
        jdbc.update("insert into custom_subbrand_profile(brand_no, subbrand_code) values ('B-FWD', 'S-FWD')");
        jdbc.update("insert into custom_project_archive_information(custom_subbrand_profile_id, project_code) values (?, 'P-FWD1')",
                jdbc.queryForObject("select max(id) from custom_subbrand_profile", Long.class));
        jdbc.update("update user_manager set project_code='P-FWD1' where id=?", userId);
        // a sibling project of the same sub-brand has its own rule and fee; the brand has its own
        jdbc.update("insert into payment_fee_setting(brand_code, subbrand_code, project_code, payment_fee_rate, status) values ('B-FWD', 'S-FWD', 'P-FWD2', 10, 1), ('B-FWD', null, null, 2, 1)");
        // Adds two allocations, each sending 100% to one merchant: a sibling project's rule for
        // R-SIB and a brand-wide rule for R-BRAND.
        for (String[] rule : new String[][] {{"S-FWD", "P-FWD2", "R-SIB"}, {null, null, "R-BRAND"}}) {
            jdbc.update("insert into separate_accounts_allocation(brand_code, subbrand_code, project_code, sa_institution_number, status) values ('B-FWD', ?, ?, 'ORG-FWD', 1)", rule[0], rule[1]);
            jdbc.update("insert into separate_accounts_allocation_detail(separate_id, recipient_merchantid, distribution_rate) values (?, ?, 100)",
                    jdbc.queryForObject("select max(id) from separate_accounts_allocation", Long.class), rule[2]);
        }
        // 12.50 less the brand's 2% fee
        assertEquals(Map.of("R-BRAND", new BigDecimal("12.25")), forwardSplit(paid(userId)));
    }

    @Test
    void newcallPayAnswersTheH5LinkWhichPaysTheBill() throws Exception {
        long userId = user("pay-b");
        // Asks for an H5 payment of 1.01 for a one-month package.
        JSONObject data = post(PAY + "newcallPay", Map.of("userId", userId, "totalFee", "1.01", "subPackageGroupCode", "SUB03",
                "billDuration", "1", "billDurationUnit", "m")).getJSONObject("data");
        assertEquals("00", data.getString("ret_code"));
        // The gateway amount is in cents: 1.01 × 100 = 101.
        assertEquals("101", data.getString("total_fee"));
        String orderNo = data.getString("out_trade_no");
        // The bill stays at order_state "0" until a notice arrives.
        assertEquals("0", rows("select order_state from payment_detail where order_no=?", orderNo).get(0).get("order_state"));

        // Requesting the returned h5_url is what pays the bill, and the notice is awaited
        // afterwards.
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(data.getString("h5_url"))).build(), HttpResponse.BodyHandlers.ofString());
        awaitNotice(orderNo);
        assertEquals("1", rows("select order_state from payment_detail where order_no=?", orderNo).get(0).get("order_state"));
        Map<String, Object> order = rows("select * from `order` where third_order_no=?", orderNo).get(0);
        assertEquals("1", order.get("order_state"));
        // The order's order_pay row must carry a pay_time.
        assertEquals(1, rows("select * from order_pay where order_id=? and pay_time is not null", order.get("id")).size());
        assertEquals("SUB03", rows("select package_code from user_manager where id=?", userId).get(0).get("package_code"));
    }

    @Test
    void noticeCountsOnlyWithTheGatewaySignatureForAKnownOrder() throws Exception {
        String orderNo = post(PAY + "newcallPay", Map.of("userId", user("pay-c"), "totalFee", "8", "subPackageGroupCode", "SUB01",
                "billDuration", "1", "billDurationUnit", "m")).getJSONObject("data").getString("out_trade_no");
        // An unsigned notice gets no retCode and leaves the bill at "0".
        assertNull(post(PAY + "notifyOrderSate", Map.of("out_trade_no", orderNo, "status", "2")).getString("retCode"));
        assertEquals("0", rows("select order_state from payment_detail where order_no=?", orderNo).get(0).get("order_state"));
        // The same notice signed through signedNotice is answered "success" and marks the bill
        // paid.
        assertEquals("success", post(PAY + "notifyOrderSate", signedNotice(Map.of("out_trade_no", orderNo, "status", "2"))).getString("retCode"));
        assertEquals("1", rows("select order_state from payment_detail where order_no=?", orderNo).get(0).get("order_state"));
        // A repeated signed notice for a bill already paid is still answered "success".
        assertEquals("success", post(PAY + "notifyOrderSate", signedNotice(Map.of("out_trade_no", orderNo, "status", "2"))).getString("retCode"));
        // A signed notice for an unknown order number gets no retCode.
        assertNull(post(PAY + "notifyOrderSate", signedNotice(Map.of("out_trade_no", "DD-NONE", "status", "2"))).getString("retCode"));
    }

    @Test
    void refundPaidBillOnceThroughTheGateway() throws Exception {
        String orderNo = paid(user("pay-d"));
        // Refund by id needs the payment_detail primary key, read here by order number.
        long id = ((Number) rows("select id from payment_detail where order_no=?", orderNo).get(0).get("id")).longValue();
        assertTrue(post(PAY + "refund", Map.of("id", id)).getBoolean("data"));
        Map<String, Object> bill = rows("select * from payment_detail where id=?", id).get(0);
        assertEquals("1", bill.get("refund_status"));
        // With no amount given, the whole 12.50 is refunded. The refund is recorded against
        // "admin" with a gateway refund number, and the order moves to state "4".
        assertEquals("12.50", bill.get("refund_amount"));
        assertEquals("admin", bill.get("refund_user"));
        assertNotNull(bill.get("jl_refund_order_no"));
        assertEquals("4", rows("select order_state from `order` where third_order_no=?", orderNo).get(0).get("order_state"));
        // A second refund of the same bill is refused.
        assertFalse(post(PAY + "refund", Map.of("id", id)).getBoolean("data"));
    }

    @Test
    void refundAboveThePaidAmountIsRefused() throws Exception {
        String orderNo = paid(user("pay-e"));
        // Asking for 99 on a bill paid 12.50 is refused, and refund_status is left null.
        assertFalse(post(PAY + "refund", Map.of("orderNo", orderNo, "refundAmount", "99")).getBoolean("data"));
        assertNull(rows("select refund_status from payment_detail where order_no=?", orderNo).get(0).get("refund_status"));
    }

    @Test
    void callBindPayBindsTheDirectory() throws Exception {
        user("pay-f");
        // Binding for project P001 with a sub app id answers ret_code "00" and a merchant id.
        JSONObject data = post(PAY + "callBindPay", Map.of("projectCode", "P001", "subAppid", "wx-bind")).getJSONObject("data");
        assertEquals("00", data.getString("ret_code"));
        assertEquals("84931015812A00N", data.getString("mch_id"));
    }

    @Test
    void billPageListPackageViewAndExport() throws Exception {
        long userId = user("pay-g");
        String first = paid(userId);
        String second = paid(userId);
        // Both bills of "pay-g" are listed, the newer one first.
        JSONObject page = post(PAY + "queryPaymentDetailPage", Map.of("broadbandUser", "pay-g", "pageNum", 1, "pageSize", 10)).getJSONObject("data");
        assertEquals(2, page.getIntValue("total"));
        assertEquals(second, page.getJSONArray("records").getJSONObject(0).getString("orderNo"));

        assertEquals(2, post(PAY + "queryPaymentDetailList", Map.of("broadbandUserId", userId)).getJSONArray("data").size());

        long id = ((Number) rows("select id from payment_detail where order_no=?", second).get(0).get("id")).longValue();
        JSONObject packages = get(PAY + "queryPaymentDetail2Package", "id", id).getJSONObject("data");
        assertEquals("百兆月包", packages.getJSONObject("currentPackageInfo").getString("name"));
        // The package view shows the current package by name and also returns the earlier package.
        assertNotNull(packages.getJSONObject("oldPackageInfo"));
        // Order numbers grow with time, so the first bill's number sorts before the second's.
        assertTrue(first.compareTo(second) < 0);

        byte[] xlsx = download(PAY + "downPaymentDetailExcel", Map.of("broadbandUser", "pay-g"));
        // An xlsx file is a zip archive, so its first two bytes read "PK".
        assertEquals("PK", new String(xlsx, 0, 2));
    }
}
