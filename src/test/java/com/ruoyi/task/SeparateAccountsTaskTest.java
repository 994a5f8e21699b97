/*
 * Runs the daily split task over split details dated yesterday and checks what it logs for each
 * paying institution once the ledger stub answers. Each log row keeps the institution's total and
 * a handle status. Each log-detail row keeps the stub's result for one split detail.
 */
package com.ruoyi.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.ruoyi.BaseTest;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class SeparateAccountsTaskTest extends BaseTest {

    @Autowired
    private SeparateAccountsTask task;

    /**
     * The payer merchant id is the institution plus "-M", the status is 1, and the time is 10:00
     * yesterday, the day the task is expected to collect.
     */
    private void detail(String payer, String recipient, String money) {
        jdbc.update("insert into separate_accounts_detail(sa_institution_number, sa_merchantid, recipient_merchantid, sa_money, sa_status, create_time)"
                + " values (?, ?, ?, ?, 1, ?)", payer, payer + "-M", recipient, money, LocalDate.now().minusDays(1) + " 10:00:00");
    }

    private List<Map<String, Object>> details(Object logId) {
        return rows("select * from separate_accounts_log_detail where log_id=? order by merchantid", logId);
    }

    @Test
    void dailySplitSendsEachPayingInstitutionAndKeepsTheAnswers() {
        detail("ORG-A", "RA1", "5.00");
        detail("ORG-A", "RA2", "3.00");
        detail("ORG-A", "RA1", "2.00");
        detail("ORG-B", "RB1", "0.00");

        task.separateAccounts();

        Map<String, Object> logA = rows("select * from separate_accounts_log where sa_institution_number='ORG-A'").get(0);
        // 5.00 + 3.00 + 2.00 = 10.00, stored with two decimals.
        assertEquals("10.00", logA.get("sa_all_money"));
        // The stub answers SUCCESS for every positive amount, so all three of ORG-A's receivers
        // succeed.
        assertEquals(2, logA.get("handle_status"));
        // RA1 twice: each of its rows gets its own answer
        List<Map<String, Object>> detailsA = details(logA.get("id"));
        assertEquals(3, detailsA.size());
        for (Map<String, Object> detail : detailsA) {
            assertEquals(1, detail.get("sa_result"));
            assertNotNull(detail.get("detail_id"));
        }
        // Ordered by merchantid, the first two rows are both RA1; the stub numbers each receiver
        // from one counter, so their ids differ.
        assertNotEquals(detailsA.get(0).get("detail_id"), detailsA.get(1).get("detail_id"));

        // no receiver succeeded: all failed
        Map<String, Object> logB = rows("select * from separate_accounts_log where sa_institution_number='ORG-B'").get(0);
        // ORG-B's only amount is 0.00, which the stub fails, so handle status is 0, sa_result is
        // 2, and fail_reason holds the stub's reason.
        assertEquals(0, logB.get("handle_status"));
        assertEquals(2, details(logB.get("id")).get(0).get("sa_result"));
        assertNotNull(details(logB.get("id")).get(0).get("fail_reason"));
    }
}
