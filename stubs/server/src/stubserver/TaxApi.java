// Part of the stand-in for the HR backend that can't be had: income-tax declarations and proofs
// (taxation2), their admin settings, approvals and submission workflow, and the address masters.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.HrServer.Fam;
import stubserver.HrServer.Req;
import stubserver.HrServer.Util;

final class TaxApi {
    private TaxApi() { }

    static final String T = "/api/taxation2";
    static final String HRA = "houseRentDetails", LOAN = "homeLoanRepaymentDetails", LETOUT = "letOutPropertyDetails", STD = "standard";
    /** Workflow: 1 Draft, 2 Submitted, 3 Approved, 4 Sent Back; {from, to, button, who}. */
    static final String[] STATES = {"", "Draft", "Submitted", "Approved", "Sent Back"};
    static final Object[][] FLOW = {{1, 2, "Submit", "owner"}, {4, 2, "Resubmit", "owner"}, {2, 3, "Approve", "admin"}, {2, 4, "Send Back", "admin"}};

    static void register(HrServer s) {
        s.route("POST", T + "/financial-year/v1/get", true, Fam.S, TaxApi::years);
        s.route("POST", T + "/tax-scheme/v1/get", true, Fam.S, q -> q.ok(Util.arr(q.st.where("taxSchemes",
                x -> has(x.optJSONArray("financialYearIds"), q.i("financialYearId", -1)) && (!q.has("isActive") || x.optBoolean("isActive", true) == q.b("isActive"))))));
        s.route("POST", T + "/declaration-category/v1/get", true, Fam.S, q -> q.ok(Util.arr(q.st.where("taxCategories",
                x -> has(x.optJSONArray("taxSchemeIds"), q.i("taxSchemeId", -1))))));
        s.route("GET", T + "/declaration-setting/v1/get/options/?", true, Fam.S, q -> q.ok(q.st.arr("taxSettingOptions")));
        s.route("GET", T + "/declaration-setting/v1/get/current/(\\d+)/(\\d+)/(\\d+)", true, Fam.S, TaxApi::currentLock);
        s.route("GET", T + "/declaration-setting/v1/get/(\\d+)/(\\d+)/(\\d+)", true, Fam.S, TaxApi::getSetting);
        s.route("POST", T + "/declaration-setting/v1/add-update", true, Fam.S, TaxApi::saveSetting);
        s.route("POST", T + "/declaration-component/v1/get", true, Fam.S, q -> q.ok(Util.arr(q.st.where("taxComponents",
                x -> x.optInt("declarationCategoryId") == q.i("declarationCategoryId", -1)))));
        s.route("GET", T + "/variable/v1/get/value/(\\d+)/(\\d+)", true, Fam.S, TaxApi::percentage);
        s.route("GET", T + "/employee-declaration/v1/get/(\\d+)/(\\d+)", true, Fam.S, q -> q.ok(view(q, false)));
        s.route("GET", T + "/employee-declaration-proof/v1/get/(\\d+)/(\\d+)", true, Fam.S, q -> q.ok(view(q, true)));
        String[][] sections = {{"house-rent", HRA}, {"letout-property", LETOUT}, {"home-loan", LOAN}, {"standard", STD}};
        for (String[] sec : sections) {
            s.route("POST", T + "/employee-declaration/v1/" + sec[0] + "/add-update", true, Fam.S, q -> save(q, sec[1], false));
            s.route("POST", T + "/employee-declaration-proof/v1/" + sec[0] + "/add-update", true, Fam.S, q -> save(q, sec[1], true));
            s.route("POST", T + "/employee-declaration-proof/v1/" + sec[0] + "/approval-amount/add-update", true, Fam.S, q -> approve(q, sec[1]));
        }
        s.route("POST", T + "/employee-declaration-submission/next_action", true, Fam.S, q -> nextAction(q, "declaration"));
        s.route("POST", T + "/employee-declaration-proof-submission/next_action", true, Fam.S, q -> nextAction(q, "proof"));
        s.route("PUT", T + "/employee-declaration-submission/update-state", true, Fam.RC, q -> updateState(q, "declaration"));
        s.route("PUT", T + "/employee-declaration-proof-submission/update-state", true, Fam.RC, q -> updateState(q, "proof"));
        s.route("POST", T + "/employee-declaration-submission/v1/get/all", true, Fam.S, q -> submissions(q, "declaration"));
        s.route("POST", T + "/employee-declaration-proof-submission/v1/get/all", true, Fam.S, q -> submissions(q, "proof"));
        // address masters for the HRA forms
        s.route("POST", "/api/hrm_master/v1/country", true, Fam.RC, q -> q.ok(q.st.arr("countries")));
        s.route("POST", "/api/company/state/states", true, Fam.S, TaxApi::statesOf);
        s.route("GET", "/api/hrm_master/v1/cities/(\\d+)", true, Fam.RC, TaxApi::citiesOf);
    }

