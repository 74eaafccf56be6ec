// Part of the stand-in for the HR backend that can't be had: requests with an approver — leave,
// missed attendance (AR), week-off, reimbursement, loans — plus task management and documents.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import stubserver.HrServer.Fam;
import stubserver.HrServer.Req;
import stubserver.HrServer.Util;

final class RequestApi {
    private RequestApi() { }

    static void register(HrServer s) {
        String p = "/api/payroll";
        // leave
        s.route("POST", p + "/hrm/api/leave_type/v1/all_leave_types", true, Fam.RC, RequestApi::leaveTypes);
        s.route("POST", p + "/v1/leave/emp/details", true, Fam.SUC, RequestApi::myLeaves);
        s.route("POST", p + "/v1/leave/all-emp/details", true, Fam.SUC, RequestApi::leaveRequests);
        s.route("ANY", p + "/v1/leave/emp/add", true, Fam.SR, RequestApi::applyLeave);
        s.route("ANY", p + "/v1/leave/emp/authorise", true, Fam.SR, q -> decide(q, "leaves", "leaveStatus", "Leave"));
        s.route("ANY", p + "/v1/leave/emp-leave-trace", true, Fam.SR, q -> q.ok(trailOf(q, "leaves")));
        // missed attendance (AR)
        String ma = p + "/missed_attendance";
        s.route("ANY", ma + "/applyMissAtt", true, Fam.SR, RequestApi::applyMissed);
        s.route("ANY", ma + "/getAllUserMissAtt", true, Fam.SR, q -> q.ok(listing(q, "missedAttendance", "status", false, RequestApi::missedModel)));
        s.route("ANY", ma + "/getAllMissAtt", true, Fam.SR, q -> q.ok(listing(q, "missedAttendance", "status", true, RequestApi::missedModel)));
        s.route("ANY", ma + "/getAttendnaceStatus", true, Fam.SR, q -> q.ok(states("Pending", "Approved", "Rejected")));
        s.route("ANY", ma + "/getTrailForUser|" + ma + "/getTrailForAdmin", true, Fam.SR, q -> q.ok(trailOf(q, "missedAttendance")));
        s.route("ANY", ma + "/approveMissAtt", true, Fam.SR, q -> { q.body.put("status", "Approved"); return decide(q, "missedAttendance", "status", "Attendance request"); });
        s.route("ANY", ma + "/rejectMissAtt", true, Fam.SR, q -> { q.body.put("status", "Rejected"); return decide(q, "missedAttendance", "status", "Attendance request"); });
        // week-off
        String wo = p + "/week_off/v1";
        s.route("ANY", wo + "/apply", true, Fam.SR, RequestApi::applyWeekOff);
        s.route("ANY", wo + "/get_by_employee", true, Fam.SR, q -> q.ok(listing(q, "weekOffRequests", "status", false, RequestApi::plain)));
        s.route("ANY", wo + "/all_by_search", true, Fam.SR, q -> q.ok(listing(q, "weekOffRequests", "status", true, RequestApi::plain)));
        s.route("ANY", wo + "/weekwise_dates", true, Fam.SR, RequestApi::weekDates);
        s.route("ANY", wo + "/approve", true, Fam.SR, q -> decide(q, "weekOffRequests", "status", "Week-off request"));
        // reimbursement
        s.route("ANY", p + "/getConfig", true, Fam.SR, q -> q.ok(q.company.optJSONObject("reimbursementConfig")));
        s.route("ANY", p + "/getReimbursementType", true, Fam.SR, q -> q.ok(Util.arr(q.st.where("reimbursementTypes", t -> t.optInt("companyId") == q.companyId()))));
        s.route("ANY", p + "/applyReimbursementV4|" + p + "/applyReimbursementV3", true, Fam.SR, RequestApi::applyReimbursement);
        s.route("ANY", p + "/editReimbursement", true, Fam.SR, RequestApi::applyReimbursement);
        s.route("ANY", p + "/getAllUserReimbursement", true, Fam.SR, q -> q.ok(listing(q, "reimbursements", "status", false, RequestApi::reimbursementModel)));
        s.route("ANY", p + "/getAllReimbursementV2", true, Fam.SR, q -> q.ok(listing(q, "reimbursements", "status", true, RequestApi::reimbursementModel)));
        s.route("ANY", p + "/getReimbursementByIdV3", true, Fam.SR, q -> q.ok(reimbursementModel(q.st, visible(q, "reimbursements"))));
        s.route("ANY", p + "/getTrailForUser|" + p + "/getTrailForAdmin", true, Fam.SR, q -> q.ok(trailOf(q, "reimbursements")));
        s.route("POST", p + "/approveReimbursementV3", true, Fam.S, RequestApi::approveReimbursement);
        s.route("ANY", p + "/approveReimbursementV2|" + p + "/rejectReimbursement", true, Fam.SR, RequestApi::approveWhole);
        // loans
        String ln = "/api/financing";
        s.route("ANY", ln + "/advance_interest/v1/get/all", true, Fam.SR, q -> q.ok(master(q, "loanInterests")));
        s.route("ANY", ln + "/loan_document_master/v1/getAll", true, Fam.SR, q -> q.ok(master(q, "loanDocumentTypes")));
        s.route("ANY", ln + "/advance_payment_mode/v1/get", true, Fam.SR, q -> q.ok(master(q, "paymentModes")));
        s.route("ANY", ln + "/advance_repayment_type/v1/get", true, Fam.SR, q -> q.ok(master(q, "repaymentTypes")));
        s.route("ANY", ln + "/loan/initial_state", true, Fam.SR, q -> q.ok(Util.obj("id", 1, "name", "Applied")));
        s.route("ANY", ln + "/loan/v1/interest/calculateInterest", true, Fam.SR, q -> q.ok(emi(q.d("amount", 0),
                rate(q), q.i("tenure", q.i("tenureMonths", 0)))));
        s.route("ANY", ln + "/loan/v1/add", true, Fam.SR, RequestApi::createLoan);
        s.route("ANY", ln + "/loan/v1/update", true, Fam.SR, RequestApi::updateLoan);
        s.route("ANY", ln + "/loan/v1/get/all", true, Fam.SR, q -> q.ok(listing(q, "loans", "status",
                q.s("userType").equalsIgnoreCase("APPROVER"), RequestApi::loanModel)));
        s.route("ANY", ln + "/loan/v2/getById", true, Fam.SR, q -> q.ok(loanModel(q.st, visible(q, "loans"))));
        s.route("ANY", ln + "/loan/v1/getLoanStateTransition", true, Fam.SR, q -> q.ok(trailOf(q, "loans")));
        s.route("ANY", ln + "/loan/v1/getRepaymentById", true, Fam.SR, RequestApi::repayments);
        s.route("ANY", ln + "/loan/v1/document/deactivate", true, Fam.SR, RequestApi::loanFileOff);
        // tasks
        String t = "/api/taskmgmt";
        s.route("ANY", t + "/getPriorityLevel", true, Fam.SR, q -> q.ok(master(q, "taskPriorities")));
        s.route("ANY", t + "/getTaskRepetation", true, Fam.SR, q -> q.ok(master(q, "taskRepetitions")));
        s.route("GET", t + "/getTaskDependency", true, Fam.S, q -> q.ok(master(q, "taskDependencies")));
        s.route("ANY", t + "/project/add", true, Fam.SR, RequestApi::addProject);
        s.route("ANY", t + "/project(?:/.*)?", true, Fam.SR, q -> q.ok(master(q, "projects")));
        s.route("ANY", t + "/addTaskList", true, Fam.SR, RequestApi::addTaskList);
        s.route("ANY", t + "/getAllTaskList", true, Fam.SR, q -> q.ok(Util.arr(q.st.where("taskLists", l -> l.optInt("companyId") == q.companyId()
                && (!q.has("projectId") || l.optInt("projectId") == q.i("projectId", 0))))));
        s.route("ANY", t + "/addTask|" + t + "/editTask", true, Fam.SR, RequestApi::saveTask);
        s.route("ANY", t + "/getUserTaskByMaster|" + t + "/getByTaskId", true, Fam.SR, q -> q.ok(taskModel(q.st, task(q))));
        s.route("ANY", t + "/getAllTask", true, Fam.SR, q -> q.ok(Util.arr(myTasks(q, x -> !q.has("taskListId") || x.optInt("taskListId") == q.i("taskListId", 0)))));
        s.route("ANY", t + "/getAllTaskHeader", true, Fam.SR, RequestApi::taskHeaders);
        s.route("ANY", t + "/updateUserTaskState", true, Fam.SR, RequestApi::taskState);
        s.route("ANY", t + "/updateUserTaskStatus", true, Fam.SR, RequestApi::taskReview);
        s.route("ANY", t + "/editUserTask|" + t + "/addComment", true, Fam.SR, RequestApi::taskComment);
        s.route("ANY", t + "/getTaskTrail", true, Fam.SR, q -> q.ok(task(q).optJSONArray("trail")));
        // documents
        s.route("ANY", "/api/employee/emp/document/get", true, Fam.SR, q -> q.ok(listing(q, "documents", "status", false, RequestApi::documentModel)));
        s.route("ANY", "/api/employee/emp/document/save/documents", true, Fam.SR, RequestApi::saveDocument);
        s.route("ANY", "/api/employee/emp/document/get/emp/document/trans", true, Fam.SR, q -> q.ok(trailOf(q, "documents")));
    }

