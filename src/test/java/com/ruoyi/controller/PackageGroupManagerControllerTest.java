/*
 * Tests package groups: adding, editing, the detail view, the status change, paged search and the
 * Excel export. The add helper posts the nested personInfo and packageGroupInfo body and reads
 * back the newest id, which the later steps use to reach the group. The export check reads the
 * type labels from the generated workbook in the order of the requested ids.
 */
package com.ruoyi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.ruoyi.BaseTest;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

class PackageGroupManagerControllerTest extends BaseTest {

    private static final String BASE = "/bill-system/package-group-manager/";

    private long add(String name, String type) throws Exception {
        assertEquals(true, post(BASE + "addPackageGroup", Map.of("personInfo", Map.of(),
                "packageGroupInfo", Map.of("packageGroupName", name, "packageGroupType", type, "upload", "10", "download", "100"))).getBoolean("data"));
        // Taking max(id) relies on this add being the newest row.
        return ((Number) rows("select max(id) id from package_group_manager").get(0).get("id")).longValue();
    }

    @Test
    void addEditDetailStateAndPage() throws Exception {
        long id = add("百兆标准", "1");
        Map<String, Object> row = rows("select * from package_group_manager where id=?", id).get(0);
        // The group code is the id padded with zeros to four digits, so id 7 gives "0007".
        assertEquals(String.format("%04d", id), row.get("package_group_code"));
        // A new group starts with status "0", and create_user holds the user id 1.
        assertEquals("0", row.get("status"));
        assertEquals(1L, row.get("create_user"));

        // Only the name and type are sent, and the edit records the updater's name.
        post(BASE + "eidtPackageGroup", Map.of("id", id, "packageGroupInfo", Map.of("packageGroupName", "千兆标准", "packageGroupType", "1")));
        assertEquals("admin", rows("select update_name from package_group_manager where id=?", id).get(0).get("update_name"));

        JSONObject detail = get(BASE + "queryDetail", "id", id).getJSONObject("data");
        assertEquals("千兆标准", detail.getJSONObject("packageGroupInfo").getString("packageGroupName"));
        // The detail view shows the creator's name, admin, although the column stores the id 1.
        assertEquals("admin", detail.getJSONObject("personInfo").getString("createUser"));

        post(BASE + "editPackageGroupState", Map.of("id", id, "status", "1"));
        // The name part and the new status must both match for the group to be found.
        JSONObject page = post(BASE + "queryPackageGroupPage", Map.of("packageGroupName", "千兆", "status", "1", "pageNum", 1, "pageSize", 10)).getJSONObject("data");
        assertEquals(1, page.getIntValue("total"));
        assertEquals(id, page.getJSONArray("records").getJSONObject(0).getLongValue("id"));
    }

    @Test
    void exportLabelsBothTypes() throws Exception {
        long standard = add("导出标准", "1");
        long speed = add("导出加速", "2");
        byte[] xlsx = download(BASE + "downPackageGroupExcel", Map.of("idList", List.of(standard, speed)));
        try (Workbook workbook = new XSSFWorkbook(new ByteArrayInputStream(xlsx))) {
            Sheet sheet = workbook.getSheetAt(0);
            String types = "";
            // Data starts at row index 2, below two heading rows. Column 2 holds the type label,
            // with type 1 as 标准套餐 and type 2 as 加速套餐, in idList order.
            for (int i = 2; i <= sheet.getLastRowNum(); i++) {
                types += sheet.getRow(i).getCell(2).getStringCellValue() + ",";
            }
            assertEquals("标准套餐,加速套餐,", types);
        }
    }
}
