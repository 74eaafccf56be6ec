// Part of the stand-in for the HR backend that can't be had: login and session, company config,
// home bootstrap (locations, roles, authorities, sites, notifications, holidays, banners, admin
// cards, device token/logout), profile, files, small masters and the pages the app shows.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.HrServer.Err;
import stubserver.HrServer.Fam;
import stubserver.HrServer.Part;
import stubserver.HrServer.Req;
import stubserver.HrServer.Resp;
import stubserver.HrServer.Util;

final class CoreApi {
    private CoreApi() { }

    static final String TRIAL_EXPIRED = "Trial period expired";

    static void register(HrServer s) {
        s.route("POST", "/authenticate", false, Fam.S, CoreApi::authenticate);
        s.route("GET", "/api/employee/whiteListed/v1/getCompanyConfig", false, Fam.S, CoreApi::companyConfig);
        s.route("GET", "/api/employee/whiteListed/v1/getCompanyConfigByCompanyId", true, Fam.S, CoreApi::companyConfigById);
        s.route("GET", "/api/employee/company/config/variables/getByCompanyid/(\\d+)", true, Fam.RC, CoreApi::configVariables);
        s.route("ANY", "/api/employee/v1/employee/profile", true, Fam.SR, q -> q.ok(profile(q.st, q.me)));
        s.route("ANY", "/api/employee/v1/employee/profile/update", true, Fam.SR, CoreApi::profileUpdate);
        s.route("POST", "/api/employee/v1/employee/profile/image-update", true, Fam.SR, CoreApi::profileImage);
        // home bootstrap
        s.route("ANY", "/api/payroll/site_location/by_employee_id/(\\d+)", true, Fam.SR, CoreApi::locations);
        s.route("ANY", "/api/mess/MessController/getApprovedMess", true, Fam.SR, q -> q.ok(Util.arr(
                q.st.where("messes", m -> m.optInt("companyId") == q.companyId()
                        && (!q.has("siteId") || m.optInt("siteId") == q.i("siteId", 0))))));
        s.route("ANY", "/api/mess/MessUserController/getUser", true, Fam.SR, q -> q.ok(roles(q.st, q.me)));
        s.route("ANY", "/api/authority/authentication/v1/role_authorities", true, Fam.SR, q -> q.ok(authorities(q.st, q.me)));
        s.route("ANY", "/api/hrm_master/authentication/sites_permissions(?:/(\\d*))?", true, Fam.SR, q -> q.ok(sites(q.st, q.me)));
        s.route("ANY", "/api/notificator_workflow/erp_notification/v1/getUnreadCount", true, Fam.SR, q -> q.ok(
                q.st.where("notifications", n -> n.optInt("empId") == q.myId() && !n.optBoolean("isRead")).size()));
        s.route("ANY", "/api/notificator_workflow/erp_notification/v1/get/all|/getNotifications", true, Fam.SR, CoreApi::notifications);
        s.route("ANY", "/api/notificator_workflow/erp_notification/v1/readUnreadNotification", true, Fam.SR, CoreApi::readNotification);
        s.route("ANY", "/api/hrm_master/holiday_config(?:/.*)?", true, Fam.SR, CoreApi::holidays);
        s.route("ANY", "/api/company/profile/v1/get/company_profile/id", false, Fam.SR, CoreApi::banners);
        s.route("ANY", "/api/payroll/v1/dashboard", true, Fam.SR, CoreApi::adminCards);
        s.route("ANY", "/api/employee/v1/add|/updateUserDevice", true, Fam.SR, CoreApi::addDeviceToken);
        s.route("ANY", "/api/employee/v1/clearDeviceToken", true, Fam.SR, CoreApi::logout);
        // files
        s.route("POST", "/api/hrm_master/files|/api/payroll/files", true, Fam.S, CoreApi::upload);
        s.route("GET", "/api/hrm_master/files/(\\d+)(?:/.*)?", false, Fam.S, CoreApi::download);
        s.route("DELETE", "/api/hrm_master/files(?:/(\\d+))?", true, Fam.S, CoreApi::deleteFile);
        // pages the app shows in its WebViewActivity (the login screen's privacy policy)
        s.route("GET", "/(privacy-policy)", false, Fam.S, CoreApi::page);
        // masters
        String[][] masters = {
                {"/api/employee/employee/getFamilyRelations", "relations"},
                {"/api/employee/get/blood/group", "bloodGroups"},
                {"/api/hrm_master/v1/departments", "departments"},
                {"/api/hrm_master/hrm/api/doc_type/v1/getAllActiveDocumentTypes", "documentTypes"},
                {"/api/payroll/api/v1/worktype", "workTypes"},
                {"/api/hrm_master/v1/activeInterviewTypes", "interviewTypes"}};
        for (String[] m : masters)
            s.route("ANY", m[0], true, Fam.SR, q -> q.ok(Util.arr(q.st.where(m[1],
                    o -> !o.has("companyId") || o.optInt("companyId") == q.companyId()))));
    }