    static boolean has(JSONArray a, int v) {
        for (int i = 0; a != null && i < a.length(); i++) if (a.getInt(i) == v) return true;
        return false;
    }

    static Object years(Req q) {
        List<JSONObject> out = q.st.where("financialYears", y -> (!q.has("isActive") || y.optBoolean("isActive") == q.b("isActive"))
                && (!q.has("isCurrent") || y.optBoolean("isCurrent") == q.b("isCurrent")));
        return q.ok(Util.arr(out));
    }

    static JSONObject year(Req q, int id) {
        JSONObject y = q.st.get("financialYears", id);
        if (y == null) throw q.fail(404, "Financial year not found");
        return y;
    }

    // ---------------------------------------------------------------- settings (option 1 declaration window, 2 proof window)

    static JSONObject setting(Req q, int fy, int option) {
        return q.st.first("taxSettings", x -> x.optInt("companyId") == q.companyId() && x.optInt("financialYearId") == fy
                && x.optInt("settingOptionId") == option);
    }

    static boolean locked(Req q, int fy, int option) {
        JSONObject s = setting(q, fy, option);
        if (s == null || s.optBoolean("lockEnabled")) return true;
        LocalDate t = Util.today(), a = Util.day(s.optString("startDate")), b = Util.day(s.optString("endDate"));
        return a != null && t.isBefore(a) || b != null && t.isAfter(b);
    }

    static Object currentLock(Req q) {
        if (q.pi(1) != q.companyId()) throw q.fail(403, "Not your company");
        return q.ok(Util.obj("lockEnabled", locked(q, q.pi(2), q.pi(3)), "settingOptionId", q.pi(3)));
    }

    static Object getSetting(Req q) {
        if (q.pi(1) != q.companyId()) throw q.fail(403, "Not your company");
        JSONObject s = setting(q, q.pi(2), q.pi(3));
        return q.ok(Util.obj("startDate", s == null || Util.blank(s.optString("startDate")) ? "null" : s.getString("startDate"),
                "endDate", s == null || Util.blank(s.optString("endDate")) ? "null" : s.getString("endDate"),
                "lockEnabled", s != null && s.optBoolean("lockEnabled"), "financialYearId", q.pi(2), "settingOptionId", q.pi(3)));
    }

    /** A5: admin only; the app wants message "OK" exactly. */
    static Object saveSetting(Req q) {
        q.requireAdmin();
        int fy = year(q, q.i("financialYearId", -1)).getInt("id"), option = q.i("settingOptionId", -1);
        if (option != 1 && option != 2) throw q.fail(400, "settingOptionId must be 1 (declaration) or 2 (proof)");
        Instant a = Util.instant(q.s("startDate")), b = Util.instant(q.s("endDate"));
        if (a != null && b != null && b.isBefore(a)) throw q.fail(400, "The end date is before the start date");
        JSONObject s = setting(q, fy, option);
        if (s == null) s = q.st.add("taxSettings", Util.obj("companyId", q.companyId(), "financialYearId", fy, "settingOptionId", option));
        s.put("startDate", a == null ? "null" : Util.iso(a)).put("endDate", b == null ? "null" : Util.iso(b))
                .put("lockEnabled", q.b("lockEnabled")).put("updatedBy", q.myId());
        return q.ok("OK", s);
    }

