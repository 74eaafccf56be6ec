// Part of the stand-in for the HR backend that can't be had: a small in-memory server the app and
// its tests talk to. This file: start/reset, HTTP plumbing, routing, envelopes, dates.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class HrServer {
    private static HrServer instance;

    final HttpServer http;
    final Store store;
    final int port;
    private final List<Route> routes = new ArrayList<>();
    private volatile String emptyAnswer;

    private HrServer(String host, int port, Path seed) throws IOException {
        this.port = port;
        this.store = new Store(seed, "https://services.example:" + port);
        CoreApi.register(this);
        AttendanceApi.register(this);
        RequestApi.register(this);
        TaxApi.register(this);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(host, port), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        http = https;
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "hr-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /**
     * Starts the server once per JVM on port hr.server.port (default 81), at 127.0.0.1 or, when that port is taken
     * there (another checkout's run), at the next free loopback address. With hr.server.hosts.template set, it then
     * writes the JVM's hosts file (jdk.net.hosts.file, read at each look-up) from that template, pointing the
     * template's names at the address it took.
     */
    public static synchronized HrServer start() {
        if (instance != null) return instance;
        int port = Integer.parseInt(System.getProperty("hr.server.port", "81"));
        String template = System.getProperty("hr.server.hosts.template");
        for (int last = 1; instance == null; last++) {
            String host = "127.0.0." + last;
            try {
                instance = new HrServer(host, port, seedPath());
                if (template != null) {
                    String hosts = Files.readString(Paths.get(template)).replaceAll("(?m)^127\\.0\\.0\\.1(\\s+(?!localhost\\b))", host + "$1");
                    Files.writeString(Paths.get(System.getProperty("jdk.net.hosts.file")), hosts);
                }
                System.out.println("[hr-stand-in] listening on " + host + ":" + port);
            } catch (IOException e) {
                if (template == null || last == 50) {
                    throw new IllegalStateException("stand-in HR server could not start on " + host + ":" + port, e);
                }
            }
        }
        return instance;
    }

    /** Reloads the seed into the store (test isolation). */
    public static synchronized void reset() {
        if (instance == null) start();
        else {
            instance.store.load();
            instance.emptyAnswer = null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    public int port() { return port; }

    /** Test hook: the last OTP generated for an Aadhaar number (also printed to stdout). */
    public static String lastOtp(String aadhaar) {
        HrServer s = instance;
        if (s == null) return null;
        synchronized (s.store) {
            JSONObject o = s.store.otps.get(aadhaar);
            return o == null ? null : o.optString("otp", null);
        }
    }

    /** Test hook: the site under which an employee's last attendance row is stored (0 if none). */
    public static int lastAttendanceSite(int empId) {
        HrServer s = instance;
        if (s == null) return 0;
        synchronized (s.store) {
            List<JSONObject> rows = s.store.where("attendance", a -> a.optInt("empId") == empId);
            return rows.isEmpty() ? 0 : rows.get(rows.size() - 1).optInt("siteId");
        }
    }

    /** Test hook: the admin blocks an employee (isActive false). */
    public static void block(int empId) {
        HrServer s = start();
        synchronized (s.store) {
            s.store.emp(empId).put("isActive", false);
        }
    }

    /** Test hook: changes one field of a stored row, as an admin's change made elsewhere would. */
    public static void update(String table, int id, String field, Object value) {
        HrServer s = start();
        synchronized (s.store) {
            s.store.get(table, id).put(field, value);
        }
    }

    /** Test hook: every bearer session ends, as on their expiry; the next authorised call answers 401. */
    public static void expireSessions() {
        HrServer s = start();
        synchronized (s.store) {
            s.store.sessions.clear();
        }
    }

    /** Test hook: the next request to this path is answered 200 with no body, as a proxy that drops it would. */
    public static void answerNextEmpty(String path) {
        start().emptyAnswer = path;
    }

    /**
     * TLS with the key store that the build makes (hr.server.keystore, default target/stand-in.p12, password
     * "stand-in"); its certificate names every host of the hosts template, and the test JVM trusts it.
     */
    static SSLContext tls() throws IOException {
        char[] password = "stand-in".toCharArray();
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("hr.server.keystore", "target/stand-in.p12")))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(managers.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    static Path seedPath() {
        String p = System.getProperty("hr.server.data");
        return p != null && !p.isEmpty() ? Paths.get(p) : Paths.get("stubs", "server", "data.json");
    }

    // ---------------------------------------------------------------- routing

    enum Fam { S, RC, SUC, SR }

    interface Handler { Object handle(Req q) throws Exception; }

    private static final class Route {
        final String method; final Pattern path; final boolean auth; final Fam fam; final Handler h;
        Route(String m, String p, boolean a, Fam f, Handler h) {
            method = m; path = Pattern.compile(p); auth = a; fam = f; this.h = h;
        }
    }

    /** method: GET, POST, PUT, DELETE or ANY; path: a regex over the URL path. */
    void route(String method, String path, boolean auth, Fam fam, Handler h) {
        routes.add(new Route(method, path, auth, fam, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            resp = dispatch(ex);
        } catch (Exception e) {
            e.printStackTrace();
            resp = new Resp(500, new JSONObject().put("status", 500).put("message", "Server error: " + e));
        }
        byte[] out = resp.raw != null ? resp.raw : resp.body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.http, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Resp dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        String method = ex.getRequestMethod().toUpperCase();
        byte[] body = readAll(ex.getRequestBody());
        if (path.equals(emptyAnswer)) {
            emptyAnswer = null;
            return new Resp(new byte[0], "text/plain");
        }
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.path.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals("ANY") && !r.method.equals(method)) continue;
            Req q = new Req(this, ex, m, r.fam, method, body);
            synchronized (store) {
                if (r.auth) {
                    q.me = store.session(q.bearer());
                    if (q.me == null) return new Resp(401, q.envelope(401, "Unauthorized", null));
                    q.company = store.get("companies", q.me.optInt("companyId"));
                }
                try {
                    Object res = r.h.handle(q);
                    if (res instanceof Resp) return (Resp) res;
                    return new Resp(200, (JSONObject) res);
                } catch (Err e) {
                    return new Resp(e.http, e.body != null ? e.body : q.envelope(e.code, e.getMessage(), null));
                }
            }
        }
        int code = pathKnown ? 405 : 404;
        return new Resp(code, new JSONObject().put("status", code).put("message",
                (pathKnown ? "Method not allowed: " : "No such endpoint: ") + method + " " + path));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    // ---------------------------------------------------------------- request / response

    static final class Resp {
        final int http; final JSONObject body; final byte[] raw; final String type;
        Resp(int http, JSONObject body) { this.http = http; this.body = body; raw = null; type = "application/json; charset=utf-8"; }
        Resp(byte[] raw, String type) { http = 200; body = null; this.raw = raw; this.type = type; }
    }

    /** A business error: answered with HTTP 200 (unless http says otherwise) in the route's envelope. */
    static final class Err extends RuntimeException {
        final int code; final int http; final JSONObject body;
        Err(int code, String msg) { this(code, msg, 200, null); }
        Err(int code, String msg, int http, JSONObject body) { super(msg); this.code = code; this.http = http; this.body = body; }
    }

    static final class Part { String name, filename, type; byte[] data; }

    static final class Req {
        final HrServer srv; final Store st; final HttpExchange ex; final Matcher m; final Fam fam; final String method;
        final Map<String, String> query = new HashMap<>();
        final Map<String, Part> parts = new HashMap<>();
        JSONObject body = new JSONObject();
        JSONArray bodyArray;
        JSONObject me, company;

        Req(HrServer srv, HttpExchange ex, Matcher m, Fam fam, String method, byte[] raw) {
            this.srv = srv; this.st = srv.store; this.ex = ex; this.m = m; this.fam = fam; this.method = method;
            String rq = ex.getRequestURI().getRawQuery();
            if (rq != null) parseForm(rq, query);
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            if (ct.startsWith("multipart/")) {
                Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
                if (b.find()) multipart(raw, b.group(1));
            } else if (raw.length > 0) {
                String s = new String(raw, StandardCharsets.UTF_8).trim();
                if (s.startsWith("{")) body = new JSONObject(s);
                else if (s.startsWith("[")) bodyArray = new JSONArray(s);
                else if (ct.contains("form-urlencoded")) parseForm(s, query);
            }
        }

        private static void parseForm(String s, Map<String, String> into) {
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                into.put(k, v);
            }
        }

        private void multipart(byte[] raw, String boundary) {
            byte[] d = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            List<Integer> at = new ArrayList<>();
            for (int i = 0; i + d.length <= raw.length; i++) {
                boolean hit = true;
                for (int j = 0; j < d.length && hit; j++) hit = raw[i + j] == d[j];
                if (hit) { at.add(i); i += d.length - 1; }
            }
            for (int k = 0; k + 1 < at.size(); k++) {
                int start = at.get(k) + d.length + 2, end = at.get(k + 1) - 2;
                if (start >= end) continue;
                int he = -1;
                for (int i = start; i + 3 < end; i++)
                    if (raw[i] == '\r' && raw[i + 1] == '\n' && raw[i + 2] == '\r' && raw[i + 3] == '\n') { he = i; break; }
                if (he < 0) continue;
                String head = new String(raw, start, he - start, StandardCharsets.UTF_8);
                Part p = new Part();
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (n.find()) p.name = n.group(1);
                Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (f.find()) p.filename = f.group(1);
                Matcher t = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                p.type = t.find() ? t.group(1).trim() : null;
                p.data = java.util.Arrays.copyOfRange(raw, he + 4, end);
                if (p.name == null) continue;
                if (p.filename == null) query.put(p.name, new String(p.data, StandardCharsets.UTF_8));
                else parts.put(p.name, p);
            }
        }

        String bearer() {
            String a = ex.getRequestHeaders().getFirst("Authorization");
            if (a == null || a.isBlank()) return null;
            a = a.trim();
            return a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : a;
        }

        /** Path group i of the route's regex. */
        String p(int i) { return URLDecoder.decode(m.group(i), StandardCharsets.UTF_8); }
        int pi(int i) { return Integer.parseInt(m.group(i)); }

        boolean has(String k) { return (body.has(k) && !body.isNull(k)) || query.containsKey(k); }
        /** A value from the JSON body, else the query/form; "" when absent. */
        String s(String k) {
            if (body.has(k) && !body.isNull(k)) return String.valueOf(body.get(k)).trim();
            String v = query.get(k);
            return v == null ? "" : v.trim();
        }
        String s(String... keys) { for (String k : keys) if (has(k) && !s(k).isEmpty()) return s(k); return ""; }
        int i(String k, int def) { return Util.toInt(s(k), def); }
        double d(String k, double def) { return Util.toDouble(s(k), def); }
        boolean b(String k) { String v = s(k); return v.equalsIgnoreCase("true") || v.equals("1"); }

        int myId() { return me.getInt("id"); }
        int companyId() { return me.getInt("companyId"); }
        boolean admin() { return st.isAdmin(me); }
        void requireAdmin() { if (!admin()) throw new Err(403, "Only an admin can do this"); }

        JSONObject envelope(int code, String msg, Object data) { return env(fam, code, msg, data); }
        JSONObject ok(Object data) { return env(fam, 200, "OK", data); }
        JSONObject ok(String msg, Object data) { return env(fam, 200, msg, data); }
        Err fail(int code, String msg) { return new Err(code, msg); }
    }

    static JSONObject env(Fam fam, int code, String msg, Object data) {
        JSONObject o = new JSONObject();
        Object d = data == null ? JSONObject.NULL : data;
        switch (fam) {
            case S: o.put("status", code).put("message", msg).put("data", d); break;
            case RC: o.put("responseCode", code).put("responseDescription", msg).put("message", msg)
                    .put("timeStamp", Util.iso(Instant.now())).put("data", d); break;
            case SUC: o.put("success", code == 200).put("status", code).put("message", msg); break;
            default: o.put("status", code).put("responseCode", code).put("message", msg)
                    .put("responseDescription", msg).put("timeStamp", Util.iso(Instant.now())).put("data", d);
        }
        return o;
    }

    // ---------------------------------------------------------------- small helpers

    static final class Util {
        static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'+0000'").withZone(ZoneOffset.UTC);
        static final DateTimeFormatter SQL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
        static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneOffset.UTC);
        private static final Pattern DT = Pattern.compile(
                "^(\\d{4}-\\d{2}-\\d{2})[T ](\\d{2}:\\d{2}(?::\\d{2}(?:\\.\\d{1,9})?)?)\\s*(Z|GMT|UTC|[+-]\\d{2}:?\\d{2}|GMT[+-]\\d{2}:?\\d{2})?$");

        static String iso(Instant t) { return t == null ? null : ISO.format(t); }
        static String sql(Instant t) { return t == null ? null : SQL.format(t); }
        static String hm(Instant t) { return t == null ? "" : HM.format(t); }
        static LocalDate today() { return LocalDate.now(ZoneOffset.UTC); }
        static String isoDay(LocalDate d) { return iso(d.atStartOfDay(ZoneOffset.UTC).toInstant()); }

        /** Parses the date forms the app sends (ISO with or without zone, SQL, yyyy-MM-dd, dd/MM/yyyy). */
        static Instant instant(String s) {
            if (s == null) return null;
            s = s.trim();
            if (s.isEmpty() || s.equals("null")) return null;
            if (s.matches("\\d{2}/\\d{2}/\\d{4}"))
                return LocalDate.parse(s, DateTimeFormatter.ofPattern("dd/MM/yyyy")).atStartOfDay(ZoneOffset.UTC).toInstant();
            if (s.matches("\\d{4}-\\d{2}-\\d{2}")) return LocalDate.parse(s).atStartOfDay(ZoneOffset.UTC).toInstant();
            if (s.matches("-?\\d{11,}")) return Instant.ofEpochMilli(Long.parseLong(s));
            Matcher m = DT.matcher(s);
            if (!m.matches()) throw new Err(400, "Bad date: " + s);
            LocalDateTime ldt = LocalDateTime.parse(m.group(1) + "T" + m.group(2));
            String z = m.group(3);
            ZoneOffset off = ZoneOffset.UTC;
            if (z != null) {
                z = z.replace("GMT", "").replace("UTC", "");
                if (!z.isEmpty() && !z.equals("Z")) off = ZoneOffset.of(z.length() == 5 ? z.substring(0, 3) + ":" + z.substring(3) : z);
            }
            return ldt.toInstant(off);
        }

        static LocalDate day(String s) {
            Instant t = instant(s);
            return t == null ? null : t.atZone(ZoneOffset.UTC).toLocalDate();
        }

        static int toInt(String v, int def) {
            try { return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return def; }
        }
        static double toDouble(String v, double def) {
            try { return v == null || v.isEmpty() ? def : Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return def; }
        }
        /** Whole numbers as long so they print without ".0". */
        static Object num(double v) { return v == Math.rint(v) && Math.abs(v) < 1e15 ? (Object) (long) v : (Object) v; }
        static String hmm(long minutes) { return (minutes / 60) + ":" + String.format("%02d", minutes % 60); }
        static long minutesOf(String hmm) {
            if (hmm == null || !hmm.contains(":")) return 0;
            String[] p = hmm.split(":");
            return Long.parseLong(p[0].trim()) * 60 + Long.parseLong(p[1].trim());
        }
        static boolean blank(String s) { return s == null || s.trim().isEmpty() || s.trim().equals("null"); }
        static String md5(String s) {
            try {
                byte[] h = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
                StringBuilder sb = new StringBuilder();
                for (byte b : h) sb.append(String.format("%02x", b));
                return sb.toString();
            } catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
        }
        static JSONObject obj(Object... kv) {
            JSONObject o = new JSONObject();
            for (int i = 0; i + 1 < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? JSONObject.NULL : kv[i + 1]);
            return o;
        }
        /** A copy of the key set (JSONObject.keys() is the one accessor every org.json flavour has). */
        static List<String> keys(JSONObject o) {
            List<String> out = new ArrayList<>();
            for (java.util.Iterator<String> it = o.keys(); it.hasNext(); ) out.add(it.next());
            return out;
        }
        static JSONArray arr(Iterable<?> items) {
            JSONArray a = new JSONArray();
            for (Object o : items) a.put(o);
            return a;
        }
        static String readText(Path p) throws IOException { return Files.readString(p, StandardCharsets.UTF_8); }
    }
}