    // ---------------------------------------------------------------- login

    /** L1: {username, password: md5 hex, isHrm, companyToken} -> {token, user, type, ...} or {message}. */
    static Object authenticate(Req q) {
        Store st = q.st;
        String user = q.s("username"), pass = q.s("password").toLowerCase(), token = q.s("companyToken");
        if (user.isEmpty() || pass.isEmpty()) return refuse("Username and password are required", false);
        JSONObject company = null;
        if (!token.isEmpty()) {
            company = st.first("companies", c -> c.optString("companyToken").equalsIgnoreCase(token)
                    || c.optJSONArray("aliases") != null && c.getJSONArray("aliases").toString().contains("\"" + token + "\""));
            if (company == null) return refuse("Invalid company token", false);
            if (company.optBoolean("trial")) return refuse(TRIAL_EXPIRED, true);
        }
        final JSONObject comp = company;
        JSONObject e = st.first("employees", x -> (comp == null || x.optInt("companyId") == comp.getInt("id"))
                && (x.optString("employeeCode").equalsIgnoreCase(user) || x.optString("emailId").equalsIgnoreCase(user)));
        if (e == null) return refuse("Username or password is wrong!", false);
        JSONObject c = st.get("companies", e.optInt("companyId"));
        if (c == null || c.optBoolean("trial")) return refuse(TRIAL_EXPIRED, true);
        if (!Util.md5(e.optString("password")).equals(pass)) return refuse("Username or password is wrong!", false);
        if (!e.optBoolean("isActive", true)) return refuse("Your account is blocked, please contact your HR", false).put("blocked", true);
        JSONObject u = userModel(st, e);
        return Util.obj("token", st.newToken(e.getInt("id")), "trialExpired", false,
                "primaryWorkLocationSet", e.optJSONArray("locationIds") != null && e.getJSONArray("locationIds").length() > 0,
                "user", u, "type", st.get("employeeTypes", e.optInt("employeeTypeId")));
    }

    private static JSONObject refuse(String message, boolean trialExpired) {
        return Util.obj("message", message, "trialExpired", trialExpired);
    }

    static JSONObject userModel(Store st, JSONObject e) {
        JSONArray sites = new JSONArray();
        for (int id : st.siteIdsOf(e)) sites.put(Util.obj("id", id, "sitename", st.siteName(id)));
        JSONObject r = roles(st, e).getJSONObject(0);
        JSONObject shift = st.shift(e);
        return Util.obj("empId", e.getInt("id"), "companyId", e.getInt("companyId"), "siteId", e.getInt("siteId"),
                "departmentId", e.optInt("departmentId"), "employeeName", e.optString("employeeName"),
                "employeeCode", e.optString("employeeCode"), "siteName", st.siteName(e.getInt("siteId")),
                "designationName", e.optString("designationName"), "departmentName", st.deptName(e.optInt("departmentId")),
                "emailId", e.optString("emailId"), "phoneNo", e.optString("phoneNo"),
                "employeeImage", st.photoUrl(e),
                "empTypeId", e.optInt("employeeTypeId"), "roleName", r.getString("roleName"), "roleId", r.getString("roleId"),
                "isManager", r.getString("isManager"), "shiftStartTime", shift.optString("startTime"), "shiftEndTime", shift.optString("endTime"),
                "siteModels", sites, "storeRoleModels", e.optJSONArray("storeRoleModels") == null ? new JSONArray() : e.getJSONArray("storeRoleModels"));
    }

    static JSONObject profile(Store st, JSONObject e) {
        JSONObject u = userModel(st, e);
        for (String k : new String[]{"gender", "dateOfBirth", "dateOfJoining", "address", "bloodGroup", "fatherName"})
            u.put(k, e.optString(k));
        u.put("reportingManager", e.has("reportingManagerId") ? st.emp(e.getInt("reportingManagerId")).optString("employeeName") : "");
        u.put("shift", st.shift(e));
        return u;
    }

