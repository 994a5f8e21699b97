package com.ruoyi.controller.api;

import com.alibaba.fastjson.JSONObject;
import com.ruoyi.controller.PayTestSupport;
import com.ruoyi.stubs.OutsideStubs;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Plays the partner: its broadband lines, the package codes it sells, order pushes, and the payment
 * gateway's notice for the partner's H5 orders (documented in yuan, status 0).
 */
public abstract class BoYuTestSupport extends PayTestSupport {

    private static final AtomicInteger SEQ = new AtomicInteger();

    protected static final String CALLBACK = "/boyu-callback/";

    protected static String callbackUrl(String name) {
        return "http://127.0.0.1:" + OutsideStubs.port() + CALLBACK + name;
    }

    protected static String number(String prefix) {
        return prefix + System.currentTimeMillis() % 1000000 + SEQ.incrementAndGet();
    }

    /** A broadband line (with the package codes the partner sells: BY-M1 and speed-up BY-S1). */
    protected String line(String broadbandUser) throws Exception {
        if (rows("select id from sub_package_group_manager where sub_package_group_code='BY-M1'").isEmpty()) {
            jdbc.update("insert into sub_package_group_manager(sub_package_group_code, sub_package_group_name, upload, download, c_upload, standard_tariff, status)"
                    + " values ('BY-M1', '泊寓百兆月包', '100', '100', '50', '30', '1'), ('BY-S1', '泊寓提速包', '500', '500', '100', '10', '1')");
        }
        user(broadbandUser);
        return broadbandUser;
    }

    protected Map<String, Object> envelope(Object data) {
        Map<String, Object> request = new HashMap<>();
        request.put("appKey", "boyu");
        request.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        request.put("requestId", number("REQ"));
        request.put("data", data);
        return request;
    }

    protected JSONObject push(String orderNumber, String broadbandNumber, String orderType) throws Exception {
        Map<String, Object> data = new HashMap<>(Map.of("orderNumber", orderNumber, "broadbandNumber", broadbandNumber,
                "supplierProductNumber", "BY-M1", "payType", "wxpay", "billingDuration", "1", "accountsReceivable", "30.00",
                "payAmount", "30.00", "beginDateTime", "2026-01-01 00:00:00", "endDateTime", "2026-12-31 23:59:59",
                "callbackUrl", callbackUrl("pay")));
        data.putAll(Map.of("orderType", orderType, "boyuReceivable", "3.00", "yiyangReceivable", "27.00", "boyuNetReceipts", "2.90",
                "yiyangNetReceipts", "26.80", "payChannelFees", "0.30", "paymentChannelRate", "1",
                "accelerationPackageCode", "BY-S1", "accelerationPackageValidityPeriodStartTime", "2026-02-01 00:00:00",
                "accelerationPackageValidityPeriodOverTime", "2026-02-28 23:59:59"));
        return post("/boyu/orderpushreceiving", envelope(data));
    }

    /** The gateway's signed notice that the partner's order was paid. */
    protected JSONObject notice(String orderNumber, String path, String transTime) throws Exception {
        return post("/boyu/" + path, signedNotice(Map.of("status", "0", "ret_code", "0", "out_trade_no", orderNumber, "transaction_id", "T" + orderNumber,
                "chn_transaction_id", "C" + orderNumber, "total_fee", "30.00", "trans_time", transTime)));
    }

    /** A line with an order pushed and paid by opening its H5 link at the gateway; returns the order number. */
    protected String paidByH5(String broadbandNumber) throws Exception {
        String orderNumber = number("BYO");
        String h5 = push(orderNumber, broadbandNumber, "ordinary").getJSONObject("data").getString("payH5Url");
        java.net.http.HttpClient.newHttpClient().send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(h5)).build(),
                java.net.http.HttpResponse.BodyHandlers.ofString());
        return orderNumber;
    }

    /** A line with an order pushed and paid; returns the order number. */
    protected String paidOrder(String broadbandNumber) throws Exception {
        String orderNumber = number("BYO");
        push(orderNumber, broadbandNumber, "ordinary");
        notice(orderNumber, "paymentstatuscallbackAsynchronousNotification", "2026-03-01 10:00:00");
        return orderNumber;
    }
}
