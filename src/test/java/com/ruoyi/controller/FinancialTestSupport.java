/*
 * Shared helpers for the financial controller tests, built on BaseTest's MockMvc and JDBC access.
 * Workflow decisions go as real HTTP posts to the workflow stub's port. The service handles
 * submissions and callbacks after the request returns, so await polls the database until the
 * expected value shows up. The Excel helpers work on bytes: fill appends string rows to a
 * downloaded template for upload, and sheet turns an exported workbook back into lists of cell
 * texts for assertions.
 */
package com.ruoyi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ruoyi.BaseTest;
import com.ruoyi.stubs.OutsideStubs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Helpers of the financial-management tests: the approvers at the workflow stand-in, waiting for
 * its asynchronous callbacks, uploading and reading Excel files.
 */
abstract class FinancialTestSupport extends BaseTest {

    /** Approves, rejects or cancels a process instance at the workflow stand-in. */
    protected JSONObject approver(String processInstId, String action, Map<String, Object> body) throws Exception {
        // The path is /stub/workflow/{processInstId}/{action}, and the body map is sent as JSON
        // text.
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + OutsideStubs.port() + "/stub/workflow/" + processInstId + "/" + action))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(JSON.toJSONString(body))).build();
        // A new HttpClient is built for each call, and the stub's reply body is parsed as a JSON
        // object.
        return JSON.parseObject(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body());
    }

    /** Waits until the query's single value equals the expected one (callbacks arrive asynchronously). */
    protected void await(Object expected, String sql, Object... args) throws InterruptedException {
        Object value = null;
        // The assignment in the condition runs the query again on every round, for up to 50 tries
        // 100 ms apart, about 5 seconds. Because Objects.equals is used, expected must have the
        // Java type the driver returns; callers pass "2" for a state but 1 for invoice_flag.
        for (int i = 0; i < 50 && !Objects.equals(expected, value = jdbc.queryForObject(sql, Object.class, args)); i++) {
            Thread.sleep(100);
        }
        // If the value never matched, this fails and shows the last value read.
        assertEquals(expected, value);
    }

    /** POSTs the JSON body as another signed-in user. */
    protected JSONObject postAs(String userId, String deptId, String path, String body) throws Exception {
        // The user_id, username and dept_id headers give the requesting user. One test uses them
        // to submit from a department that has no permission.
        return JSON.parseObject(mvc.perform(MockMvcRequestBuilders.post(path).contentType("application/json").content(body)
                .header("user_id", userId).header("username", "user" + userId).header("dept_id", deptId))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    protected JSONObject upload(String path, byte[] file) throws Exception {
        // The part is named file, with the file name f.xls and no content type.
        return JSON.parseObject(mvc.perform(as(MockMvcRequestBuilders.multipart(path).file(new MockMultipartFile("file", "f.xls", null, file))))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /** The downloaded template with the given data rows appended. */
    protected byte[] fill(byte[] template, String[]... rows) throws Exception {
        // Both the workbook and the output stream are closed when the method returns.
        try (Workbook workbook = WorkbookFactory.create(new ByteArrayInputStream(template)); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.getSheetAt(0);
            for (String[] values : rows) {
                // getLastRowNum() + 1 puts each new row after the template's last row. With a
                // header only on row 0, the first data row lands at index 1, which is row 2 in
                // Excel's numbering.
                Row row = sheet.createRow(sheet.getLastRowNum() + 1);
                for (int i = 0; i < values.length; i++) {
                    // Every value is written as a string cell, numbers included.
                    row.createCell(i).setCellValue(values[i]);
                }
            }
            workbook.write(out);
            return out.toByteArray();
        }
    }

    /** The cell texts of a sheet of an exported workbook. */
    protected List<List<String>> sheet(byte[] file, String name) throws Exception {
        List<List<String>> rows = new ArrayList<>();
        try (InputStream in = new ByteArrayInputStream(file); Workbook workbook = WorkbookFactory.create(in)) {
            // A null name picks the first sheet.
            Sheet sheet = name == null ? workbook.getSheetAt(0) : workbook.getSheet(name);
            for (Row row : sheet) {
                List<String> cells = new ArrayList<>();
                // DataFormatter gives each cell's text as it would be displayed, so the tests
                // compare numbers as strings.
                row.forEach(cell -> cells.add(new DataFormatter().formatCellValue(cell)));
                rows.add(cells);
            }
        }
        return rows;
    }

    protected String processInstId(String table, long id) {
        // The process instance id stored on the business row keys both the approver path and
        // WorkflowStub.INSTANCES.
        return jdbc.queryForObject("select process_inst_id from " + table + " where id=?", String.class, id);
    }
}
