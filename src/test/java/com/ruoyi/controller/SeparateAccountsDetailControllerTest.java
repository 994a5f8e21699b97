/*
 * Checks that the split-detail page endpoint keeps only rows whose pay time lies in the
 * sPayTime–ePayTime window, and that a listed row can be read back by its id.
 */
package com.ruoyi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.ruoyi.BaseTest;

import java.util.Map;

import org.junit.jupiter.api.Test;

class SeparateAccountsDetailControllerTest extends BaseTest {

    @Test
    void pageFiltersByPayTimeAndOneIsRead() throws Exception {
        String insert = "insert into separate_accounts_detail(third_order_no, pay_time, sa_type, sa_money, sa_institution_number) values (?, ?, 1, 5, 'ORG1')";
        jdbc.update(insert, "T-OLD", "2024-01-05 10:00:00");
        jdbc.update(insert, "T-NEW", "2024-03-05 10:00:00");

        // The March window covers T-NEW, paid on 5 March, and leaves out T-OLD, paid on 5 January,
        // so exactly one record is expected.
        JSONArray records = post("/separateDetail/getPage", Map.of("pageNum", 1, "pageSize", 10,
                "sPayTime", "2024-03-01 00:00:00", "ePayTime", "2024-03-31 23:59:59")).getJSONObject("data").getJSONArray("records");
        assertEquals(1, records.size());
        assertEquals("T-NEW", records.getJSONObject(0).getString("thirdOrderNo"));

        long id = records.getJSONObject(0).getLongValue("id");
        assertEquals("T-NEW", get("/separateDetail/getById", "id", id).getJSONObject("data").getString("thirdOrderNo"));
    }
}
