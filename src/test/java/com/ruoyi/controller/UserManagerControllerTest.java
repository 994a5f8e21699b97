/*
 * Tests the broadband account endpoints: admin add, edit, paging and detail, password log-on,
 * binding an app user and reading its broadband state, speed-package and package changes, kicking
 * a session at a NAS, Excel export, SMS-code registration and Excel import. The user helper seeds
 * an account with password pw and an optional SQL update. The project helper seeds an archive
 * project, a parent group and an active sub-package bound to it. NasStub and SmsCloudStub record
 * what was sent out, and the tests inspect those records.
 */
package com.ruoyi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ruoyi.BaseTest;
import com.ruoyi.dto.UploadUserManagerExcel;
import com.ruoyi.stubs.NasStub;
import com.ruoyi.stubs.SmsCloudStub;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class UserManagerControllerTest extends BaseTest {

    private static final String BASE = "/bill-system/user-manager/";

    /**
     * Inserts the account, then, if sqlSet is non-empty, applies it as a SET fragment. Returns the
     * id of the first row with this name.
     */
    private long user(String broadbandUser, String sqlSet, Object... args) {
        jdbc.update("insert into user_manager(broadband_user, broadband_password, project_type, project_name, status) values(?, 'pw', '公寓', '一号公寓', '0')", broadbandUser);
        if (!sqlSet.isEmpty()) {
            // args fill the fragment's placeholders and the name is appended last for the where
            // clause: for "package_code=?" with args [code] the call gets [code, "my-user"].
            Object[] all = new Object[args.length + 1];
            System.arraycopy(args, 0, all, 0, args.length);
            all[args.length] = broadbandUser;
            jdbc.update("update user_manager set " + sqlSet + " where broadband_user=?", all);
        }
        return ((Number) rows("select id from user_manager where broadband_user=?", broadbandUser).get(0).get("id")).longValue();
    }

    /** A project in the archive, an active sub-package bound to it and its parent group. */
    private String project(String code, String name, String packageName) {
        // City 杭州 and type code gy are set here; the register and import tests expect accounts
        // under such a project to get city 杭州 and project type 公寓.
        jdbc.update("insert into custom_project_archive_information(project_code, project_name, city, custom_project_archive_information_type) values(?,?,'杭州','gy')", code, name);
        jdbc.update("insert into package_group_manager(package_group_code, package_group_name, package_group_type) values(?, '标准组', '1')", "PG" + code);
        // The sub-package code is PG + project code + 001. Status 1 and bind_project tie it to
        // this project, which the binding, registration and import flows rely on.
        jdbc.update("insert into sub_package_group_manager(sub_package_group_code, sub_package_group_name, rel_package_group_code, bind_project, upload, download, standard_tariff, status) values(?,?,?,?, '10', '100', '60', '1')",
                "PG" + code + "001", packageName, "PG" + code, code);
        return "PG" + code + "001";
    }

    /**
     * Builds an add/edit body in three sections; roomNo varies so the edit can be told apart, and
     * macFlag true is later read back from the detail.
     */
    private Map<String, Object> request(String broadbandUser, String roomNo) {
        return Map.of("baseInfo", Map.of("broadbandUser", broadbandUser, "broadbandPassword", "pw1", "projectType", "公寓", "projectName", "二号公寓", "roomNo", roomNo, "city", "上海"),
                "packageInfo", Map.of("beginTime", "2026-01-01 00:00:00", "endTime", "2027-01-01 00:00:00", "packageName", "百兆", "packageCode", "X001", "price", "50", "upload", "10", "download", "100"),
                "netWorkInfo", Map.of("macFlag", true, "nasFlag", false, "nasIpFlag", false));
    }

    @Test
    void addQueryEditDetail() throws Exception {
        assertEquals(true, post(BASE + "addUserManager", request("add-user", "101")).getBoolean("data"));
        Map<String, Object> row = rows("select * from user_manager where broadband_user='add-user'").get(0);
        assertEquals("X001", row.get("package_code"));
        assertEquals("admin", row.get("create_name"));
        long id = ((Number) row.get("id")).longValue();

        // projectName 二号 is a fragment of 二号公寓 and still matches the account just added.
        JSONObject page = post(BASE + "queryUserManagerPage", Map.of("projectType", "公寓", "projectName", "二号", "pageNum", 1, "pageSize", 10));
        assertEquals(1, page.getJSONObject("data").getIntValue("total"));

        // Map.of is immutable, so the body is copied into a HashMap inside a JSONObject before the
        // id is added.
        JSONObject edit = new JSONObject(new HashMap<>(request("add-user", "202")));
        edit.put("id", id);
        assertEquals(true, post(BASE + "editUserManager", edit).getBoolean("data"));
        assertEquals("202", rows("select room_no from user_manager where id=?", id).get(0).get("room_no"));

        JSONObject detail = get(BASE + "queryDetail", "id", id).getJSONObject("data");
        assertEquals("202", detail.getJSONObject("baseInfo").getString("roomNo"));
        assertEquals(true, detail.getJSONObject("netWorkInfo").getBoolean("macFlag"));
        assertEquals("2027-01-01 00:00:00", detail.getJSONObject("packageInfo").getString("endTime"));

        // a self-registered account (no package times, no bind flags) of a project whose NAS set-up left its flags unset
        jdbc.update("insert into nas_set_up(project_code, project_name) values('P-DET', '详情公寓')");
        detail = get(BASE + "queryDetail", "id", user("13912340006", "project_code='P-DET'")).getJSONObject("data");
        // An account with no bind flags, under a NAS set-up with none set, reports macFlag false,
        // and a missing end time comes back as null.
        assertEquals(false, detail.getJSONObject("netWorkInfo").getBoolean("macFlag"));
        assertEquals(null, detail.getJSONObject("packageInfo").getString("endTime"));
    }

    @Test
    void logOnChecksThePassword() throws Exception {
        // An empty sqlSet skips the update, so the account keeps password pw, which the first
        // log-on sends.
        user("logon-user", "");
        assertEquals(true, post(BASE + "logOn", Map.of("broadbandUser", "logon-user", "broadbandPassword", "pw")).getBoolean("data"));
        assertEquals(false, post(BASE + "logOn", Map.of("broadbandUser", "logon-user", "broadbandPassword", "bad")).getBoolean("data"));
    }

    @Test
    void bindAppUserThenMyBroadband() throws Exception {
        String code = project("P-MY", "我的公寓", "我的百兆");
        // end_time lies ten days ahead and the account is tied to the project's sub-package, which
        // the status and package checks below depend on.
        user("my-user", "project_code='P-MY', package_code=?, package_name='我的百兆', end_time=now() + interval 10 day", code);
        JSONObject bound = post(BASE + "queryUserManagerPageUser", Map.of("broadbandUser", "my-user", "broadbandPassword", "pw", "userId", "wx-1"));
        assertEquals("wx-1", bound.getJSONObject("data").getString("userCode"));
        // After binding, the account's phone is expected to hold 13800000000.
        assertEquals("13800000000", rows("select phone from user_manager where broadband_user='my-user'").get(0).get("phone"));

        JSONObject vo = post(BASE + "queryUserManagerPageCode", Map.of("userId", "wx-1")).getJSONObject("data");
        // With end_time still ahead and no speed package set, packStatus is expected as 1 and
        // speedPackStatus as 0.
        assertEquals("1", vo.getString("packStatus"));
        assertEquals("0", vo.getString("speedPackStatus"));
        assertEquals("标准组", vo.getJSONObject("packageGroupManager").getString("packageGroupName"));
        assertEquals("我的百兆", vo.getJSONArray("subPackageGroupManagers").getJSONObject(0).getString("subPackageGroupName"));

        // the same name also held under the other project type still binds
        jdbc.update("insert into user_manager(broadband_user, broadband_password, project_type) values('my-user', 'pw2', '商写')");
        // Two accounts now share the name, under different project types and passwords, yet
        // binding with pw still succeeds for wx-2.
        bound = post(BASE + "queryUserManagerPageUser", Map.of("broadbandUser", "my-user", "broadbandPassword", "pw", "userId", "wx-2"));
        assertEquals("wx-2", bound.getJSONObject("data").getString("userCode"));
    }

    @Test
    void speedPackageAndPackageChangeWriteBillAndOrder() throws Exception {
        // end_time is set to now() and no package is set before the two changes.
        long id = user("speed-user", "project_code='P-SP', end_time=now()");
        assertEquals(true, post(BASE + "addSpeedPackage", Map.of("id", id, "speedPackageCode", "SP001", "speedPackageName", "加速包",
                "speedPackagePrice", "20", "speedPackageBeginTime", "2026-01-01", "speedPackageEndTime", "2026-02-01")).getBoolean("data"));
        assertEquals("SP001", rows("select speed_package_code from user_manager where id=?", id).get(0).get("speed_package_code"));

        assertEquals(true, post(BASE + "editPackage", Map.of("id", id, "packageCode", "NP001", "packageName", "新包", "price", "80",
                "cUpload", "9", "expireDate", "2027-06-01 00:00:00")).getBoolean("data"));
        assertEquals("新包", rows("select package_name from user_manager where id=?", id).get(0).get("package_name"));
        assertEquals("9", rows("select c_upload from user_manager where id=?", id).get(0).get("c_upload"));
        // Ordered by id, the first bill is the speed package and the second is the package change;
        // each change also adds one order row.
        List<Map<String, Object>> bills = rows("select sub_package_group_code, payment_type from payment_detail where broadband_user='speed-user' order by id");
        assertEquals(2, bills.size());
        assertEquals("SP001", bills.get(0).get("sub_package_group_code"));
        assertEquals("NP001", bills.get(1).get("sub_package_group_code"));
        // order is a reserved word in SQL, so the table name is quoted with backticks.
        assertEquals(2, rows("select id from `order` where broadband_account='speed-user'").size());
    }

    @Test
    void kickOffLineDisconnectsAtTheNas() throws Exception {
        // The NAS row is keyed by identification nas-kick and uses NasStub.SECRET as its shared
        // key; the account points to it by nas_identifier and nas_ip is the loopback address.
        jdbc.update("insert into nas_manager(nas_name, keystr, identification) values('踢线NAS', ?, 'nas-kick')", NasStub.SECRET);
        long id = user("kick-user", "status='1', nas_ip='127.0.0.1', nas_identifier='nas-kick', acct_session_id='sess-k', framed_ip_address='10.0.0.9'");
        assertEquals(true, get(BASE + "kickOffLine", "id", id).getBoolean("data"));
        // The recorded packet must name the account and its session through the User-Name and
        // Acct-Session-Id attributes.
        assertTrue(NasStub.RECEIVED.stream().anyMatch(p -> "kick-user".equals(p.getAttributeValue("User-Name"))
                && "sess-k".equals(p.getAttributeValue("Acct-Session-Id"))));
        // After the kick the account's status drops from 1 to 0.
        assertEquals("0", rows("select status from user_manager where id=?", id).get(0).get("status"));
    }

    @Test
    void exportShowsLabels() throws Exception {
        user("export-user", "project_type='商写', project_name='导出大厦', status='1', end_time='2027-03-04 05:06:00'");
        // The filter combines the exact project type with a fragment of the project name.
        byte[] xlsx = download(BASE + "downUserManagerExcel", Map.of("projectType", "商写", "projectName", "导出"));
        Sheet sheet = WorkbookFactory.create(new ByteArrayInputStream(xlsx)).getSheetAt(0);
        assertEquals(2, sheet.getLastRowNum());
        assertEquals("export-user", sheet.getRow(2).getCell(0).getStringCellValue());
        // The end time is written to the minute, and status 1 is written as 在线.
        assertEquals("2027-03-04 05:06", sheet.getRow(2).getCell(8).getStringCellValue());
        assertEquals("在线", sheet.getRow(2).getCell(12).getStringCellValue());
        assertEquals("正常", sheet.getRow(2).getCell(13).getStringCellValue());
    }

    @Test
    void registerWithTheTextedCode() throws Exception {
        project("P-REG", "注册公寓", "注册包");
        jdbc.update("insert into nas_set_up(project_code, project_name, nas_id) values('P-REG', '注册公寓', 'nas-reg')");
        // Emptying sms_set_up leaves one enabled template, id 3001, so the code message is sent
        // through it.
        jdbc.update("delete from sms_set_up");
        jdbc.update("insert into sms_set_up(template_name, content, sms_type, sms_template_id, enable) values('验证码', '验证码{1}', '0', '3001', 1)");
        String phone = "13912340004";
        assertEquals(true, get(BASE + "sendCheckCode", "phone", phone).getBoolean("data"));
        jdbc.update("delete from sms_set_up");
        // The last request carrying template 3001 holds the phone at parameter 0 and the code at
        // parameter 1.
        JSONObject sms = SmsCloudStub.RECEIVED.stream().filter(r -> "3001".equals(r.getString("TemplateId"))).reduce((a, b) -> b).orElseThrow();
        assertEquals(phone, sms.getJSONArray("TemplateParamSet").getString(0));
        String code = sms.getJSONArray("TemplateParamSet").getString(1);

        Map<String, Object> wrong = Map.of("phone", phone, "checkCode", "0", "passWord", "p1", "nasName", "nas-reg");
        // A wrong code makes the call raise an exception rather than return a refusal code.
        assertThrows(Exception.class, () -> post(BASE + "register", wrong));
        // nasName matches the nas_id in nas_set_up, which links the new account to project P-REG
        // and its archive city and type.
        assertEquals(true, post(BASE + "register", Map.of("phone", phone, "checkCode", code, "passWord", "p1", "nasName", "nas-reg")).getBoolean("data"));
        Map<String, Object> row = rows("select * from user_manager where broadband_user=?", phone).get(0);
        assertEquals("P-REG", row.get("project_code"));
        assertEquals("公寓", row.get("project_type"));
        assertEquals("杭州", row.get("city"));

        // the code is used up and the phone is taken; a phone that was sent no code is refused
        assertThrows(Exception.class, () -> post(BASE + "register", Map.of("phone", phone, "checkCode", code, "passWord", "p1", "nasName", "nas-reg")));
        assertThrows(Exception.class, () -> post(BASE + "register", Map.of("phone", "13912340005", "passWord", "p1", "nasName", "nas-reg")));
        // Neither refused attempt added an account: only the first registration's row exists.
        assertEquals(1, rows("select id from user_manager where broadband_user in (?, '13912340005')", phone).size());
    }

    @Test
    void importTwoRowsTwiceKeepsOneLiveRowEach() throws Exception {
        String code = project("P-IMP", "导入公寓", "导入包");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EasyExcel.write(out, UploadUserManagerExcel.class).sheet().doWrite(List.of(
                new UploadUserManagerExcel("导入公寓", "301", "imp-1", "pw1", "导入包", "2026.01.01 00:00", "2027.01.01 00:00"),
                new UploadUserManagerExcel("导入公寓", "302", "imp-2", "pw2", "导入包", "2026.01.01 00:00", "2027.01.01 00:00")));
        // Each reply's data lists the rows that failed; both passes must list none, and the second
        // pass must not add duplicates.
        for (int i = 0; i < 2; i++) {
            assertEquals(0, importSheet(out).size());
        }
        List<Map<String, Object>> imported = rows("select * from user_manager where project_code='P-IMP' and is_deleted=0 order by broadband_user");
        assertEquals(2, imported.size());
        // Ordered by name, index 1 is imp-2; its package name is resolved to the project's
        // sub-package code, and city and type come from the archive.
        assertEquals(code, imported.get(1).get("package_code"));
        assertEquals("杭州", imported.get(1).get("city"));
        assertEquals("公寓", imported.get(1).get("project_type"));

        // a full batch of 100 rows that all fail is answered as failed rows
        ByteArrayOutputStream bad = new ByteArrayOutputStream();
        // Room numbers run from 40 to 499, and the package name matches no sub-package, so every
        // row fails.
        EasyExcel.write(bad, UploadUserManagerExcel.class).sheet().doWrite(IntStream.range(0, 100).mapToObj(i ->
                new UploadUserManagerExcel("导入公寓", "4" + i, "imp-bad-" + i, "pw", "无此包", "2026.01.01 00:00", "2027.01.01 00:00")).collect(Collectors.toList()));
        assertEquals(100, importSheet(bad).size());
    }

    /**
     * Posts the sheet as the multipart part file with projectType 0 and returns the reply's data
     * array of failed rows. The body is decoded as UTF-8 explicitly so Chinese text survives.
     */
    private JSONArray importSheet(ByteArrayOutputStream out) throws Exception {
        String reply = mvc.perform(as(MockMvcRequestBuilders.multipart(BASE + "import")
                        .file(new MockMultipartFile("file", "users.xlsx", null, out.toByteArray())).param("projectType", "0")))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return JSON.parseObject(reply).getJSONArray("data");
    }
}
