/*
 * Both routes query the service's own database over a fresh connection per call, so they only show
 * rows already written there. They never read the request body. A SQL failure is answered as code
 * -1 with the message, not as an HTTP error.
 */
package com.ruoyi.stubs;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the supervise service's customer list (stubs/outside): GET customer/getTotalCustomer
 * answers the live projects of the project archive table (custom_project_archive_information, which
 * that service owns; here it lies in the service's database) as customers, wrapped like R (code 0);
 * POST customer/getAllCustomProjectArchiveInformation answers the same live rows as project archives.
 */
public class SuperviseStub {

    static void register() {
        OutsideStubs.route("/customer/getTotalCustomer", (exchange, body) -> {
            List<Map<String, Object>> customers = new ArrayList<>();
            try (Connection c = DriverManager.getConnection(OutsideData.serviceJdbcUrl()); Statement s = c.createStatement();
                 ResultSet rs = s.executeQuery("SELECT id, project_name, project_code, business_manager, customer_source, customer_stage, "
                         + "intention_level, city, address, custom_project_archive_information_type, brand_name, subbrand_name "
                         + "FROM custom_project_archive_information WHERE status = 0 ORDER BY id")) {
                while (rs.next()) {
                    Map<String, Object> customer = new LinkedHashMap<>();
                    customer.put("id", rs.getString("id"));
                    customer.put("customerName", rs.getString("project_name"));
                    customer.put("customerCode", rs.getString("project_code"));
                    customer.put("businessManager", rs.getString("business_manager"));
                    customer.put("customerSource", rs.getString("customer_source"));
                    customer.put("customerStage", rs.getString("customer_stage"));
                    customer.put("intentionLevel", rs.getString("intention_level"));
                    customer.put("city", rs.getString("city"));
                    customer.put("address", rs.getString("address"));
                    customer.put("customProjectArchiveInformationType", rs.getString("custom_project_archive_information_type"));
                    customer.put("brandName", rs.getString("brand_name"));
                    customer.put("subbrandName", rs.getString("subbrand_name"));
                    customers.add(customer);
                }
            } catch (java.sql.SQLException e) {
                OutsideStubs.sendJson(exchange, Map.of("code", -1, "msg", String.valueOf(e.getMessage())));
                return;
            }
            OutsideStubs.sendJson(exchange, Map.of("code", 0, "msg", "执行成功", "data", customers));
        });
        OutsideStubs.route("/customer/getAllCustomProjectArchiveInformation", (exchange, body) -> {
            List<Map<String, Object>> projects = new ArrayList<>();
            try (Connection c = DriverManager.getConnection(OutsideData.serviceJdbcUrl()); Statement s = c.createStatement();
                 ResultSet rs = s.executeQuery("SELECT id, brand_name, subbrand_name, project_code, project_name, project_type, city, address, "
                         + "custom_project_archive_information_type, operation_status FROM custom_project_archive_information WHERE status = 0 ORDER BY id")) {
                while (rs.next()) {
                    Map<String, Object> project = new LinkedHashMap<>();
                    project.put("id", rs.getString("id"));
                    // Always 0, since the query keeps only rows whose status is 0.
                    project.put("status", 0);
                    project.put("brandName", rs.getString("brand_name"));
                    project.put("subbrandName", rs.getString("subbrand_name"));
                    project.put("projectCode", rs.getString("project_code"));
                    project.put("projectName", rs.getString("project_name"));
                    project.put("projectType", rs.getString("project_type"));
                    project.put("city", rs.getString("city"));
                    project.put("address", rs.getString("address"));
                    project.put("customProjectArchiveInformationType", rs.getString("custom_project_archive_information_type"));
                    project.put("operationStatus", rs.getString("operation_status"));
                    projects.add(project);
                }
            } catch (java.sql.SQLException e) {
                OutsideStubs.sendJson(exchange, Map.of("code", -1, "msg", String.valueOf(e.getMessage())));
                return;
            }
            OutsideStubs.sendJson(exchange, Map.of("code", 0, "msg", "执行成功", "data", projects));
        });
    }
}