    // ---------------------------------------------------------------- shared request plumbing

    static JSONArray master(Req q, String coll) {
        return Util.arr(q.st.where(coll, o -> !o.has("companyId") || o.optInt("companyId") == q.companyId()));
    }

    static JSONArray states(String... names) {
        JSONArray a = new JSONArray();
        for (int i = 0; i < names.length; i++) a.put(Util.obj("id", i + 1, "name", names[i]));
        return a;
    }

    static void trail(JSONObject r, String state, String remarks, JSONObject by) {
        if (!r.has("trail")) r.put("trail", new JSONArray());
        r.getJSONArray("trail").put(Util.obj("state", state, "stateName", state, "remarks", remarks, "actionById", by.getInt("id"),
                "actionBy", by.optString("employeeName"), "actionOn", Util.iso(Instant.now())));
    }

    interface Model { JSONObject of(Store st, JSONObject r); }

    static JSONObject plain(Store st, JSONObject r) {
        JSONObject e = st.emp(r.getInt("empId"));
        return new JSONObject(r.toString()).put("empName", e.optString("employeeName")).put("empCode", e.optString("employeeCode"));
    }

    /** Own records, or (approver=true) those of the people the caller approves; optional status/search filter. */
    static JSONArray listing(Req q, String coll, String statusKey, boolean approver, Model model) {
        String status = q.s("status", "state");
        String search = q.s("search", "searchField").toLowerCase();
        int dept = q.i("departmentId", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : q.st.list(coll)) {
            JSONObject e = q.st.emp(r.getInt("empId"));
            if (approver ? !q.st.canApprove(q.me, e) || e.getInt("id") == q.myId() && !q.admin() : r.getInt("empId") != q.myId()) continue;
            if (!status.isEmpty() && !status.equalsIgnoreCase(r.optString(statusKey)) && !status.equalsIgnoreCase("all")) continue;
            if (dept > 0 && e.optInt("departmentId") != dept) continue;
            if (!search.isEmpty() && !(e.optString("employeeName") + " " + e.optString("employeeCode")).toLowerCase().contains(search)) continue;
            rows.add(model.of(q.st, r));
        }
        rows.sort(Comparator.comparing((JSONObject r) -> r.optString("createdOn")).reversed());
        int size = q.i("pageSize", 0), page = Math.max(1, q.i("pageNo", 1));
        if (size > 0) rows = rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
        return Util.arr(rows);
    }

    /** A record the caller may see: their own, or one they approve. */
    static JSONObject visible(Req q, String coll) {
        int id = q.i("id", q.i(coll.equals("loans") ? "loanId" : coll.equals("tasks") ? "taskId" : "id", -1));
        JSONObject r = q.st.get(coll, id);
        if (r == null) throw q.fail(404, "Not found");
        if (r.getInt("empId") != q.myId() && !q.st.canApprove(q.me, q.st.emp(r.getInt("empId")))) throw q.fail(403, "Not allowed");
        return r;
    }

    static JSONArray trailOf(Req q, String coll) {
        JSONArray t = visible(q, coll).optJSONArray("trail");
        return t == null ? new JSONArray() : t;
    }

    /** Approve/reject a Pending request by its approver, with remarks; writes the trail and a notification. */
    static Object decide(Req q, String coll, String statusKey, String what) {
        Store st = q.st;
        JSONObject r = st.get(coll, q.i("id", -1));
        if (r == null) throw q.fail(404, what + " not found");
        JSONObject owner = st.emp(r.getInt("empId"));
        String status = q.s("status", "leaveStatus");
        if (status.equalsIgnoreCase("Cancelled") && owner.getInt("id") == q.myId()) {
            if (!"Pending".equals(r.optString(statusKey))) throw q.fail(409, what + " is already " + r.optString(statusKey));
        } else {
            if (!st.canApprove(q.me, owner)) throw q.fail(403, "You are not the approver of this " + what.toLowerCase());
            if (!"Pending".equals(r.optString(statusKey))) throw q.fail(409, what + " is already " + r.optString(statusKey));
            if (!status.equals("Approved") && !status.equals("Rejected")) throw q.fail(400, "status must be Approved or Rejected");
            if (status.equals("Rejected") && q.s("remarks").isEmpty()) throw q.fail(400, "Remarks are required to reject");
        }
        if (coll.equals("missedAttendance") && status.equals("Approved")) {
            if (AttendanceApi.dayEvents(st, owner.getInt("id"), LocalDate.parse(r.getString("date"))).size() > 0)
                throw q.fail(409, "Attendance already exists for " + r.getString("date"));
            st.add("attendance", Util.obj("empId", owner.getInt("id"), "companyId", owner.getInt("companyId"), "siteId", owner.getInt("siteId"),
                    "date", r.getString("date"), "checkInTime", r.getString("checkInTime"), "checkOutTime", r.getString("checkOutTime"),
                    "workType", r.optInt("workTypeId", 1), "remark", r.optString("reason"), "markedBy", q.myId(), "missedAttendanceId", r.getInt("id")));
        }
        r.put(statusKey, status).put("remarks", q.s("remarks")).put("decidedBy", q.myId());
        trail(r, status, q.s("remarks"), q.me);
        if (owner.getInt("id") != q.myId())
            CoreApi.notify(st, owner.getInt("id"), what + " " + status, "Your " + what.toLowerCase() + " is " + status, coll, r.getInt("id"));
        return q.ok(what + " " + status, r);
    }

