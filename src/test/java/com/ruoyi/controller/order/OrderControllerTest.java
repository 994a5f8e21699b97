/*
 * Exercises the /order and /orderPay admin screens on orders paid through PayTestSupport.paid. The
 * tests check paging, the detail view, the xlsx export and deletion. Both tests filter by their
 * own account or order number, so each one sees only its own order.
 */
package com.ruoyi.controller.order;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.ruoyi.controller.PayTestSupport;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class OrderControllerTest extends PayTestSupport {

    @Test
    void pageDetailExportAndDelete() throws Exception {
        // paid() returns the third-party order number, which the page row must show.
        String thirdOrderNo = paid(user("order-a"));
        JSONObject page = post("/order/getPage", Map.of("broadbandAccount", "order-a", "pageNum", 1, "pageSize", 10)).getJSONObject("data");
        assertEquals(1, page.getIntValue("total"));
        assertEquals(1, page.getIntValue("current"));
        JSONObject order = page.getJSONArray("records").getJSONObject(0);
        assertEquals(thirdOrderNo, order.getString("thirdOrderNo"));
        // The payment channel is shown by its display name, not by a code.
        assertEquals("微信", order.getString("paymentName"));

        JSONObject detail = get("/order/getById", "id", order.getLong("id")).getJSONObject("data");
        // The detail holds one line item, and its pay list entry refers to the same order number.
        assertEquals(1, detail.getJSONArray("detailList").size());
        assertEquals(order.getString("orderNo"), detail.getJSONArray("payList").getJSONObject(0).getString("orderNo"));

        byte[] xlsx = export("/order/export", Map.of("broadbandAccount", "order-a", "pageNum", 1, "pageSize", 10));
        // An xlsx file is a zip archive, so its first two bytes are "PK".
        assertEquals("PK", new String(xlsx, 0, 2));

        mvc.perform(as(MockMvcRequestBuilders.delete("/order/delete/" + order.getLong("id"))));
        // Delete only sets is_deleted to 1; the row stays, which is why it can still be queried
        // here.
        assertEquals(1, rows("select is_deleted from `order` where id=?", order.getLong("id")).get(0).get("is_deleted"));
    }

    @Test
    void payFlowPageAndExport() throws Exception {
        String thirdOrderNo = paid(user("order-b"));
        JSONObject page = post("/orderPay/getPage", Map.of("thirdOrderNo", thirdOrderNo, "orderState", "1", "pageNum", 1, "pageSize", 10)).getJSONObject("data");
        assertEquals(1, page.getIntValue("total"));
        JSONObject flow = page.getJSONArray("records").getJSONObject(0);
        assertEquals("order-b", flow.getString("broadbandAccount"));
        // 12.50 is the amount that paid() charges.
        assertEquals("12.50", flow.getString("paymentMoney"));
        // The paid order is in state "1", so filtering on state "4" finds nothing.
        assertEquals(0, post("/orderPay/getPage", Map.of("thirdOrderNo", thirdOrderNo, "orderState", "4")).getJSONObject("data").getIntValue("total"));

        byte[] xlsx = export("/orderPay/export", Map.of("thirdOrderNo", thirdOrderNo));
        assertEquals("PK", new String(xlsx, 0, 2));
    }
}
