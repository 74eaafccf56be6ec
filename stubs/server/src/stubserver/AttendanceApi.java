// Part of the stand-in for the HR backend that can't be had: attendance (details, check-in/out,
// month list, face file), OD requests (list, authorize, details, tracking), my team / supervisor,
// and lite employees (Aadhaar OTP, save, permission).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import stubserver.HrServer.Err;
import stubserver.HrServer.Fam;
import stubserver.HrServer.Part;
import stubserver.HrServer.Req;
import stubserver.HrServer.Util;

final class AttendanceApi {
    private AttendanceApi() { }

    static final int OFFICE = 1, OD = 2, WFH = 3;
    /** OD states and the ids the app's TaskState filter sends. */
    static final String[] OD_STATES = {"", "Pending", "PartiallyApproved", "Approved", "Rejected", "Created"};

    static void register(HrServer s) {
        s.route("POST", "/api/od/v1/user/attendance/details", true, Fam.RC, AttendanceApi::details);
        s.route("POST", "/api/od/v1/location_attendanceV2|/api/payroll/v1/location_attendance|/api/payroll/v1/biometric_attendance",
                true, Fam.SR, AttendanceApi::punch);
        s.route("POST", "/api/payroll/v1/user/attendance/year/month/details", true, Fam.RC, AttendanceApi::month);
        s.route("ANY", "/api/employee/getEmpBioMetric", true, Fam.SR, AttendanceApi::getFace);
        s.route("POST", "/api/employee/saveEmpBioMetric", true, Fam.SR, AttendanceApi::saveFace);
        // OD
        s.route("ANY", "/api/od/v1/user/od-attendanceV2", true, Fam.SR, AttendanceApi::odList);
        s.route("POST", "/api/od/v1/user/od-attendance/authorize", true, Fam.RC, AttendanceApi::odAuthorize);
        s.route("ANY", "/api/od/v1/addOdDetails|/api/od/v1/updateOdDetails", true, Fam.SR, AttendanceApi::odDetails);
        s.route("ANY", "/api/od/od_location_track/add|/api/od/od_location_track/v2/add", true, Fam.SR, AttendanceApi::odTrack);
        s.route("ANY", "/api/od/od_location_track/getLocationTrackV2", true, Fam.SR, AttendanceApi::odLiveTrack);
        // team
        s.route("ANY", "/api/payroll/v1/attendance_data", true, Fam.SR, AttendanceApi::teamMonth);
        s.route("ANY", "/api/payroll/user_attendance/daily", true, Fam.SR, AttendanceApi::teamDaily);
        s.route("ANY", "/api/employee/v1/getEmployeeByCode", true, Fam.SR, AttendanceApi::byCode);
        s.route("ANY", "/api/employee/v1/getAllEmployeeList", true, Fam.SR, AttendanceApi::allEmployees);
        // lite employee (E1-E4)
        s.route("POST", "/api/employee/lite-employee/send/otp", true, Fam.S, AttendanceApi::sendOtp);
        s.route("POST", "/api/employee/lite-employee/authenticate", true, Fam.S, AttendanceApi::checkOtp);
        s.route("POST", "/api/employee/lite-employee/save", true, Fam.S, AttendanceApi::saveLite);
        s.route("POST", "/api/employee/lite-employee/get/permission/lite/employee", true, Fam.S, AttendanceApi::litePermission);
    }

    // ---------------------------------------------------------------- attendance

    static JSONObject policy(Store st, JSONObject e) {
        JSONObject p = new JSONObject(st.get("companies", e.getInt("companyId")).optJSONObject("attendancePolicy").toString());
        JSONObject own = e.optJSONObject("attendancePolicy");
        if (own != null) for (String k : Util.keys(own)) p.put(k, own.get(k));
        return p;
    }

    /** The day's check-in/out records (those of a rejected OD don't count). */
    static List<JSONObject> dayEvents(Store st, int empId, LocalDate d) {
        List<JSONObject> l = st.where("attendance", a -> a.optInt("empId") == empId && d.toString().equals(a.optString("date"))
                && !a.optBoolean("void"));
        l.sort(Comparator.comparing(a -> a.optString("checkInTime")));
        return l;
    }

    static JSONObject openEvent(Store st, int empId) {
        return st.first("attendance", a -> a.optInt("empId") == empId && a.isNull("checkOutTime") && !a.optBoolean("void"));
    }

    static long workedMinutes(List<JSONObject> events) {
        long m = 0;
        for (JSONObject a : events) {
            Instant in = Util.instant(a.getString("checkInTime"));
            Instant out = a.isNull("checkOutTime") ? Instant.now() : Util.instant(a.getString("checkOutTime"));
            if (out.isAfter(in)) m += Duration.between(in, out).toMinutes();
        }
        return m;
    }

