// Stand-in of the app's backend, for tests and the start command (not part of the app): the
// in-memory store behind BackendStub. It is seeded from stubs/server/seed.json; every answer the
// server gives is computed here from the stored rows (NAV series, unit ledger, payments, ...).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final int PENDING = 2, CONFIRMED = 3, REJECTED = 4, SUBSCRIPTION = 2, REDEMPTION = 3, EXCHANGE = 3, GIFT_CARD = 5;

    public final JsonObject settings;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private int seq = 1000;

    Store(JsonObject seed) {
        settings = seed.getAsJsonObject("settings");
        LocalDateTime base = LocalDate.now().atTime(10, 0);
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = table(e.getKey());
            for (JsonElement el : e.getValue().getAsJsonArray()) rows.add(resolveDays(el.getAsJsonObject(), base));
        }
        // Past activity is replayed through the same operations the endpoints use.
        for (JsonObject h : table("history")) {
            JsonObject u = find("users", "id", h.get("userId")), f = fund(s(h, "mutualFundId"));
            LocalDateTime at = LocalDateTime.parse(s(h, "date"), ISO);
            settle(at.toLocalDate());
            switch (s(h, "op")) {
                case "online": pay(newPayment(u, f, d(h, "amount"), i(h, "gateway"), 0, null, at), at); break;
                case "receipt": newPayment(u, f, d(h, "amount"), 0, i(h, "bankDepositId"), null, at); break;
                case "redeem": newRequest(u, f, REDEMPTION, 0, d(h, "volume"), at, 1, 0); break;
                case "exchange": leg(u, fund(s(h, "toFundId")), 100, exchange(u, f, d(h, "volume"), at), at); break;
                default: throw new IllegalArgumentException("seed history op " + s(h, "op"));
            }
        }
        settle(LocalDate.now());
    }

    /** Rows of one table (created empty on first use); tests read what was saved through it. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    int nextId() { return ++seq; }

    /** A seed key "xDay": n becomes "x" (ISO date-time, today + n days) and "xJalali". */
    private static JsonObject resolveDays(JsonObject o, LocalDateTime base) {
        for (String k : new ArrayList<>(o.keySet())) {
            if (!k.endsWith("Day") || !o.get(k).isJsonPrimitive()) continue;
            LocalDateTime t = base.plusDays(o.get(k).getAsLong());
            String name = k.substring(0, k.length() - 3);
            o.remove(k);
            o.addProperty(name, iso(t));
            o.addProperty(name + "Jalali", jalali(t));
        }
        return o;
    }

    // ---- small JSON and date helpers -------------------------------------------------------

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        try { return v == null || v.isEmpty() ? 0 : Double.parseDouble(v.replace(",", "")); } catch (NumberFormatException e) { return 0; }
    }

    static int i(JsonObject o, String k) { return (int) d(o, k); }

    static boolean b(JsonObject o, String k) { return "true".equalsIgnoreCase(s(o, k)); }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Whole numbers go out without a fraction, so the app's Integer/Long fields accept them. */
    static Number num(double v) {
        return v == Math.rint(v) && Math.abs(v) < 1e15 ? (Number) (long) v : (Number) (Math.round(v * 100) / 100.0);
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive(num(((Number) v).doubleValue()));
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    static JsonObject row(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], json(kv[k + 1]));
        return o;
    }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], json(kv[k + 1]));
        return o;
    }

    static String iso(LocalDateTime t) { return t.format(ISO); }

    static LocalDate day(String iso) { return LocalDate.parse(iso.substring(0, 10)); }

    static int[] toJalali(LocalDate g) {
        int[] sum = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy = g.getYear(), gm = g.getMonthValue(), gd = g.getDayOfMonth();
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + sum[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) { jy += (days - 1) / 365; days = (days - 1) % 365; }
        int jm = days < 186 ? 1 + (int) days / 31 : 7 + (int) (days - 186) / 30;
        int jd = days < 186 ? 1 + (int) days % 31 : 1 + (int) (days - 186) % 30;
        return new int[]{(int) jy, jm, jd};
    }

    static String jalaliDate(LocalDate d) {
        int[] j = toJalali(d);
        return String.format("%04d/%02d/%02d", j[0], j[1], j[2]);
    }

    static String jalali(LocalDateTime t) {
        return jalaliDate(t.toLocalDate()) + t.format(DateTimeFormatter.ofPattern(" HH:mm:ss"));
    }

    // ---- lookups ---------------------------------------------------------------------------

    JsonObject find(String table, String key, Object value) {
        String v = value instanceof JsonElement ? s(row("v", value), "v") : String.valueOf(value);
        for (JsonObject r : table(table)) if (same(s(r, key), v)) return r;
        return null;
    }

    static boolean same(String a, String b) {
        if (a == null || b == null) return a == b;
        if (a.equalsIgnoreCase(b)) return true;
        try { return Double.parseDouble(a) == Double.parseDouble(b); } catch (NumberFormatException e) { return false; }
    }

    /** A fund by its id or by its code (seoRegisterNumber). */
    JsonObject fund(String idOrCode) {
        if (idOrCode == null) return null;
        JsonObject f = find("funds", "seoRegisterNumber", idOrCode);
        return f != null ? f : find("funds", "mutualFundId", idOrCode);
    }

    JsonObject user(String nationalIdOrName) {
        JsonObject u = find("users", "nationalId", nationalIdOrName);
        return u != null ? u : find("users", "userName", nationalIdOrName);
    }

    static String fullName(JsonObject u) {
        return ((s(u, "firstName") == null ? "" : s(u, "firstName")) + " " + (s(u, "lastName") == null ? "" : s(u, "lastName"))).trim();
    }

    JsonObject defaultBank(JsonObject u) {
        JsonArray a = u.has("bankAccounts") ? u.getAsJsonArray("bankAccounts") : new JsonArray();
        for (JsonElement e : a) if (b(e.getAsJsonObject(), "isDefault")) return e.getAsJsonObject();
        return a.size() > 0 ? a.get(0).getAsJsonObject() : new JsonObject();
    }

    /** Copies the fund's code, names and type onto a row. */
    static JsonObject tag(JsonObject r, JsonObject f) {
        return put(r, "mutualFundId", f.get("mutualFundId"), "mutualFundCode", s(f, "seoRegisterNumber"),
                "mutualFundTitle", s(f, "title"), "mutualFundSymbol", s(f, "symbol"), "fundCode", s(f, "seoRegisterNumber"),
                "fundType", f.get("fundType"), "fundTypeTitle", s(f, "fundTypeTitle"), "investType", f.get("investType"));
    }

    // ---- NAV ---------------------------------------------------------------------------------

    /** NAV on a day: geometric interpolation between the seed's points [daysFromToday, nav]. */
    static double nav(JsonObject f, LocalDate d) {
        JsonArray pts = f.getAsJsonArray("nav");
        long x = ChronoUnit.DAYS.between(LocalDate.now(), d);
        for (int k = 1; k < pts.size(); k++) {
            JsonArray a = pts.get(k - 1).getAsJsonArray(), b = pts.get(k).getAsJsonArray();
            long x0 = a.get(0).getAsLong(), x1 = b.get(0).getAsLong();
            if (x <= x1 || k == pts.size() - 1) {
                double y0 = a.get(1).getAsDouble(), y1 = b.get(1).getAsDouble();
                if (x < x0 && k == 1) return y0;
                return Math.round(y0 * Math.pow(y1 / y0, (double) (x - x0) / (x1 - x0)));
            }
        }
        return pts.get(0).getAsJsonArray().get(1).getAsDouble();
    }

    static long buyPrice(JsonObject f, LocalDate d) { return Math.round(nav(f, d) * (1 + d(f, "spread"))); }

    static long sellPrice(JsonObject f, LocalDate d) { return Math.round(nav(f, d)); }

    // ---- ledger ------------------------------------------------------------------------------

    JsonObject holding(JsonObject u, JsonObject f, boolean create) {
        for (JsonObject h : table("holdings"))
            if (same(s(h, "userId"), s(u, "id")) && same(s(h, "mutualFundId"), s(f, "mutualFundId"))) return h;
        if (!create) return null;
        JsonObject h = row("userId", u.get("id"), "mutualFundId", f.get("mutualFundId"), "reinvest", 0, "gageVolume", 0,
                "evidenceNumber", s(f, "seoRegisterNumber") + "-" + s(u, "id"));
        table("holdings").add(h);
        return h;
    }

    List<JsonObject> requests(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table("requests")) if (same(s(r, "userId"), s(u, "id"))) out.add(r);
        return out;
    }

    JsonObject newRequest(JsonObject u, JsonObject f, int type, double amount, double volume, LocalDateTime at, int settlement, int parentId) {
        JsonObject bank = defaultBank(u);
        int id = nextId();
        JsonObject r = tag(row("id", id, "userId", u.get("id"), "partyId", u.get("id"), "nationalId", s(u, "nationalId"),
                "partyFullName", fullName(u), "fatherName", s(u, "fatherName"), "birthDateJalali", s(u, "birthDateJalali"),
                "registerDateJalali", s(u, "registerDateJalali"), "transactionType", type, "transactionTypeEnum", type,
                "transactionTypeTitle", type == SUBSCRIPTION ? "صدور" : "ابطال", "settlementType", settlement,
                "settlementTypeTitle", settlement == EXCHANGE ? "تبدیل" : settlement == GIFT_CARD ? "کارت هدیه" : "عادی", "amount", amount, "volume", volume,
                "price", 0, "created", iso(at), "createdJalali", jalali(at), "date", iso(at), "dateJalali", jalali(at),
                "navDate", iso(at.toLocalDate().plusDays(1).atStartOfDay()), "ticketNumber", String.valueOf(700000 + id),
                "bankName", s(bank, "bankTitle"), "bankTitle", s(bank, "bankTitle"), "branchName", s(bank, "branchName"),
                "branchCode", s(bank, "branchCode"), "accountNumber", s(bank, "accountNumber"), "iban", s(bank, "iban"),
                "prePartyRequestId", parentId == 0 ? null : parentId, "isCancelable", true, "show", false, "note", ""), f);
        setState(r, PENDING);
        table("requests").add(r);
        holding(u, f, true);
        return r;
    }

    /** state is the request state the app filters on; stateEnum is its display style (1 error, 2 warning, 4 success). */
    static void setState(JsonObject r, int st) {
        put(r, "state", st, "stateEnum", st == PENDING ? 2 : st == CONFIRMED ? 4 : 1, "stateTitle", st == PENDING ? "در انتظار" : st == CONFIRMED ? "تایید شده" : "رد شده",
                "isCancelable", st == PENDING);
    }

    /** The redemption leg of an exchange; each leg() adds a subscription whose amount is set when it settles. */
    JsonObject exchange(JsonObject u, JsonObject from, double volume, LocalDateTime at) {
        return newRequest(u, from, REDEMPTION, 0, volume, at, EXCHANGE, 0);
    }

    JsonObject leg(JsonObject u, JsonObject to, double percent, JsonObject red, LocalDateTime at) {
        return put(newRequest(u, to, SUBSCRIPTION, 0, 0, at, EXCHANGE, i(red, "id")), "percent", percent);
    }

    /** Units, cost (average-cost basis) and that day's flows of one holding up to a day. */
    double[] position(JsonObject u, JsonObject f, LocalDate upTo) {
        double units = 0, cost = 0, subV = 0, redV = 0, subA = 0, redA = 0;
        List<JsonObject> rs = requests(u);
        rs.sort(Comparator.comparing((JsonObject r) -> s(r, "navDate")).thenComparing(r -> i(r, "id")));
        for (JsonObject r : rs) {
            if (i(r, "state") != CONFIRMED || !same(s(r, "mutualFundId"), s(f, "mutualFundId"))) continue;
            LocalDate nd = day(s(r, "navDate"));
            if (nd.isAfter(upTo)) continue;
            double v = d(r, "volume"), a = d(r, "confirmedAmount");
            boolean today = nd.equals(upTo);
            if (i(r, "transactionType") == SUBSCRIPTION) {
                units += v; cost += a;
                if (today) { subV += v; subA += a; }
            } else {
                cost -= units > 0 ? cost * v / units : 0; units -= v;
                if (today) { redV += v; redA += a; }
            }
        }
        return new double[]{units, cost, subV, redV, subA, redA};
    }

    /** Pending redemption units and pending subscription money of one holding. */
    double[] pending(JsonObject u, JsonObject f) {
        double red = 0, sub = 0;
        for (JsonObject r : requests(u))
            if (i(r, "state") == PENDING && same(s(r, "mutualFundId"), s(f, "mutualFundId"))) {
                if (i(r, "transactionType") == REDEMPTION) red += d(r, "volume"); else sub += d(r, "amount");
            }
        return new double[]{red, sub};
    }

    /** Units free to redeem: held, minus pledged, minus pending redemptions. */
    double free(JsonObject u, JsonObject f) {
        JsonObject h = holding(u, f, false);
        return position(u, f, LocalDate.now())[0] - pending(u, f)[0] - (h == null ? 0 : d(h, "gageVolume"));
    }

    /** Confirms every pending request whose NAV date has come, at that day's price. */
    void settle(LocalDate today) {
        List<JsonObject> rs = new ArrayList<>(table("requests"));
        rs.sort(Comparator.comparingInt(r -> i(r, "id")));
        for (JsonObject r : rs) {
            if (i(r, "state") != PENDING || day(s(r, "navDate")).isAfter(today)) continue;
            if (r.has("prePartyRequestId") && !r.get("prePartyRequestId").isJsonNull()
                    && i(find("requests", "id", r.get("prePartyRequestId")), "state") == PENDING) continue;
            JsonObject u = find("users", "id", r.get("userId")), f = fund(s(r, "mutualFundId"));
            LocalDate nd = day(s(r, "navDate"));
            double units = position(u, f, nd)[0];
            if (i(r, "transactionType") == SUBSCRIPTION) {
                long p = buyPrice(f, nd);
                double v = Math.floor(d(r, "amount") / p);
                put(r, "price", p, "volume", v, "confirmedAmount", v * p, "evidenceVolume", units + v, "remainVolume", units + v);
                setState(r, v > 0 ? CONFIRMED : REJECTED);
            } else {
                long p = sellPrice(f, nd);
                double v = d(r, "volume");
                boolean ok = v > 0 && v <= units;
                put(r, "price", p, "amount", v * p, "confirmedAmount", ok ? v * p : 0, "evidenceVolume", units,
                        "remainVolume", ok ? units - v : units);
                setState(r, ok ? CONFIRMED : REJECTED);
                for (JsonObject c : table("requests"))
                    if (same(s(c, "prePartyRequestId"), s(r, "id"))) {
                        if (ok) c.addProperty("amount", num(v * p * d(c, "percent") / 100)); else setState(c, REJECTED);
                    }
            }
            LocalDateTime em = nd.plusDays(1).atStartOfDay();
            put(r, "emissionDate", iso(em), "emissionDateJalali", jalali(em), "processDate", iso(nd.atStartOfDay()),
                    "processDateJalali", jalali(nd.atStartOfDay()), "confirmationDateJalali", jalali(em));
            JsonObject pay = find("payments", "requestId", r.get("id"));
            if (pay != null && i(pay, "stateId") == 0) put(pay, "stateId", i(r, "state") == CONFIRMED ? 1 : 2,
                    "stateTitle", i(r, "state") == CONFIRMED ? "موفق" : "ناموفق");
        }
    }

    // ---- money ---------------------------------------------------------------------------

    JsonObject newPayment(JsonObject u, JsonObject f, double amount, int gateway, int bankDepositId, String attachmentId, LocalDateTime at) {
        JsonObject gw = find("gateways", "code", gateway), dep = find("bankDeposits", "id", bankDepositId);
        JsonObject p = tag(row("id", nextId(), "userId", u.get("id"), "amount", amount, "date", iso(at), "dateJalali", jalali(at),
                "gateway", gateway, "gatewayTitle", gw == null ? null : s(gw, "title"), "bankDepositId", bankDepositId,
                "bankId", dep == null ? null : dep.get("bankId"), "bankName", s(dep, "bankTitle"), "bankTitle", s(dep, "bankTitle"),
                "accountNumber", s(dep, "accountNumber"), "iban", s(dep, "iban"), "stateId", 0, "stateTitle", "در انتظار",
                "traceNo", null, "fullName", fullName(u), "nationalId", s(u, "nationalId"), "attachmentId", attachmentId,
                "requestId", null), f);
        table("payments").add(p);
        // A bank receipt becomes a pending subscription at once; an online payment once it is paid.
        if (gateway == 0) p.addProperty("requestId", i(newRequest(u, f, SUBSCRIPTION, amount, 0, at, 1, 0), "id"));
        return p;
    }

    JsonObject pay(JsonObject p, LocalDateTime at) {
        JsonObject u = find("users", "id", p.get("userId")), f = fund(s(p, "mutualFundId"));
        JsonObject r = newRequest(u, f, SUBSCRIPTION, d(p, "amount"), 0, at, 1, 0);
        r.addProperty("paymentId", i(p, "id"));
        return put(p, "stateId", 1, "stateTitle", "موفق", "traceNo", String.valueOf(900000 + i(p, "id")), "requestId", i(r, "id"));
    }

    /** Dividends of fixed-income funds: every dividendEvery days, units held × profitUnit. */
    List<JsonObject> dividends(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject bank = defaultBank(u);
        for (JsonObject f : table("funds")) {
            int every = i(f, "dividendEvery");
            JsonObject h = holding(u, f, false);
            if (every <= 0 || h == null) continue;
            for (LocalDate dd = day(s(f, "registerDate")).plusDays(every); !dd.isAfter(LocalDate.now()); dd = dd.plusDays(every)) {
                double units = position(u, f, dd.minusDays(1))[0];
                if (units <= 0) continue;
                double unit = d(f, "profitUnit"), profit = units * unit;
                int reinvest = i(h, "reinvest");
                out.add(tag(row("id", (int) (i(f, "mutualFundId") * 100000 + dd.toEpochDay() % 100000), "date", iso(dd.atStartOfDay()),
                        "dateJalali", jalali(dd.atStartOfDay()), "navDate", iso(dd.minusDays(1).atStartOfDay()),
                        "profit", profit, "amount", profit, "profitUnit", unit, "totalProfit", profit, "profitAmount", profit * (100 - reinvest) / 100,
                        "evidenceVolume", units, "reinvest", reinvest, "subsFromDividendPercent", reinvest,
                        "isSubsFromDividend", reinvest > 0, "bankName", s(bank, "bankTitle"), "branchName", s(bank, "branchName"),
                        "accountNumber", s(bank, "accountNumber"), "iban", s(bank, "iban"), "mobile", s(u, "mobile"),
                        "nationalId", s(u, "nationalId"), "partyFullName", fullName(u), "partyId", u.get("id")), f));
            }
        }
        return out;
    }

    /** Money ledger of the customer: money in, units issued, units cancelled, money paid out. */
    List<JsonObject> turnover(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : table("payments"))
            if (same(s(p, "userId"), s(u, "id")) && i(p, "stateId") == 1)
                out.add(row("voucherDate", s(p, "date"), "description", "واریز وجه", "credit", d(p, "amount"), "debit", 0,
                        "mutualFundTitle", s(p, "mutualFundTitle"), "mutualFundCode", s(p, "mutualFundCode")));
        for (JsonObject r : requests(u)) {
            if (i(r, "state") != CONFIRMED) continue;
            boolean sub = i(r, "transactionType") == SUBSCRIPTION;
            double a = d(r, "confirmedAmount");
            String when = s(r, "navDate"), fundTitle = s(r, "mutualFundTitle"), code = s(r, "mutualFundCode");
            out.add(row("voucherDate", when, "description", sub ? "صدور واحد" : "ابطال واحد", "credit", sub ? 0 : a, "debit", sub ? a : 0,
                    "mutualFundTitle", fundTitle, "mutualFundCode", code));
            if (!sub && i(r, "settlementType") != EXCHANGE)
                out.add(row("voucherDate", when, "description", "پرداخت وجه ابطال", "credit", 0, "debit", a,
                        "mutualFundTitle", fundTitle, "mutualFundCode", code));
            if (sub && i(r, "settlementType") == EXCHANGE)
                out.add(row("voucherDate", when, "description", "انتقال وجه تبدیل", "credit", a, "debit", 0,
                        "mutualFundTitle", fundTitle, "mutualFundCode", code));
        }
        out.sort(Comparator.comparing((JsonObject r) -> s(r, "voucherDate")));
        double bal = 0;
        for (JsonObject r : out) {
            bal += d(r, "credit") - d(r, "debit");
            put(r, "balance", bal, "voucherDateJalali", jalali(LocalDateTime.parse(s(r, "voucherDate"), ISO)), "accountCode", s(u, "nationalId"));
        }
        return out;
    }

    // ---- generic list query ------------------------------------------------------------------

    /**
     * Filters, sorts and pages rows the way the app's list bodies ask:
     * {reportFilter{dateFilter{startDate,endDate}|startDate,endDate, key:value..., phrase},
     *  optionalFilter{take, page (1-based), skip, sort[{dir, field}]}}.
     * A filter value of "" or -1 means "all", and so does 0 except for the aliased (enum) keys; a key
     * the rows lack is ignored. Jalali dates
     * (year below 1700) are compared with the rows' "...Jalali" field.
     */
    static JsonObject query(List<JsonObject> rows, JsonObject body, String dateField, String sumField, String... alias) {
        JsonObject rf = obj(body, "reportFilter"), df = rf.has("dateFilter") ? obj(rf, "dateFilter") : rf, of = obj(body, "optionalFilter");
        String start = cut(s(df, "startDate")), end = cut(s(df, "endDate")), phrase = s(rf, "phrase");
        Map<String, String> names = new LinkedHashMap<>();
        for (int k = 0; k < alias.length; k += 2) names.put(alias[k], alias[k + 1]);
        List<JsonObject> out = new ArrayList<>();
        next:
        for (JsonObject r : rows) {
            boolean jal = start != null && start.compareTo("1700") < 0 || end != null && end.compareTo("1700") < 0;
            String when = cut(s(r, jal ? dateField + "Jalali" : dateField));
            if (when != null && (start != null && when.compareTo(start) < 0 || end != null && when.compareTo(end) > 0)) continue;
            for (String k : rf.keySet()) {
                if (k.equals("dateFilter") || k.equals("startDate") || k.equals("endDate") || k.equals("phrase")) continue;
                String v = s(rf, k), field = names.getOrDefault(k, k);
                if (v == null || v.isEmpty() || same(v, "-1") || same(v, "0") && !names.containsKey(k) || !r.has(field)) continue;
                if (!same(s(r, field), v)) continue next;
            }
            if (phrase != null && !phrase.isEmpty() && !r.toString().contains(phrase)) continue;
            out.add(r);
        }
        JsonObject sort = of.has("sort") && of.getAsJsonArray("sort").size() > 0 ? of.getAsJsonArray("sort").get(0).getAsJsonObject() : new JsonObject();
        String field = s(sort, "field") == null || s(sort, "field").isEmpty() ? dateField : s(sort, "field");
        boolean asc = "asc".equalsIgnoreCase(s(sort, "dir"));
        out.sort((a, b) -> {
            JsonElement x = a.get(field), y = b.get(field);
            int c = x == null || x.isJsonNull() ? (y == null || y.isJsonNull() ? 0 : -1) : y == null || y.isJsonNull() ? 1
                    : x.getAsJsonPrimitive().isNumber() && y.getAsJsonPrimitive().isNumber() ? Double.compare(x.getAsDouble(), y.getAsDouble())
                    : x.getAsString().compareTo(y.getAsString());
            return asc ? c : -c;
        });
        double sum = 0;
        if (sumField != null) for (JsonObject r : out) sum += d(r, sumField);
        int take = i(of, "take") > 0 ? i(of, "take") : Math.max(out.size(), 1), page = Math.max(i(of, "page"), 1);
        int from = i(of, "skip") > 0 ? i(of, "skip") : (page - 1) * take;
        JsonArray res = new JsonArray();
        for (int k = from; k < Math.min(out.size(), from + take); k++) res.add(out.get(k));
        JsonObject env = BackendStub.ok(res);
        return put(env, "totalRecords", out.size(), "pageSize", take, "totalAggrigatedValue1", out.size(), "totalAggrigatedValue4", sum);
    }

    /** The day of a date as yyyy-MM-dd; the app also sends days unpadded ("2023-7-5"), which a server's date parser takes. */
    private static String cut(String date) {
        if (date == null || date.isEmpty()) return null;
        String[] p = date.split("[T ]")[0].split("[-/]");
        return p.length < 3 ? date : p[0] + (p[1].length() < 2 ? "-0" : "-") + p[1] + (p[2].length() < 2 ? "-0" : "-") + p[2];
    }
}
