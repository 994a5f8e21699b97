/*
 * Keeps every order in memory and answers each call at once with a reply signed by its own key
 * pair. A service checking these replies or notices must therefore hold the publicKey loaded here,
 * not a real gateway's key.
 */
package com.ruoyi.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ruoyi.pay.SHA256WithRSAUtil;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

/**
 * Stand-in for the payment gateway (stubs/outside), paths under /pay/: officialpay (JSAPI /
 * mini-program order: pay parameters and an H5 link, then the async notice to the notify_url it
 * got; an order without open_id is paid when its H5 link /pay/h5/{transaction_id} is opened), refund, chnquery (order query), authbind (pay directory bind). Replies and notices are signed
 * with the key pair in stubs/outside/pay-gateway.key; the request signature is not checked (the merchants'
 * public keys are not known here). Orders are kept in memory.
 */
public class PayGatewayStub {

    /** Orders by out_trade_no: total_fee (fen), refunded (fen), paid flag, ids. */
    public static final Map<String, JSONObject> ORDERS = new ConcurrentHashMap<>();

    /** Notices posted to notify_url, with the reply of the service. */
    public static final List<JSONObject> NOTICES = new java.util.concurrent.CopyOnWriteArrayList<>();

    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis() % 100000000L);

    private static String privateKey;

    public static String publicKey;

    static void register() {
        try {
            List<String> lines = Files.readAllLines(Path.of("stubs/outside/pay-gateway.key")).stream()
                    .filter(l -> !l.startsWith("#")).collect(Collectors.toList());
            privateKey = lines.get(0);
            publicKey = lines.get(1);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        OutsideStubs.route("/pay/", (exchange, body) -> {
            String path = exchange.getRequestURI().getPath();
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            JSONObject request = OutsideStubs.json(body);
            JSONObject reply = new JSONObject();
            reply.put("mch_id", request.getString("mch_id"));
            if (path.startsWith("/pay/h5/")) {
                openH5(path.substring("/pay/h5/".length()), reply);
            } else if (request.getString("mch_id") == null) {
                fail(reply, "mch_id不能为空");
            } else if (path.endsWith("/officialpay")) {
                pay(request, reply, host);
            } else if (path.endsWith("/refund")) {
                refund(request, reply);
            } else if (path.endsWith("/chnquery")) {
                query(request, reply);
            } else if (path.endsWith("/authbind")) {
                if (request.getString("sub_appid") == null || request.getString("jsapi_path") == null) {
                    fail(reply, "sub_appid和jsapi_path不能为空");
                } else {
                    success(reply, "2");
                }
            } else {
                fail(reply, "未知接口" + path);
            }
            OutsideStubs.send(exchange, 200, signed(reply).toJSONString());
        });
    }

    private static void pay(JSONObject request, JSONObject reply, String host) {
        String outTradeNo = request.getString("out_trade_no");
        String totalFee = request.getString("total_fee");
        if (outTradeNo == null || totalFee == null || new BigDecimal(totalFee).signum() <= 0) {
            fail(reply, "out_trade_no和total_fee必填且金额大于0");
            return;
        }
        if (ORDERS.containsKey(outTradeNo) && ORDERS.get(outTradeNo).getBooleanValue("paid")) {
            fail(reply, "订单已支付");
            return;
        }
        String transactionId = String.valueOf(IDS.incrementAndGet());
        String now = now();
        JSONObject order = new JSONObject();
        order.put("mch_id", request.getString("mch_id"));
        order.put("transaction_id", transactionId);
        order.put("chn_transaction_id", "42" + transactionId);
        order.put("total_fee", totalFee);
        order.put("refunded", 0L);
        order.put("order_time", now);
        order.put("pay_type", request.getString("pay_type"));
        ORDERS.put(outTradeNo, order);

        JSONObject payInfo = new JSONObject(new java.util.LinkedHashMap<>());
        payInfo.put("appId", request.getString("sub_appid"));
        payInfo.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        payInfo.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        payInfo.put("package", "prepay_id=wx" + transactionId);
        payInfo.put("signType", "RSA");
        payInfo.put("paySign", SHA256WithRSAUtil.sign(payInfo.toJSONString(), privateKey));
        success(reply, "2");
        reply.put("transaction_id", transactionId);
        reply.put("out_trade_no", outTradeNo);
        reply.put("total_fee", totalFee);
        reply.put("order_time", now);
        reply.put("pay_type", request.getString("pay_type"));
        reply.put("pay_info", payInfo.toJSONString());
        reply.put("h5_url", host + "/pay/h5/" + transactionId);

        String notifyUrl = request.getString("notify_url");
        order.put("notify_url", notifyUrl);
        order.put("attach", request.getString("attach"));
        // a JSAPI order (with open_id) is paid in the payer's wallet at once; an H5 order when its link is opened
        if (notifyUrl != null && request.getString("open_id") != null) {
            Thread notifier = new Thread(() -> notifyPaid(notifyUrl, outTradeNo, request.getString("attach")), "pay-notify-" + outTradeNo);
            notifier.setDaemon(true);
            notifier.start();
        }
    }

    /**
     * The payer opens the H5 link: the order is paid and the notice goes to its notify_url in the
     * form of that endpoint's notice class: the partner's notice endpoint
     * (paymentstatuscallbackAsynchronousNotification) takes the H5 form (status and ret_code "0"
     * for success, total_fee in yuan), the service's own notifyOrderSate (TransactionInfo) the
     * form of the JSAPI notice (status "2", total_fee in fen).
     */
    private static void openH5(String transactionId, JSONObject reply) throws IOException {
        Map.Entry<String, JSONObject> entry = ORDERS.entrySet().stream()
                .filter(e -> transactionId.equals(e.getValue().getString("transaction_id"))).findFirst().orElse(null);
        if (entry == null || entry.getValue().getBooleanValue("paid")) {
            fail(reply, "订单不存在或已支付");
            return;
        }
        JSONObject order = entry.getValue();
        order.put("paid", true);
        success(reply, "2");
        reply.put("out_trade_no", entry.getKey());
        if (!order.getString("notify_url").contains("/paymentstatuscallbackAsynchronousNotification")) {
            notifyPaid(order.getString("notify_url"), entry.getKey(), order.getString("attach"));
            return;
        }
        JSONObject notice = new JSONObject();
        notice.put("status", "0");
        notice.put("ret_code", "0");
        notice.put("ret_msg", "交易成功");
        notice.put("out_trade_no", entry.getKey());
        notice.put("trans_time", now());
        notice.put("attach", order.getString("attach"));
        for (String key : new String[]{"mch_id", "transaction_id", "chn_transaction_id", "order_time"}) {
            notice.put(key, order.get(key));
        }
        notice.put("total_fee", new BigDecimal(order.getString("total_fee")).movePointLeft(2).toPlainString());
        try {
            HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(order.getString("notify_url")))
                    .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(
                            signed(notice).toJSONString(), StandardCharsets.UTF_8)).build(), HttpResponse.BodyHandlers.ofString());
            notice.put("reply", response.body());
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        NOTICES.add(notice);
    }

    /** The payer pays at once: a moment after the order reply the notice goes to notify_url. */
    private static void notifyPaid(String notifyUrl, String outTradeNo, String attach) {
        try {
            // A real gateway sends no paid notice until the payer has paid. Here a JSAPI order
            // becomes paid 300 ms after the order reply with no payer step, a delay that lets that
            // reply reach the service first.
            Thread.sleep(300);
            JSONObject order = ORDERS.get(outTradeNo);
            order.put("paid", true);
            JSONObject notice = new JSONObject();
            notice.put("status", "2");
            notice.put("ret_code", "00");
            notice.put("ret_msg", "交易成功");
            notice.put("out_trade_no", outTradeNo);
            notice.put("trans_time", now());
            notice.put("attach", attach);
            for (String key : new String[]{"mch_id", "transaction_id", "chn_transaction_id", "total_fee", "order_time", "pay_type"}) {
                notice.put(key, order.get(key));
            }
            HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(notifyUrl))
                    .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(
                            signed(notice).toJSONString(), StandardCharsets.UTF_8)).build(), HttpResponse.BodyHandlers.ofString());
            notice.put("reply", response.body());
            NOTICES.add(notice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void refund(JSONObject request, JSONObject reply) {
        JSONObject order = ORDERS.get(String.valueOf(request.getString("ori_out_trade_no")));
        long fee = request.getString("total_fee") == null ? 0 : new BigDecimal(request.getString("total_fee")).longValue();
        if (order == null || !order.getBooleanValue("paid")) {
            fail(reply, "原交易不存在或未支付");
        } else if (fee <= 0 || fee + order.getLongValue("refunded") > order.getLongValue("total_fee")) {
            fail(reply, "退款金额超过可退金额");
        } else {
            order.put("refunded", order.getLongValue("refunded") + fee);
            String transactionId = String.valueOf(IDS.incrementAndGet());
            success(reply, "2");
            reply.put("transaction_id", transactionId);
            reply.put("chn_transaction_id", "50" + transactionId);
            reply.put("out_trade_no", request.getString("out_trade_no"));
            reply.put("ori_out_trade_no", request.getString("ori_out_trade_no"));
            reply.put("ori_transaction_id", order.getString("transaction_id"));
            reply.put("total_fee", String.valueOf(fee));
            reply.put("order_time", order.getString("order_time"));
            reply.put("trans_time", now());
            reply.put("pay_type", order.getString("pay_type"));
        }
    }

    private static void query(JSONObject request, JSONObject reply) {
        String outTradeNo = request.getString("out_trade_no");
        JSONObject order = outTradeNo == null ? null : ORDERS.get(outTradeNo);
        if (order == null) {
            fail(reply, "订单不存在");
            return;
        }
        success(reply, order.getBooleanValue("paid") ? "2" : "1");
        reply.put("out_trade_no", outTradeNo);
        for (String key : new String[]{"transaction_id", "chn_transaction_id", "total_fee", "order_time", "pay_type"}) {
            reply.put(key, order.get(key));
        }
    }

    private static void success(JSONObject reply, String status) {
        reply.put("ret_code", "00");
        reply.put("ret_msg", "成功");
        reply.put("status", status);
    }

    private static void fail(JSONObject reply, String message) {
        reply.put("ret_code", "01");
        reply.put("ret_msg", message);
        reply.put("status", "3");
    }

    public static JSONObject signed(JSONObject reply) {
        reply.put("sign", SHA256WithRSAUtil.sign(JSON.toJSONString(reply), privateKey));
        return reply;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