    static Object percentage(Req q) {
        year(q, q.pi(1));
        if (q.pi(2) != q.myId() && !q.admin()) throw q.fail(403, "Not allowed");
        JSONObject v = q.st.first("taxVariables", x -> x.optInt("financialYearId") == q.pi(1) && "LET_OUT_STANDARD_DEDUCTION".equals(x.optString("name")));
        if (v == null) throw q.fail(404, "Standard deduction percentage not set");
        return q.ok(v.get("value"));
    }

    // ---------------------------------------------------------------- declaration/proof store

    static JSONObject record(Req q, int empId, int fy, boolean create) {
        JSONObject r = q.st.first("taxDeclarations", x -> x.optInt("empId") == empId && x.optInt("financialYearId") == fy);
        if (r == null && create) {
            r = q.st.add("taxDeclarations", Util.obj("empId", empId, "financialYearId", fy, HRA, new JSONArray(), LOAN, new JSONArray(),
                    LETOUT, new JSONArray(), STD, new JSONArray()));
        }
        return r;
    }

    static JSONObject submission(Req q, JSONObject rec, String kind, boolean create) {
        String key = kind + "SubmissionId";
        JSONObject s = rec == null || !rec.has(key) ? null : q.st.get("taxSubmissions", rec.getInt(key));
        if (s == null && create) {
            s = q.st.add("taxSubmissions", Util.obj("empId", rec.getInt("empId"), "financialYearId", rec.getInt("financialYearId"),
                    "kind", kind, "stateId", 1, "trail", new JSONArray()));
            rec.put(key, s.getInt("id"));
        }
        return s;
    }

    static boolean editableState(JSONObject sub) { return sub == null || sub.getInt("stateId") == 1 || sub.getInt("stateId") == 4; }

    static int nextRowId(Req q) {
        int n = q.st.db.optInt("taxRowSeq", 1);
        q.st.db.put("taxRowSeq", n + 1);
        return n;
    }

    /** Rows out: ids as strings, amounts as numbers, *FileIds lists also as *Files refs plus "files". */
    static JSONObject rowOut(Store st, JSONObject row, String section) {
        JSONObject o = new JSONObject(row.toString());
        o.put("id", String.valueOf(row.get("id")));
        JSONArray all = new JSONArray();
        for (String k : Util.keys(row))
            if (k.endsWith("FileIds") && row.optJSONArray(k) != null) {
                JSONArray refs = st.fileRefs(row.getJSONArray(k));
                o.put(k.substring(0, k.length() - "FileIds".length()) + "Files", refs);
                for (int i = 0; i < refs.length(); i++) all.put(refs.get(i));
            }
        o.put("files", all);
        String[] need = section.equals(LOAN) ? new String[]{"principalPaidFiles", "interestPaidFiles", "optionalAttachmentFiles"}
                : section.equals(LETOUT) ? new String[]{"rentReceivedProofFiles", "municipalTaxesPaidProofFiles", "principalPaidProofFiles",
                "interestPaidProofFiles", "optionalAttachmentFiles"} : new String[]{"optionalAttachmentFiles"};
        for (String k : need) if (!o.has(k)) o.put(k, new JSONArray());
        if (section.equals(LETOUT)) o.put("isRepayingHomeLoan", row.optBoolean("isRepayingHomeLoan"));
        if (section.equals(HRA)) {
            o.put("isMetroCity", row.optBoolean("isMetroCity"));
            for (String k : new String[]{"fromDate", "toDate"}) if (row.has(k)) o.put(k, Util.iso(Util.instant(row.getString(k))));
        }
        return o;
    }