    /** Status of one day: 1 Present, 2 Half Day, 3 Absent, 4 Leave, 5 Holiday, 6 Week Off, 7 Half Day Leave. */
    static JSONObject dayStatus(Store st, JSONObject e, LocalDate d) {
        JSONObject p = policy(st, e);
        List<JSONObject> ev = dayEvents(st, e.getInt("id"), d);
        JSONObject leave = RequestApi.leaveOn(st, e.getInt("id"), d);
        long worked = workedMinutes(ev);
        int id;
        if (leave != null && !leave.optBoolean("isHalfdayLeave")) id = 4;
        else if (!ev.isEmpty() && (worked >= Util.minutesOf(p.optString("minPDuration"))
                || d.equals(Util.today()) && ev.get(ev.size() - 1).isNull("checkOutTime"))) id = 1;
        else if (leave != null) id = 7;
        else if (!ev.isEmpty() && worked >= Util.minutesOf(p.optString("minHDDuration"))) id = 2;
        else if (st.holidayOn(e.getInt("companyId"), d) != null) id = 5;
        else if (st.isWeekOff(e, d)) id = 6;
        else id = 3;
        String[] names = {"", "Present", "Half Day", "Absent", "Leave", "Holiday", "Week Off", "Half Day Leave"};
        return Util.obj("id", id, "name", names[id], "worked", worked, "events", Util.arr(ev));
    }

    static JSONObject target(Req q, int empId) {
        JSONObject e = empId <= 0 || empId == q.myId() ? q.me : q.st.emp(empId);
        if (e == null) throw q.fail(404, "Employee not found");
        if (e != q.me && !q.st.canApprove(q.me, e)) throw q.fail(403, "You can only see your own team");
        return e;
    }

