package com.ruoyi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.jupiter.api.Test;

class PaymentDetailControllerTest extends PayTestSupport {

    @Test
    void callPayThenNoticeMarksBillOrderAndAccountPaid() throws Exception {
        long userId = user("pay-a");
        JSONObject reply = post(PAY + "callPay", Map.of("userId", userId, "openId", "o-1", "totalFee", "30", "subAppid", "wx-app",
                "subPackageGroupCode", "SUB02", "subPackageGroupName", "年包", "billDuration", "1", "billDurationUnit", "y"));
        JSONObject payInfo = reply.getJSONObject("data");
        assertEquals("wx-app", payInfo.getString("appId"));
        assertTrue(payInfo.getString("package").startsWith("prepay_id="));
        String orderNo = payInfo.getString("out_trade_no");

        awaitNotice(orderNo);
        Map<String, Object> bill = rows("select * from payment_detail where order_no=?", orderNo).get(0);
        assertEquals("1", bill.get("order_state"));
        assertEquals("30", bill.get("payment_amount"));
        Map<String, Object> order = rows("select * from `order` where third_order_no=?", orderNo).get(0);
        assertEquals("1", order.get("order_state"));
        assertNotNull(order.get("pay_time"));
        assertEquals(1, rows("select * from order_detail where order_id=?", order.get("id")).size());
        assertEquals(0, new BigDecimal("30").compareTo((BigDecimal) rows("select payment_money from order_pay where order_id=?", order.get("id")).get(0).get("payment_money")));
        Map<String, Object> account = rows("select * from user_manager where id=?", userId).get(0);
        assertEquals("SUB02", account.get("package_code"));
        assertEquals(bill.get("end_time"), account.get("end_time"));
    }

    @Test
    void newcallPayAnswersTheGatewayReplyWithH5Link() throws Exception {
        JSONObject data = post(PAY + "newcallPay", Map.of("userId", user("pay-b"), "openId", "o-2", "totalFee", "1.01")).getJSONObject("data");
        assertEquals("00", data.getString("ret_code"));
        assertTrue(data.getString("h5_url").contains("/pay/h5/"));
        assertEquals("101", data.getString("total_fee"));
        assertEquals("0", rows("select order_state from payment_detail where order_no=?", data.getString("out_trade_no")).get(0).get("order_state"));
    }

    @Test
    void noticeForUnknownOrderAnswersWithoutSuccess() throws Exception {
        assertEquals("success", post(PAY + "notifyOrderSate", Map.of("out_trade_no", paid(user("pay-c")), "status", "2")).getString("retCode"));
        assertNull(post(PAY + "notifyOrderSate", Map.of("out_trade_no", "DD-NONE", "status", "2")).getString("retCode"));
    }

    @Test
    void refundPaidBillOnceThroughTheGateway() throws Exception {
        String orderNo = paid(user("pay-d"));
        long id = ((Number) rows("select id from payment_detail where order_no=?", orderNo).get(0).get("id")).longValue();
        assertTrue(post(PAY + "refund", Map.of("id", id)).getBoolean("data"));
        Map<String, Object> bill = rows("select * from payment_detail where id=?", id).get(0);
        assertEquals("1", bill.get("refund_status"));
        assertEquals("12.50", bill.get("refund_amount"));
        assertEquals("admin", bill.get("refund_user"));
        assertNotNull(bill.get("jl_refund_order_no"));
        assertEquals("4", rows("select order_state from `order` where third_order_no=?", orderNo).get(0).get("order_state"));
        assertFalse(post(PAY + "refund", Map.of("id", id)).getBoolean("data"));
    }

    @Test
    void refundAboveThePaidAmountIsRefused() throws Exception {
        String orderNo = paid(user("pay-e"));
        assertFalse(post(PAY + "refund", Map.of("orderNo", orderNo, "refundAmount", "99")).getBoolean("data"));
        assertNull(rows("select refund_status from payment_detail where order_no=?", orderNo).get(0).get("refund_status"));
    }

    @Test
    void callBindPayBindsTheDirectory() throws Exception {
        user("pay-f");
        JSONObject data = post(PAY + "callBindPay", Map.of("projectCode", "P001", "subAppid", "wx-bind")).getJSONObject("data");
        assertEquals("00", data.getString("ret_code"));
        assertEquals("84931015812A00N", data.getString("mch_id"));
    }

    @Test
    void billPageListPackageViewAndExport() throws Exception {
        long userId = user("pay-g");
        String first = paid(userId);
        String second = paid(userId);
        JSONObject page = post(PAY + "queryPaymentDetailPage", Map.of("broadbandUser", "pay-g", "pageNum", 1, "pageSize", 10)).getJSONObject("data");
        assertEquals(2, page.getIntValue("total"));
        assertEquals(second, page.getJSONArray("records").getJSONObject(0).getString("orderNo"));

        assertEquals(2, post(PAY + "queryPaymentDetailList", Map.of("broadbandUserId", userId)).getJSONArray("data").size());

        long id = ((Number) rows("select id from payment_detail where order_no=?", second).get(0).get("id")).longValue();
        JSONObject packages = get(PAY + "queryPaymentDetail2Package", "id", id).getJSONObject("data");
        assertEquals("百兆月包", packages.getJSONObject("currentPackageInfo").getString("name"));
        assertNotNull(packages.getJSONObject("oldPackageInfo"));
        assertTrue(first.compareTo(second) < 0);

        byte[] xlsx = download(PAY + "downPaymentDetailExcel", Map.of("broadbandUser", "pay-g"));
        assertEquals("PK", new String(xlsx, 0, 2));
    }
}