    /** D6 / P1: the declaration (or proof) of {userId} for {fy}. */
    static JSONObject view(Req q, boolean proof) {
        int empId = q.pi(1), fy = year(q, q.pi(2)).getInt("id");
        JSONObject e = q.st.emp(empId);
        if (e == null || empId != q.myId() && !(q.admin() && e.optInt("companyId") == q.companyId())) throw q.fail(403, "Not allowed");
        JSONObject rec = record(q, empId, fy, false);
        String kind = proof ? "proof" : "declaration";
        JSONObject sub = submission(q, rec, kind, false);
        JSONObject d = new JSONObject();
        d.put("isEditable", empId == q.myId() && !locked(q, fy, proof ? 2 : 1) && editableState(sub));
        d.put(proof ? "employeeProofSubmissionId" : "employeeDeclarationSubmissionId", sub == null ? null : sub.getInt("id"));
        d.put("currentWorkflowState", sub == null ? JSONObject.NULL : Util.obj("id", sub.getInt("stateId"), "name", STATES[sub.getInt("stateId")]));
        JSONObject src = rec == null ? null : proof ? proofRows(q, rec) : rec;
        for (String sec : new String[]{HRA, LOAN, LETOUT}) {
            JSONArray out = new JSONArray(), rows = src == null ? null : src.optJSONArray(sec);
            for (int i = 0; rows != null && i < rows.length(); i++) out.put(rowOut(q.st, rows.getJSONObject(i), sec));
            d.put(sec, out);
        }
        JSONObject map = new JSONObject();
        JSONArray std = src == null ? null : src.optJSONArray(STD);
        for (int i = 0; std != null && i < std.length(); i++) {
            JSONObject row = rowOut(q.st, std.getJSONObject(i), STD);
            String cat = String.valueOf(row.getInt("declarationCategoryId"));
            if (!map.has(cat)) map.put(cat, new JSONArray());
            map.getJSONArray(cat).put(row);
        }
        d.put("standardDeclarationDetailsCategoryMap", map);
        d.put("financialYearId", fy).put("employeeId", empId).put("taxSchemeId", rec == null ? null : rec.opt("taxSchemeId"));
        return d;
    }

    /** The proof copy: saved proof rows, or the declared rows as a starting point. */
    static JSONObject proofRows(Req q, JSONObject rec) {
        if (!rec.has("proof")) {
            JSONObject p = new JSONObject();
            for (String sec : new String[]{HRA, LOAN, LETOUT, STD}) {
                JSONArray copy = new JSONArray(rec.getJSONArray(sec).toString());
                for (int i = 0; i < copy.length(); i++) copy.getJSONObject(i).put("approvedAmount", 0);
                p.put(sec, copy);
            }
            return p;
        }
        return rec.getJSONObject("proof");
    }

    static double amount(JSONObject row, String k) {
        Object v = row.opt(k);
        if (v == null || v == JSONObject.NULL || Util.blank(String.valueOf(v))) return 0;
        double d = Util.toDouble(String.valueOf(v), Double.NaN);
        if (Double.isNaN(d) || d < 0) throw new HrServer.Err(400, k + " must be a positive amount");
        return d;
    }

    static final String[] AMOUNTS = {"declaredAmount", "actualInterestPaid", "actualPrincipalPaid", "actualAnnualRentReceived",
            "actualMunicipalTaxesPaid", "netValueStandardDeduction", "approvedAmount", "approvedInterestPaid", "approvedPrincipalPaid",
            "approvedActualAnnualRentReceived", "approvedActualMunicipalTaxesPaid", "approvedNetValueStandardDeduction",
            "approvedActualPrincipalPaid", "approvedActualInterestPaid"};

    /** The row list of a save body, whatever the model called it. */
    static JSONArray rowsOf(Req q) {
        for (String k : new String[]{"list", "houseRentDetail", "houseRentDetails", "homeLoanRepaymentDetail", "homeLoanRepaymentDetails",
                "letOutPropertyDetail", "letOutPropertyDetails", "details"})
            if (q.body.optJSONArray(k) != null) return q.body.getJSONArray(k);
        for (String k : Util.keys(q.body)) if (q.body.optJSONArray(k) != null) return q.body.getJSONArray(k);
        throw q.fail(400, "No rows in the request");
    }