    static JSONArray roles(Store st, JSONObject e) {
        return new JSONArray().put(Util.obj("roleId", e.optString("roleId", st.isAdmin(e) ? "1" : "2"),
                "roleName", st.isAdmin(e) ? "Admin" : "User", "isManager", st.isManager(e) ? "1" : "0",
                "empId", e.getInt("id"), "userId", e.getInt("id"), "name", e.optString("employeeName")));
    }

    static JSONObject authorities(Store st, JSONObject e) {
        boolean admin = st.isAdmin(e), mgr = st.isManager(e);
        JSONArray rows = new JSONArray();
        rows.put(authority("SUPERVISOR_ATTENDANCE", admin || mgr, admin || mgr));
        rows.put(authority("LITE_EMPLOYEE", admin || mgr, admin || mgr));
        rows.put(authority("OD_APPROVAL", admin || mgr, false));
        return Util.obj("supervisorAttendance", admin || mgr, "addLiteEmployee", admin || mgr, "authorities", rows);
    }

    private static JSONObject authority(String entity, boolean view, boolean add) {
        return Util.obj("entityName", entity, "isView", view, "isAdd", add, "isUpdate", add, "isRemove", false,
                "isExport", view, "isImports", false, "isPrint", view);
    }

    static JSONArray sites(Store st, JSONObject e) {
        JSONArray a = new JSONArray();
        for (int id : st.siteIdsOf(e)) a.put(Util.obj("id", String.valueOf(id), "name", st.siteName(id)));
        return a;
    }

    // ---------------------------------------------------------------- company config

    static Object companyConfig(Req q) {
        String ident = q.s("identifier"), tok = q.s("token");
        JSONObject c = null;
        if (!ident.isEmpty()) c = q.st.first("companies", x -> x.optString("code").equalsIgnoreCase(ident));
        else if (!tok.isEmpty()) c = q.st.first("companies", x -> x.optString("companyToken").equalsIgnoreCase(tok));
        if (c == null) return q.envelope(404, "Invalid company code", null);
        if (c.optBoolean("trial")) return q.envelope(403, TRIAL_EXPIRED, Util.obj("trialExpired", true));
        return q.ok(config(c));
    }

    static Object companyConfigById(Req q) {
        if (q.i("companyId", -1) != q.companyId()) throw q.fail(403, "Not your company");
        return q.ok(config(q.company));
    }

    static JSONObject config(JSONObject c) {
        JSONObject d = new JSONObject();
        for (String k : new String[]{"attendanceCycleStartDate", "companyName", "printLogo", "reportLogo", "headerLogo",
                "isBannerAllowed", "companyToken", "androidAppLink", "iosAppLink"}) d.put(k, c.optString(k));
        d.put("companyId", String.valueOf(c.getInt("id")));
        d.put("companyCode", c.optString("code"));
        d.put("colourTheme", c.optJSONArray("colourTheme") == null ? new JSONArray() : c.getJSONArray("colourTheme"));
        d.put("adminFunctionalities", c.optJSONArray("adminFunctionalities") == null ? new JSONArray() : c.getJSONArray("adminFunctionalities"));
        d.put("userFunctionalities", c.optJSONArray("userFunctionalities") == null ? new JSONArray() : c.getJSONArray("userFunctionalities"));
        return d;
    }

    static Object configVariables(Req q) {
        if (q.pi(1) != q.companyId()) throw q.fail(403, "Not your company");
        JSONArray a = q.company.optJSONArray("configVariables");
        return q.ok(a == null ? new JSONArray() : a);
    }

    // ---------------------------------------------------------------- profile

    static Object profileUpdate(Req q) {
        JSONObject e = q.me;
        if (q.has("newPassword")) {
            String old = q.s("oldPassword");
            if (!old.equals(e.optString("password")) && !old.equalsIgnoreCase(Util.md5(e.optString("password"))))
                throw q.fail(400, "Old password is wrong");
            if (q.s("newPassword").length() < 6) throw q.fail(400, "New password must have at least 6 characters");
            e.put("password", q.s("newPassword"));
            return q.ok("Password changed", null);
        }
        for (String k : new String[]{"phoneNo", "emailId", "address", "bloodGroup", "fatherName"})
            if (q.has(k)) e.put(k, q.s(k));
        if (q.s("phoneNo").length() > 0 && !q.s("phoneNo").matches("\\d{10}")) throw q.fail(400, "Phone number must have 10 digits");
        return q.ok("Profile updated", profile(q.st, e));
    }

    static Object profileImage(Req q) {
        Part p = q.parts.values().stream().findFirst().orElseThrow(() -> q.fail(400, "No file"));
        JSONObject f = q.st.saveFile(p.filename, p.type, p.data, Util.obj("createdBy", q.myId(), "companyId", q.companyId()));
        q.me.put("imageFileId", f.getInt("id"));
        return q.ok("Profile picture updated", q.st.fileUrl(f.getInt("id")));
    }