    /** A1: today's attendance state and the policy flags. */
    static Object details(Req q) {
        Store st = q.st;
        JSONObject e = target(q, q.i("userId", 0));
        if (q.has("siteId") && !st.siteIdsOf(e).contains(q.i("siteId", 0)))
            throw q.fail(409, "Attendance is not allowed for you on this site");
        Instant at = Util.instant(q.s("attendanceDate"));
        LocalDate d = at == null ? Util.today() : at.atZone(ZoneOffset.UTC).toLocalDate();
        JSONObject p = policy(st, e), status = dayStatus(st, e, d), shift = st.shift(e);
        List<JSONObject> ev = dayEvents(st, e.getInt("id"), d);
        JSONObject open = openEvent(st, e.getInt("id"));
        JSONObject first = ev.isEmpty() ? null : ev.get(0), last = ev.isEmpty() ? null : ev.get(ev.size() - 1);
        String lastOut = "";
        for (JSONObject a : ev) if (!a.isNull("checkOutTime")) lastOut = a.getString("checkOutTime");
        int face = e.optInt("faceVersion");
        return q.ok(Util.obj("apiTimeDelay", p.optString("apiTimeDelay"), "minDistanceCheck", p.optString("minDistanceCheck"),
                "firstCheckInTime", first == null ? "" : first.getString("checkInTime"),
                "lastCheckInTime", open != null ? open.getString("checkInTime") : last == null ? "" : last.getString("checkInTime"), "lastCheckoutTime", lastOut,
                "odallowed", p.optBoolean("odAllowed"), "isOfficeAttendanceAllowed", p.optBoolean("officeAttendanceAllowed"),
                "checkedIn", open != null, "autoAttendanceAllowed", p.optBoolean("autoAttendanceAllowed"),
                "isWfhAllowed", p.optBoolean("wfhAllowed"),
                "firstCheckInLatitude", first == null ? 0 : first.optDouble("checkInLatitude", 0),
                "firstCheckInLongitude", first == null ? 0 : first.optDouble("checkInLongitude", 0),
                "minHDDuration", p.optString("minHDDuration"), "minPDuration", p.optString("minPDuration"),
                "duration", Util.hmm(status.getLong("worked")),
                "isBulkVersion", face > q.i("version", 0) ? face : 0,
                "lastWorkTypeId", open != null ? open.optInt("workType") : last == null ? 0 : last.optInt("workType"),
                "lastCheckedInAttendanceStatus", Util.obj("id", status.getInt("id"), "name", status.getString("name")),
                "biometricFileUrl", e.has("biometricFileId") ? st.fileUrl(e.getInt("biometricFileId")) : "",
                "shiftStartTime", shift.optString("startTime"), "shiftEndTime", shift.optString("endTime")));
    }

    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Check-in (checkIn=true) or check-out, online or from the offline queue. */
    static Object punch(Req q) {
        Store st = q.st;
        JSONObject e = target(q, q.i("empIdForAttendance", q.i("userId", q.i("empId", 0))));
        boolean in = q.has("checkIn") ? q.b("checkIn") : openEvent(st, e.getInt("id")) == null;
        Instant at = Util.instant(q.s("attendanceDate"));
        if (at == null) at = Instant.now();
        if (at.isAfter(Instant.now().plusSeconds(300))) throw q.fail(400, "Attendance time is in the future");
        double lat = q.d("latitude", Double.NaN), lon = q.d("longitude", Double.NaN);
        JSONArray loc = q.body.optJSONArray("location");
        if (loc != null && loc.length() == 2) { lat = loc.getDouble(0); lon = loc.getDouble(1); }
        JSONObject p = policy(st, e), open = openEvent(st, e.getInt("id"));
        if (in) {
            if (open != null) throw q.fail(409, "Already checked in at " + Util.hm(Util.instant(open.getString("checkInTime"))) + " UTC");
            int type = q.i("workType", OFFICE);
            if (type == OD && !p.optBoolean("odAllowed")) throw q.fail(409, "Outdoor duty is not allowed for you");
            if (type == WFH && !p.optBoolean("wfhAllowed")) throw q.fail(409, "Work from home is not allowed for you");
            if (type == OFFICE) {
                if (!p.optBoolean("officeAttendanceAllowed")) throw q.fail(409, "Office attendance is not allowed for you");
                JSONArray ids = e.optJSONArray("locationIds");
                if (ids == null || ids.length() == 0) throw q.fail(409, "Primary work location not set, Please contact to your HR");
                if (!Double.isNaN(lat) && !Double.isNaN(lon)) {
                    double best = Double.MAX_VALUE; JSONObject near = null;
                    for (int i = 0; i < ids.length(); i++) {
                        JSONObject l = st.get("locations", ids.getInt(i));
                        if (l == null) continue;
                        double dist = metres(lat, lon, l.getDouble("latitude"), l.getDouble("longitude"));
                        if (dist - l.optDouble("radius", 200) < best) { best = dist - l.optDouble("radius", 200); near = l; }
                    }
                    if (near != null && best > 0)
                        throw q.fail(409, "You are " + Math.round(best) + " m outside " + near.optString("name"));
                }
            }
            JSONObject a = st.add("attendance", Util.obj("empId", e.getInt("id"), "companyId", e.getInt("companyId"),
                    "siteId", q.has("empIdForAttendance") ? e.getInt("siteId") : q.i("siteId", e.getInt("siteId")), "date", at.atZone(ZoneOffset.UTC).toLocalDate().toString(),
                    "checkInTime", Util.iso(at), "checkOutTime", null, "workType", type,
                    "checkInLatitude", Double.isNaN(lat) ? null : lat, "checkInLongitude", Double.isNaN(lon) ? null : lon,
                    "checkInAddress", q.s("address"), "remark", q.s("remark"), "empLocationId", q.s("empLocationId"),
                    "markedBy", q.myId()));
            if (type == OD) {
                JSONObject od = st.add("odRequests", Util.obj("empId", e.getInt("id"), "attendanceId", a.getInt("id"),
                        "appliedDate", a.getString("date"), "checkInTime", Util.sql(at), "checkOutTime", null,
                        "checkInReason", q.s("remark"), "checkInAddress", q.s("address"),
                        "checkInLatitude", a.opt("checkInLatitude"), "checkInLongitude", a.opt("checkInLongitude"),
                        "status", "Created", "duration", "", "approvedDuration", "", "authorizeRemarks", ""));
                a.put("odId", od.getInt("id"));
            }
            return q.ok("Checked in", punchAnswer(st, a));
        }
        if (open == null) throw q.fail(409, "You are not checked in");
        if (at.isBefore(Util.instant(open.getString("checkInTime")))) throw q.fail(400, "Check-out is before check-in");
        open.put("checkOutTime", Util.iso(at)).put("checkOutLatitude", Double.isNaN(lat) ? null : lat)
                .put("checkOutLongitude", Double.isNaN(lon) ? null : lon).put("checkOutAddress", q.s("address"))
                .put("checkOutRemark", q.s("remark")).put("forcedCheckout", q.b("forcedCheckout"));
        if (open.has("odId")) {
            JSONObject od = st.get("odRequests", open.getInt("odId"));
            long mins = Duration.between(Util.instant(open.getString("checkInTime")), at).toMinutes();
            od.put("checkOutTime", Util.sql(at)).put("checkOutReason", q.s("remark"))
                    .put("checkOutAddress", q.s("address")).put("checkOutLatitude", open.opt("checkOutLatitude"))
                    .put("checkOutLongitude", open.opt("checkOutLongitude")).put("duration", Util.hmm(mins)).put("status", "Pending");
            if (e.has("reportingManagerId"))
                CoreApi.notify(st, e.getInt("reportingManagerId"), "OD request", e.optString("employeeName") + " sent an OD request", "OD", od.getInt("id"));
        }
        return q.ok("Checked out", punchAnswer(st, open));
    }

    private static JSONObject punchAnswer(Store st, JSONObject a) {
        return Util.obj("attendanceId", a.getInt("id"), "odId", a.optInt("odId", 0), "checkedIn", a.isNull("checkOutTime"),
                "attendanceDate", a.getString("date"), "checkInTime", a.getString("checkInTime"), "checkOutTime", a.opt("checkOutTime"),
                "duration", Util.hmm(workedMinutes(dayEvents(st, a.getInt("empId"), LocalDate.parse(a.getString("date"))))));
    }

    /** An upload with form field attendanceId (and type checkIn/checkOut) becomes that punch's photo. */
    static void attachAttendanceImage(Req q, JSONObject file) {
        int id = q.i("attendanceId", 0);
        if (id <= 0) return;
        JSONObject a = q.st.get("attendance", id);
        if (a == null || a.optInt("empId") != q.myId() && a.optInt("markedBy") != q.myId()) throw q.fail(404, "Attendance not found");
        String side = q.s("type").toLowerCase().contains("out") ? "checkOut" : "checkIn";
        a.put(side + "ImageFileId", file.getInt("id"));
        if (a.has("odId")) q.st.get("odRequests", a.getInt("odId")).put(side + "ImageUrl", q.st.fileUrl(file.getInt("id")));
    }