    static void notifyApprover(Store st, JSONObject e, String title, String coll, int id) {
        if (e.has("reportingManagerId"))
            CoreApi.notify(st, e.getInt("reportingManagerId"), title, e.optString("employeeName") + ": " + title, coll, id);
    }

    // ---------------------------------------------------------------- leave

    static JSONObject leaveOn(Store st, int empId, LocalDate d) {
        return st.first("leaves", l -> l.optInt("empId") == empId && "Approved".equals(l.optString("leaveStatus"))
                && !d.isBefore(LocalDate.parse(l.getString("fromDate"))) && !d.isAfter(LocalDate.parse(l.getString("toDate"))));
    }

    static Object leaveTypes(Req q) {
        return q.ok(Util.obj("dtoObjectList", Util.arr(q.st.where("leaveTypes", t -> t.optInt("companyId") == q.companyId()))));
    }

    static double entitlement(Store st, JSONObject e, int typeId) {
        JSONObject own = e.optJSONObject("leaveEntitlements");
        if (own != null && own.has(String.valueOf(typeId))) return own.getDouble(String.valueOf(typeId));
        JSONObject t = st.get("leaveTypes", typeId);
        return t == null ? 0 : t.optDouble("yearlyDays", 0);
    }

    static double used(Store st, int empId, int typeId, int year) {
        double n = 0;
        for (JSONObject l : st.where("leaves", l -> l.optInt("empId") == empId && l.optInt("leaveTypeId") == typeId
                && l.getString("fromDate").startsWith(year + "-")
                && ("Pending".equals(l.optString("leaveStatus")) || "Approved".equals(l.optString("leaveStatus")))))
            n += l.optDouble("noOfLeave");
        return n;
    }

    static JSONObject leaveModel(Store st, JSONObject l) {
        JSONObject e = st.emp(l.getInt("empId")), t = st.get("leaveTypes", l.getInt("leaveTypeId"));
        return Util.obj("id", l.getInt("id"), "noOfLeave", Util.num(l.optDouble("noOfLeave")), "empId", e.getInt("id"),
                "empCode", e.optString("employeeCode"), "empName", e.optString("employeeName"), "designation", e.optString("designationName"),
                "leaveType", t.optString("name"), "leaveTypeId", t.getInt("id"), "leaveTypeName", t.optString("name"),
                "leaveTypeCode", t.optString("abbreviation"), "createdOn", l.optString("createdOn"), "leaveStatus", l.optString("leaveStatus"),
                "leaveReason", l.optString("leaveReason"), "remarks", l.optString("remarks"),
                "appliedFromDate", Util.isoDay(LocalDate.parse(l.getString("fromDate"))),
                "appliedToDate", Util.isoDay(LocalDate.parse(l.getString("toDate"))),
                "empImageUrl", st.photoUrl(e), "isHalfdayLeave", l.optBoolean("isHalfdayLeave"));
    }

    static JSONObject filter(Req q) { return q.body.optJSONObject("filter") == null ? new JSONObject() : q.body.getJSONObject("filter"); }

    static boolean inMonth(JSONObject l, int month, int year) {
        LocalDate f = LocalDate.parse(l.getString("fromDate")), t = LocalDate.parse(l.getString("toDate"));
        if (month < 1) return f.getYear() == year || t.getYear() == year;
        LocalDate a = LocalDate.of(year, month, 1), b = a.plusMonths(1).minusDays(1);
        return !t.isBefore(a) && !f.isAfter(b);
    }

    /** H2: own applications of the month plus computed balances. */
    static Object myLeaves(Req q) {
        Store st = q.st;
        JSONObject e = AttendanceApi.target(q, q.i("userId", 0)), f = filter(q);
        int month = f.optInt("month", 0), year = f.optInt("year", Util.today().getYear());
        int type = Util.toInt(f.optString("leaveTypeId"), 0);
        JSONArray rows = new JSONArray();
        for (JSONObject l : st.where("leaves", l -> l.optInt("empId") == e.getInt("id") && inMonth(l, month, year)
                && (type == 0 || l.optInt("leaveTypeId") == type))) rows.put(leaveModel(st, l));
        JSONArray remaining = new JSONArray(), applied = new JSONArray();
        for (JSONObject t : st.where("leaveTypes", t -> t.optInt("companyId") == e.getInt("companyId"))) {
            JSONObject ty = Util.obj("id", t.getInt("id"), "name", t.optString("name"), "code", t.optString("abbreviation"));
            double u = used(st, e.getInt("id"), t.getInt("id"), year);
            remaining.put(Util.obj("leaveCount", Util.num(Math.max(0, entitlement(st, e, t.getInt("id")) - u)), "type", ty));
            applied.put(Util.obj("leaveCount", Util.num(u), "type", ty));
        }
        return q.ok(null).put("paginationDTOList", rows).put("remainingLeaves", Util.obj("leave", remaining))
                .put("appliedLeaves", Util.obj("leave", applied)).put("totalCount", rows.length());
    }