    /** Cleans one incoming row: amounts as numbers, file objects to id lists, masters resolved, checks. */
    static JSONObject cleanRow(Req q, JSONObject in, String section, JSONObject fyRec) {
        JSONObject r = new JSONObject(in.toString());
        for (String k : AMOUNTS) if (r.has(k)) r.put(k, Util.num(amount(r, k)));
        // A field's files as the form shows them decide its ids; the id lists the screens build can
        // carry other rows' ids too
        for (String k : Util.keys(r)) {
            if (k.endsWith("Files") && r.optJSONArray(k) != null) {
                String idKey = k.substring(0, k.length() - "Files".length()) + "FileIds";
                Set<String> ids = new java.util.LinkedHashSet<>();
                JSONArray f = r.getJSONArray(k);
                for (int i = 0; i < f.length(); i++) if (f.optJSONObject(i) != null && f.getJSONObject(i).has("id")) ids.add(String.valueOf(f.getJSONObject(i).get("id")));
                r.put(idKey, new JSONArray(ids));
                r.remove(k);
            }
        }
        r.remove("files");
        for (String k : Util.keys(r)) if (k.endsWith("FileIds")) q.st.fileRefs(r.getJSONArray(k));
        String pan = Util.blank(r.optString("landlordPan", null)) ? r.optString("lenderPan", "") : r.optString("landlordPan");
        if (Util.blank(pan)) pan = "";
        if (!pan.isEmpty() && pan.trim().length() != 10) throw q.fail(400, "PAN must have 10 characters");
        if (section.equals(HRA)) {
            if (!Util.blank(r.optString("zipcode")) && !r.optString("zipcode").matches("\\d{6}")) throw q.fail(400, "Zip code must have 6 digits");
            LocalDate a = Util.day(r.optString("fromDate")), b = Util.day(r.optString("toDate"));
            LocalDate fs = Util.day(fyRec.optString("startDate")), fe = Util.day(fyRec.optString("endDate"));
            if (a == null || b == null) throw q.fail(400, "From and to dates are required");
            if (b.isBefore(a)) throw q.fail(400, "The to date is before the from date");
            if (fs != null && a.isBefore(fs) || fe != null && b.isAfter(fe)) throw q.fail(400, "The rent period must be inside the financial year");
            resolve(q, r, "country", "countryId", "countries");
            resolve(q, r, "cityState", "stateId", "states");
            resolve(q, r, "city", "cityId", "cities");
        }
        return r;
    }

    static void resolve(Req q, JSONObject r, String objKey, String idKey, String coll) {
        int id = r.has(idKey) ? Util.toInt(r.optString(idKey), -1) : r.optJSONObject(objKey) == null ? -1 : r.getJSONObject(objKey).optInt("id", -1);
        JSONObject m = q.st.get(coll, id);
        if (m != null) { r.put(idKey, id); r.put(objKey, Util.obj("id", id, "name", m.optString("name"))); }
    }