    // ---------------------------------------------------------------- home bootstrap

    static Object locations(Req q) {
        JSONObject e = q.st.emp(q.pi(1));
        if (e == null || e.getInt("id") != q.myId() && !q.st.canApprove(q.me, e)) throw q.fail(403, "Not allowed");
        JSONArray out = new JSONArray(), ids = e.optJSONArray("locationIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject l = q.st.get("locations", ids.getInt(i));
            if (l == null) continue;
            JSONObject o = new JSONObject(l.toString());
            o.put("siteName", q.st.siteName(l.optInt("siteId"))).put("isPrimary", i == 0);
            out.put(o);
        }
        return q.ok(out);
    }

    static Object notifications(Req q) {
        List<JSONObject> all = q.st.where("notifications", n -> n.optInt("empId") == q.myId());
        all.sort(Comparator.comparing((JSONObject n) -> n.optString("createdOn")).reversed());
        int size = q.i("pageSize", 0), page = Math.max(1, q.i("pageNo", 1));
        List<JSONObject> pageList = size <= 0 ? all : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        return q.ok(Util.arr(pageList));
    }

    static Object readNotification(Req q) {
        boolean read = !q.has("isRead") || q.b("isRead");
        List<Integer> ids = new ArrayList<>();
        JSONArray a = q.body.optJSONArray("ids");
        if (a != null) for (int i = 0; i < a.length(); i++) ids.add(a.getInt(i));
        if (q.has("id")) ids.add(q.i("id", -1));
        int n = 0;
        for (JSONObject x : q.st.where("notifications", x -> x.optInt("empId") == q.myId()))
            if (ids.isEmpty() || ids.contains(x.getInt("id"))) { x.put("isRead", read); n++; }
        return q.ok(n + " notification(s) updated", n);
    }

    static void notify(Store st, int empId, String title, String message, String module, Object refId) {
        st.add("notifications", Util.obj("empId", empId, "title", title, "message", message, "module", module,
                "refId", refId, "isRead", false, "createdOn", Util.iso(Instant.now())));
    }

    static Object holidays(Req q) {
        boolean onlyActive = !q.has("isActive") || q.b("isActive");
        int year = q.i("year", 0);
        List<JSONObject> hs = q.st.where("holidays", h -> h.optInt("companyId") == q.companyId()
                && (!onlyActive || h.optBoolean("isActive", true))
                && (year == 0 || h.optString("date").startsWith(year + "-")));
        hs.sort(Comparator.comparing(h -> h.optString("date")));
        JSONArray out = new JSONArray();
        for (JSONObject h : hs) {
            JSONObject o = new JSONObject(h.toString());
            o.put("date", Util.isoDay(LocalDate.parse(h.getString("date"))));
            out.put(o);
        }
        return q.ok(out);
    }

    static Object banners(Req q) {
        JSONObject me = q.st.session(q.bearer());
        int cid = me != null ? me.getInt("companyId") : q.i("companyId", q.i("id", -1));
        JSONObject c = q.st.get("companies", cid);
        if (c == null) throw q.fail(404, "Company not found");
        if (c.optBoolean("trial")) throw q.fail(403, TRIAL_EXPIRED);
        JSONObject b = c.optJSONObject("profile") == null ? new JSONObject() : c.getJSONObject("profile");
        JSONArray list = new JSONArray(), ids = b.optJSONArray("bannerFileIds");
        for (int i = 0; ids != null && i < ids.length(); i++) list.put(idNamePath(q.st, ids.getInt(i)));
        return q.ok(Util.obj("loginBannersList", list,
                "mission", b.has("missionFileId") ? idNamePath(q.st, b.getInt("missionFileId")) : null,
                "policy", b.has("policyFileId") ? idNamePath(q.st, b.getInt("policyFileId")) : null));
    }

    private static JSONObject idNamePath(Store st, int fileId) {
        JSONObject f = st.fileRef(fileId);
        return Util.obj("id", fileId, "name", f.getString("name"), "path", f.getString("path"));
    }