    /** H1: applications the caller approves, filtered and paginated. */
    static Object leaveRequests(Req q) {
        Store st = q.st;
        JSONObject f = filter(q);
        int month = f.isNull("month") ? 0 : Util.toInt(f.optString("month"), 0), year = Util.toInt(f.optString("year"), Util.today().getYear());
        int type = Util.toInt(f.optString("leaveTypeId"), 0), site = q.i("siteId", 0);
        String status = f.optString("leaveStatus", ""), search = f.optString("search", "").toLowerCase();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject l : st.list("leaves")) {
            JSONObject e = st.emp(l.getInt("empId"));
            if (!st.canApprove(q.me, e) || e.getInt("id") == q.myId() && !q.admin()) continue;
            if (site > 0 && e.optInt("siteId") != site || !inMonth(l, month, year)) continue;
            if (type > 0 && l.optInt("leaveTypeId") != type || !status.isEmpty() && !status.equalsIgnoreCase(l.optString("leaveStatus"))) continue;
            if (!search.isEmpty() && !(e.optString("employeeName") + " " + e.optString("employeeCode")).toLowerCase().contains(search)) continue;
            rows.add(leaveModel(st, l));
        }
        rows.sort(Comparator.comparing((JSONObject r) -> r.optString("createdOn")).reversed());
        int size = q.i("pageSize", 20), page = Math.max(1, q.i("pageNo", 1)), total = rows.size();
        if (size > 0) rows = rows.subList(Math.min(total, (page - 1) * size), Math.min(total, page * size));
        return q.ok(null).put("paginationDTOList", Util.arr(rows)).put("totalCount", total);
    }

    static Object applyLeave(Req q) {
        Store st = q.st;
        JSONObject e = q.me;
        JSONObject t = st.get("leaveTypes", q.i("leaveTypeId", -1));
        if (t == null || t.optInt("companyId") != e.getInt("companyId")) throw q.fail(400, "Choose a leave type");
        LocalDate from = Util.day(q.s("fromDate")), to = q.has("toDate") ? Util.day(q.s("toDate")) : from;
        if (from == null || to == null || to.isBefore(from)) throw q.fail(400, "Enter a valid date range");
        boolean half = q.b("isHalfdayLeave");
        if (half && !from.equals(to)) throw q.fail(400, "A half-day leave is for one day");
        if (q.s("leaveReason", "reason").isEmpty()) throw q.fail(400, "Enter a reason");
        if (st.first("leaves", l -> l.optInt("empId") == e.getInt("id") && ("Pending".equals(l.optString("leaveStatus"))
                || "Approved".equals(l.optString("leaveStatus"))) && !from.isAfter(LocalDate.parse(l.getString("toDate")))
                && !to.isBefore(LocalDate.parse(l.getString("fromDate")))) != null)
            throw q.fail(409, "You already have a leave on these dates");
        double days = st.leaveDays(e, from, to, half);
        if (days <= 0) throw q.fail(400, "These dates are holidays or week-offs");
        double left = entitlement(st, e, t.getInt("id")) - used(st, e.getInt("id"), t.getInt("id"), from.getYear());
        if (days > left) throw q.fail(409, "Insufficient " + t.optString("name") + " balance: " + Util.num(left) + " day(s) left");
        JSONObject l = st.add("leaves", Util.obj("empId", e.getInt("id"), "leaveTypeId", t.getInt("id"), "fromDate", from.toString(),
                "toDate", to.toString(), "isHalfdayLeave", half, "noOfLeave", days, "leaveReason", q.s("leaveReason", "reason"),
                "leaveStatus", "Pending", "createdOn", Util.iso(Instant.now())));
        trail(l, "Pending", l.getString("leaveReason"), e);
        notifyApprover(st, e, "Leave request", "leaves", l.getInt("id"));
        return q.ok("Leave applied", leaveModel(st, l));
    }

    // ---------------------------------------------------------------- missed attendance, week-off

    static JSONObject missedModel(Store st, JSONObject r) {
        return plain(st, r).put("id", String.valueOf(r.getInt("id")));
    }

    static Object applyMissed(Req q) {
        Store st = q.st;
        LocalDate d = Util.day(q.s("date", "attendanceDate"));
        Instant in = Util.instant(q.s("checkInTime")), out = Util.instant(q.s("checkOutTime"));
        if (d == null || in == null || out == null) throw q.fail(400, "date, checkInTime and checkOutTime are required");
        if (d.isAfter(Util.today())) throw q.fail(400, "The date is in the future");
        if (!out.isAfter(in)) throw q.fail(400, "Check-out must be after check-in");
        if (q.s("reason", "remark").isEmpty()) throw q.fail(400, "Enter a reason");
        if (!AttendanceApi.dayEvents(st, q.myId(), d).isEmpty()) throw q.fail(409, "Attendance already exists for " + d);
        if (st.first("missedAttendance", r -> r.optInt("empId") == q.myId() && d.toString().equals(r.optString("date"))
                && "Pending".equals(r.optString("status"))) != null) throw q.fail(409, "A request for " + d + " is already pending");
        JSONObject r = st.add("missedAttendance", Util.obj("empId", q.myId(), "date", d.toString(), "checkInTime", Util.iso(in),
                "checkOutTime", Util.iso(out), "duration", Util.hmm(Duration.between(in, out).toMinutes()),
                "workTypeId", q.i("workTypeId", q.i("workType", 1)), "reason", q.s("reason", "remark"), "status", "Pending",
                "createdOn", Util.iso(Instant.now())));
        trail(r, "Pending", r.getString("reason"), q.me);
        notifyApprover(st, q.me, "Attendance request", "missedAttendance", r.getInt("id"));
        return q.ok("Request sent", missedModel(st, r));
    }

    static Object applyWeekOff(Req q) {
        Store st = q.st;
        LocalDate d = Util.day(q.s("date", "weekOffDate"));
        if (d == null) throw q.fail(400, "date is required");
        if (d.isBefore(Util.today())) throw q.fail(400, "The date is in the past");
        if (st.holidayOn(q.companyId(), d) != null) throw q.fail(409, d + " is a holiday");
        if (st.isWeekOff(q.me, d)) throw q.fail(409, d + " is already your week-off");
        LocalDate mon = d.with(DayOfWeek.MONDAY);
        if (st.first("weekOffRequests", w -> w.optInt("empId") == q.myId() && !"Rejected".equals(w.optString("status"))
                && !LocalDate.parse(w.getString("date")).isBefore(mon) && !LocalDate.parse(w.getString("date")).isAfter(mon.plusDays(6))) != null)
            throw q.fail(409, "You already asked for a week-off in this week");
        JSONObject w = st.add("weekOffRequests", Util.obj("empId", q.myId(), "date", d.toString(), "weekStartDate", mon.toString(),
                "reason", q.s("reason", "remark"), "status", "Pending", "createdOn", Util.iso(Instant.now())));
        trail(w, "Pending", w.getString("reason"), q.me);
        notifyApprover(st, q.me, "Week-off request", "weekOffRequests", w.getInt("id"));
        return q.ok("Week-off requested", plain(st, w));
    }

    static Object weekDates(Req q) {
        LocalDate d = q.has("date") ? Util.day(q.s("date")) : Util.today();
        LocalDate mon = d.with(DayOfWeek.MONDAY);
        JSONArray days = new JSONArray();
        for (int i = 0; i < 7; i++) {
            LocalDate x = mon.plusDays(i);
            days.put(Util.obj("date", x.toString(), "day", x.getDayOfWeek().name(), "isWeekOff", q.st.isWeekOff(q.me, x),
                    "isHoliday", q.st.holidayOn(q.companyId(), x) != null, "isPast", x.isBefore(Util.today()),
                    "isApplied", q.st.first("weekOffRequests", w -> w.optInt("empId") == q.myId() && x.toString().equals(w.optString("date"))
                            && !"Rejected".equals(w.optString("status"))) != null));
        }
        return q.ok(days);
    }

    // ---------------------------------------------------------------- reimbursement

    static final String[][] COLOURS = {{"Pending", "#FB8C00"}, {"Approved", "#43A047"}, {"PartiallyApproved", "#1E88E5"}, {"Rejected", "#E53935"}};

    static JSONObject reimbursementModel(Store st, JSONObject r) {
        JSONObject o = plain(st, r);
        String colour = "#FB8C00";
        for (String[] c : COLOURS) if (c[0].equals(r.optString("status"))) colour = c[1];
        double bill = 0, approved = 0;
        JSONArray bills = new JSONArray();
        for (int i = 0; i < r.getJSONArray("billList").length(); i++) {
            JSONObject b = new JSONObject(r.getJSONArray("billList").getJSONObject(i).toString());
            bill += b.optDouble("billAmount", 0);
            approved += b.optDouble("approveAmount", 0);
            b.put("billPhotos", st.fileRefs(b.optJSONArray("fileIds"))).put("approverBillPhotos", st.fileRefs(b.optJSONArray("approverFileIds")));
            bills.put(b);
        }
        return o.put("id", String.valueOf(r.getInt("id"))).put("billList", bills).put("billAmount", Util.num(bill))
                .put("approvedAmount", Util.num(approved)).put("statusColorCode", colour).put("isFinal", "Pending".equals(r.optString("status")));
    }

    static Object applyReimbursement(Req q) {
        Store st = q.st;
        boolean edit = q.has("id") && q.i("id", 0) > 0;
        JSONObject r = edit ? visible(q, "reimbursements") : new JSONObject();
        if (edit && (r.getInt("empId") != q.myId() || !"Pending".equals(r.optString("status"))))
            throw q.fail(409, "Only your own pending claim can be edited");
        JSONArray in = q.body.optJSONArray("bills");
        if (in == null) in = q.body.optJSONArray("billList");
        if (in == null) in = q.body.optJSONArray("items");
        if (in == null || in.length() == 0) throw q.fail(400, "Add at least one bill");
        int odId = q.i("odId", 0);
        if (odId > 0) {
            JSONObject od = AttendanceApi.ownOd(q, odId);
            if (od.getInt("empId") != q.myId()) throw q.fail(403, "Not your OD request");
            if (!edit && st.first("reimbursements", x -> x.optInt("odId") == odId) != null) throw q.fail(409, "This OD already has an expense claim");
        }
        JSONArray bills = new JSONArray();
        for (int i = 0; i < in.length(); i++) {
            JSONObject b = in.getJSONObject(i);
            JSONObject type = st.get("reimbursementTypes", Util.toInt(b.optString("billTypeId"), -1));
            if (type == null) throw q.fail(400, "Bill " + (i + 1) + ": choose a bill type");
            double amount = b.optDouble("billAmount", 0);
            if (amount <= 0) throw q.fail(400, "Bill " + (i + 1) + ": enter the amount");
            if (type.has("maxAmount") && amount > type.getDouble("maxAmount"))
                throw q.fail(400, "Bill " + (i + 1) + ": " + type.optString("name") + " is limited to " + Util.num(type.getDouble("maxAmount")));
            JSONArray files = b.optJSONArray("fileIds") == null ? new JSONArray() : b.getJSONArray("fileIds");
            st.fileRefs(files);
            bills.put(Util.obj("id", i + 1, "billTypeId", type.getInt("id"), "billTypeName", type.optString("name"),
                    "billNum", b.optString("billNum"), "billDate", b.optString("billDate"), "billAmount", Util.num(amount),
                    "maxAmount", type.has("maxAmount") ? Util.num(type.getDouble("maxAmount")) : null,
                    "isLtaReimbursement", b.optBoolean("isLtaReimbursement", type.optBoolean("isLtaReimbursement")),
                    "fileIds", files, "approveAmount", 0, "isSelectedForApprove", 0, "isApproved", false));
        }
        r.put("billList", bills).put("title", q.s("title", "remarks")).put("odId", odId > 0 ? odId : JSONObject.NULL);
        if (!edit) {
            r.put("empId", q.myId()).put("status", "Pending").put("createdOn", Util.iso(Instant.now()));
            st.add("reimbursements", r);
            notifyApprover(st, q.me, "Reimbursement claim", "reimbursements", r.getInt("id"));
        }
        trail(r, edit ? "Edited" : "Pending", q.s("remarks"), q.me);
        return q.ok(edit ? "Claim updated" : "Claim submitted", reimbursementModel(st, r));
    }

    static JSONObject pendingClaim(Req q) {
        JSONObject r = q.st.get("reimbursements", q.i("id", -1));
        if (r == null) throw q.fail(404, "Reimbursement not found");
        JSONObject e = q.st.emp(r.getInt("empId"));
        if (!q.st.canApprove(q.me, e) || e.getInt("id") == q.myId() && !q.admin()) throw q.fail(403, "You are not the approver of this claim");
        if (!"Pending".equals(r.optString("status"))) throw q.fail(409, "This claim is already " + r.optString("status"));
        return r;
    }

    static void settle(Req q, JSONObject r, String remarks) {
        double bill = 0, approved = 0;
        for (int i = 0; i < r.getJSONArray("billList").length(); i++) {
            JSONObject b = r.getJSONArray("billList").getJSONObject(i);
            bill += b.optDouble("billAmount", 0);
            approved += b.optDouble("approveAmount", 0);
        }
        if (approved < bill && remarks.isEmpty()) throw q.fail(400, "Remarks are required when less than the bill amount is approved");
        String status = approved <= 0 ? "Rejected" : approved < bill ? "PartiallyApproved" : "Approved";
        r.put("status", status).put("approverRemarks", remarks).put("decidedBy", q.myId());
        trail(r, status, remarks, q.me);
        CoreApi.notify(q.st, r.getInt("empId"), "Reimbursement " + status, "Your claim is " + status + " (" + Util.num(approved) + ")", "reimbursements", r.getInt("id"));
    }

    /** R1: per-bill approval; the approved total is computed from the items, not taken from approveAmount. */
    static Object approveReimbursement(Req q) {
        JSONObject r = pendingClaim(q);
        JSONArray items = q.body.optJSONArray("itemApproveAmountDTO");
        if (items == null) throw q.fail(400, "itemApproveAmountDTO is required");
        JSONArray bills = r.getJSONArray("billList");
        for (int i = 0; i < bills.length(); i++) bills.getJSONObject(i).put("approveAmount", 0).put("isApproved", false);
        for (int i = 0; i < items.length(); i++) {
            JSONObject it = items.getJSONObject(i);
            JSONObject b = null;
            for (int j = 0; j < bills.length(); j++) if (bills.getJSONObject(j).getInt("id") == it.optInt("itemId")) b = bills.getJSONObject(j);
            if (b == null) throw q.fail(400, "Unknown bill " + it.opt("itemId"));
            double amt = it.optBoolean("isApproved") ? it.optDouble("approveAmount", 0) : 0;
            if (amt < 0 || amt > b.getDouble("billAmount")) throw q.fail(400, "Bill " + b.optString("billNum") + ": approve between 0 and " + Util.num(b.getDouble("billAmount")));
            JSONArray files = new JSONArray(), dto = it.optJSONArray("fileDto");
            for (int k = 0; dto != null && k < dto.length(); k++) {
                int fid = dto.getJSONObject(k).optInt("fileId", -1);
                q.st.fileRef(fid);
                files.put(fid);
            }
            b.put("approveAmount", Util.num(amt)).put("isApproved", amt > 0).put("isSelectedForApprove", amt > 0 ? 1 : 0).put("approverFileIds", files);
        }
        settle(q, r, q.s("remarks"));
        return q.ok(r.getString("status"), reimbursementModel(q.st, r));
    }

    /** V2 approve (whole claim up to approveAmount, spread over the bills) and reject. */
    static Object approveWhole(Req q) {
        JSONObject r = pendingClaim(q);
        boolean reject = q.ex.getRequestURI().getPath().endsWith("rejectReimbursement");
        double left = reject ? 0 : q.d("approveAmount", Double.MAX_VALUE);
        if (reject && q.s("remarks").isEmpty()) throw q.fail(400, "Remarks are required to reject");
        JSONArray bills = r.getJSONArray("billList");
        for (int i = 0; i < bills.length(); i++) {
            JSONObject b = bills.getJSONObject(i);
            double a = Math.min(left, b.getDouble("billAmount"));
            left -= a;
            b.put("approveAmount", Util.num(a)).put("isApproved", a > 0).put("isSelectedForApprove", a > 0 ? 1 : 0);
        }
        settle(q, r, q.s("remarks"));
        return q.ok(r.getString("status"), reimbursementModel(q.st, r));
    }

    // ---------------------------------------------------------------- loans

    static double rate(Req q) {
        JSONObject i = q.st.get("loanInterests", q.i("interestId", q.i("loanTypeId", -1)));
        return i != null ? i.getDouble("interestRate") : q.d("interestRate", 0);
    }

    static JSONObject emi(double amount, double ratePct, int months) {
        if (amount <= 0 || months <= 0) throw new HrServer.Err(400, "Enter the amount and the tenure");
        double r = ratePct / 1200, emi = r == 0 ? amount / months : amount * r * Math.pow(1 + r, months) / (Math.pow(1 + r, months) - 1);
        emi = Math.round(emi * 100) / 100.0;
        JSONArray rows = new JSONArray();
        double bal = amount;
        for (int m = 1; m <= months; m++) {
            double in = Math.round(bal * r * 100) / 100.0, pr = m == months ? bal : emi - in;
            bal = Math.max(0, Math.round((bal - pr) * 100) / 100.0);
            rows.put(Util.obj("month", m, "emi", Util.num(m == months ? Math.round((pr + in) * 100) / 100.0 : emi), "principal", Util.num(Math.round(pr * 100) / 100.0),
                    "interest", Util.num(in), "balance", Util.num(bal)));
        }
        double total = 0;
        for (int i = 0; i < rows.length(); i++) total += rows.getJSONObject(i).getDouble("emi");
        return Util.obj("emi", Util.num(emi), "interestRate", Util.num(ratePct), "tenure", months,
                "totalPayable", Util.num(Math.round(total * 100) / 100.0), "totalInterest", Util.num(Math.round((total - amount) * 100) / 100.0),
                "schedule", rows);
    }

    static JSONObject loanModel(Store st, JSONObject l) {
        JSONObject o = plain(st, l);
        o.put("documents", st.fileRefs(l.optJSONArray("documentFileIds")));
        JSONObject i = st.get("loanInterests", l.optInt("interestId"));
        return o.put("loanTypeName", i == null ? "" : i.optString("name")).put("isAdvance", i != null && i.optBoolean("isAdvance"));
    }

    static Object createLoan(Req q) {
        Store st = q.st;
        JSONObject type = st.get("loanInterests", q.i("interestId", q.i("loanTypeId", -1)));
        if (type == null) throw q.fail(400, "Choose a loan type");
        double amount = q.d("amount", 0);
        int months = q.i("tenure", q.i("tenureMonths", 0));
        if (amount > type.optDouble("maxAmount", Double.MAX_VALUE)) throw q.fail(400, "The most you can ask for is " + Util.num(type.getDouble("maxAmount")));
        if (months > type.optInt("maxTenure", 120)) throw q.fail(400, "The longest tenure is " + type.optInt("maxTenure") + " months");
        if (st.first("loans", l -> l.optInt("empId") == q.myId() && l.optInt("interestId") == type.getInt("id")
                && !"Rejected".equals(l.optString("status")) && !"Closed".equals(l.optString("status"))) != null)
            throw q.fail(409, "You already have an open " + type.optString("name"));
        JSONObject calc = emi(amount, type.getDouble("interestRate"), months);
        JSONArray docs = q.body.optJSONArray("documentFileIds") == null ? new JSONArray() : q.body.getJSONArray("documentFileIds");
        st.fileRefs(docs);
        JSONObject l = st.add("loans", Util.obj("empId", q.myId(), "interestId", type.getInt("id"), "amount", Util.num(amount),
                "tenure", months, "interestRate", type.get("interestRate"), "emi", calc.get("emi"), "totalPayable", calc.get("totalPayable"),
                "purpose", q.s("purpose", "remarks"), "paymentModeId", q.i("paymentModeId", 0), "repaymentTypeId", q.i("repaymentTypeId", 0),
                "documentFileIds", docs, "status", "Applied", "createdOn", Util.iso(Instant.now())));
        trail(l, "Applied", l.getString("purpose"), q.me);
        notifyApprover(st, q.me, "Loan request", "loans", l.getInt("id"));
        return q.ok("Loan applied", loanModel(st, l));
    }

    static final String[][] LOAN_FLOW = {{"Applied", "Approved"}, {"Applied", "Rejected"}, {"Approved", "Disbursed"}, {"Disbursed", "Closed"}};

    static Object updateLoan(Req q) {
        JSONObject l = visible(q, "loans");
        String to = q.s("status", "state");
        if (to.isEmpty()) {   // the owner edits an open application
            if (l.getInt("empId") != q.myId() || !"Applied".equals(l.optString("status"))) throw q.fail(409, "Only your own applied loan can be edited");
            if (q.has("purpose")) l.put("purpose", q.s("purpose"));
            JSONArray docs = q.body.optJSONArray("documentFileIds");
            if (docs != null) { q.st.fileRefs(docs); l.put("documentFileIds", docs); }
            trail(l, "Edited", q.s("remarks"), q.me);
            return q.ok("Loan updated", loanModel(q.st, l));
        }
        boolean ok = false;
        for (String[] f : LOAN_FLOW) ok |= f[0].equals(l.optString("status")) && f[1].equalsIgnoreCase(to);
        if (!ok) throw q.fail(409, "A loan that is " + l.optString("status") + " can't become " + to);
        JSONObject owner = q.st.emp(l.getInt("empId"));
        if (!q.st.canApprove(q.me, owner) || owner.getInt("id") == q.myId() && !q.admin()) throw q.fail(403, "You are not the approver of this loan");
        if ((to.equalsIgnoreCase("Disbursed") || to.equalsIgnoreCase("Closed")) && !q.admin()) throw q.fail(403, "Only an admin can mark a loan " + to.toLowerCase());
        to = Character.toUpperCase(to.charAt(0)) + to.substring(1).toLowerCase();
        l.put("status", to);
        if (to.equals("Disbursed")) l.put("disbursedOn", Util.today().toString());
        trail(l, to, q.s("remarks"), q.me);
        CoreApi.notify(q.st, owner.getInt("id"), "Loan " + to, "Your loan is " + to, "loans", l.getInt("id"));
        return q.ok("Loan " + to, loanModel(q.st, l));
    }

    static Object repayments(Req q) {
        JSONObject l = visible(q, "loans");
        JSONObject calc = emi(l.getDouble("amount"), l.getDouble("interestRate"), l.getInt("tenure"));
        JSONArray rows = calc.getJSONArray("schedule");
        LocalDate start = l.has("disbursedOn") ? LocalDate.parse(l.getString("disbursedOn")).plusMonths(1).withDayOfMonth(1) : null;
        for (int i = 0; i < rows.length(); i++) {
            LocalDate due = start == null ? null : start.plusMonths(i);
            rows.getJSONObject(i).put("dueDate", due == null ? "" : due.toString()).put("isPaid", due != null && !due.isAfter(Util.today()));
        }
        return q.ok(Util.obj("loanId", l.getInt("id"), "status", l.optString("status"), "emi", calc.get("emi"), "schedule", rows));
    }

    static Object loanFileOff(Req q) {
        q.body.put("id", q.i("loanId", q.i("id", -1)));
        JSONObject l = visible(q, "loans");
        if (l.getInt("empId") != q.myId()) throw q.fail(403, "Not your loan");
        JSONArray docs = l.optJSONArray("documentFileIds"), keep = new JSONArray();
        int fid = q.i("fileId", -1);
        boolean found = false;
        for (int i = 0; docs != null && i < docs.length(); i++) if (docs.getInt(i) == fid) found = true; else keep.put(docs.get(i));
        if (!found) throw q.fail(404, "File not attached to this loan");
        l.put("documentFileIds", keep);
        return q.ok("Document removed", loanModel(q.st, l));
    }

    // ---------------------------------------------------------------- tasks

    static final String[] TASK_STATES = {"", "Not Started", "In Progress", "Paused", "Completed", "Approved", "Reopened"};

    static boolean canManageTasks(Req q) { return q.admin() || q.st.isManager(q.me); }

    static Object addProject(Req q) {
        if (!canManageTasks(q)) throw q.fail(403, "Only a manager can add projects");
        if (q.s("name").isEmpty()) throw q.fail(400, "Enter the project name");
        if (q.st.first("projects", p -> p.optInt("companyId") == q.companyId() && p.optString("name").equalsIgnoreCase(q.s("name"))) != null)
            throw q.fail(409, "A project with this name exists");
        return q.ok("Project added", q.st.add("projects", Util.obj("companyId", q.companyId(), "name", q.s("name"),
                "description", q.s("description"), "createdBy", q.myId())));
    }

    static Object addTaskList(Req q) {
        if (!canManageTasks(q)) throw q.fail(403, "Only a manager can add task lists");
        JSONObject p = q.st.get("projects", q.i("projectId", -1));
        if (p == null || p.optInt("companyId") != q.companyId()) throw q.fail(400, "Choose a project");
        if (q.s("name").isEmpty()) throw q.fail(400, "Enter the task list name");
        return q.ok("Task list added", q.st.add("taskLists", Util.obj("companyId", q.companyId(), "projectId", p.getInt("id"),
                "name", q.s("name"), "description", q.s("description"), "createdBy", q.myId())));
    }

    static JSONObject task(Req q) {
        JSONObject t = q.st.get("tasks", q.i("taskId", q.i("id", -1)));
        if (t == null || t.optInt("companyId") != q.companyId()) throw q.fail(404, "Task not found");
        if (!assigned(t, q.myId()) && t.optInt("createdBy") != q.myId() && !q.admin()) throw q.fail(403, "Not your task");
        return t;
    }

    static boolean assigned(JSONObject t, int empId) {
        JSONArray a = t.optJSONArray("assigneeIds");
        for (int i = 0; a != null && i < a.length(); i++) if (a.getInt(i) == empId) return true;
        return false;
    }

    static JSONObject taskModel(Store st, JSONObject t) {
        JSONObject o = new JSONObject(t.toString());
        JSONObject p = st.get("projects", t.optInt("projectId")), l = st.get("taskLists", t.optInt("taskListId"));
        JSONArray who = new JSONArray(), docs = new JSONArray();
        JSONArray a = t.optJSONArray("assigneeIds");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject e = st.emp(a.getInt(i));
            who.put(Util.obj("empId", e.getInt("id"), "name", e.optString("employeeName"), "employeeCode", e.optString("employeeCode")));
        }
        JSONArray d = t.optJSONArray("documents");
        for (int i = 0; d != null && i < d.length(); i++) {
            JSONObject x = d.getJSONObject(i);
            docs.put(Util.obj("name", x.optString("name"), "extraInfo", x.optString("extraInfo"), "url", st.fileUrl(x.getInt("fileId")),
                    "visibleToList", who));
        }
        o.put("id", String.valueOf(t.getInt("id"))).put("projectName", p == null ? "" : p.optString("name"))
                .put("taskListName", l == null ? "" : l.optString("name")).put("assignees", who).put("documents", docs)
                .put("priority", st.get("taskPriorities", t.optInt("priorityId"))).put("repetition", st.get("taskRepetitions", t.optInt("repetitionId")))
                .put("stateId", java.util.Arrays.asList(TASK_STATES).indexOf(t.optString("state")))
                .put("createdByName", st.emp(t.getInt("createdBy")).optString("employeeName"))
                .put("totalTime", Util.hmm(t.optLong("workedMinutes") + (t.has("startedAt")
                        ? Duration.between(Util.instant(t.getString("startedAt")), Instant.now()).toMinutes() : 0)));
        return o;
    }

    static Object saveTask(Req q) {
        Store st = q.st;
        if (!canManageTasks(q)) throw q.fail(403, "Only a manager can create or edit tasks");
        boolean edit = q.ex.getRequestURI().getPath().endsWith("editTask");
        JSONObject t = edit ? task(q) : Util.obj("companyId", q.companyId(), "createdBy", q.myId(), "state", "Not Started",
                "createdOn", Util.iso(Instant.now()), "comments", new JSONArray(), "trail", new JSONArray());
        String title = q.s("title", "name", "taskName");
        if (!title.isEmpty()) t.put("title", title).put("name", title);
        if (!t.has("title")) throw q.fail(400, "Enter the task title");
        if (q.has("description")) t.put("description", q.s("description"));
        if (q.has("taskListId")) {
            JSONObject l = st.get("taskLists", q.i("taskListId", -1));
            if (l == null || l.optInt("companyId") != q.companyId()) throw q.fail(400, "Choose a task list");
            t.put("taskListId", l.getInt("id")).put("projectId", l.getInt("projectId"));
        } else if (!t.has("taskListId")) throw q.fail(400, "Choose a task list");
        JSONArray who = q.body.optJSONArray("assigneeIds");
        if (who == null && q.has("assignedTo")) who = new JSONArray().put(q.i("assignedTo", -1));
        if (who != null) {
            for (int i = 0; i < who.length(); i++) {
                JSONObject e = st.emp(who.getInt(i));
                if (e == null || e.optInt("companyId") != q.companyId()) throw q.fail(400, "Unknown assignee " + who.get(i));
            }
            t.put("assigneeIds", who);
        }
        if (!t.has("assigneeIds") || t.getJSONArray("assigneeIds").length() == 0) throw q.fail(400, "Assign the task to someone");
        for (String k : new String[]{"priorityId", "repetitionId"}) if (q.has(k)) t.put(k, q.i(k, 0));
        LocalDate start = q.has("startDate") ? Util.day(q.s("startDate")) : null, due = q.has("dueDate") ? Util.day(q.s("dueDate")) : null;
        if (start != null) t.put("startDate", start.toString());
        if (due != null) t.put("dueDate", due.toString());
        if (t.has("startDate") && t.has("dueDate") && LocalDate.parse(t.getString("dueDate")).isBefore(LocalDate.parse(t.getString("startDate"))))
            throw q.fail(400, "The due date is before the start date");
        JSONArray docs = q.body.optJSONArray("documents");
        if (docs != null) {
            for (int i = 0; i < docs.length(); i++) st.fileRef(docs.getJSONObject(i).optInt("fileId", -1));
            t.put("documents", docs);
        }
        if (!edit) {
            st.add("tasks", t);
            for (int i = 0; i < t.getJSONArray("assigneeIds").length(); i++)
                CoreApi.notify(st, t.getJSONArray("assigneeIds").getInt(i), "New task", t.getString("title"), "tasks", t.getInt("id"));
        }
        trail(t, edit ? "Edited" : "Created", q.s("comment"), q.me);
        return q.ok(edit ? "Task updated" : "Task added", taskModel(st, t));
    }

    static List<JSONObject> myTasks(Req q, Predicate<JSONObject> also) {
        String state = q.s("status", "state");
        String who = q.s("userType").toUpperCase();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : q.st.where("tasks", t -> t.optInt("companyId") == q.companyId())) {
            if (who.equals("ADMIN") ? t.optInt("createdBy") != q.myId() && !q.admin()
                    : who.equals("FOLLOWER") ? t.optInt("createdBy") != q.myId() : !assigned(t, q.myId())) continue;
            if (!state.isEmpty() && !state.equalsIgnoreCase(t.optString("state"))) continue;
            if (also != null && !also.test(t)) continue;
            out.add(taskModel(q.st, t));
        }
        return out;
    }

    /** Tasks grouped project -> task list, in the TaskHeaderModel shape; the ADMIN view keeps empty lists to add tasks to. */
    static Object taskHeaders(Req q) {
        boolean manage = q.s("userType").equalsIgnoreCase("ADMIN");
        JSONArray out = new JSONArray();
        for (JSONObject p : q.st.where("projects", p -> p.optInt("companyId") == q.companyId())) {
            JSONArray subs = new JSONArray();
            for (JSONObject l : q.st.where("taskLists", l -> l.optInt("projectId") == p.getInt("id"))) {
                List<JSONObject> ts = myTasks(q, t -> t.optInt("taskListId") == l.getInt("id"));
                if (ts.isEmpty() && !manage) continue;
                subs.put(Util.obj("taskHeaderId", String.valueOf(p.getInt("id")), "taskHeaderName", p.optString("name"),
                        "taskSubHeaderId", String.valueOf(l.getInt("id")), "taskSubHeaderName", l.optString("name"),
                        "headerVisibility", true, "subHeaderVisibility", true, "taskList", Util.arr(ts)));
            }
            if (subs.length() > 0 || manage)
                out.put(Util.obj("taskHeaderId", String.valueOf(p.getInt("id")), "taskHeaderName", p.optString("name"),
                        "headerVisibility", true, "subHeaderVisibility", true, "taskSubHeaderList", subs, "taskList", new JSONArray()));
        }
        return q.ok(out);
    }

    /** The assignee moves a task: START, PAUSE (comment + dependencyId), RESUME, COMPLETE. */
    static Object taskState(Req q) {
        JSONObject t = task(q);
        if (!assigned(t, q.myId())) throw q.fail(403, "Only the assignee can change the task state");
        String action = q.s("action", "state", "status").toUpperCase().replace(' ', '_');
        String from = t.optString("state"), to;
        switch (action) {
            case "START": case "IN_PROGRESS":
                if (!from.equals("Not Started") && !from.equals("Reopened")) throw q.fail(409, "The task is " + from);
                to = "In Progress"; break;
            case "PAUSE": case "PAUSED":
                if (!from.equals("In Progress")) throw q.fail(409, "Only a task in progress can be paused");
                if (q.s("comment").isEmpty()) throw q.fail(400, "Say why the task is paused");
                JSONObject dep = q.st.get("taskDependencies", q.i("dependencyId", -1));
                if (dep == null) throw q.fail(400, "Choose what the task is waiting for");
                t.put("pausedFor", dep.optString("name"));
                to = "Paused"; break;
            case "RESUME":
                if (!from.equals("Paused")) throw q.fail(409, "Only a paused task can be resumed");
                to = "In Progress"; break;
            case "COMPLETE": case "COMPLETED":
                if (!from.equals("In Progress")) throw q.fail(409, "Only a task in progress can be completed");
                to = "Completed"; break;
            default: throw q.fail(400, "action must be START, PAUSE, RESUME or COMPLETE");
        }
        if (t.has("startedAt")) {
            t.put("workedMinutes", t.optLong("workedMinutes") + Duration.between(Util.instant(t.getString("startedAt")), Instant.now()).toMinutes());
            t.remove("startedAt");
        }
        if (to.equals("In Progress")) t.put("startedAt", Util.iso(Instant.now()));
        t.put("state", to);
        trail(t, to, q.s("comment"), q.me);
        if (to.equals("Completed")) CoreApi.notify(q.st, t.getInt("createdBy"), "Task completed", t.getString("title"), "tasks", t.getInt("id"));
        return q.ok("Task " + to, taskModel(q.st, t));
    }

    static Object taskReview(Req q) {
        JSONObject t = task(q);
        if (t.optInt("createdBy") != q.myId() && !q.admin()) throw q.fail(403, "Only the task's creator can review it");
        if (!t.optString("state").equals("Completed")) throw q.fail(409, "Only a completed task can be reviewed");
        String to = q.s("status", "state");
        if (!to.equals("Approved") && !to.equals("Reopened")) throw q.fail(400, "status must be Approved or Reopened");
        t.put("state", to);
        trail(t, to, q.s("comment"), q.me);
        JSONArray a = t.getJSONArray("assigneeIds");
        for (int i = 0; i < a.length(); i++) CoreApi.notify(q.st, a.getInt(i), "Task " + to, t.getString("title"), "tasks", t.getInt("id"));
        return q.ok("Task " + to, taskModel(q.st, t));
    }

    static Object taskComment(Req q) {
        JSONObject t = task(q);
        if (q.s("comment").isEmpty() && !q.has("progress")) throw q.fail(400, "Enter a comment");
        if (q.has("progress")) {
            int p = q.i("progress", -1);
            if (p < 0 || p > 100) throw q.fail(400, "progress is 0-100");
            t.put("progress", p);
        }
        JSONArray files = q.body.optJSONArray("fileIds") == null ? new JSONArray() : q.body.getJSONArray("fileIds");
        if (!t.has("comments")) t.put("comments", new JSONArray());
        t.getJSONArray("comments").put(Util.obj("comment", q.s("comment"), "byId", q.myId(), "by", q.me.optString("employeeName"),
                "on", Util.iso(Instant.now()), "files", q.st.fileRefs(files)));
        trail(t, "Commented", q.s("comment"), q.me);
        return q.ok("Saved", taskModel(q.st, t));
    }

    // ---------------------------------------------------------------- documents

    static JSONObject documentModel(Store st, JSONObject d) {
        JSONObject o = plain(st, d);
        JSONObject type = st.get("documentTypes", d.optInt("documentTypeId"));
        return o.put("documentTypeName", type == null ? "" : type.optString("name")).put("files", st.fileRefs(d.optJSONArray("fileIds")));
    }

    static Object saveDocument(Req q) {
        JSONObject type = q.st.get("documentTypes", q.i("documentTypeId", -1));
        if (type == null) throw q.fail(400, "Choose a document type");
        JSONArray files = q.body.optJSONArray("fileIds");
        if (files == null && q.has("fileId")) files = new JSONArray().put(q.i("fileId", -1));
        if (files == null || files.length() == 0) throw q.fail(400, "Attach the document");
        q.st.fileRefs(files);
        JSONObject d = q.st.first("documents", x -> x.optInt("empId") == q.myId() && x.optInt("documentTypeId") == type.getInt("id"));
        if (d == null) d = q.st.add("documents", Util.obj("empId", q.myId(), "documentTypeId", type.getInt("id"), "createdOn", Util.iso(Instant.now())));
        d.put("documentNumber", q.s("documentNumber")).put("fileIds", files).put("status", "Pending");
        trail(d, "Uploaded", q.s("documentNumber"), q.me);
        return q.ok("Document saved", documentModel(q.st, d));
    }
}