    /** D9-D12 (declaration) and P2-P5 (proof): upsert the section's rows for (caller, FY). */
    static Object save(Req q, String section, boolean proof) {
        JSONObject fyRec = year(q, q.i("financialYearId", -1));
        int fy = fyRec.getInt("id");
        JSONObject rec = record(q, q.myId(), fy, true);
        JSONObject sub = submission(q, rec, proof ? "proof" : "declaration", false);
        if (locked(q, fy, proof ? 2 : 1)) throw q.fail(409, (proof ? "Proof submission" : "Declaration") + " is locked for this financial year");
        if (!editableState(sub)) throw q.fail(409, "Your " + (proof ? "proofs are " : "declaration is ") + STATES[sub.getInt("stateId")]);
        String scheme = q.s("taxSchemeId", "schemaId", "schema", "taxScheme", "schemeId");
        if (!scheme.isEmpty()) rec.put("taxSchemeId", Util.toInt(scheme, 1));
        JSONObject target = proof ? proofRows(q, rec) : rec;
        JSONArray incoming = rowsOf(q), old = target.getJSONArray(section), kept = new JSONArray();
        int cat = q.i("declarationCategoryId", -1);
        if (section.equals(STD) && q.st.get("taxCategories", cat) == null) throw q.fail(400, "Unknown declaration category");
        double sum = 0;
        Set<Integer> comps = new HashSet<>();
        List<JSONObject> cleaned = new ArrayList<>();
        for (int i = 0; i < incoming.length(); i++) {
            JSONObject r = cleanRow(q, incoming.getJSONObject(i), section, fyRec);
            if (proof) for (String k : Util.keys(r)) if (k.startsWith("approved")) r.remove(k);   // an admin's, through approve()
            if (section.equals(STD)) {
                JSONObject c = q.st.get("taxComponents", r.optInt("declarationComponentId", -1));
                if (c == null || c.optInt("declarationCategoryId") != cat) throw q.fail(400, "Unknown component in row " + (i + 1));
                if (!comps.add(c.getInt("id"))) throw q.fail(400, c.optString("name") + " is entered twice");
                double a = amount(r, "declaredAmount");
                if (!Util.blank(c.optString("thresholdCapAmount")) && a > c.getDouble("thresholdCapAmount"))
                    throw q.fail(400, c.optString("name") + " is limited to " + c.get("thresholdCapAmount"));
                r.put("declarationCategoryId", cat).put("declarationComponentName", c.optString("name")).put("declaredAmount", Util.num(a));
                sum += a;
            }
            if (section.equals(HRA)) sum += amount(r, "declaredAmount");
            if (section.equals(LOAN)) sum += amount(r, "actualInterestPaid");
            if (section.equals(LETOUT)) {
                JSONObject v = q.st.first("taxVariables", x -> x.optInt("financialYearId") == fy && "LET_OUT_STANDARD_DEDUCTION".equals(x.optString("name")));
                double pct = v == null ? 30 : v.getDouble("value");
                r.put("netValueStandardDeduction", Util.num(Math.round((amount(r, "actualAnnualRentReceived") - amount(r, "actualMunicipalTaxesPaid")) / 100 * pct)));
            }
            cleaned.add(r);
        }
        int capCat = section.equals(HRA) ? 1 : section.equals(LOAN) ? 2 : section.equals(LETOUT) ? 3 : cat;
        JSONObject category = q.st.get("taxCategories", capCat);
        if (category != null && !Util.blank(category.optString("thresholdCapAmount")) && sum > category.getDouble("thresholdCapAmount"))
            throw q.fail(400, category.optString("name") + " is limited to " + category.get("thresholdCapAmount") + " in total");
        for (int i = 0; i < old.length(); i++)        // other categories of the standard section stay
            if (section.equals(STD) && old.getJSONObject(i).optInt("declarationCategoryId") != cat) kept.put(old.getJSONObject(i));
        for (JSONObject r : cleaned) {
            JSONObject prev = null;
            int id = Util.toInt(r.optString("id"), -1);
            for (int i = 0; id > 0 && i < old.length(); i++) if (old.getJSONObject(i).optInt("id") == id) prev = old.getJSONObject(i);
            if (prev == null) r.put("id", nextRowId(q));
            else {                                    // fields the app didn't send stay as they were
                JSONObject merged = new JSONObject(prev.toString());
                for (String k : Util.keys(r)) merged.put(k, r.get(k));
                r = merged;
                r.put("id", id);
            }
            if (proof && !r.has("approvedAmount")) r.put("approvedAmount", 0);
            kept.put(r);
        }
        target.put(section, kept);
        if (proof) rec.put("proof", target);
        submission(q, rec, proof ? "proof" : "declaration", true);
        JSONArray out = new JSONArray();
        for (int i = 0; i < kept.length(); i++) out.put(rowOut(q.st, kept.getJSONObject(i), section));
        return q.ok("Saved successfully", out);
    }

