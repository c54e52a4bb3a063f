// Stand-in of the app's backend, for tests and the start command (not part of the app): a plain
// HTTP server on 127.0.0.1 (a free port) that answers every ApiService endpoint on both the api
// ("/api/...") and identity ("/...") base paths, mconfig.json, and the image/document hosts, from
// the in-memory Store seeded from stubs/server/seed.json. Captchas, OTPs and tokens are real:
// random, kept here, checked once.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class BackendStub {
    static { System.setProperty("java.awt.headless", "true"); }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final long CODE_TTL_MS = 5 * 60_000;

    interface Handler { Object handle(Call c) throws Exception; }

    /** One request as the handlers see it. */
    static final class Call {
        final HttpExchange ex;
        final String path;
        final Map<String, String> query = new HashMap<>();
        byte[] raw;
        JsonElement body;
        Map<String, Part> parts = Collections.emptyMap();
        JsonObject user;
        String token;

        Call(HttpExchange ex, String path) { this.ex = ex; this.path = path; }

        /** A query value; keys match case-insensitively (the app sends "UniqueId" and "mutualFundId"). */
        String q(String key) { return query.get(key.toLowerCase(Locale.ROOT)); }

        JsonObject json() { return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }
    }

    static final class Part {
        String name, filename, contentType = "application/octet-stream";
        byte[] data;
        String text() { return new String(data, StandardCharsets.UTF_8).trim(); }
    }

    /** A non-JSON answer: bytes with a type, or a redirect when location is set. */
    static final class Raw {
        final int status; final String type; final byte[] data; final String location;
        Raw(int status, String type, byte[] data, String location) { this.status = status; this.type = type; this.data = data; this.location = location; }
    }

    private final Map<String, Object[]> routes = new HashMap<>(), prefixRoutes = new LinkedHashMap<>();
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; });
    final Store store;
    final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String[]> captchas = new HashMap<>(); // hash -> {salt, value, issuedAt}
    private volatile String captchaAnswer;
    private final List<String[]> outbox = Collections.synchronizedList(new ArrayList<>()); // {to, purpose, code, time}
    private final Map<String, String[]> otps = new HashMap<>(); // userId|purpose -> {code, issuedAt}
    private volatile boolean verbose;
    private final Map<String, Integer> hits = new java.util.concurrent.ConcurrentHashMap<>(); // path -> requests served
    /** Where the fake gateway and bank pages send the browser back: the app's deep-link root. */
    public volatile String returnBase = System.getProperty("stub.returnBase", "https://app.bank.example");

    private BackendStub(Store store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(pool);
        Routes.register(this);
        // The dispatcher thread takes the daemon flag of the thread that starts it, so a test JVM
        // never waits on a server it forgot to stop; main() keeps itself alive instead.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try { starter.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    /** Starts on a free port with the seed from -Dstub.seed, stubs/server/seed.json (cwd or a parent) or the classpath. */
    public static BackendStub start() throws IOException {
        String prop = System.getProperty("stub.seed");
        if (prop != null) return start(Paths.get(prop));
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/seed.json");
            if (Files.exists(p)) return start(p);
        }
        InputStream in = BackendStub.class.getResourceAsStream("/stub/server/seed.json");
        if (in == null) throw new IOException("seed.json not found (set -Dstub.seed)");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) { return new BackendStub(new Store(JsonParser.parseReader(r).getAsJsonObject())); }
    }

    public static BackendStub start(Path seed) throws IOException {
        try (Reader r = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            return new BackendStub(new Store(JsonParser.parseReader(r).getAsJsonObject()));
        }
    }

    /** The root URL, "http://127.0.0.1:port/"; the api base is url() + "api/". */
    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    /** The last code sent (as an SMS), or null. */
    public String lastOtp() { synchronized (outbox) { return outbox.isEmpty() ? null : outbox.get(outbox.size() - 1)[2]; } }

    /** Every code sent: {mobile, purpose, code, epochMillis}. */
    public List<String[]> outbox() { synchronized (outbox) { return new ArrayList<>(outbox); } }

    /** The answer of the captcha issued last (what a user reads off the image). */
    public String captchaAnswer() { return captchaAnswer; }

    public Store store() { return store; }

    /** How many requests reached a path (lower case, without "api/"). */
    public int hits(String path) { return hits.getOrDefault(path, 0); }

    public static void main(String[] args) throws Exception {
        BackendStub s = start();
        s.verbose = true;
        System.out.println("Backend stand-in at " + s.url() + " (api base " + s.url() + "api/)");
        Thread.currentThread().join();
    }

    // ---- routing -------------------------------------------------------------------------

    /** Registers a handler; a path ending in "/" matches as a prefix. Paths match case-insensitively. */
    void on(String path, boolean auth, Handler h) {
        String p = path.toLowerCase(Locale.ROOT);
        (p.endsWith("/") ? prefixRoutes : routes).put(p, new Object[]{auth, h});
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            String key = path.toLowerCase(Locale.ROOT);
            if (key.startsWith("api/")) { key = key.substring(4); path = path.substring(4); }
            hits.merge(key, 1, Integer::sum);
            Object[] route = routes.get(key);
            if (route == null)
                for (Map.Entry<String, Object[]> e : prefixRoutes.entrySet()) if (key.startsWith(e.getKey())) { route = e.getValue(); break; }
            Call c = new Call(ex, path);
            out = route == null ? new Raw(404, "application/json", GSON.toJson(fail("not found: " + path)).getBytes(StandardCharsets.UTF_8), null)
                    : call(c, (Boolean) route[0], (Handler) route[1]);
        } catch (Exception e) {
            e.printStackTrace();
            out = new Raw(500, "application/json", GSON.toJson(fail("server error: " + e)).getBytes(StandardCharsets.UTF_8), null);
        }
        Raw r = out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json; charset=utf-8", GSON.toJson((JsonElement) out).replace("{base}", url()).getBytes(StandardCharsets.UTF_8), null);
        if (r.location != null) ex.getResponseHeaders().add("Location", r.location);
        if (r.type != null) ex.getResponseHeaders().add("Content-Type", r.type);
        byte[] data = r.data == null ? new byte[0] : r.data;
        ex.sendResponseHeaders(r.status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(data); }
    }

    private Object call(Call c, boolean auth, Handler h) throws Exception {
        String rq = c.ex.getRequestURI().getRawQuery();
        if (rq != null)
            for (String kv : rq.split("&")) {
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
                c.query.put(k.toLowerCase(Locale.ROOT), eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
        c.raw = c.ex.getRequestBody().readAllBytes();
        String type = c.header("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) c.parts = multipart(c.raw, type);
        else if (c.raw.length > 0) {
            try { c.body = JsonParser.parseString(new String(c.raw, StandardCharsets.UTF_8)); } catch (RuntimeException ignored) { }
        }
        String auth1 = c.header("Authorization");
        c.token = auth1 != null ? auth1.replaceFirst("(?i)^bearer\\s+", "").trim() : c.header("token");
        synchronized (store) {
            Integer uid = c.token == null ? null : tokens.get(c.token);
            c.user = uid == null ? null : store.find("users", "id", uid);
            if (auth && c.user == null)
                return new Raw(401, "application/json", GSON.toJson(fail("Unauthorized")).getBytes(StandardCharsets.UTF_8), null);
            store.settle(LocalDate.now());
            return h.handle(c);
        }
    }

    // ---- envelopes -------------------------------------------------------------------------

    /** Success in both envelope shapes: {result, isError:false, ...} and {isSuccess:true, ...}. */
    static JsonObject ok(Object result) {
        JsonElement r = Store.json(result);
        int n = r.isJsonArray() ? r.getAsJsonArray().size() : r.isJsonNull() ? 0 : 1;
        return Store.row("result", r, "message", null, "isError", false, "isSuccess", true, "bRuleCode", 0, "errorCode", 0,
                "errorMessage", null, "totalRecords", n, "pageSize", n, "traceId", UUID.randomUUID().toString());
    }

    /** A business failure: HTTP 200, the message under every key a caller reads. */
    static JsonObject fail(String msg, int ruleCode) {
        return Store.row("result", null, "isError", true, "isSuccess", false, "bRuleCode", ruleCode, "errorCode", ruleCode == 0 ? 1 : ruleCode,
                "message", msg, "Message", msg, "ErrorMessage", msg, "errorMessage", msg, "traceId", UUID.randomUUID().toString());
    }

    static JsonObject fail(String msg) { return fail(msg, 0); }

    // ---- tokens, captchas, OTPs --------------------------------------------------------------

    String issueToken(JsonObject user) {
        String t = hex(24);
        synchronized (store) { tokens.put(t, Store.i(user, "id")); }
        return t;
    }

    void revoke(String token) { tokens.remove(token); }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** {hashedCaptcha, salt, captchaByteData}: five random digits drawn on a PNG, sent as Base64. */
    JsonObject newCaptcha() {
        String value = String.valueOf(10000 + random.nextInt(90000)), salt = hex(8), hash = sha256(salt + ":" + value);
        captchas.put(hash, new String[]{salt, value, String.valueOf(System.currentTimeMillis())});
        captchaAnswer = value;
        return Store.row("hashedCaptcha", hash, "salt", salt, "captchaByteData", Base64.getEncoder().encodeToString(png(value, true)));
    }

    /** Checks body.captcha {value, salt, hash}; each captcha answers one check only. */
    boolean captchaOk(JsonObject body) {
        JsonObject c = Store.obj(body, "captcha");
        String[] e = captchas.remove(Store.s(c, "hash"));
        return e != null && e[0].equals(Store.s(c, "salt")) && System.currentTimeMillis() - Long.parseLong(e[2]) < CODE_TTL_MS
                && sha256(e[0] + ":" + Store.s(c, "value")).equals(Store.s(c, "hash"));
    }

    /** Sends a five-digit code to the user's mobile (kept in the outbox) for one purpose. */
    String sendOtp(JsonObject user, String purpose) {
        String code = String.valueOf(10000 + random.nextInt(90000));
        otps.put(Store.s(user, "id") + "|" + purpose, new String[]{code, String.valueOf(System.currentTimeMillis())});
        String to = Store.s(user, "mobile") != null ? Store.s(user, "mobile") : Store.s(user, "nationalId");
        outbox.add(new String[]{to, purpose, code, String.valueOf(System.currentTimeMillis())});
        if (verbose) System.out.println("SMS to " + to + " (" + purpose + "): " + code);
        return code;
    }

    /** True once for the right, unexpired code of that purpose. */
    boolean otpOk(JsonObject user, String purpose, String code) {
        String k = Store.s(user, "id") + "|" + purpose;
        String[] e = otps.get(k);
        if (e == null || code == null || !e[0].equals(code.trim()) || System.currentTimeMillis() - Long.parseLong(e[1]) > CODE_TTL_MS) return false;
        otps.remove(k);
        return true;
    }

    // ---- bodies: PNG, PDF, multipart -----------------------------------------------------------

    /** A PNG with the text drawn on it; noisy adds jitter and lines (captcha). */
    byte[] png(String text, boolean noisy) {
        int w = noisy ? 150 : 160, h = noisy ? 50 : 160;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int hue = text.hashCode();
        g.setColor(noisy ? new Color(235, 235, 240) : Color.getHSBColor((hue & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, noisy ? 30 : 18));
        g.setColor(new Color(40, 40, 60));
        if (noisy) {
            for (int k = 0; k < text.length(); k++)
                g.drawString(String.valueOf(text.charAt(k)), 12 + k * 26 + random.nextInt(5), 34 + random.nextInt(9));
            g.setStroke(new BasicStroke(1.5f));
            for (int k = 0; k < 6; k++) g.drawLine(random.nextInt(w), random.nextInt(h), random.nextInt(w), random.nextInt(h));
        } else {
            String t = text.length() > 16 ? text.substring(text.length() - 16) : text;
            g.drawString(t, Math.max(4, (w - g.getFontMetrics().stringWidth(t)) / 2), h / 2);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }

    /** A one-page PDF 1.4 with a title and lines of text (ASCII; other characters become '?'). */
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 40 800 Td (" + pdfText(title) + ") Tj /F1 9 Tf 0 -24 Td 12 TL");
        int n = 0;
        for (String l : lines) {
            if (++n > 60) { text.append(" (... ").append(lines.size() - 60).append(" more) '"); break; }
            text.append(" (").append(pdfText(l)).append(") '");
        }
        text.append(" ET");
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int k = 0; k < objs.length; k++) {
            offsets.add(pdf.length());
            pdf.append(k + 1).append(" 0 obj\n").append(objs[k]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfText(String s) {
        StringBuilder b = new StringBuilder();
        for (char ch : String.valueOf(s).toCharArray()) {
            if (ch == '(' || ch == ')' || ch == '\\') b.append('\\').append(ch);
            else b.append(ch >= 32 && ch < 127 ? ch : '?');
        }
        return b.toString();
    }

    static Raw bytes(String type, byte[] data) { return new Raw(200, type, data, null); }

    static Raw redirect(String location) { return new Raw(302, "text/html", ("<a href=\"" + location + "\">continue</a>").getBytes(StandardCharsets.UTF_8), location); }

    /** Splits a multipart/form-data body into its named parts. */
    static Map<String, Part> multipart(byte[] body, String contentType) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String boundary = contentType.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    p.name = line.replaceFirst("(?i).*;\\s*name=\"([^\"]*)\".*", "$1");
                    if (lower.contains("filename=")) p.filename = line.replaceFirst("(?i).*filename=\"([^\"]*)\".*", "$1");
                } else if (lower.startsWith("content-type:")) p.contentType = line.substring(13).trim();
            }
            int end = next - 2 >= headEnd + 4 ? next - 2 : headEnd + 4;
            p.data = java.util.Arrays.copyOfRange(body, headEnd + 4, end);
            String key = p.name == null ? "part" + parts.size() : p.name;
            parts.put(parts.containsKey(key) ? key + parts.size() : key, p);
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int k = from; k <= data.length - pat.length; k++) {
            for (int j = 0; j < pat.length; j++) if (data[k + j] != pat[j]) continue outer;
            return k;
        }
        return -1;
    }
}
