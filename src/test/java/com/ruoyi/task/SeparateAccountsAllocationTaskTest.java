/*
 * Checks the split-allocation task's daily bill fetch against the ledger stub. One allocation for
 * brand BILLB has two receivers, M1 and M2, that share institution BILLORG. This must lead to
 * exactly one recorded bill file dated yesterday, saved on disk with the stub's CSV header.
 */
package com.ruoyi.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ruoyi.BaseTest;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class SeparateAccountsAllocationTaskTest extends BaseTest {

    @Autowired
    private SeparateAccountsAllocationTask task;

    @Test
    void dailyBillIsFetchedOncePerInstitutionAndRecorded() throws Exception {
        jdbc.update("insert into separate_accounts_allocation(brand_code, status) values ('BILLB', 1)");
        Long id = jdbc.queryForObject("select max(id) from separate_accounts_allocation", Long.class);
        String detail = "insert into separate_accounts_allocation_detail(separate_id, recipient_institution_number, recipient_merchantid) values (?, 'BILLORG', ?)";
        jdbc.update(detail, id, "M1");
        jdbc.update(detail, id, "M2");

        task.getSeparateAccountFile();

        List<Map<String, Object>> files = rows("select * from separate_accounts_file where org_code='BILLORG'");
        // Both detail rows name BILLORG, so a single row shows the bill is fetched per institution
        // rather than per receiver.
        assertEquals(1, files.size());
        String billDate = LocalDate.now().minusDays(1).toString();
        assertEquals(billDate, files.get(0).get("bill_date"));
        // The stub writes its CSV header line even when no split was made that day, so the header
        // alone confirms the download was saved.
        assertTrue(Files.readString(Path.of((String) files.get(0).get("file_path"))).startsWith("bill_date,"));
    }
}