    /** A2: one row per day of the month (or attendance cycle) up to today. */
    static Object month(Req q) {
        Store st = q.st;
        JSONObject e = target(q, q.i("userId", 0));
        int m = q.i("month", 0), y = q.i("year", 0);
        if (m < 1 || m > 12 || y < 2000) throw q.fail(400, "month and year are required");
        int cycle = Util.toInt(st.get("companies", e.getInt("companyId")).optString("attendanceCycleStartDate"), 1);
        LocalDate from = cycle <= 1 ? LocalDate.of(y, m, 1) : LocalDate.of(y, m, 1).minusMonths(1).withDayOfMonth(Math.min(cycle, 28));
        LocalDate to = cycle <= 1 ? from.plusMonths(1).minusDays(1) : LocalDate.of(y, m, Math.min(cycle, 28) - 1);
        JSONObject shift = st.shift(e);
        JSONArray rows = new JSONArray();
        int present = 0; double leave = 0;
        for (LocalDate d = from; !d.isAfter(to) && !d.isAfter(Util.today()); d = d.plusDays(1)) {
            JSONObject s = dayStatus(st, e, d);
            JSONArray ev = s.getJSONArray("events");
            if (d.equals(Util.today()) && ev.length() == 0) continue;
            int id = s.getInt("id");
            if (id == 1 || id == 2 || id == 7) present++;
            if (id == 4) leave += 1; else if (id == 7) leave += 0.5;
            String inT = "", outT = "", late = "0:00", work = "";
            if (ev.length() > 0) {
                JSONObject f = ev.getJSONObject(0), l = ev.getJSONObject(ev.length() - 1);
                Instant fi = Util.instant(f.getString("checkInTime"));
                inT = Util.hm(fi);
                outT = l.isNull("checkOutTime") ? "" : Util.hm(Util.instant(l.getString("checkOutTime")));
                work = workTypeName(st, l.optInt("workType"));
                if (!shift.optString("startTime").isEmpty()) {
                    long lateMin = Duration.between(d.atTime(LocalTime.parse(shift.getString("startTime"))).toInstant(ZoneOffset.UTC), fi).toMinutes();
                    late = Util.hmm(Math.max(0, lateMin));
                }
            }
            rows.put(Util.obj("id", ev.length() > 0 ? String.valueOf(ev.getJSONObject(0).getInt("id")) : d.toString(),
                    "date", Util.isoDay(d), "shift", shift.optString("name"), "inTime", inT, "outTime", outT,
                    "workingHours", Util.hmm(s.getLong("worked")), "lateHours", late, "workType", work,
                    "status", s.getString("name"), "statusId", id));
        }
        return q.ok(Util.obj("leaveDetails", Util.obj("presentDays", present, "totalLeave", (int) Math.ceil(leave)),
                "attendance", rows, "fromDate", from.toString(), "toDate", to.toString()));
    }

    static String workTypeName(Store st, int id) {
        JSONObject w = st.get("workTypes", id);
        return w == null ? "" : w.optString("name");
    }

    static Object getFace(Req q) {
        JSONObject e = target(q, q.i("empId", q.i("userId", 0)));
        return q.ok(Util.obj("empId", e.getInt("id"), "version", e.optInt("faceVersion"),
                "biometricFileUrl", e.has("biometricFileId") ? q.st.fileUrl(e.getInt("biometricFileId")) : ""));
    }

    static Object saveFace(Req q) {
        JSONObject e = target(q, q.i("empId", q.i("userId", 0)));
        int fileId;
        if (!q.parts.isEmpty()) {
            Part p = q.parts.values().iterator().next();
            fileId = q.st.saveFile(p.filename, p.type, p.data, Util.obj("createdBy", q.myId())).getInt("id");
        } else {
            fileId = q.i("fileId", -1);
            q.st.fileRef(fileId);
        }
        e.put("biometricFileId", fileId).put("faceVersion", e.optInt("faceVersion") + 1);
        return q.ok("Face data saved", Util.obj("version", e.getInt("faceVersion"), "biometricFileUrl", q.st.fileUrl(fileId)));
    }

    // ---------------------------------------------------------------- OD

    static String odState(String s) {
        int i = Util.toInt(s, -1);
        return i > 0 && i < OD_STATES.length ? OD_STATES[i] : s;
    }

    static JSONObject odModel(Store st, JSONObject od) {
        JSONObject e = st.emp(od.getInt("empId"));
        JSONObject o = new JSONObject(od.toString());
        o.remove("tracking");
        o.put("id", String.valueOf(od.getInt("id"))).put("name", e.optString("employeeName")).put("empCode", e.optString("employeeCode"))
                .put("designation", e.optString("designationName"))
                .put("imageUrl", st.photoUrl(e));
        for (String k : new String[]{"checkInLatitude", "checkInLongitude", "checkOutLatitude", "checkOutLongitude"})
            if (o.isNull(k)) o.put(k, 0);
        for (String k : new String[]{"checkOutTime", "checkOutReason", "checkOutAddress", "checkInImageUrl", "checkOutImageUrl"})
            if (o.isNull(k)) o.put(k, "");
        int sid = java.util.Arrays.asList(OD_STATES).indexOf(od.optString("status"));
        o.put("statusId", sid);
        o.put("odDetailsModel", od.opt("odDetailsModel"));
        JSONObject r = st.first("reimbursements", x -> x.optInt("odId") == od.getInt("id"));
        o.put("expenseModel", r == null ? JSONObject.NULL : RequestApi.reimbursementModel(st, r));
        return o;
    }