    static Object adminCards(Req q) {
        q.requireAdmin();
        Store st = q.st;
        int site = q.i("siteId", 0);
        LocalDate today = Util.today();
        List<JSONObject> people = st.where("employees", e -> e.optInt("companyId") == q.companyId()
                && e.optBoolean("isActive", true) && (site == 0 || e.optInt("siteId") == site));
        int present = 0, onLeave = 0;
        for (JSONObject e : people) {
            if (!AttendanceApi.dayEvents(st, e.getInt("id"), today).isEmpty()) present++;
            else if (RequestApi.leaveOn(st, e.getInt("id"), today) != null) onLeave++;
        }
        List<Integer> ids = new ArrayList<>();
        for (JSONObject e : people) ids.add(e.getInt("id"));
        long pendingLeaves = st.where("leaves", l -> ids.contains(l.optInt("empId")) && "Pending".equals(l.optString("leaveStatus"))).size();
        long pendingOd = st.where("odRequests", o -> ids.contains(o.optInt("empId")) && "Pending".equals(o.optString("status"))).size();
        long pendingReim = st.where("reimbursements", r -> ids.contains(r.optInt("empId")) && "Pending".equals(r.optString("status"))).size();
        JSONArray cards = new JSONArray();
        Object[][] rows = {{1, "Total Employees", people.size(), "#1E88E5"}, {2, "Present Today", present, "#43A047"},
                {3, "Absent Today", people.size() - present - onLeave, "#E53935"}, {4, "On Leave Today", onLeave, "#FB8C00"},
                {5, "Pending Leave Requests", pendingLeaves, "#8E24AA"}, {6, "Pending OD Requests", pendingOd, "#00897B"},
                {7, "Pending Reimbursements", pendingReim, "#6D4C41"}};
        for (Object[] r : rows) cards.put(Util.obj("id", r[0], "name", r[1], "title", r[1], "count", r[2], "colorCode", r[3]));
        return q.ok(cards);
    }

    static Object addDeviceToken(Req q) {
        String t = q.s("deviceToken", "token", "fcmToken", "firebaseToken");
        if (t.isEmpty()) throw q.fail(400, "deviceToken is required");
        q.me.put("deviceToken", t).put("deviceType", q.i("deviceType", 2));
        return q.ok("Device token saved", null);
    }

    /** Logout: clears the device token and ends the session; statusCode 161 means logged out. */
    static Object logout(Req q) {
        q.me.remove("deviceToken");
        q.st.sessions.remove(q.bearer());
        JSONObject o = q.ok("Logged out successfully", Util.obj("statusCode", 161, "statusMessage", "Logged out successfully"));
        return o.put("statusCode", 161).put("statusMessage", "Logged out successfully");
    }

    // ---------------------------------------------------------------- files

    static Object upload(Req q) {
        Part p = q.parts.get("file");
        if (p == null && !q.parts.isEmpty()) p = q.parts.values().iterator().next();
        if (p == null || p.data.length == 0) throw q.fail(400, "The file part is missing or empty");
        String name = q.s("name").isEmpty() ? p.filename : q.s("name");
        JSONObject meta = Util.obj("companyId", q.companyId(), "siteId", q.i("siteId", q.me.optInt("siteId")), "createdBy", q.myId());
        JSONObject f = q.st.saveFile(name, p.type, p.data, meta);
        AttendanceApi.attachAttendanceImage(q, f);
        return q.ok("File uploaded", f.getInt("id")).put("path", q.st.fileUrl(f.getInt("id")));
    }

    static Object download(Req q) {
        JSONObject f = q.st.get("files", q.pi(1));
        byte[] b = f == null ? null : q.st.fileBytes.get(f.getInt("id"));
        if (b == null) return new Resp(404, q.envelope(404, "File not found", null));
        return new Resp(b, f.optString("contentType", "application/octet-stream"));
    }

    static Object page(Req q) {
        List<JSONObject> pages = q.st.where("pages", o -> o.optString("path").equals(q.p(1)));
        if (pages.isEmpty()) return new Resp(404, q.envelope(404, "Page not found", null));
        JSONObject p = pages.get(0);
        String html = "<html><head><title>" + p.getString("title") + "</title></head><body><h1>" + p.getString("title")
                + "</h1><p>" + p.getString("text") + "</p></body></html>";
        return new Resp(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    static Object deleteFile(Req q) {
        int id = q.m.group(1) != null && !q.m.group(1).isEmpty() ? q.pi(1) : q.i("id", q.i("fileId", -1));
        JSONObject f = q.st.get("files", id);
        if (f == null) throw q.fail(404, "File not found");
        if (f.optInt("createdBy") != q.myId() && !q.admin()) throw q.fail(403, "Only the uploader can delete this file");
        q.st.remove("files", id);
        q.st.fileBytes.remove(id);
        return q.ok("File deleted", id);
    }
}
