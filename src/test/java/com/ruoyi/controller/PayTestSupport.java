package com.ruoyi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.ruoyi.BaseTest;
import com.ruoyi.stubs.PayGatewayStub;


import java.math.BigDecimal;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * A default merchant account whose gateway key is the stand-in's, a broadband account of project
 * P001 (with its split rule: 60% / 40% after a 0.6% channel fee), and a payment through /callPay
 * that the gateway stand-in then notifies as paid.
 */
public abstract class PayTestSupport extends BaseTest {

    protected static final String PAY = "/bill-system/payment-detail/";

    protected long user(String broadbandUser) throws Exception {
        if (rows("select id from pay_account_manager where account_type='1' and is_deleted=0").isEmpty()) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            String merchantKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
            jdbc.update("insert into pay_account_manager(account_type, mch_id, public_key, private_key) values ('1', '84931015812A00N', ?, ?)",
                    PayGatewayStub.publicKey, merchantKey);
            jdbc.update("insert into payment_fee_setting(project_code, payment_fee_rate, status) values ('P001', 0.6, 1)");
            jdbc.update("insert into separate_accounts_allocation(project_code, sa_institution_number, sa_merchantid, status) values ('P001', 'ORG-P001', 'M-P001', 1)");
            jdbc.update("insert into separate_accounts_allocation_detail(separate_id, recipient_merchantid, distribution_rate) values (?, 'R-60', 60), (?, 'R-40', 40)",
                    jdbc.queryForObject("select max(id) from separate_accounts_allocation", Long.class), jdbc.queryForObject("select max(id) from separate_accounts_allocation", Long.class));
        }
        jdbc.update("insert into user_manager(broadband_user, project_code, project_name, project_type, city, room_no, package_code, package_name)"
                + " values (?, 'P001', '一号公寓', '公寓', '上海', '1-101', 'OLD', '旧套餐')", broadbandUser);
        return ((Number) rows("select id from user_manager where broadband_user=?", broadbandUser).get(0).get("id")).longValue();
    }

    /** Pays 12.50 yuan for one month of package SUB01 and waits for the gateway's notice; returns the order number. */
    protected String paid(long userId) throws Exception {
        JSONObject reply = post(PAY + "callPay", Map.of("userId", userId, "openId", "o-123", "productTitle", "宽带续费", "totalFee", "12.50",
                "subPackageGroupCode", "SUB01", "subPackageGroupName", "百兆月包", "billDuration", "1", "billDurationUnit", "m"));
        assertEquals(0, reply.getIntValue("code"), reply.toJSONString());
        String orderNo = reply.getJSONObject("data").getString("out_trade_no");
        awaitNotice(orderNo);
        return orderNo;
    }

    /** A notice with the given fields, signed by the gateway stand-in with its key. */
    protected JSONObject signedNotice(Map<String, Object> fields) {
        return PayGatewayStub.signed(new JSONObject(new HashMap<>(fields)));
    }

    /** The forward split rows of a paid bill: recipient merchant id to split amount. */
    protected Map<String, BigDecimal> forwardSplit(String orderNo) {
        return rows("select recipient_merchantid, sa_money from separate_accounts_detail where order_pay_no=? and sa_type=1", orderNo).stream()
                .collect(Collectors.toMap(r -> (String) r.get("recipient_merchantid"), r -> (BigDecimal) r.get("sa_money")));
    }

    protected byte[] export(String path, Object body) throws Exception {
        return HttpExport.post(path, body);
    }

    /** Waits until the gateway stand-in has posted its notice for the order and got the service's reply. */
    protected void awaitNotice(String orderNo) throws InterruptedException {
        for (int i = 0; i < 50 && PayGatewayStub.NOTICES.stream().noneMatch(n -> orderNo.equals(n.getString("out_trade_no"))); i++) {
            Thread.sleep(100);
        }
    }
}