    static Object odList(Req q) {
        Store st = q.st;
        boolean approver = q.s("userType").equalsIgnoreCase("APPROVER");
        String state = odState(q.s("status"));
        LocalDate from = Util.day(q.s("fromDate")), to = Util.day(q.s("toDate"));
        String search = q.s("search").toLowerCase();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject od : st.list("odRequests")) {
            JSONObject e = st.emp(od.getInt("empId"));
            if (approver ? !st.canApprove(q.me, e) || od.getInt("empId") == q.myId() : od.getInt("empId") != q.myId()) continue;
            // an open OD (checked in, not out: "Created") counts as pending; approvers see it only under that filter
            boolean open = "Created".equals(od.optString("status"));
            if (approver && open && !"Created".equals(state) && !"Pending".equals(state)) continue;
            if (!state.isEmpty() && !state.equalsIgnoreCase(od.optString("status")) && !(open && "Pending".equals(state))) continue;
            LocalDate d = LocalDate.parse(od.getString("appliedDate"));
            if (from != null && d.isBefore(from) || to != null && d.isAfter(to)) continue;
            if (!search.isEmpty() && !(e.optString("employeeName") + " " + e.optString("employeeCode")).toLowerCase().contains(search)) continue;
            out.add(odModel(st, od));
        }
        out.sort(Comparator.comparing((JSONObject o) -> o.optString("checkInTime")).reversed());
        int size = q.i("pageSize", 0), page = Math.max(1, q.i("pageNo", 1));
        if (size > 0) out = out.subList(Math.min(out.size(), (page - 1) * size), Math.min(out.size(), page * size));
        return q.ok(Util.arr(out));
    }

    /** O1: Approved | PartiallyApproved | Rejected, by the employee's approver, on a Pending request. */
    static Object odAuthorize(Req q) {
        Store st = q.st;
        JSONObject od = st.get("odRequests", q.i("id", -1));
        if (od == null) throw q.fail(404, "OD request not found");
        JSONObject e = st.emp(od.getInt("empId"));
        if (!st.canApprove(q.me, e) || e.getInt("id") == q.myId() && !q.admin()) throw q.fail(403, "You are not the approver of this OD request");
        if (!"Pending".equals(od.optString("status")))
            throw q.fail(409, "This OD request is " + od.optString("status") + ", only a pending request can be authorized");
        if (od.isNull("checkOutTime")) throw q.fail(409, "The employee has not checked out yet");
        String status = q.s("status"), remarks = q.s("remarks");
        if (remarks.isEmpty()) throw q.fail(400, "Remarks are required");
        if (remarks.length() > 250) throw q.fail(400, "Remarks are too long");
        long actual = Util.minutesOf(od.getString("duration"));
        switch (status) {
            case "Approved": od.put("approvedDuration", od.getString("duration")); break;
            case "Rejected": od.put("approvedDuration", "0:00"); break;
            case "PartiallyApproved": {
                double h = q.d("duration", -1);
                if (h <= 0) throw q.fail(400, "Approved duration is required");
                long mins = Math.round(h * 60);
                if (mins > actual) throw q.fail(400, "Approved duration can't be more than the OD duration " + od.getString("duration"));
                od.put("approvedDuration", Util.hmm(mins));
                break;
            }
            default: throw q.fail(400, "status must be Approved, PartiallyApproved or Rejected");
        }
        od.put("status", status).put("authorizeRemarks", remarks).put("authorizedBy", q.myId()).put("authorizedOn", Util.iso(Instant.now()));
        JSONObject a = st.get("attendance", od.optInt("attendanceId"));
        if (a != null) a.put("void", "Rejected".equals(status));
        CoreApi.notify(st, e.getInt("id"), "OD request " + status, "Your OD request of " + od.getString("appliedDate") + " is " + status, "OD", od.getInt("id"));
        return q.ok("OD request " + status, odModel(st, od));
    }

    static JSONObject ownOd(Req q, int id) {
        JSONObject od = q.st.get("odRequests", id);
        if (od == null) throw q.fail(404, "OD request not found");
        if (od.getInt("empId") != q.myId() && !q.st.canApprove(q.me, q.st.emp(od.getInt("empId")))) throw q.fail(403, "Not your OD request");
        return od;
    }

    static Object odDetails(Req q) {
        JSONObject od = ownOd(q, q.i("odId", q.i("id", -1)));
        if (od.getInt("empId") != q.myId()) throw q.fail(403, "Only the employee can edit OD details");
        if (!"Created".equals(od.optString("status")) && !"Pending".equals(od.optString("status")))
            throw q.fail(409, "OD details can't change after the request is " + od.optString("status"));
        JSONObject d = od.optJSONObject("odDetailsModel") == null ? new JSONObject() : od.getJSONObject("odDetailsModel");
        for (String k : Util.keys(q.body)) if (!k.equals("odId") && !k.equals("id")) d.put(k, q.body.get(k));
        od.put("odDetailsModel", d);
        return q.ok("OD details saved", odModel(q.st, od));
    }

    static Object odTrack(Req q) {
        JSONObject od = ownOd(q, q.i("odId", -1));
        if (od.getInt("empId") != q.myId()) throw q.fail(403, "Only the employee on duty sends the track");
        JSONArray pts = q.body.optJSONArray("locations");
        if (pts == null) pts = q.bodyArray;
        if (pts == null) pts = new JSONArray().put(q.body);
        JSONArray track = od.optJSONArray("tracking") == null ? new JSONArray() : od.getJSONArray("tracking");
        for (int i = 0; i < pts.length(); i++) {
            JSONObject p = pts.getJSONObject(i);
            if (!p.has("latitude") || !p.has("longitude")) throw q.fail(400, "latitude and longitude are required");
            track.put(Util.obj("latitude", p.getDouble("latitude"), "longitude", p.getDouble("longitude"),
                    "createdOn", p.optString("createdOn", Util.iso(Instant.now()))));
        }
        od.put("tracking", track);
        return q.ok(pts.length() + " point(s) saved", track.length());
    }

    static Object odLiveTrack(Req q) {
        JSONObject od = ownOd(q, q.i("odId", q.i("id", -1)));
        return q.ok(od.optJSONArray("tracking") == null ? new JSONArray() : od.getJSONArray("tracking"));
    }

    // ---------------------------------------------------------------- team

    static JSONObject myTeamEmployee(Store st, JSONObject e) {
        return Util.obj("id", String.valueOf(e.getInt("id")), "departmentId", String.valueOf(e.optInt("departmentId")),
                "departmentName", st.deptName(e.optInt("departmentId")), "employeeName", e.optString("employeeName"),
                "emailId", e.optString("emailId"), "employeeCode", e.optString("employeeCode"), "shiftName", st.shift(e).optString("name"),
                "doj", e.optString("dateOfJoining"), "dob", e.optString("dateOfBirth"), "phoneNo", e.optString("phoneNo"),
                "status", e.optBoolean("isActive", true) ? "Active" : "Inactive", "companyId", String.valueOf(e.getInt("companyId")),
                "designation", e.optString("designationName"), "gender", e.optString("gender"),
                "employeeImage", st.photoUrl(e),
                "isDefaultApprover", "0", "employeeMode", e.optBoolean("lite") ? "LITE" : "REGULAR",
                "department", Util.obj("code", e.optInt("departmentId"), "id", e.optInt("departmentId"), "name", st.deptName(e.optInt("departmentId"))));
    }

    static JSONObject dayRow(Store st, JSONObject e, LocalDate d) {
        JSONObject s = dayStatus(st, e, d);
        JSONArray ev = s.getJSONArray("events");
        JSONObject f = ev.length() > 0 ? ev.getJSONObject(0) : null, l = ev.length() > 0 ? ev.getJSONObject(ev.length() - 1) : null;
        JSONObject loc = e.optJSONArray("locationIds") != null && e.getJSONArray("locationIds").length() > 0
                ? st.get("locations", e.getJSONArray("locationIds").getInt(0)) : null;
        String[] colours = {"", "#43A047", "#FB8C00", "#E53935", "#8E24AA", "#1E88E5", "#757575", "#8E24AA"};
        return Util.obj("empId", e.getInt("id"), "empName", e.optString("employeeName"), "empCode", e.optString("employeeCode"),
                "date", d.toString(), "checkInTime", f == null ? "" : f.getString("checkInTime"),
                "checkOutTime", l == null || l.isNull("checkOutTime") ? "" : l.getString("checkOutTime"),
                "location", loc == null ? "" : loc.optString("name"), "shiftName", st.shift(e).optString("name"),
                "totalDuration", Util.hmm(s.getLong("worked")), "status", l != null && l.isNull("checkOutTime"),
                "empImage", st.photoUrl(e),
                "workType", l == null ? 0 : l.optInt("workType"), "locationCity", loc == null ? "" : loc.optString("city"),
                "locationState", loc == null ? "" : loc.optString("state"), "overTime", "0:00",
                "attendanceStatus", Util.obj("id", s.getInt("id"), "name", s.getString("name")),
                "department", Util.obj("code", e.optInt("departmentId"), "id", e.optInt("departmentId"), "name", st.deptName(e.optInt("departmentId"))),
                "designation", Util.obj("id", 0, "name", e.optString("designationName")),
                "empStatus", Util.obj("id", 1, "name", e.optBoolean("isActive", true) ? "Active" : "Inactive"),
                "shift", st.shift(e), "color", colours[s.getInt("id")]);
    }

    /** My team for a month: one entry per team member with the month's day rows and totals. */
    static Object teamMonth(Req q) {
        Store st = q.st;
        int m = q.i("month", Util.today().getMonthValue()), y = q.i("year", Util.today().getYear());
        List<JSONObject> team = st.team(q.me, q.i("siteId", 0));
        if (team.isEmpty() && !st.isManager(q.me) && !q.admin()) throw q.fail(403, "You have no team");
        int size = q.i("pageSize", 0), page = Math.max(1, q.i("pageNo", 1)), total = team.size();
        if (size > 0) team = team.subList(Math.min(total, (page - 1) * size), Math.min(total, page * size));
        JSONArray list = new JSONArray();
        LocalDate from = LocalDate.of(y, m, 1), to = from.plusMonths(1).minusDays(1);
        for (JSONObject e : team) {
            JSONArray days = new JSONArray();
            int[] count = new int[8];
            for (LocalDate d = from; !d.isAfter(to) && !d.isAfter(Util.today()); d = d.plusDays(1)) {
                JSONObject r = dayRow(st, e, d);
                count[r.getJSONObject("attendanceStatus").getInt("id")]++;
                days.put(r);
            }
            list.put(Util.obj("employee", myTeamEmployee(st, e), "date", m + "/" + y, "attendance", days,
                    "presentDays", count[1], "halfDays", count[2], "absentDays", count[3], "leaveDays", count[4] + count[7]));
        }
        return q.ok(Util.obj("dataList", list, "totalCount", total, "pageNo", page, "pageSize", size));
    }

    static Object teamDaily(Req q) {
        LocalDate d = q.has("date") ? Util.day(q.s("date")) : Util.today();
        JSONArray rows = new JSONArray();
        for (JSONObject e : q.st.team(q.me, q.i("siteId", 0))) rows.put(dayRow(q.st, e, d));
        return q.ok(Util.obj("dataList", rows, "totalCount", rows.length()));
    }

    /** The supervisor looks up a team member by employee code before marking attendance. */
    static Object byCode(Req q) {
        String code = q.s("empCode", "employeeCode", "code");
        JSONObject e = q.st.empByCode(q.companyId(), code);
        if (e == null) throw q.fail(404, "No employee with code " + code);
        if (!q.st.canApprove(q.me, e)) throw q.fail(403, e.optString("employeeName") + " is not in your team");
        JSONObject o = myTeamEmployee(q.st, e);
        o.put("empId", e.getInt("id")).put("siteId", e.getInt("siteId")).put("siteName", q.st.siteName(e.getInt("siteId")))
                .put("checkedIn", openEvent(q.st, e.getInt("id")) != null).put("shift", q.st.shift(e));
        return q.ok(o);
    }

    static Object allEmployees(Req q) {
        String search = q.s("search", "searchField").toLowerCase();
        int site = q.i("siteId", 0);
        JSONArray out = new JSONArray();
        for (JSONObject e : q.st.where("employees", x -> x.optInt("companyId") == q.companyId() && (site == 0 || x.optInt("siteId") == site)))
            if ((e.optString("employeeName") + " " + e.optString("employeeCode")).toLowerCase().contains(search))
                out.put(myTeamEmployee(q.st, e).put("empId", e.getInt("id")));
        return q.ok(out);
    }

    // ---------------------------------------------------------------- lite employee

    static boolean canAddLite(Store st, JSONObject me, int siteId) {
        return (st.isAdmin(me) || st.isManager(me)) && (siteId <= 0 || st.siteIdsOf(me).contains(siteId));
    }

    static JSONObject kycData(Req q, JSONObject k, int siteId) {
        JSONObject site = q.st.get("sites", siteId);
        JSONObject d = new JSONObject(k.toString());
        d.remove("imageFileId");
        byte[] img = k.has("imageFileId") ? q.st.fileBytes.get(k.getInt("imageFileId")) : null;
        d.put("image", img == null ? "" : Base64.getEncoder().encodeToString(img));
        d.put("dateOfBirth", Util.iso(Util.instant(k.optString("dateOfBirth"))));
        d.put("siteId", String.valueOf(siteId)).put("site", site == null ? "" : site.optString("name"))
                .put("companyId", String.valueOf(q.companyId())).put("company", q.company.optString("companyName"));
        if (!d.has("employmentType")) d.put("employmentType", Util.obj("id", 3, "name", "Contract"));
        if (!d.has("shift")) d.put("shift", q.st.get("shifts", 1));
        return d;
    }

    static String aadhaar(Req q, String... keys) {
        String a = q.s(keys).replaceAll("\\s", "");
        if (!a.matches("\\d{12}")) throw q.fail(400, "Enter a valid 12 digit Aadhaar number");
        return a;
    }

    static Object sendOtp(Req q) {
        String a = aadhaar(q, "aadharNumber", "adhar_no", "aadhaarNumber");
        int site = q.i("siteId", q.me.optInt("siteId"));
        if (!canAddLite(q.st, q.me, site)) throw q.fail(403, "You are not allowed to add employees at this site");
        if (q.st.first("employees", e -> a.equals(e.optString("aadhaarNumber"))) != null)
            throw q.fail(400, "An employee with this Aadhaar number already exists");
        JSONObject k = q.st.first("kyc", x -> a.equals(x.optString("aadhaarNumber")));
        if (k == null) throw q.fail(400, "Aadhaar number not found");
        if (k.optBoolean("verified")) return q.ok("Aadhaar already verified", kycData(q, k, site));
        JSONObject prev = q.st.otps.get(a);
        long now = System.currentTimeMillis();
        if (prev != null && now - prev.getLong("sentAt") < 60_000) throw q.fail(429, "OTP already requested, please wait a minute");
        String otp = String.format("%06d", q.st.random.nextInt(1_000_000));
        q.st.otps.put(a, Util.obj("otp", otp, "siteId", site, "sentAt", now, "expiresAt", now + 600_000));
        System.out.println("[hr-stand-in] OTP for Aadhaar " + a + ": " + otp);
        String phone = k.optString("phoneNumber");
        return q.ok("OTP sent to the mobile number ending " + (phone.length() > 4 ? phone.substring(phone.length() - 4) : phone),
                Util.obj("ifNumber", true, "otpSent", true, "aadhaarNumber", a));
    }

    static Object checkOtp(Req q) {
        String a = aadhaar(q, "aadhaarNumber", "aadharNumber");
        JSONObject o = q.st.otps.get(a);
        if (o == null) throw q.fail(400, "Request an OTP first");
        if (System.currentTimeMillis() > o.getLong("expiresAt")) { q.st.otps.remove(a); throw q.fail(400, "OTP expired, request a new one"); }
        if (!o.getString("otp").equals(q.s("otp"))) throw q.fail(400, "Wrong OTP");
        q.st.otps.remove(a);
        JSONObject k = q.st.first("kyc", x -> a.equals(x.optString("aadhaarNumber")));
        k.put("verified", true);
        return q.ok("Aadhaar verified", kycData(q, k, q.i("siteId", o.getInt("siteId"))));
    }

    static Object saveLite(Req q) {
        Store st = q.st;
        String a = aadhaar(q, "aadhaarNumber");
        int site = q.i("siteId", q.me.optInt("siteId"));
        if (!canAddLite(st, q.me, site)) throw q.fail(403, "You are not allowed to add employees at this site");
        JSONObject k = st.first("kyc", x -> a.equals(x.optString("aadhaarNumber")));
        if (k == null || !k.optBoolean("verified")) throw q.fail(400, "Verify the Aadhaar number with the OTP first");
        if (st.first("employees", e -> a.equals(e.optString("aadhaarNumber"))) != null)
            throw q.fail(400, "An employee with this Aadhaar number already exists");
        String name = q.s("employeeName").isEmpty() ? k.optString("employeeName") : q.s("employeeName");
        String phone = q.s("phoneNumber").isEmpty() ? k.optString("phoneNumber") : q.s("phoneNumber");
        if (!phone.matches("\\d{10}")) throw q.fail(400, "Enter a valid 10 digit phone number");
        int n = st.where("employees", e -> e.optBoolean("lite") && e.optInt("companyId") == q.companyId()).size() + 1;
        String code = String.format("LT%03d", n);
        while (st.empByCode(q.companyId(), code) != null) code = String.format("LT%03d", ++n);
        JSONObject e = st.add("employees", Util.obj("employeeCode", code, "employeeName", name, "companyId", q.companyId(),
                "siteId", site, "siteIds", new JSONArray().put(site), "departmentId", q.me.optInt("departmentId"),
                "designationName", "Worker", "roleName", "User", "roleId", "2", "reportingManagerId", q.myId(),
                "emailId", q.s("emailId").isEmpty() ? k.optString("emailId") : q.s("emailId"), "phoneNo", phone,
                "address", q.s("address").isEmpty() ? k.optString("address") : q.s("address"),
                "gender", k.optString("gender"), "dateOfBirth", k.optString("dateOfBirth"), "dateOfJoining", Util.today().toString(),
                "aadhaarNumber", a, "shiftId", 1, "employeeTypeId", 3, "lite", true, "isActive", true, "password", "",
                "locationIds", q.me.optJSONArray("locationIds") == null ? new JSONArray() : q.me.getJSONArray("locationIds"),
                "weekOffDays", new JSONArray().put("SUNDAY")));
        int img = Util.toInt(q.s("imageId"), -1);
        if (img > 0) { st.fileRef(img); e.put("imageFileId", img); }
        return q.ok("Employee " + name + " added with code " + code, code);
    }

    static Object litePermission(Req q) {
        int site = q.i("siteId", q.me.optInt("siteId"));
        boolean add = canAddLite(q.st, q.me, site);
        String now = Util.iso(Instant.now());
        JSONObject auth = Util.obj("companyId", q.companyId(), "createdBy", 1, "createdOn", now, "id", 1, "isActive", true,
                "isAdd", add, "isExport", add, "isImports", false, "isPrint", add, "isRemove", false, "isUpdate", add, "isView", add);
        return q.ok(Util.obj("authorityId", auth, "companyId", q.companyId(), "createdBy", 1, "createdOn", now, "entityId", 1,
                "id", 1, "isActive", true, "isAdd", add, "isView", add, "isRemove", false, "isUpdate", add, "isExport", add,
                "roleId", Util.toInt(CoreApi.roles(q.st, q.me).getJSONObject(0).getString("roleId"), 2), "siteId", site));
    }
}
