// Part of the stand-in for the HR backend that can't be had: the in-memory store, loaded from the
// seed (stubs/server/data.json). Every answer of the server is computed from what is kept here.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.HrServer.Util;

final class Store {
    final Path seed;
    final String base;
    JSONObject db;
    final Map<Integer, byte[]> fileBytes = new HashMap<>();
    /** bearer token -> employee id; kept across reset() so a running app keeps its session. */
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, JSONObject> otps = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    Store(Path seed, String base) {
        this.seed = seed;
        this.base = base;
        load();
    }

    synchronized void load() {
        try {
            String text = Util.readText(seed).replace("{base}", base);
            db = (JSONObject) resolveDays(new JSONObject(text));
        } catch (IOException e) {
            throw new UncheckedIOException("seed not readable: " + seed.toAbsolutePath(), e);
        }
        otps.clear();
        fileBytes.clear();
        for (JSONObject f : list("files")) {
            fileBytes.put(f.getInt("id"), render(f));
            if (!f.has("contentType")) f.put("contentType", guessType(f.getString("name")));
            f.remove("text");
        }
    }

    private static final Pattern DAY = Pattern.compile("^@today([+-]\\d+)?(?:([T ])(\\d{2}:\\d{2}))?$");

    /** "@today-2" -> yyyy-MM-dd, "@today-2T09:30" -> ISO instant, "@today-2 09:30" -> yyyy-MM-dd HH:mm:ss (UTC). */
    private static Object resolveDays(Object v) {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            for (String k : Util.keys(o)) o.put(k, resolveDays(o.get(k)));
        } else if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            for (int i = 0; i < a.length(); i++) a.put(i, resolveDays(a.get(i)));
        } else if (v instanceof String) {
            Matcher m = DAY.matcher((String) v);
            if (m.matches()) {
                LocalDate d = Util.today().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
                if (m.group(2) == null) return d.toString();
                java.time.Instant t = d.atTime(LocalTime.parse(m.group(3))).toInstant(ZoneOffset.UTC);
                return m.group(2).equals("T") ? Util.iso(t) : Util.sql(t);
            }
        }
        return v;
    }

    /** Seed files are described, not embedded: a small PNG of one colour, or an SVG/text body. */
    private static byte[] render(JSONObject f) {
        if (f.has("text")) return f.getString("text").getBytes(StandardCharsets.UTF_8);
        BufferedImage img = new BufferedImage(f.optInt("width", 120), f.optInt("height", 60), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(f.optString("color", "#1E88E5")));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.WHITE);
        g.fillRect(img.getWidth() / 8, img.getHeight() / 3, img.getWidth() * 3 / 4, img.getHeight() / 3);
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", bo); } catch (IOException e) { throw new UncheckedIOException(e); }
        return bo.toByteArray();
    }

    // ---------------------------------------------------------------- collections

    JSONArray arr(String c) {
        if (!db.has(c)) db.put(c, new JSONArray());
        return db.getJSONArray(c);
    }

    List<JSONObject> list(String c) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = arr(c);
        for (int i = 0; i < a.length(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    List<JSONObject> where(String c, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list(c)) if (p.test(o)) out.add(o);
        return out;
    }

    JSONObject first(String c, Predicate<JSONObject> p) {
        for (JSONObject o : list(c)) if (p.test(o)) return o;
        return null;
    }

    JSONObject get(String c, int id) { return first(c, o -> o.optInt("id") == id); }

    JSONObject need(String c, int id, String what) {
        JSONObject o = get(c, id);
        if (o == null) throw new HrServer.Err(404, what + " not found");
        return o;
    }

    int nextId(String c) {
        int max = c.equals("files") ? 1000 : 0;
        for (JSONObject o : list(c)) max = Math.max(max, o.optInt("id"));
        return max + 1;
    }

    JSONObject add(String c, JSONObject o) {
        if (!o.has("id")) o.put("id", nextId(c));
        arr(c).put(o);
        return o;
    }

    boolean remove(String c, int id) {
        JSONArray a = arr(c);
        for (int i = 0; i < a.length(); i++)
            if (a.getJSONObject(i).optInt("id") == id) { a.remove(i); return true; }
        return false;
    }

    JSONObject setting(String key) { return db.optJSONObject("settings") == null ? new JSONObject() : db.getJSONObject("settings").optJSONObject(key); }

    // ---------------------------------------------------------------- people and roles

    JSONObject emp(int id) { return get("employees", id); }

    JSONObject empByCode(int companyId, String code) {
        return first("employees", e -> e.optInt("companyId") == companyId && e.optString("employeeCode").equalsIgnoreCase(code));
    }

    JSONObject session(String token) {
        if (token == null) return null;
        Integer id = sessions.get(token);
        JSONObject e = id == null ? null : emp(id);
        if (e == null || !e.optBoolean("isActive", true)) return null;
        JSONObject c = get("companies", e.optInt("companyId"));
        if (c == null || c.optBoolean("trial")) return null;   // a trial company never holds a session
        return e;
    }

    String newToken(int empId) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder("hr.");
        for (byte x : b) sb.append(String.format("%02x", x));
        sessions.put(sb.toString(), empId);
        return sb.toString();
    }

    boolean isAdmin(JSONObject e) { return "Admin".equalsIgnoreCase(e.optString("roleName")); }

    List<JSONObject> reportsOf(JSONObject boss) {
        return where("employees", e -> e.optInt("reportingManagerId") == boss.getInt("id"));
    }

    boolean isManager(JSONObject e) { return !reportsOf(e).isEmpty(); }

    /** The approver of someone's requests: the reporting manager, or an admin of the company. */
    boolean canApprove(JSONObject approver, JSONObject applicant) {
        if (applicant == null || approver.getInt("id") == applicant.getInt("id") && !isAdmin(approver)) return false;
        if (applicant.optInt("reportingManagerId") == approver.getInt("id")) return true;
        return isAdmin(approver) && approver.optInt("companyId") == applicant.optInt("companyId");
    }

    /** Employees whose attendance/requests the caller looks after at a site (admin: everyone there). */
    List<JSONObject> team(JSONObject boss, int siteId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : list("employees")) {
            if (e.getInt("id") == boss.getInt("id") || e.optInt("companyId") != boss.optInt("companyId")) continue;
            if (siteId > 0 && e.optInt("siteId") != siteId) continue;
            if (isAdmin(boss) || e.optInt("reportingManagerId") == boss.getInt("id")) out.add(e);
        }
        return out;
    }

    List<Integer> siteIdsOf(JSONObject e) {
        List<Integer> ids = new ArrayList<>();
        JSONArray a = e.optJSONArray("siteIds");
        if (a != null) for (int i = 0; i < a.length(); i++) ids.add(a.getInt(i));
        if (!ids.contains(e.optInt("siteId"))) ids.add(0, e.optInt("siteId"));
        return ids;
    }

    String deptName(int id) { JSONObject d = get("departments", id); return d == null ? "" : d.optString("name"); }
    String siteName(int id) { JSONObject s = get("sites", id); return s == null ? "" : s.optString("name"); }
    JSONObject shift(JSONObject e) {
        JSONObject s = get("shifts", e.optInt("shiftId"));
        return s == null ? Util.obj("id", 0, "name", "", "description", "", "startTime", "", "endTime", "") : s;
    }

    // ---------------------------------------------------------------- files

    JSONObject saveFile(String name, String type, byte[] data, JSONObject meta) {
        JSONObject f = meta == null ? new JSONObject() : meta;
        f.put("id", nextId("files"));
        f.put("name", name == null || name.isEmpty() ? "file" + f.getInt("id") : name);
        f.put("contentType", type == null ? guessType(f.getString("name")) : type);
        f.put("size", data.length);
        f.put("createdOn", Util.iso(java.time.Instant.now()));
        add("files", f);
        fileBytes.put(f.getInt("id"), data);
        return f;
    }

    static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".svg")) return "image/svg+xml";
        if (n.endsWith(".txt")) return "text/plain";
        return "application/octet-stream";
    }

    String fileUrl(int id) {
        JSONObject f = get("files", id);
        if (f == null) return "";
        return base + "/api/hrm_master/files/" + id + "/" + java.net.URLEncoder.encode(f.getString("name"), StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** The employee's photo, or the seed's default avatar (image loaders refuse an empty path). */
    String photoUrl(JSONObject e) {
        return fileUrl(e.optInt("imageFileId", db.optJSONObject("settings") == null ? 0 : db.getJSONObject("settings").optInt("defaultAvatarFileId")));
    }

    /** A file reference in every key spelling the app's file models use. */
    JSONObject fileRef(int id) {
        JSONObject f = get("files", id);
        if (f == null) throw new HrServer.Err(400, "File " + id + " not found");
        String url = fileUrl(id);
        return Util.obj("id", id, "fileId", id, "name", f.getString("name"), "fileName", f.getString("name"),
                "path", url, "filePath", url, "url", url);
    }

    JSONArray fileRefs(JSONArray ids) {
        JSONArray out = new JSONArray();
        if (ids != null) for (int i = 0; i < ids.length(); i++) {
            int id = Util.toInt(String.valueOf(ids.get(i)), -1);
            if (id > 0) out.put(fileRef(id));
        }
        return out;
    }

    // ---------------------------------------------------------------- calendar

    JSONObject holidayOn(int companyId, LocalDate d) {
        return first("holidays", h -> h.optInt("companyId") == companyId && h.optBoolean("isActive", true)
                && d.toString().equals(h.optString("date")));
    }

    /** An approved week-off request moves that week's week-off to the requested date. */
    boolean isWeekOff(JSONObject e, LocalDate d) {
        LocalDate mon = d.with(DayOfWeek.MONDAY), sun = mon.plusDays(6);
        List<JSONObject> moved = where("weekOffRequests", w -> w.optInt("empId") == e.getInt("id")
                && "Approved".equals(w.optString("status")) && !LocalDate.parse(w.getString("date")).isBefore(mon)
                && !LocalDate.parse(w.getString("date")).isAfter(sun));
        if (!moved.isEmpty()) return moved.stream().anyMatch(w -> d.toString().equals(w.getString("date")));
        JSONArray days = e.optJSONArray("weekOffDays");
        if (days == null) return d.getDayOfWeek() == DayOfWeek.SUNDAY;
        for (int i = 0; i < days.length(); i++) if (d.getDayOfWeek().name().equalsIgnoreCase(days.getString(i))) return true;
        return false;
    }

    /** Working days between two dates, inclusive (week-offs and holidays not counted). */
    double leaveDays(JSONObject e, LocalDate from, LocalDate to, boolean half) {
        if (half) return 0.5;
        double n = 0;
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1))
            if (!isWeekOff(e, d) && holidayOn(e.optInt("companyId"), d) == null) n++;
        return n;
    }
}
