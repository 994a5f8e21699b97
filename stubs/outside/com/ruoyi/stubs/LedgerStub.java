package com.ruoyi.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the ledger part of the payment gateway (stubs/outside), under /open/ledger: balance
 * split (one result per receiver it got: SUCCESS for a positive amount, else FAILED; state FINISHED
 * when all succeeded), split query, split refund (against a receiver of a split it made), refund
 * query, and the bill URL, which points at a bill file it serves itself, built from the date asked
 * and the splits it made on that date. It signs nothing and checks no signature.
 */
public class LedgerStub {

    private static final Map<String, JSONObject> SPLITS = new ConcurrentHashMap<>();

    private static final Map<String, JSONObject> REFUNDS = new ConcurrentHashMap<>();

    private static final AtomicLong NUMBERS = new AtomicLong(1000);

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register() {
        OutsideStubs.route("/open/ledger", (exchange, body) -> {
            String path = exchange.getRequestURI().getPath().substring("/open/ledger".length());
            JSONObject request = OutsideStubs.json(body);
            JSONObject reply;
            switch (path) {
                case "/balance/split": reply = split(request); break;
                case "/balance/split/query": reply = found(SPLITS.get(request.getString("out_order_no")), "分账单不存在"); break;
                case "/balance/refund": reply = refund(request); break;
                case "/balance/refund/query": reply = found(REFUNDS.get(request.getString("return_no")), "退款单不存在"); break;
                case "/bill/apply/url": reply = billUrl(exchange, request); break;
                case "/bill/file": billFile(exchange); return;
                default: OutsideStubs.send(exchange, 404, "{\"ret_code\":\"404\",\"ret_msg\":\"no such ledger path\"}"); return;
            }
            reply.put("org_code", request.getString("org_code"));
            OutsideStubs.sendJson(exchange, reply);
        });
    }

    private static JSONObject split(JSONObject request) {
        JSONArray receivers = new JSONArray();
        boolean allSucceeded = true;
        JSONArray sent = request.getJSONArray("receivers");
        for (Object item : sent == null ? new JSONArray() : sent) {
            JSONObject receiver = (JSONObject) item;
            BigDecimal amount = new BigDecimal(receiver.getString("amount") == null ? "0" : receiver.getString("amount"));
            // Only the amount sign and a present rev_mch_id decide success here; no merchant
            // balance is checked. For example, 0.00 gives FAILED and makes the whole split state
            // FAILED.
            boolean success = amount.signum() > 0 && receiver.getString("rev_mch_id") != null;
            allSucceeded &= success;
            JSONObject result = new JSONObject();
            result.put("rev_mch_id", receiver.getString("rev_mch_id"));
            result.put("amount", receiver.getString("amount"));
            result.put("description", receiver.getString("description"));
            result.put("result", success ? "SUCCESS" : "FAILED");
            result.put("fail_reason", success ? null : "分账金额须大于0");
            result.put("detail_id", "D" + NUMBERS.incrementAndGet());
            result.put("finish_time", LocalDateTime.now().format(TIME));
            receivers.add(result);
        }
        JSONObject reply = ok();
        reply.put("out_order_no", request.getString("out_order_no"));
        reply.put("order_no", "S" + NUMBERS.incrementAndGet());
        reply.put("total_amount", request.getString("total_amount"));
        reply.put("state", allSucceeded ? "FINISHED" : "FAILED");
        reply.put("receivers", receivers);
        reply.put("split_date", LocalDate.now().toString());
        SPLITS.put(String.valueOf(request.getString("out_order_no")), reply);
        return reply;
    }

    private static JSONObject refund(JSONObject request) {
        JSONObject split = SPLITS.get(String.valueOf(request.getString("out_order_no")));
        if (split == null) {
            return failed("原分账单不存在");
        }
        BigDecimal paid = BigDecimal.ZERO;
        for (Object item : split.getJSONArray("receivers")) {
            JSONObject receiver = (JSONObject) item;
            if ("SUCCESS".equals(receiver.getString("result")) && receiver.getString("rev_mch_id").equals(request.getString("rev_mch_id"))) {
                paid = paid.add(new BigDecimal(receiver.getString("amount")));
            }
        }
        // The check compares the amount only with what this receiver got in successful lines of
        // that split, without subtracting earlier refunds. For example, RA1 paid 5.00 + 2.00 =
        // 7.00 passes a 7.00 refund each time it is asked.
        boolean success = new BigDecimal(request.getString("amount")).compareTo(paid) <= 0;
        JSONObject reply = ok();
        for (String key : new String[]{"out_order_no", "out_return_no", "amount", "description"}) {
            reply.put(key, request.getString(key));
        }
        reply.put("order_no", split.getString("order_no"));
        reply.put("return_no", "R" + NUMBERS.incrementAndGet());
        reply.put("result", success ? "SUCCESS" : "FAILED");
        reply.put("fail_reason", success ? null : "退款金额超过已分账金额");
        reply.put("create_time", LocalDateTime.now().format(TIME));
        reply.put("finish_time", LocalDateTime.now().format(TIME));
        REFUNDS.put(reply.getString("return_no"), reply);
        return reply;
    }

    private static JSONObject billUrl(HttpExchange exchange, JSONObject request) {
        String date = request.getString("bill_date");
        // Only the yyyy-MM-dd shape is checked, so a well-formed date with no splits still gets a
        // URL and later a header-only file.
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return failed("账单日期格式须为yyyy-MM-dd");
        }
        JSONObject reply = ok();
        reply.put("download_url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/open/ledger/bill/file?bill_date=" + date);
        return reply;
    }

    /** The bill of a date: one line per receiver of each split made that day. */
    private static void billFile(HttpExchange exchange) throws IOException {
        String date = OutsideStubs.params(exchange.getRequestURI().getRawQuery()).get("bill_date");
        StringBuilder text = new StringBuilder("bill_date,out_order_no,order_no,rev_mch_id,amount,result\n");
        for (JSONObject split : SPLITS.values()) {
            if (split.getString("split_date").equals(date)) {
                for (Object item : split.getJSONArray("receivers")) {
                    JSONObject r = (JSONObject) item;
                    text.append(String.join(",", date, split.getString("out_order_no"), split.getString("order_no"),
                            r.getString("rev_mch_id"), r.getString("amount"), r.getString("result"))).append('\n');
                }
            }
        }
        byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/csv;charset=UTF-8");
        exchange.getResponseHeaders().set("Content-Disposition", "attachment;filename=bill_" + date + ".csv");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject found(JSONObject stored, String missing) {
        return stored == null ? failed(missing) : new JSONObject(stored);
    }

    private static JSONObject ok() {
        JSONObject reply = new JSONObject();
        reply.put("ret_code", "00");
        reply.put("ret_msg", "成功");
        return reply;
    }

    private static JSONObject failed(String message) {
        JSONObject reply = new JSONObject();
        reply.put("ret_code", "01");
        reply.put("ret_msg", message);
        return reply;
    }
}