    /** A8-A11: the admin sets approved amounts (≤ the actual ones) on submitted proofs, by row id. */
    static Object approve(Req q, String section) {
        q.requireAdmin();
        int fy = year(q, q.i("financialYearId", -1)).getInt("id");
        int empId = Util.toInt(q.s("userId", "empId", "employeeId"), -1);
        JSONObject e = q.st.emp(empId);
        if (e == null || e.optInt("companyId") != q.companyId()) throw q.fail(400, "Unknown employee");
        JSONObject rec = record(q, empId, fy, false);
        JSONObject sub = submission(q, rec, "proof", false);
        if (sub == null || sub.getInt("stateId") != 2) throw q.fail(409, "Proofs must be submitted before approval");
        JSONObject proof = proofRows(q, rec);
        JSONArray rows = proof.getJSONArray(section), in = rowsOf(q);
        String[][] pairs = {{"approvedAmount", "declaredAmount"}, {"approvedInterestPaid", "actualInterestPaid"},
                {"approvedPrincipalPaid", "actualPrincipalPaid"}, {"approvedActualAnnualRentReceived", "actualAnnualRentReceived"},
                {"approvedActualMunicipalTaxesPaid", "actualMunicipalTaxesPaid"}, {"approvedNetValueStandardDeduction", "netValueStandardDeduction"},
                {"approvedActualPrincipalPaid", "actualPrincipalPaid"}, {"approvedActualInterestPaid", "actualInterestPaid"}};
        for (int i = 0; i < in.length(); i++) {
            JSONObject x = in.getJSONObject(i), row = null;
            int id = Util.toInt(x.optString("id"), -1);
            for (int j = 0; j < rows.length(); j++) if (rows.getJSONObject(j).optInt("id") == id) row = rows.getJSONObject(j);
            if (row == null) throw q.fail(400, "Unknown row " + x.opt("id"));
            for (String[] p : pairs) {
                if (!x.has(p[0]) || x.isNull(p[0])) continue;
                double a = amount(x, p[0]), max = amount(row, p[1]);
                if (a > max) throw q.fail(400, "Approved amount " + Util.num(a) + " is more than the claimed " + Util.num(max));
                row.put(p[0], Util.num(a));
            }
        }
        rec.put("proof", proof);
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.length(); i++) out.put(rowOut(q.st, rows.getJSONObject(i), section));
        return q.ok("Approved amounts saved", out);
    }

    // ---------------------------------------------------------------- workflow

    static JSONObject submissionById(Req q, int id, String kind) {
        JSONObject s = q.st.get("taxSubmissions", id);
        if (s == null || !kind.equals(s.optString("kind"))) throw q.fail(404, "Submission not found");
        JSONObject e = q.st.emp(s.getInt("empId"));
        if (s.getInt("empId") != q.myId() && !(q.admin() && e.optInt("companyId") == q.companyId())) throw q.fail(403, "Not allowed");
        return s;
    }

    static JSONArray transitions(Req q, JSONObject s) {
        JSONArray a = new JSONArray();
        boolean owner = s.getInt("empId") == q.myId();
        for (int i = 0; i < FLOW.length; i++) {
            Object[] f = FLOW[i];
            if ((int) f[0] != s.getInt("stateId")) continue;
            if (f[3].equals("owner") ? !owner : !q.admin()) continue;
            a.put(Util.obj("id", i + 1, "buttonText", f[2], "engineStateId", String.valueOf(f[1]), "name", STATES[(int) f[1]],
                    "fromStateId", f[0]));
        }
        return a;
    }

    static Object nextAction(Req q, String kind) {
        JSONObject s = submissionById(q, q.i(kind.equals("proof") ? "employeeDeclarationProofSubmissionId" : "employeeDeclarationSubmissionId",
                q.i("id", -1)), kind);
        return q.ok(transitions(q, s));
    }

    static Object updateState(Req q, String kind) {
        int id = Util.toInt(q.s("employeeDeclarationSubmissionId", "employeeDeclarationProofSubmissionId", "employeeProofSubmissionId",
                "submissionId", "id"), -1);
        JSONObject s = submissionById(q, id, kind);
        String to = q.s("engineStateId", "stateId");
        JSONObject move = null;
        JSONArray allowed = transitions(q, s);
        for (int i = 0; i < allowed.length(); i++) if (allowed.getJSONObject(i).getString("engineStateId").equals(to)) move = allowed.getJSONObject(i);
        if (move == null) throw q.fail(409, "That action is not allowed while the submission is " + STATES[s.getInt("stateId")]);
        String remark = q.s("remark", "remarks");
        if (to.equals("4") && remark.isEmpty()) throw q.fail(400, "Say why it is sent back");
        s.put("stateId", Integer.parseInt(to));
        RequestApi.trail(s, STATES[s.getInt("stateId")], remark, q.me);
        if (s.getInt("empId") != q.myId())
            CoreApi.notify(q.st, s.getInt("empId"), "Tax " + kind + " " + STATES[s.getInt("stateId")], remark, "tax", s.getInt("id"));
        return q.ok(move.getString("buttonText") + " done", Util.obj("id", s.getInt("id"), "currentWorkflowState",
                Util.obj("id", s.getInt("stateId"), "name", STATES[s.getInt("stateId")])));
    }

    /** A6/A7: employees of the site with a submission for the FY (pageSize 0 = all). */
    static Object submissions(Req q, String kind) {
        q.requireAdmin();
        int fy = q.i("financialYearId", -1), site = q.i("siteId", 0);
        String search = q.s("searchField", "search").toLowerCase();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : q.st.where("taxSubmissions", x -> kind.equals(x.optString("kind")) && x.optInt("financialYearId") == fy)) {
            JSONObject e = q.st.emp(s.getInt("empId"));
            if (e.optInt("companyId") != q.companyId() || site > 0 && e.optInt("siteId") != site) continue;
            if (!search.isEmpty() && !(e.optString("employeeName") + " " + e.optString("employeeCode")).toLowerCase().contains(search)) continue;
            rows.add(Util.obj("employeeId", e.getInt("id"), "employeeName", e.optString("employeeName"), "employeeCode", e.optString("employeeCode"),
                    "designation", e.optString("designationName"), "submissionId", s.getInt("id"), "financialYearId", fy,
                    "currentWorkflowState", Util.obj("id", s.getInt("stateId"), "name", STATES[s.getInt("stateId")])));
        }
        int total = rows.size(), size = q.i("pageSize", 0), page = Math.max(1, q.i("pageNo", 1));
        if (size > 0) rows = rows.subList(Math.min(total, (page - 1) * size), Math.min(total, page * size));
        return q.ok(Util.obj("data", Util.arr(rows), "totalCount", total));
    }

    // ---------------------------------------------------------------- address masters

    static Object statesOf(Req q) {
        int country = q.i("countryId", -1), size = Math.max(1, q.i("pageSize", 50)), page = Math.max(1, q.i("pageNo", 1));
        String name = q.s("name").toLowerCase();
        List<JSONObject> all = q.st.where("states", x -> x.optInt("countryId") == country && x.optString("name").toLowerCase().contains(name));
        List<JSONObject> pageRows = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        return q.ok(Util.obj("dataList", Util.arr(pageRows), "totalCount", all.size()));
    }

    static Object citiesOf(Req q) {
        JSONObject state = q.st.get("states", q.pi(1));
        if (state == null) throw q.fail(404, "State not found");
        JSONArray out = new JSONArray();
        for (JSONObject c : q.st.where("cities", x -> x.optInt("stateId") == q.pi(1)))
            out.put(new JSONObject(c.toString()).put("stateName", state.optString("name")));
        return q.ok(out);
    }
}
