/*
 * Base for integration tests, running in one JVM. A static initializer drops the database named by
 * BILL_TEST_DB (default bill_test) and starts OutsideStubs before the Spring Boot context starts
 * on a fixed port. The bill.db property reads the same variable with the same default, so the
 * dropped database is the one the service uses. Subclasses send requests through MockMvc with
 * identity headers attached by as(). They read replies as JSON with post and get, take export
 * bytes with download, and check stored rows with rows.
 */
package com.ruoyi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ruoyi.stubs.OutsideStubs;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Runs the service against the test database (dropped once per run), Redis and the stand-ins;
 * requests go through the service's HTTP endpoints as the signed-in user 1 (dept 171).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        properties = {"bill.db=${BILL_TEST_DB:bill_test}", "server.port=${TEST_PORT:19201}"})
@AutoConfigureMockMvc
public abstract class BaseTest {

    static {
        try {
            String db = System.getenv().getOrDefault("BILL_TEST_DB", "bill_test");
            try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/?user=root&password=");
                 Statement s = c.createStatement()) {
                // Dropping before the context loads means each run starts from an empty database.
                s.execute("DROP DATABASE IF EXISTS " + db);
            }
            // Starting OutsideStubs here ensures it is running before any test context is created.
            OutsideStubs.start();
        } catch (Exception e) {
            // Wrapping in IllegalStateException makes class initialization fail, so no test in the
            // subclass runs after a setup error.
            throw new IllegalStateException(e);
        }
    }

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    protected MockHttpServletRequestBuilder as(MockHttpServletRequestBuilder request) {
        // The nickname is URL-encoded because it is not ASCII and header values cannot carry it
        // raw.
        return request.header("user_id", "1").header("username", "admin").header("dept_id", "171")
                .header("nick_name", URLEncoder.encode("管理员", StandardCharsets.UTF_8)).header("phonenumber", "13800000000");
    }

    /** POSTs the body as JSON and reads the R reply. */
    protected JSONObject post(String path, Object body) throws Exception {
        // A String body is sent unchanged, which allows raw or malformed JSON; any other object is
        // serialized with fastjson.
        String text = mvc.perform(as(MockMvcRequestBuilders.post(path)).contentType(MediaType.APPLICATION_JSON)
                .content(body instanceof String ? (String) body : JSON.toJSONString(body)))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return JSON.parseObject(text);
    }

    /** GETs with the given parameters (name, value, ...) and reads the R reply. */
    protected JSONObject get(String path, Object... params) throws Exception {
        MockHttpServletRequestBuilder request = as(MockMvcRequestBuilders.get(path));
        // Parameters are read in name/value pairs; an odd count makes params[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            request.param(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /** POSTs the body as JSON and returns the raw response bytes (exports). */
    protected byte[] download(String path, Object body) throws Exception {
        // The raw bytes are returned without parsing, so a test can open the exported spreadsheet
        // itself.
        return mvc.perform(as(MockMvcRequestBuilders.post(path)).contentType(MediaType.APPLICATION_JSON)
                .content(JSON.toJSONString(body))).andReturn().getResponse().getContentAsByteArray();
    }

    protected List<Map<String, Object>> rows(String sql, Object... args) {
        // Each row comes back as a column-name to value map, with args bound to the ? placeholders
        // in order.
        return jdbc.queryForList(sql, args);
    }
}
