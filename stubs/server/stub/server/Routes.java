// Stand-in of the app's backend, for tests and the start command (not part of the app): the
// handlers of every ApiService endpoint (82), mconfig.json, the image/document hosts and the fake
// payment-gateway and bank pages. Each answer is computed from the Store; a business failure is
// HTTP 200 with isError/isSuccess false and the message under every key the app reads.
package stub.server;

import static stub.server.BackendStub.fail;
import static stub.server.BackendStub.ok;
import static stub.server.Store.b;
import static stub.server.Store.d;
import static stub.server.Store.i;
import static stub.server.Store.iso;
import static stub.server.Store.jalali;
import static stub.server.Store.obj;
import static stub.server.Store.put;
import static stub.server.Store.row;
import static stub.server.Store.s;
import static stub.server.Store.same;
import static stub.server.Store.tag;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Routes {
    private final BackendStub srv;
    private final Store st;
    static final String NOT_IN_SEJAM = "کد ملی شما در سامانه سجام ثبت نشده است";

    private Routes(BackendStub srv) { this.srv = srv; this.st = srv.store; }

    static LocalDateTime now() { return LocalDateTime.now().withNano(0); }

    static LocalDate today() { return LocalDate.now(); }

    static void register(BackendStub srv) {
        Routes r = new Routes(srv);
        Store st = srv.store;
        // -- sign-in, session, passwords
        srv.on("Captcha/GetCaptcha", false, c -> srv.newCaptcha());
        srv.on("account/Login", false, c -> {
            JsonObject b = c.json(), u = st.user(s(b, "loginName"));
            if (!srv.captchaOk(b)) return fail("کد امنیتی صحیح نیست");
            if (u == null || s(u, "passwordHash") == null || !BackendStub.sha256(s(b, "password")).equals(s(u, "passwordHash")))
                return fail("نام کاربری یا رمز عبور اشتباه است");
            return r.login(c, u, 1);
        });
        srv.on("biometric/loginBiometricRequestChallenge", false, c -> {
            String key = srv.hex(16);
            JsonObject dev = st.find("devices", "deviceId", s(c.json(), "deviceId"));
            if (dev != null) dev.addProperty("challenge", key);
            return put(ok(null), "challengeKey", key);
        });
        srv.on("biometric/LoginBiometric", false, c -> {
            JsonObject b = c.json(), dev = st.find("devices", "deviceId", s(b, "deviceId"));
            if (dev == null || s(dev, "challenge") == null) return fail("اثر انگشت برای این دستگاه فعال نیست");
            dev.remove("challenge"); // a challenge answers one login only
            String plain;
            try {
                Cipher ci = Cipher.getInstance("AES/CBC/PKCS5Padding");
                ci.init(Cipher.DECRYPT_MODE, new SecretKeySpec(s(dev, "secret").getBytes(StandardCharsets.UTF_8), "AES"),
                        new IvParameterSpec("IV_VALUE_16_BYTE".getBytes(StandardCharsets.UTF_8)));
                plain = new String(ci.doFinal(Base64.getDecoder().decode(s(b, "challengeHash").trim())), StandardCharsets.UTF_8);
            } catch (Exception e) { plain = null; }
            if (plain == null || !plain.equals(s(b, "challengeKey"))) return fail("احراز هویت با اثر انگشت ناموفق بود");
            return r.login(c, st.find("users", "id", dev.get("userId")), 2);
        });
        srv.on("biometric/SaveBiometricEnrollment", true, c -> {
            JsonObject b = c.json();
            String secret = s(b, "challengeSecret") == null ? "" : s(b, "challengeSecret").trim();
            int n = secret.getBytes(StandardCharsets.UTF_8).length;
            if (s(b, "deviceId") == null || n != 16 && n != 24 && n != 32) return fail("اطلاعات اثر انگشت نامعتبر است");
            JsonObject dev = st.find("devices", "deviceId", s(b, "deviceId"));
            if (dev == null) st.table("devices").add(dev = new JsonObject());
            put(dev, "deviceId", s(b, "deviceId"), "userId", c.user.get("id"), "userName", s(b, "userName"), "secret", secret, "enrolled", iso(now()));
            return ok(null);
        });
        srv.on("account/Logout", true, c -> { srv.revoke(c.token); return ok(null); });
        srv.on("Account/GetInProfileOtp", true, c -> r.otp(c.user, "profile"));
        srv.on("Account/getRedemptionOtp", true, c -> r.otp(c.user, "redemption"));
        srv.on("pod/SendOtp", true, c -> r.otp(c.user, "pod"));
        srv.on("Account/ChangePassword", true, c -> {
            JsonObject b = c.json(), u = c.user;
            if (!BackendStub.sha256(String.valueOf(s(b, "currentPassword"))).equals(s(u, "passwordHash"))) return fail("رمز عبور فعلی اشتباه است");
            if (!srv.otpOk(u, "profile", s(b, "otp"))) return fail("کد تایید نامعتبر است");
            return r.setPassword(u, b);
        });
        srv.on("Account/forgetPassword", false, c -> {
            JsonObject b = c.json(), u = st.user(s(b, "nationalId"));
            if (!srv.captchaOk(b)) return fail("کد امنیتی صحیح نیست");
            if (u == null || s(u, "passwordHash") == null) return fail("کاربری با این کد ملی یافت نشد");
            return r.otp(u, "forget");
        });
        srv.on("Account/changePasswordWithOtp", false, c -> {
            JsonObject b = c.json(), u = st.user(s(b, "nationalId"));
            if (u == null || !srv.otpOk(u, "forget", s(b, "otp"))) return fail("کد تایید نامعتبر است");
            return r.setPassword(u, b);
        });
        srv.on("account/GetUserSignInHistory", true, c -> {
            JsonArray a = new JsonArray();
            List<JsonObject> rows = r.mine("signIns", c.user);
            for (int k = rows.size() - 1; k >= 0; k--) a.add(rows.get(k));
            return a;
        });
        // -- registration, Sejam (KYC) and the fund registry
        srv.on("Register/SendRegisterOtp", false, c -> {
            JsonObject u = r.pendingUser(c.json());
            return u == null ? fail("کد ملی نامعتبر است") : r.otp(u, "register");
        });
        srv.on("Register/Register", false, c -> {
            JsonObject b = c.json();
            if (b.has("captcha") && !srv.captchaOk(b)) return fail("کد امنیتی صحیح نیست");
            JsonObject u = r.pendingUser(b);
            if (u == null) return fail("کد ملی نامعتبر است");
            if (s(u, "passwordHash") != null) return fail("این کد ملی قبلا ثبت نام شده است");
            if (s(b, "mobile") != null) u.addProperty("mobile", s(b, "mobile"));
            srv.sendOtp(u, "register");
            return put(ok(null), "userName", s(u, "nationalId"), "step", i(u, "step"), "Message", null, "Code", 0);
        });
        srv.on("Register/SetPassword", false, c -> {
            JsonObject b = c.json(), u = st.user(s(b, s(b, "nationalId") != null ? "nationalId" : "nationalCode"));
            if (u == null || !srv.otpOk(u, "register", s(b, "otp")) && !srv.otpOk(u, "forget", s(b, "otp"))) return fail("کد تایید نامعتبر است");
            JsonObject res = r.setPassword(u, b);
            return b(res, "isSuccess") ? r.login(c, u, 1) : res;
        });
        srv.on("Register/GetSimpleSejamStatus", true, c -> new JsonPrimitive(i(c.user, "sejamStatus")));
        // Sejam answers from its registry (the seed's "sejam" rows, by national id): a person it doesn't hold is refused.
        srv.on("Register/SendSejamOtp", true, c -> c.json().has("captcha") && !srv.captchaOk(c.json()) ? fail("کد امنیتی صحیح نیست")
                : st.find("sejam", "nationalId", s(c.user, "nationalId")) == null ? fail(NOT_IN_SEJAM) : r.otp(c.user, "sejam"));
        srv.on("Register/SaveSejamProfile", true, c -> {
            JsonObject b = c.json(), u = c.user, person = st.find("sejam", "nationalId", s(u, "nationalId"));
            if (b.has("otp") && !srv.otpOk(u, "sejam", s(b, "otp"))) return fail("کد تایید نامعتبر است");
            if (person == null) return fail(NOT_IN_SEJAM);
            for (Map.Entry<String, JsonElement> e : b.entrySet())
                if (e.getValue().isJsonPrimitive() && !List.of("id", "otp", "nationalId", "userName", "step", "passwordHash").contains(e.getKey()))
                    u.add(e.getKey(), e.getValue());
            for (Map.Entry<String, JsonElement> e : person.entrySet()) u.add(e.getKey(), e.getValue());
            put(u, "step", Math.max(i(u, "step"), 50), "sejamStatus", Math.max(i(u, "sejamStatus"), 6));
            return ok(null);
        });
        srv.on("Register/SendSejamOtpForUpdate", true, c -> srv.captchaOk(c.json()) ? r.otp(c.user, "sejamUpdate") : fail("کد امنیتی صحیح نیست"));
        srv.on("Register/UpdateSejamProfile", true, c -> {
            if (!srv.otpOk(c.user, "sejamUpdate", s(c.json(), "otp"))) return fail("کد تایید نامعتبر است");
            r.refreshKyc(c.user);
            return ok(null);
        });
        srv.on("Register/savecustomer", true, c -> { put(c.user, "step", 100, "sejamStatus", 6); return ok(null); });
        srv.on("register/updatecustomer", true, c -> { put(c.user, "step", 100); r.refreshKyc(c.user); return ok(null); });
        srv.on("profilemanagement/checkpartyexistinrayan", true, c -> ok(r.inRegistry(c.user, c.q("fundCode"))));
        srv.on("profilemanagement/sendkycotp", true, c -> st.fund(c.q("fundCode")) == null ? fail("صندوق یافت نشد") : put(r.otp(c.user, "kyc"), "result", true));
        srv.on("profilemanagement/updatekycdata", true, c -> {
            JsonObject u = c.user;
            if (st.fund(c.q("fundCode")) == null || !srv.otpOk(u, "kyc", c.q("otp"))) return fail("کد تایید نامعتبر است");
            if (!r.inRegistry(u, c.q("fundCode"))) { JsonArray a = u.has("registryFunds") ? u.getAsJsonArray("registryFunds") : new JsonArray(); a.add(c.q("fundCode")); u.add("registryFunds", a); }
            r.refreshKyc(u);
            return ok(true);
        });
        srv.on("profilemanagement/getcustomerinfo", true, c -> ok(r.customerInfo(c.user)));
        srv.on("profilemanagement/getbrokerfinalizeinfo", true, c -> {
            boolean done = i(c.user, "step") >= 100;
            return ok(row("brokerFinalize", done, "brokerFinalizeDate", done ? s(c.user, "registerDate") : null,
                    "dateJalai", done ? s(c.user, "registerDateJalali") : null, "finalizeStatus", done ? 2 : 1));
        });
        srv.on("profilemanagement/download/", true, c -> {
            JsonObject f = st.find("files", "id", c.path.substring(c.path.lastIndexOf('/') + 1));
            if (f == null || !same(s(f, "userId"), s(c.user, "id"))) return fail("فایل یافت نشد");
            return BackendStub.bytes(s(f, "contentType"), Base64.getDecoder().decode(s(f, "data")));
        });
        srv.on("pushnotification/registerdevice", true, c -> {
            JsonObject b = c.json(), dev = st.find("pushDevices", "uid", c.header("uid"));
            if (c.header("uid") == null || s(b, "deviceToken") == null) return fail("اطلاعات دستگاه ناقص است");
            if (dev == null) st.table("pushDevices").add(dev = new JsonObject());
            put(dev, "uid", c.header("uid"), "userId", c.user.get("id"), "deviceType", b.get("deviceType"), "deviceToken", s(b, "deviceToken"), "registered", iso(now()));
            return ok(null);
        });
        srv.on("pushnotification/updateviewhistorycounter", true, c -> {
            for (JsonObject n : r.notifications(c.user))
                if (same(s(n, "notificationUserId"), c.q("historyId")) || same(s(n, "notificationId"), c.q("historyId")))
                    return ok(put(n, "seen", true, "seenDateTime", iso(now())).get("notificationId"));
            return fail("اعلان یافت نشد");
        });
        srv.on("notifications/getnotifications", true, c -> Store.query(r.notifications(c.user), c.json(), "createDate", null));
        // -- funds and market data
        srv.on("mutualfund/getallfunddetail", true, c -> {
            JsonArray a = new JsonArray();
            for (JsonObject f : st.table("funds")) a.add(r.fundDetail(f));
            return ok(a);
        });
        srv.on("mutualfund/getnewfundattachments", true, c -> {
            JsonArray ids = c.body != null && c.body.isJsonArray() ? c.body.getAsJsonArray() : new JsonArray();
            JsonArray a = new JsonArray();
            for (JsonObject at : st.table("attachments")) for (JsonElement id : ids) if (same(s(at, "mutualFundId"), id.getAsString())) a.add(at);
            return ok(a);
        });
        srv.on("mutualfund/getnewfundattachment", true, c -> ok(r.where("attachments", "mutualFundId", c.q("mutualFundId"))));
        srv.on("mutualfund/getFundSector", true, c -> {
            JsonObject f = st.fund(c.q("fundCode"));
            if (f == null) return fail("صندوق یافت نشد");
            double total = 0;
            for (JsonElement e : f.getAsJsonArray("sectors")) total += d(e.getAsJsonObject(), "weight");
            JsonArray a = new JsonArray();
            for (JsonElement e : f.getAsJsonArray("sectors")) {
                JsonObject x = e.getAsJsonObject();
                a.add(row("sectorId", x.get("sectorId"), "code", s(x, "code"), "title", s(x, "title"), "percent", Math.round(d(x, "weight") / total * 10000) / 100.0));
            }
            return ok(a);
        });
        srv.on("mutualfund/getlastmutualfundassetbycode", true, c -> {
            JsonObject f = st.fund(c.q("fundCode"));
            if (f == null) return fail("صندوق یافت نشد");
            double aum = Store.sellPrice(f, today()) * r.fundUnits(f);
            JsonObject res = row("netAsset", row("title", "خالص ارزش دارایی‌ها", "value", aum));
            for (Map.Entry<String, JsonElement> e : obj(f, "assets").entrySet()) {
                JsonArray t = e.getValue().getAsJsonArray();
                res.add(e.getKey(), row("title", t.get(0).getAsString(), "value", Math.round(aum * t.get(1).getAsDouble())));
            }
            return ok(res);
        });
        srv.on("nav/getbestlimit", true, c -> {
            JsonObject f = st.fund(c.q("fundId"));
            if (f == null) return fail("صندوق یافت نشد");
            // Prices move a little through the day, so the app's polling sees changes.
            double m = 1 + 0.002 * Math.sin(LocalDateTime.now().toLocalTime().toSecondOfDay() / 600.0);
            return ok(row("mutualFundId", f.get("mutualFundId"), "buyPrice", Math.round(Store.buyPrice(f, today()) * m),
                    "sellPrice", Math.round(Store.sellPrice(f, today()) * m), "lastUpdate", iso(now()), "lastUpdateJalali", jalali(now())));
        });
        srv.on("nav/getnavlist", true, c -> {
            JsonObject b = c.json(), rf = obj(b, "reportFilter"), df = rf.has("dateFilter") ? obj(rf, "dateFilter") : rf;
            JsonObject only = st.fund(s(rf, "mutualFundCode")) != null ? st.fund(s(rf, "mutualFundCode"))
                    : i(rf, "mutualFundId") > 0 ? st.fund(s(rf, "mutualFundId")) : null;
            LocalDate end = r.date(s(df, "endDate"), today()), start = r.date(s(df, "startDate"), end.minusDays(365));
            if (end.isAfter(today())) end = today();
            if (start.isBefore(end.minusDays(1100))) start = end.minusDays(1100);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : st.table("funds")) {
                if (only != null && only != f) continue;
                double units = r.fundUnits(f);
                for (LocalDate dd = start; !dd.isAfter(end); dd = dd.plusDays(1)) {
                    long nav = Math.round(Store.nav(f, dd)), buy = Store.buyPrice(f, dd);
                    rows.add(row("date", iso(dd.atStartOfDay()), "dateJalali", jalali(dd.atStartOfDay()), "buyPrice", buy, "sellPrice", nav,
                            "subscriptionNAV", buy, "redemptionNAV", nav, "staticalNAV", nav, "navDifference", nav - Math.round(Store.nav(f, dd.minusDays(1))),
                            "minPrice", d(f, "minSubscription"), "netAssetValue", Math.round(units * nav), "totalUnit", units,
                            "mutualFundId", f.get("mutualFundId"), "mutualFundCode", s(f, "seoRegisterNumber"), "status", 1, "calculationMode", 1));
                }
            }
            return Store.query(rows, b, "date", null);
        });
        srv.on("mutualfund/getallfundexchangesettings", true, c -> {
            JsonArray a = new JsonArray();
            for (JsonObject f : st.table("funds"))
                for (JsonObject t : st.table("funds"))
                    if (f != t) a.add(row("fromFundId", f.get("mutualFundId"), "toFundId", t.get("mutualFundId"), "isAllowed", r.exchangeAllowed(f, t)));
            return ok(a);
        });
        srv.on("setting/getsitesetting", true, c -> ok(row("otpSetting", row("isRedemptionOtpRequired", b(st.settings, "isRedemptionOtpRequired")))));
        srv.on("mconfig.json", false, c -> obj(st.settings, "mconfig"));
        srv.on("shared/getallbankdepositbymutualfundid", true, c -> ok(r.where("bankDeposits", "mutualFundId", c.q("mutualFundId"))));
        srv.on("shared/getallpaymentgateways", true, c -> {
            JsonObject f = st.fund(c.q("fundId"));
            if (f == null) return fail("صندوق یافت نشد");
            JsonArray a = new JsonArray();
            for (JsonObject g : st.table("gateways")) // a gateway names its funds, or serves all
                if (!g.has("funds") || g.getAsJsonArray("funds").contains(f.get("mutualFundId"))) a.add(row("code", g.get("code"), "title", s(g, "title"), "expired", b(g, "expired"), "maxPayableAmount", r.maxPayable(c.user, g)));
            return ok(a);
        });
        srv.on("shared/getallserviceamounts", true, c -> ok(r.all("serviceAmounts")));
        srv.on("shared/getcontractrangetypeenum", true, c -> ok(r.all("contractRanges")));
        // -- portfolio and reports
        srv.on("request/getcustomerevidences", true, c -> ok(r.evidences(c.user)));
        srv.on("request/getlastevents", true, c -> {
            double red = 0, sub = 0, gage = 0, redAll = 0;
            for (JsonObject f : st.table("funds")) {
                double[] p = st.pending(c.user, f);
                red += p[0]; sub += p[1];
                JsonObject h = st.holding(c.user, f, false);
                gage += h == null ? 0 : d(h, "gageVolume");
            }
            for (JsonObject q : st.requests(c.user)) if (i(q, "transactionType") == Store.REDEMPTION && i(q, "state") == Store.CONFIRMED) redAll += d(q, "volume");
            return ok(row("waitingRedemptionVolume", red, "waitingSubscriptionAmount", sub, "gageVolume", gage, "totalRedemptionVolume", redAll));
        });
        srv.on("request/getcustomerrequests", true, c -> Store.query(st.requests(c.user), c.json(), "date", "amount",
                "requestTransactionState", "state", "requestTransactionType", "transactionType"));
        srv.on("requestreport/getcustomerrequestspdf", true, c -> {
            JsonObject env = Store.query(st.requests(c.user), c.json(), "date", "amount", "requestTransactionState", "state", "requestTransactionType", "transactionType");
            List<String> lines = new ArrayList<>();
            lines.add("Customer " + s(c.user, "nationalId") + "   requests: " + s(env, "totalRecords") + "   total amount: " + Store.num(d(env, "totalAggrigatedValue4")));
            lines.add(String.format("%-8s %-11s %-8s %-6s %16s %12s %8s", "id", "date", "fund", "type", "amount", "volume", "state"));
            for (JsonElement e : env.getAsJsonArray("result")) {
                JsonObject q = e.getAsJsonObject();
                lines.add(String.format("%-8s %-11s %-8s %-6s %16s %12s %8s", s(q, "id"), s(q, "date").substring(0, 10), s(q, "mutualFundCode"),
                        i(q, "transactionType") == Store.SUBSCRIPTION ? "buy" : "sell", Store.num(d(q, "amount")), Store.num(d(q, "volume")),
                        i(q, "state") == Store.CONFIRMED ? "done" : i(q, "state") == Store.PENDING ? "pending" : "rejected"));
            }
            return BackendStub.bytes("application/pdf", BackendStub.pdf("Customer requests", lines));
        });
        srv.on("requestreport/getevidencereceiptpdf", true, c -> {
            JsonObject f = st.fund(c.q("mutualFundCode")), h = f == null ? null : st.holding(c.user, f, false);
            if (h == null) return fail("در این صندوق دارایی ندارید");
            double[] p = st.position(c.user, f, today());
            long nav = Store.sellPrice(f, today());
            return BackendStub.bytes("application/pdf", BackendStub.pdf("Holding certificate " + s(h, "evidenceNumber"), List.of(
                    "Holder national id: " + s(c.user, "nationalId"), "Fund code: " + s(f, "seoRegisterNumber"),
                    "Units: " + Store.num(p[0]), "Pledged units: " + Store.num(d(h, "gageVolume")), "Redemption NAV: " + nav,
                    "Value (rial): " + Math.round(p[0] * nav), "Date: " + today())));
        });
        srv.on("request/getcustomerturnover", true, c -> Store.query(st.turnover(c.user), c.json(), "voucherDate", "credit"));
        srv.on("appliedprofit/getflatfunddividendcardexes", true, c -> Store.query(st.dividends(c.user), c.json(), "date", "profit"));
        srv.on("subscriptionrequest/getreceivesandonlinepayments", true, c -> Store.query(r.mine("payments", c.user), c.json(), "date", "amount", "state", "stateId"));
        srv.on("requestdailyposition/getcustomerrequestcomposition", true, c -> ok(r.composition(c.user)));
        srv.on("requestdailyposition/getprofitorloss", true, c -> ok(r.profitLoss(c.user)));
        srv.on("requestdailyposition/gethistoricalpositions", true, c -> ok(r.series(c, st.table("funds"))));
        srv.on("requestdailyposition/gethistoricalpositionbymutualfundid", true, c -> {
            JsonObject f = st.fund(c.q("mutualFundId"));
            return f == null ? fail("صندوق یافت نشد") : ok(r.series(c, List.of(f)));
        });
        srv.on("request/getsmartreceiptbyrequestid", true, c -> {
            JsonObject q = st.find("requests", "id", c.q("requestId"));
            return q == null || !same(s(q, "userId"), s(c.user, "id")) ? fail("درخواست یافت نشد") : ok(r.receipt(q));
        });
        srv.on("payment/getsmartreceiptbypaymentid", true, c -> {
            JsonObject p = st.find("payments", "id", c.q("paymentId"));
            if (p == null || !same(s(p, "userId"), s(c.user, "id"))) return fail("پرداخت یافت نشد");
            JsonObject q = st.find("requests", "id", p.get("requestId"));
            return q == null ? fail("پرداخت هنوز انجام نشده است") : ok(r.receipt(q));
        });
        // -- transactions
        srv.on("subscriptionrequest/savesubscriptionreceive", true, c -> {
            Map<String, BackendStub.Part> parts = c.parts;
            JsonObject f = parts.containsKey("mutualFundId") ? st.fund(parts.get("mutualFundId").text()) : null;
            double amount = parts.containsKey("amount") ? d(row("a", parts.get("amount").text()), "a") : 0;
            JsonObject dep = parts.containsKey("bankDepositId") ? st.find("bankDeposits", "id", parts.get("bankDepositId").text()) : null;
            BackendStub.Part file = null;
            for (BackendStub.Part p : parts.values()) if (p.filename != null && p.data.length > 0) { file = p; break; }
            JsonObject err = r.canSubscribe(c.user, f, amount, false);
            if (err != null) return err;
            if (dep == null || !same(s(dep, "mutualFundId"), s(f, "mutualFundId"))) return fail("حساب بانکی صندوق نامعتبر است");
            if (file == null) return fail("تصویر فیش واریزی ارسال نشده است");
            String fileId = null;
            for (BackendStub.Part p : parts.values()) if (p.filename != null && p.data.length > 0) { String id = r.saveFile(c.user, p); if (fileId == null) fileId = id; }
            JsonObject pay = st.newPayment(c.user, f, amount, 0, i(dep, "id"), fileId, now());
            JsonObject q = st.find("requests", "id", pay.get("requestId"));
            return ok(row("ticketNumber", s(q, "ticketNumber"), "requestId", s(q, "id"), "receiptId", s(pay, "id")));
        });
        srv.on("payment/onlinepayment", true, c -> {
            JsonObject b = c.json(), f = st.fund(s(b, "mutualFundCode")), g = st.find("gateways", "code", s(b, "gateway"));
            double amount = d(b, "amount");
            JsonObject err = r.canSubscribe(c.user, f, amount, true);
            if (err != null) return err;
            if (g == null || b(g, "expired")) return fail("درگاه پرداخت در دسترس نیست");
            if (amount > r.maxPayable(c.user, g)) return fail("مبلغ بیش از سقف مجاز درگاه است");
            JsonObject p = st.newPayment(c.user, f, amount, i(g, "code"), 0, null, now());
            String url = "{base}pay/" + s(p, "id");
            return ok(row("paymentId", p.get("id"), "subscriptionId", null, "gatewayUrl", url, "redirectUrl", url, "token", srv.hex(8), "gateway", g.get("code")));
        });
        srv.on("pay/", false, c -> {
            JsonObject p = st.find("payments", "id", c.path.substring(c.path.lastIndexOf('/') + 1));
            if (p == null) return fail("پرداخت یافت نشد");
            if (p.get("requestId").isJsonNull() && i(p, "gateway") > 0) st.pay(p, now());
            return BackendStub.redirect(srv.returnBase + "/apay-return?paymentstate=" + (i(p, "stateId") == 1 ? 0 : 1) + "&paymentId=" + s(p, "id")
                    + "&mutualFundCode=" + s(p, "mutualFundCode") + "&amount=" + Store.num(d(p, "amount")) + "&date=" + URLEncoder.encode(s(p, "dateJalali"), StandardCharsets.UTF_8));
        });
        srv.on("redemptionrequest/saveredemptionrequest", true, c -> {
            JsonObject e = obj(c.json(), "entity"), f = st.fund(s(e, "mutualFundCode"));
            JsonObject err = r.canRedeem(c.user, f, d(e, "volume"), s(e, "redemptionOtp"));
            return err != null ? err : ok(st.newRequest(c.user, f, Store.REDEMPTION, 0, d(e, "volume"), now(), 1, 0).get("id"));
        });
        srv.on("exchange/saveexchangerequest", true, c -> {
            JsonObject e = obj(c.json(), "entity"), f = st.fund(s(e, "fundCode"));
            JsonArray buys = e.has("buys") ? e.getAsJsonArray("buys") : new JsonArray();
            double pct = 0;
            for (JsonElement x : buys) {
                JsonObject to = st.fund(s(x.getAsJsonObject(), "fundCode"));
                if (to == null || f == null || !r.exchangeAllowed(f, to)) return fail("تبدیل بین این دو صندوق مجاز نیست");
                pct += d(x.getAsJsonObject(), "percent");
            }
            if (buys.size() == 0 || Math.abs(pct - 100) > 0.001) return fail("مجموع درصدهای تبدیل باید ۱۰۰ باشد");
            JsonObject err = r.canRedeem(c.user, f, d(e, "volume"), s(e, "redemptionOtp"));
            if (err != null) return err;
            JsonObject red = st.exchange(c.user, f, d(e, "volume"), now());
            for (JsonElement x : buys) st.leg(c.user, st.fund(s(x.getAsJsonObject(), "fundCode")), d(x.getAsJsonObject(), "percent"), red, now());
            return ok(red.get("id"));
        });
        srv.on("profilemanagement/changereinvestfund", true, c -> {
            JsonObject b = c.json(), f = st.fund(s(b, "mutualFundId")), h = f == null ? null : st.holding(c.user, f, false);
            if (h == null) return fail("در این صندوق دارایی ندارید");
            int pct = i(b, "reinvest");
            if (pct < 0 || pct > 100) return fail("درصد سرمایه‌گذاری مجدد باید بین ۰ تا ۱۰۰ باشد");
            h.addProperty("reinvest", pct);
            return ok(pct);
        });
        srv.on("giftcard/checkgiftcardbyuniqueid", true, c -> {
            JsonObject g = st.find("giftCards", "uniqueId", c.q("UniqueId"));
            if (g == null || !same(s(g, "mutualFundId"), c.q("mutualFundId"))) return fail("کارت هدیه یافت نشد");
            if (d(g, "remain") <= 0) return fail("این کارت هدیه قبلا استفاده شده است");
            return ok(tag(row("remain", d(g, "remain")), st.fund(s(g, "mutualFundId"))));
        });
        srv.on("giftcard/savegiftcardsubscriptionrequest", true, c -> {
            JsonObject b = c.json(), g = st.find("giftCards", "uniqueId", s(b, "uniqueId"));
            if (g == null || !same(s(g, "mutualFundId"), s(b, "mutualFundId"))) return fail("کارت هدیه یافت نشد");
            if (d(g, "remain") <= 0) return fail("این کارت هدیه قبلا استفاده شده است");
            JsonObject f = st.fund(s(g, "mutualFundId")), q = st.newRequest(c.user, f, Store.SUBSCRIPTION, d(g, "remain"), 0, now(), Store.GIFT_CARD, 0);
            put(q, "note", "کارت هدیه " + s(g, "uniqueId"));
            put(g, "remain", 0, "usedBy", c.user.get("id"), "requestId", q.get("id"));
            return ok(row("mutualFundTitle", s(f, "title"), "amount", d(q, "amount"), "createdJalali", s(q, "createdJalali"),
                    "requestId", s(q, "id"), "ticketNumber", s(q, "ticketNumber")));
        });
        // -- direct debit (wallet contracts and schedules), traditional bank account
        srv.on("pod/getaccountbalance", true, c -> ok(r.wallet(c.user)));
        srv.on("pod/inquiryaccountbalance", true, c -> ok(r.wallet(c.user)));
        srv.on("pod/getactivedirectdebitcontract", true, c -> ok(r.contract(c.user)));
        srv.on("pod/createactivedirectdebitcontract", true, c -> r.saveContract(c, false));
        srv.on("pod/editactivedirectdebitcontract", true, c -> r.saveContract(c, true));
        srv.on("pod/editactivedirectdebitcontractaccountnumber", true, c -> {
            JsonObject k = r.contract(c.user);
            String acc = String.valueOf(s(c.json(), "accountNumber")).replace("-", "");
            if (k == null) return fail("قرارداد فعالی ندارید");
            if (acc == null || !acc.matches("\\d{6,20}")) return fail("شماره حساب نامعتبر است");
            put(k, "accountNumber", Long.parseLong(acc), "modified", iso(now()), "modifiedJalali", jalali(now()));
            return ok(null);
        });
        srv.on("pod/changevalidscheduleddirectdebitactivation", true, c -> {
            JsonObject k = r.contract(c.user);
            if (k == null) return fail("قرارداد فعالی ندارید");
            boolean active = b(c.json(), "isActive");
            for (JsonObject x : r.mine("schedules", c.user)) put(x, "isActive", active, "stateTitle", active ? "فعال" : "غیرفعال");
            return ok(r.contractSummary(k));
        });
        srv.on("pod/getvalidscheduleddirectdebits", true, c -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : r.mine("schedules", c.user))
                if (!Store.day(s(x, "validUntil")).isBefore(today())) {
                    LocalDate next = r.nextJalaliDay(i(x, "dayOfMonthJalali"));
                    a.add(put(x, "executionDate", iso(next.atStartOfDay()), "executionDateJalali", jalali(next.atStartOfDay())));
                }
            return ok(a);
        });
        srv.on("pod/createscheduleddirectdebit", true, c -> r.saveSchedule(c, false));
        srv.on("pod/editscheduleddirectdebit", true, c -> r.saveSchedule(c, true));
        srv.on("pod/gettraditionalaccountconnectionrequest", true, c -> {
            JsonObject t = obj(c.user, "traditional");
            return ok(row("isConnected", b(t, "isConnected"), "created", s(t, "created"), "createdJalali", s(t, "createdJalali"),
                    "modified", s(t, "modified"), "modifiedJalali", s(t, "modifiedJalali"), "dailyLimitAmount", d(t, "dailyLimitAmount"),
                    "userMobile", s(c.user, "mobile"), "userNationalId", s(c.user, "nationalId")));
        });
        srv.on("pod/traditionalAccountConnectionRequest", true, c -> {
            String code = c.q("otp");
            if (code == null || !code.trim().matches("\\d{4,20}")) return fail("کد بانکی نامعتبر است");
            JsonObject t = obj(c.user, "traditional");
            put(t, "code", code.trim(), "requestToken", srv.hex(8), "created", iso(now()), "createdJalali", jalali(now()), "isConnected", false);
            c.user.add("traditional", t);
            return ok(row("redirectUrl", "{base}bank/connect/" + s(t, "requestToken")));
        });
        srv.on("bank/connect/", false, c -> {
            String tok = c.path.substring(c.path.lastIndexOf('/') + 1);
            for (JsonObject u : st.table("users")) {
                JsonObject t = obj(u, "traditional");
                if (tok.equals(s(t, "requestToken"))) {
                    put(t, "isConnected", true, "requestToken", null, "modified", iso(now()), "modifiedJalali", jalali(now()),
                            "dailyLimitAmount", d(st.settings, "traditionalDailyLimit"));
                    return BackendStub.redirect(srv.returnBase + "/traditional-account-return?status=1");
                }
            }
            return BackendStub.redirect(srv.returnBase + "/traditional-account-return?status=0");
        });
        // -- support
        srv.on("ticket/gettickettypes", true, c -> ok(r.all("ticketTypes")));
        srv.on("ticket/gettickets", true, c -> {
            List<JsonObject> rows = r.mine("tickets", c.user);
            rows.sort(Comparator.comparing((JsonObject x) -> String.valueOf(s(x, "created"))).reversed());
            return ok(BackendStub.GSON.toJsonTree(rows));
        });
        srv.on("ticket/saveticket", true, c -> {
            String subject = null, text = null, category = null, fileId = null, fundId = null;
            for (BackendStub.Part p : c.parts.values()) {
                String n = String.valueOf(p.name).toLowerCase();
                if (p.filename != null) { if (p.data.length > 0 && fileId == null) fileId = r.saveFile(c.user, p); }
                else if (n.contains("fund")) fundId = p.text();
                else if (n.contains("subject") || n.contains("title")) subject = p.text();
                else if (n.contains("desc") || n.contains("message") || n.contains("text")) text = p.text();
                else if (n.contains("categ") || n.contains("type")) category = p.text();
            }
            if (subject == null || subject.isEmpty() || text == null || text.isEmpty()) return fail("موضوع و متن تیکت را وارد کنید");
            JsonObject type = st.find("ticketTypes", "code", category), fund = st.find("funds", "mutualFundId", fundId);
            long number = 500000 + st.nextId();
            JsonObject t = row("userId", c.user.get("id"), "requestNumber", number, "subject", subject, "message", text,
                    "category", type == null ? category : s(type, "title"), "state", 1, "stateTitle", "در انتظار پاسخ", "answer", null,
                    "created", iso(now()), "createdJalali", jalali(now()), "attachmentId", fileId, "fullName", Store.fullName(c.user),
                    "mutualFundId", fund == null ? null : fund.get("mutualFundId"), "mutualFundSymbol", fund == null ? null : s(fund, "symbol"),
                    "nationalId", s(c.user, "nationalId"), "mobile", s(c.user, "mobile"), "email", s(c.user, "email"));
            st.table("tickets").add(t);
            return ok(number);
        });
        // -- image and document hosts
        srv.on("files/", false, c -> BackendStub.bytes("image/png", srv.png(c.path.replaceFirst("(?i)^files/", "").replaceFirst("\\.\\w+$", ""), false)));
        srv.on("docs/", false, c -> BackendStub.bytes("application/pdf", BackendStub.pdf(c.path.replaceFirst("(?i)^docs/", ""),
                List.of("Document served by the backend stand-in.", "Date: " + today()))));
    }

    // ---- helpers used by the handlers -------------------------------------------------------

    private JsonObject login(BackendStub.Call c, JsonObject u, int type) {
        String token = srv.issueToken(u);
        // type is the client kind the history shows (1 the mobile app); typeDescription tells password from fingerprint.
        st.table("signIns").add(row("userId", u.get("id"), "type", 1, "typeDescription", type == 1 ? "رمز عبور" : "اثر انگشت",
                "date", iso(now()), "dateJalali", jalali(now()), "ip", c.ex.getRemoteAddress().getAddress().getHostAddress(),
                "userName", s(u, "userName"), "fullName", Store.fullName(u), "baseUrl", srv.url(), "browser", c.header("User-Agent"),
                "referer", c.header("Referer"), "expireDate", iso(now().plusDays(1)), "expireDateJalali", jalali(now().plusDays(1)), "pamCode", null));
        return put(ok(null), "token", token, "refreshToken", srv.hex(24), "step", i(u, "step"), "isSpecial", b(u, "isSpecial"),
                "sessionId", srv.hex(8), "sejamStatus", i(u, "sejamStatus"), "expireIn", 86400, "forceToChangePassword", false,
                "warningToChangePassword", false, "twoFactorEnabled", false);
    }

    private JsonObject otp(JsonObject u, String purpose) {
        srv.sendOtp(u, purpose);
        return put(ok(null), "message", "کد تایید ارسال شد");
    }

    private JsonObject setPassword(JsonObject u, JsonObject b) {
        String p = s(b, "newPassword");
        if (p == null || p.length() < 6) return fail("رمز عبور باید حداقل ۶ کاراکتر باشد");
        if (!p.equals(s(b, "confirmPassword"))) return fail("رمز عبور و تکرار آن یکسان نیستند");
        u.addProperty("passwordHash", BackendStub.sha256(p));
        return ok(null);
    }

    /** The user with the national id of the body, created pending (step 0) when new; null for a malformed id. */
    private JsonObject pendingUser(JsonObject b) {
        String nid = s(b, "nationalId") != null ? s(b, "nationalId") : s(b, "nationalCode");
        if (nid == null || !nid.matches("\\d{10}")) return null;
        JsonObject u = st.user(nid);
        if (u == null) {
            u = row("id", st.nextId(), "nationalId", nid, "userName", nid, "mobile", s(b, "mobile"), "step", 0, "sejamStatus", 0,
                    "registerDate", iso(now()), "registerDateJalali", jalali(now()), "kycValidUntil", iso(now().plusDays(365)));
            st.table("users").add(u);
        }
        return u;
    }

    private void refreshKyc(JsonObject u) { put(u, "kycValidUntil", iso(now().plusDays(365)), "sejamStatus", 6); }

    private boolean kycOutdated(JsonObject u) { return s(u, "kycValidUntil") == null || Store.day(s(u, "kycValidUntil")).isBefore(today()); }

    private boolean inRegistry(JsonObject u, String code) {
        if (u.has("registryFunds")) for (JsonElement e : u.getAsJsonArray("registryFunds")) if (same(e.getAsString(), code)) return true;
        return false;
    }

    private JsonObject canSubscribe(JsonObject u, JsonObject f, double amount, boolean kyc) {
        if (f == null) return fail("صندوق یافت نشد");
        if (kyc && kycOutdated(u)) return fail("اطلاعات سجامی شما نیاز به به‌روزرسانی دارد", 100023);
        if (!b(f, "isAllowSubscription")) return fail(s(f, "allowSubscriptionMessage") != null ? s(f, "allowSubscriptionMessage") : "صدور در این صندوق مجاز نیست");
        if (amount < d(f, "minSubscription")) return fail("حداقل مبلغ سرمایه‌گذاری " + Store.num(d(f, "minSubscription")) + " ریال است");
        return null;
    }

    private JsonObject canRedeem(JsonObject u, JsonObject f, double volume, String otp) {
        if (f == null) return fail("صندوق یافت نشد");
        if (kycOutdated(u)) return fail("اطلاعات سجامی شما نیاز به به‌روزرسانی دارد", 100023);
        if (b(st.settings, "isRedemptionOtpRequired") && !srv.otpOk(u, "redemption", otp)) return fail("کد تایید نامعتبر است");
        if (!b(f, "isAllowRedemption")) return fail("ابطال در این صندوق مجاز نیست");
        if (volume <= 0 || volume != Math.floor(volume)) return fail("تعداد واحد نامعتبر است");
        if (volume > st.free(u, f)) return fail("تعداد واحد بیش از دارایی قابل ابطال شماست");
        return null;
    }

    private boolean exchangeAllowed(JsonObject from, JsonObject to) {
        for (JsonElement e : st.settings.getAsJsonArray("exchanges")) {
            JsonArray p = e.getAsJsonArray();
            if (same(p.get(0).getAsString(), s(from, "mutualFundId")) && same(p.get(1).getAsString(), s(to, "mutualFundId"))) return true;
        }
        return false;
    }

    /** min(gateway cap, daily online limit minus what the user paid online today). */
    private double maxPayable(JsonObject u, JsonObject g) {
        double paid = 0;
        for (JsonObject p : mine("payments", u)) if (i(p, "gateway") > 0 && Store.day(s(p, "date")).equals(today())) paid += d(p, "amount");
        return Math.max(0, Math.min(d(g, "cap"), d(st.settings, "dailyOnlineLimit") - paid));
    }

    private List<JsonObject> mine(String table, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.table(table)) if (same(s(x, "userId"), s(u, "id"))) out.add(x);
        return out;
    }

    /** Rows for everyone (no userId) and the user's own. */
    private List<JsonObject> notifications(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : st.table("notifications")) if (!n.has("userId") || same(s(n, "userId"), s(u, "id"))) out.add(n);
        return out;
    }

    private JsonArray where(String table, String key, String value) {
        JsonArray a = new JsonArray();
        for (JsonObject x : st.table(table)) if (same(s(x, key), value)) a.add(x);
        return a;
    }

    private JsonArray all(String table) { return BackendStub.GSON.toJsonTree(st.table(table)).getAsJsonArray(); }

    private String saveFile(JsonObject u, BackendStub.Part p) {
        String id = String.valueOf(st.nextId());
        st.table("files").add(row("id", id, "userId", u.get("id"), "name", p.filename, "contentType", p.contentType,
                "data", Base64.getEncoder().encodeToString(p.data), "created", iso(now())));
        return id;
    }

    private LocalDate date(String text, LocalDate dflt) {
        try { return text == null || text.length() < 10 ? dflt : LocalDate.parse(text.substring(0, 10)); } catch (RuntimeException e) { return dflt; }
    }

    /** Units outstanding: the fund's other holders (seed) plus every user's units. */
    private double fundUnits(JsonObject f) {
        double units = d(f, "otherUnits");
        for (JsonObject u : st.table("users")) units += st.position(u, f, today())[0];
        return units;
    }

    private JsonObject fundDetail(JsonObject f) {
        JsonObject x = f.deepCopy();
        for (String k : new String[]{"nav", "sectors", "assets", "spread", "otherUnits", "profitUnit", "dividendEvery"}) x.remove(k);
        LocalDate t = today();
        double n = Store.nav(f, t);
        long buy = Store.buyPrice(f, t), sell = Store.sellPrice(f, t);
        x.add("performance", row("date", iso(now()), "lastNav", n, "lastSubscriptionNav", buy, "lastRedemptionNav", sell,
                "totalValue", Math.round(n * fundUnits(f)), "minPrice", d(f, "minSubscription"), "dailyChange", pct(f, 1),
                "monthlyPercent", pct(f, 30), "threeMonthPercent", pct(f, 91), "sixMonthPercent", pct(f, 182), "yearlyPercent", pct(f, 365),
                "threeYearPercent", pct(f, 1095), "annualizedYearlyReturn", pct(f, 365),
                "effectiveYearlyPercent", Math.round((Math.pow(n / Store.nav(f, t.minusDays(30)), 365 / 30.0) - 1) * 10000) / 100.0,
                "lastUpdateDateJalali", jalali(now())));
        return put(x, "buyPrice", buy, "sellPrice", sell);
    }

    private static double pct(JsonObject f, int days) {
        LocalDate t = today();
        return Math.round((Store.nav(f, t) / Store.nav(f, t.minusDays(days)) - 1) * 10000) / 100.0;
    }

    private JsonArray evidences(JsonObject u) {
        JsonArray a = new JsonArray();
        JsonObject bank = st.defaultBank(u);
        for (JsonObject h : mine("holdings", u)) {
            JsonObject f = st.fund(s(h, "mutualFundId"));
            double[] p = st.position(u, f, today()), pend = st.pending(u, f);
            if (p[0] <= 0 && pend[0] + pend[1] <= 0) continue;
            double free = Math.max(0, p[0] - pend[0] - d(h, "gageVolume"));
            JsonObject first = null;
            for (JsonObject q : st.requests(u))
                if (same(s(q, "mutualFundId"), s(f, "mutualFundId")) && i(q, "state") == Store.CONFIRMED && (first == null || s(q, "emissionDate").compareTo(s(first, "emissionDate")) < 0)) first = q;
            a.add(tag(row("id", st.table("holdings").indexOf(h) + 1, "evidenceNumber", s(h, "evidenceNumber"), "volume", p[0], "remainVolume", free,
                    "voidableVolume", free, "gageVolume", d(h, "gageVolume"), "totalRedemptiomVolume", pend[0], "watingRedemptiomVolume", pend[0],
                    "watingSubscriptionAmount", pend[1], "buyPrice", Store.buyPrice(f, today()), "sellPrice", Store.sellPrice(f, today()),
                    "subscriptionPermit", b(f, "isAllowSubscription"), "redemptionPermit", b(f, "isAllowRedemption"), "reinvest", i(h, "reinvest"),
                    "emissionDate", first == null ? null : s(first, "emissionDate"), "emissionDateJalali", first == null ? null : s(first, "emissionDateJalali"),
                    "state", 1, "penalty", 0, "partyId", u.get("id"), "partyNationalId", s(u, "nationalId"), "partyFullName", Store.fullName(u),
                    "bankAccountDescription", s(bank, "bankTitle") + " - " + s(bank, "accountNumber")), f));
        }
        return a;
    }

    private JsonArray composition(JsonObject u) {
        List<JsonObject> rows = new ArrayList<>();
        double total = 0;
        for (JsonObject h : mine("holdings", u)) {
            JsonObject f = st.fund(s(h, "mutualFundId"));
            double[] p = st.position(u, f, today());
            if (p[0] <= 0) continue;
            long nav = Store.sellPrice(f, today());
            String last = null;
            for (JsonObject q : st.requests(u))
                if (same(s(q, "mutualFundId"), s(f, "mutualFundId")) && i(q, "state") == Store.CONFIRMED && (last == null || s(q, "navDate").compareTo(last) > 0)) last = s(q, "navDate");
            total += p[0] * nav;
            rows.add(tag(row("asset", p[0] * nav, "netValue", p[0] * nav, "nav", nav, "remainVolume", p[0], "navDate", iso(today().atStartOfDay()),
                    "state", 1, "stateTitle", "فعال", "symbol", s(f, "symbol"), "isin", s(f, "seoRegisterNumber"), "partyId", u.get("id"),
                    "subscriptionPermit", b(f, "isAllowSubscription"), "redemptionPermit", b(f, "isAllowRedemption"), "totalProfit", p[0] * nav - p[1],
                    "reinvest", i(h, "reinvest"), "guaranteeVolume", d(h, "gageVolume"), "guaranteeAsset", d(h, "gageVolume") * nav,
                    "lastSuccessfulRequestDate", last), f));
        }
        JsonArray a = new JsonArray();
        for (JsonObject x : rows) a.add(put(x, "percent", total == 0 ? 0 : Math.round(d(x, "asset") / total * 10000) / 100.0));
        return a;
    }

    private JsonArray profitLoss(JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject h : mine("holdings", u)) {
            JsonObject f = st.fund(s(h, "mutualFundId"));
            double[] p = st.position(u, f, today());
            if (p[0] <= 0) continue;
            double now = Store.sellPrice(f, today()), prev = Store.sellPrice(f, today().minusDays(1)), pl = p[0] * now - p[1];
            a.add(row("isin", s(f, "seoRegisterNumber"), "remainVolume", p[0], "buyAvgPrice", p[1] / p[0], "lastTradedPrice", now,
                    "prevClosePrice", prev, "totalPayedPrice", p[1], "profitOrLoss", pl, "profitOrLossPercent", p[1] == 0 ? 0 : pl / p[1] * 100,
                    "todayProfitOrLoss", p[0] * (now - prev), "todayProfitOrLossPercent", prev == 0 ? 0 : (now - prev) / prev * 100));
        }
        return a;
    }

    /** Daily positions between the query's startDate and endDate (at most ~3 years), summed over the funds. */
    private JsonArray series(BackendStub.Call c, List<JsonObject> funds) {
        LocalDate end = date(c.q("endDate"), today()), start = date(c.q("startDate"), end.minusDays(30));
        if (end.isAfter(today())) end = today();
        if (start.isBefore(end.minusDays(1100))) start = end.minusDays(1100);
        JsonArray a = new JsonArray();
        for (LocalDate dd = start; !dd.isAfter(end); dd = dd.plusDays(1)) {
            double units = 0, asset = 0, cost = 0, subV = 0, redV = 0, subA = 0, redA = 0;
            for (JsonObject f : funds) {
                double[] p = st.position(c.user, f, dd);
                long nav = Store.sellPrice(f, dd);
                units += p[0]; asset += p[0] * nav; cost += p[1]; subV += p[2]; redV += p[3]; subA += p[4]; redA += p[5];
            }
            long nav = funds.size() == 1 ? Store.sellPrice(funds.get(0), dd) : units > 0 ? Math.round(asset / units) : 0;
            a.add(row("date", iso(dd.atStartOfDay()), "dateJalali", jalali(dd.atStartOfDay()), "asset", Math.round(asset), "remain", Math.round(units),
                    "nav", nav, "profit", Math.round(asset - cost), "profitPerUnit", units > 0 ? Math.round((asset - cost) / units) : 0,
                    "subscriptionVolume", subV, "redemptionVolume", redV, "subscriptionAmount", subA, "redemptionAmount", redA,
                    "calculateProfitSharing", false, "profitSharing", false));
        }
        return a;
    }

    private JsonObject receipt(JsonObject q) {
        JsonObject f = st.fund(s(q, "mutualFundId"));
        LocalDateTime nav = LocalDateTime.parse(s(q, "navDate"), Store.ISO), em = nav.plusDays(1);
        boolean sub = i(q, "transactionType") == Store.SUBSCRIPTION;
        return row("requestCreated", s(q, "created"), "requestCreatedJalali", s(q, "createdJalali"), "navDate", iso(nav), "navDateJalali", jalali(nav),
                "emissionDate", iso(em), "emissionDateJalali", jalali(em), "amountReceiveDate", s(q, "created"), "amountReceiveDateJalali", s(q, "createdJalali"),
                "investType", f.get("investType"), "investTypeTitle", i(f, "investType") == 2 ? "قابل معامله" : "صدور و ابطال",
                "message", (sub ? "واحدهای صندوق " : "وجه ابطال صندوق ") + s(f, "title") + " با قیمت روز " + jalali(nav).substring(0, 10)
                        + (sub ? " صادر می‌شود." : " محاسبه و پرداخت می‌شود."));
    }

    private JsonObject customerInfo(JsonObject u) {
        JsonArray services = new JsonArray();
        for (JsonObject f : st.table("funds"))
            services.add(row("id", f.get("mutualFundId"), "state", 1, "subscriptionPermit", b(f, "isAllowSubscription"), "redemptionPermit", b(f, "isAllowRedemption")));
        boolean done = i(u, "step") >= 100;
        return row("personalInfo", row("firstName", s(u, "firstName"), "lastName", s(u, "lastName"), "fullName", Store.fullName(u), "name", Store.fullName(u),
                        "fatherName", s(u, "fatherName"), "nationalId", s(u, "nationalId"), "birthDate", s(u, "birthDate"), "birthDateJalali", s(u, "birthDateJalali"),
                        "birthPlace", s(u, "birthPlace"), "gender", i(u, "gender"), "genderTitle", i(u, "gender") == 2 ? "زن" : "مرد",
                        "identitySerialLetter", s(u, "identitySerialLetter"), "identitySerialShortNumber", s(u, "identitySerialShortNumber"),
                        "identitySerialLongNumber", s(u, "identitySerialLongNumber"), "registerPlace", s(u, "birthPlace"), "partyId", u.get("id"),
                        "partyType", 1, "source", 1, "sourceTitle", "سجام"),
                "contactInfo", row("mobile", s(u, "mobile"), "phone", s(u, "phone"), "email", s(u, "email"), "address", s(u, "address"),
                        "postalCode", s(u, "postalCode"), "city", s(u, "city"), "country", "ایران"),
                "registerInfo", row("registerStatus", i(u, "step"), "registerStatusTitle", done ? "تکمیل شده" : "ناقص", "finalStatus", done ? 2 : 1,
                        "finalStatusTitle", done ? "نهایی" : "در انتظار", "onlineStatus", done, "onlineStatusTitle", done ? "فعال" : "غیرفعال",
                        "sejamStatus", i(u, "sejamStatus"), "sejamStatusTitle", kycOutdated(u) ? "نیاز به به‌روزرسانی" : "احراز شده"),
                "bankAccounts", u.has("bankAccounts") ? u.get("bankAccounts") : new JsonArray(), "partyServiceInfos", services, "holders", new JsonArray(),
                "podSsoInfo", row("userName", s(u, "nationalId"), "financialLevel", 1, "financialLevelName", "پایه", "expired", false));
    }

    private JsonObject wallet(JsonObject u) {
        JsonObject w = obj(u, "wallet");
        return row("amount", d(w, "amount"), "depositNumber", s(w, "depositNumber"), "sheba", s(w, "sheba"), "pan", s(w, "pan"),
                "nationalId", s(u, "nationalId"));
    }

    private JsonObject contract(JsonObject u) {
        for (JsonObject k : mine("contracts", u)) if (!Store.day(s(k, "validUntil")).isBefore(today())) return k;
        return null;
    }

    private static JsonObject contractSummary(JsonObject k) {
        return row("contractAmount", d(k, "contractAmount"), "createdJalali", s(k, "createdJalali"), "validUntilJalali", s(k, "validUntilJalali"), "modifiedJalali", s(k, "modifiedJalali"));
    }

    private JsonObject saveContract(BackendStub.Call c, boolean edit) {
        JsonObject b = c.json(), u = c.user, k = contract(u), range = st.find("contractRanges", "code", s(b, "range"));
        if (edit && (k == null || !same(s(k, "id"), s(b, "id")))) return fail("قرارداد یافت نشد");
        if (!edit && k != null) return fail("شما قرارداد فعال دارید");
        if (d(b, "contractAmount") <= 0) return fail("مبلغ قرارداد نامعتبر است");
        if (range == null) return fail("مدت قرارداد نامعتبر است");
        if (!srv.otpOk(u, "pod", s(b, "otp"))) return fail("کد تایید نامعتبر است");
        JsonObject service = st.table("serviceAmounts").isEmpty() ? new JsonObject() : st.table("serviceAmounts").get(0);
        if (k == null) {
            k = row("id", st.nextId(), "userId", u.get("id"), "created", iso(now()), "createdJalali", jalali(now()), "partyId", u.get("id"),
                    "partyNationalId", s(u, "nationalId"), "partyFullName", Store.fullName(u), "state", 1, "stateTitle", "فعال", "isActive", true,
                    "accountNumber", null,
                    "trackingNumber", srv.hex(6), "serviceId", service.get("serviceId"), "serviceTitle", s(service, "serviceTitle"),
                    "services", row("id", service.get("serviceId"), "title", s(service, "serviceTitle"), "description", s(service, "serviceDescription")));
            st.table("contracts").add(k);
        }
        LocalDateTime from = now(), until = from.plusMonths(i(range, "months"));
        return ok(contractSummary(put(k, "contractAmount", d(b, "contractAmount"), "validFrom", iso(from), "validFromJalali", jalali(from),
                "validUntil", iso(until), "validUntilJalali", jalali(until), "modified", iso(from), "modifiedJalali", jalali(from))));
    }

    private JsonObject saveSchedule(BackendStub.Call c, boolean edit) {
        JsonObject b = c.json(), u = c.user, k = contract(u), f = st.fund(s(b, "mutualFundId"));
        JsonArray days = b.has("dayOfMonthJalaliList") && b.get("dayOfMonthJalaliList").isJsonArray() ? b.getAsJsonArray("dayOfMonthJalaliList") : new JsonArray();
        JsonObject old = edit ? st.find("schedules", "id", s(b, "id")) : null;
        if (edit && (old == null || !same(s(old, "userId"), s(u, "id")))) return fail("برنامه واریز یافت نشد");
        if (k == null || !b(k, "isActive")) return fail("قرارداد فعالی ندارید");
        if (f == null) return fail("صندوق یافت نشد");
        double amount = d(b, "amount");
        if (amount < d(st.settings, "minScheduleAmount")) return fail("حداقل مبلغ واریز " + Store.num(d(st.settings, "minScheduleAmount")) + " ریال است");
        if (amount * Math.max(1, days.size()) > d(k, "contractAmount")) return fail("مبلغ بیش از سقف قرارداد است");
        if (days.size() == 0) return fail("روز واریز را انتخاب کنید");
        for (JsonElement e : days) if (e.getAsInt() < 1 || e.getAsInt() > 31) return fail("روز واریز نامعتبر است");
        if (!srv.otpOk(u, "pod", s(b, "otp"))) return fail("کد تایید نامعتبر است");
        // the app reads the customer's rows (one a day) as one schedule and edits it whole
        if (old != null) st.table("schedules").removeAll(mine("schedules", u));
        JsonArray out = new JsonArray();
        for (JsonElement e : days) {
            LocalDate next = nextJalaliDay(e.getAsInt());
            JsonObject x = tag(row("id", old != null && out.size() == 0 ? old.get("id") : st.nextId(), "userId", u.get("id"), "partyId", u.get("id"),
                    "amount", amount, "dayOfMonthJalali", e.getAsInt(), "isActive", true, "isValid", true, "state", 1, "stateTitle", "فعال",
                    "created", iso(now()), "createdJalali", jalali(now()), "validFrom", s(k, "validFrom"), "validFromJalali", s(k, "validFromJalali"),
                    "validUntil", s(k, "validUntil"), "validUntilJalali", s(k, "validUntilJalali"),
                    "executionDate", iso(next.atStartOfDay()), "executionDateJalali", jalali(next.atStartOfDay())), f);
            st.table("schedules").add(x);
            out.add(row("executionDate", s(x, "executionDate"), "executionDateJalali", s(x, "executionDateJalali")));
        }
        return ok(out);
    }

    /** The next day (after today) whose Jalali day-of-month is the given one. */
    private LocalDate nextJalaliDay(int dom) {
        for (LocalDate dd = today().plusDays(1); dd.isBefore(today().plusDays(400)); dd = dd.plusDays(1))
            if (Store.toJalali(dd)[2] == dom) return dd;
        return today().plusDays(ChronoUnit.DAYS.between(today(), today().plusMonths(1)));
    }
}
