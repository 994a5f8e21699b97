/*
 * Exercises the sub-package group endpoints: add, filtered paging, detail, edit, status change,
 * delete and Excel export. Every test starts from addSub, which inserts a parent package group by
 * SQL and then adds one sub-package under it over HTTP. Each test uses its own parent code and
 * sub-package name, so lookups by name find the row that test made. The checks cover the generated
 * code, fields taken from the parent group and the refusal to delete a package an account still
 * holds.
 */
package com.ruoyi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.ruoyi.BaseTest;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;

class SubPackageGroupManagerControllerTest extends BaseTest {

    private static final String BASE = "/bill-system/sub-package-group-manager/";

    /** Adds a sub-package under a new parent group and returns its id. */
    private long addSub(String parentCode, String parentType, String name) throws Exception {
        // The parent is named 父组 plus its code and carries tariff 99; the page and detail tests
        // read both back through the sub-package.
        jdbc.update("insert into package_group_manager(package_group_code, package_group_name, package_group_type, standard_tariff) values(?,?,?,?)",
                parentCode, "父组" + parentCode, parentType, "99");
        // Map.of takes at most ten pairs and this already has ten, so the map is copied into a
        // HashMap to add cUpload as an eleventh entry.
        Map<String, Object> info = new HashMap<>(Map.of("subPackageGroupName", name, "relPackageGroupCode", parentCode,
                "subPackageGroupType", "区域套餐", "bindArea", "上海", "buyType", "1", "billDuration", "1", "billDurationUnit", "m",
                "upload", "10", "download", "100", "standardTariff", "50"));
        info.put("cUpload", "7");
        assertEquals(true, post(BASE + "addSubPackage", Map.of("subPackageGroupInfo", info)).getBoolean("data"));
        // The id is looked up by name and the first row is taken, so the name given must not
        // already exist.
        return ((Number) rows("select id from sub_package_group_manager where sub_package_group_name=?", name).get(0).get("id")).longValue();
    }

    @Test
    void addGivesParentCodePlusThreeDigits() throws Exception {
        long id = addSub("G100", "1", "百兆月包");
        Map<String, Object> row = rows("select * from sub_package_group_manager where id=?", id).get(0);
        // The code is the parent code followed by the id zero-padded to three digits: id 5 under
        // G100 gives G100005, while id 1234 gives G1001234.
        assertEquals("G100" + String.format("%03d", id), row.get("sub_package_group_code"));
        assertEquals("0", row.get("status"));
        assertEquals("admin", row.get("create_name"));
        assertEquals("7", row.get("c_upload"));
    }

    @Test
    void pageCarriesParentNameAndTypeAndFilters() throws Exception {
        addSub("G200", "2", "加速周包");
        // The name filter is a leading fragment of the stored name, and packageGroupType 2 is the
        // parent's type, so the G200 sub-package is the single match.
        JSONObject page = post(BASE + "querySubPackagePage", Map.of("packageGroupType", "2", "subPackageGroupName", "加速周", "pageNum", 1, "pageSize", 10));
        assertEquals(1, page.getJSONObject("data").getIntValue("total"));
        JSONObject record = page.getJSONObject("data").getJSONArray("records").getJSONObject(0);
        assertEquals("父组G200", record.getString("packageGroupName"));
        assertEquals("2", record.getString("packageGroupType"));
    }

    @Test
    void detailCarriesParentTariff() throws Exception {
        long id = addSub("G300", "1", "详情包");
        JSONObject info = get(BASE + "queryDetail", "id", id).getJSONObject("data").getJSONObject("subPackageGroupInfo");
        // standardTariffMain is the parent's tariff of 99, not the sub-package's own 50.
        assertEquals("99", info.getString("standardTariffMain"));
        assertEquals("详情包", info.getString("subPackageGroupName"));
    }

    @Test
    void editProjectPackageKeepsOnlyProjects() throws Exception {
        long id = addSub("G400", "1", "编辑包");
        // The edit switches the type to a project package with two projects, while still sending
        // bindArea.
        Map<String, Object> info = Map.of("subPackageGroupName", "编辑包2", "subPackageGroupType", "项目套餐", "bindArea", "上海", "bindProject", List.of("P1", "P2"), "cUpload", "8");
        assertEquals(true, post(BASE + "editSubPackage", Map.of("id", id, "subPackageGroupInfo", info)).getBoolean("data"));
        Map<String, Object> row = rows("select * from sub_package_group_manager where id=?", id).get(0);
        // The project list is stored comma-joined, and bind_area is emptied to "" even though the
        // edit sent 上海.
        assertEquals("P1,P2", row.get("bind_project"));
        assertEquals("", row.get("bind_area"));
        assertEquals("编辑包2", row.get("sub_package_group_name"));
        assertEquals("8", row.get("c_upload"));
    }

    @Test
    void editState() throws Exception {
        long id = addSub("G500", "1", "上架包");
        assertEquals(true, post(BASE + "editSubPackageState", Map.of("id", id, "status", "1")).getBoolean("data"));
        assertEquals("1", rows("select status from sub_package_group_manager where id=?", id).get(0).get("status"));
    }

    @Test
    void deleteIsRefusedWhileAnAccountHoldsIt() throws Exception {
        long id = addSub("G600", "1", "删除包");
        String code = (String) rows("select sub_package_group_code from sub_package_group_manager where id=?", id).get(0).get("sub_package_group_code");
        // A live account whose package_code is this sub-package's code blocks deletion.
        jdbc.update("insert into user_manager(broadband_user, package_code) values('del-user', ?)", code);
        JSONObject refused = get(BASE + "deleteSubPackage", "subPackageGroupCode", code);
        assertEquals(-1, refused.getIntValue("code"));
        assertEquals("删除失败，存在用户绑定该套餐！", refused.getString("msg"));

        // Soft-deleting the account lifts the block; the sub-package itself is then flagged with
        // is_deleted=1.
        jdbc.update("update user_manager set is_deleted=1 where broadband_user='del-user'");
        assertEquals(0, get(BASE + "deleteSubPackage", "subPackageGroupCode", code).getIntValue("code"));
        assertEquals(1, rows("select is_deleted from sub_package_group_manager where id=?", id).get(0).get("is_deleted"));
    }

    @Test
    void exportHoldsTheListedRowsWithLabels() throws Exception {
        long id = addSub("G700", "2", "导出包");
        addSub("G701", "1", "不导出包");
        // Only the first id is listed, so the G701 sub-package must not appear in the sheet.
        byte[] xlsx = download(BASE + "downSubPackageExcel", Map.of("idList", List.of(id)));
        Sheet sheet = WorkbookFactory.create(new ByteArrayInputStream(xlsx)).getSheetAt(0);
        // getLastRowNum is zero-based: 2 means rows 0 to 2, that is two heading rows and one data
        // row.
        assertEquals(2, sheet.getLastRowNum());
        assertEquals("导出包", sheet.getRow(2).getCell(1).getStringCellValue());
        // Type 2 is written as its label 加速套餐, and billDuration 1 with unit m is written as "1 月".
        assertEquals("加速套餐", sheet.getRow(2).getCell(3).getStringCellValue());
        assertEquals("1 月", sheet.getRow(2).getCell(5).getStringCellValue());
    }
}
