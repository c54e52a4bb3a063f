// Device stand-in through which the start command (start.sh) drives the app: a JUnit entry (not a test) run under
// Robolectric that starts the backend stand-in, points the app's base URL at it, starts the app from its manifest
// on a plain phone's profile and plays a script of user actions, printing the screens.
package stub.device;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.net.Uri;
import android.os.*;
import android.view.View;
import android.widget.*;
import app.api.ApiConfig;
import app.api.APIClient;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.*;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import stub.server.BackendStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * -Dscript=file (none: the first screens), -Drooted=true, -Dlogcat=true. Actions, one a line, '#' a comment:
 * type ID TEXT ({captcha}/{otp}: what the user reads), click ID [n], click-text TEXT, swipe ID [n] up|down, back, wait MS, screen, otp, captcha, push JSON, tap-notification,
 * open URI, finger ok|fail, allow, camera. Other apps' screens (settings, permissions) come back canceled, as when backed out of;
 * after "allow" the user allows what the app asks for (runtime permissions, all-files access); after "camera" the next
 * picture the app asks for is taken with the camera (a photo written where the app asked, RESULT_OK).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSession {
    /** A script line the screen cannot answer: the session stops. */
    static final class ScriptError extends IllegalStateException {
        ScriptError(String message) { super(message); }
    }

    /** One activity of the task, bottom to top. */
    private static final class Entry {
        final ActivityController<? extends Activity> c;
        final Intent intent;
        final int requestCode;
        boolean resumed = true;
        Entry(ActivityController<? extends Activity> c, Intent intent, int requestCode) { this.c = c; this.intent = intent; this.requestCode = requestCode; }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Entry> task = new ArrayList<>();
    private Screen screen;
    private BackendStub backend;
    private boolean allow, camera;
    private Object answeredPermissions;
    private PrintStream file;
    private String lastDump = "", lastShape = "";
    private int toasts, notifications;

    @Test
    public void run() throws Exception {
        Path out = Paths.get(System.getProperty("build.dir", "target"), "start-output.txt").toAbsolutePath();
        Files.createDirectories(out.getParent());
        if (Boolean.getBoolean("logcat")) ShadowLog.stream = System.out;
        String script = System.getProperty("script", "").trim();
        List<String> lines = script.isEmpty() ? Arrays.asList("wait 3000") : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8);
        try (PrintStream f = new PrintStream(Files.newOutputStream(out), true, "UTF-8")) {
            file = f;
            play(Boolean.getBoolean("rooted"), lines);
        } finally {
            if (backend != null) backend.stop();
        }
    }

    /**
     * For tests: starts the app as the start command does and plays the script lines; the session stays open, so
     * {@link #act} goes on from there, and {@link #output}, {@link #backend}, {@link #view} read what came of it.
     */
    public static DeviceSession play(boolean rooted, String... lines) throws Exception {
        DeviceSession d = new DeviceSession();
        d.log = new java.io.ByteArrayOutputStream();
        d.file = new PrintStream(d.log, true, "UTF-8");
        d.play(rooted, Arrays.asList(lines));
        return d;
    }

    private java.io.ByteArrayOutputStream log;

    /** What the device printed so far (tests). */
    public String output() { return log == null ? "" : new String(log.toByteArray(), StandardCharsets.UTF_8); }

    public BackendStub backend() { return backend; }

    /** The foreground activity (tests). */
    public Activity foreground() { return top(); }

    /** The visible view of that id name in the foreground (tests). */
    public View view(String idName) { return find(idName, 0); }

    /** Plays one more script line (tests). */
    public void act(String... lines) throws Exception {
        for (String line : lines) step(line);
    }

    /** The session played last in this JVM: a new one ends it (its activities, background work and backend). */
    private static DeviceSession last;

    private void end() {
        try { while (!task.isEmpty()) remove(task.size() - 1, false); } catch (Throwable ignored) { }
        if (backend != null) backend.stop();
    }

    private void play(boolean rooted, List<String> lines) throws Exception {
        if (last != null) last.end();
        last = this;
        try {
            // a new process: the push library's singletons (the Firebase app and its token store) start empty
            com.google.firebase.FirebaseApp.clearInstancesForTest();
            org.robolectric.util.ReflectionHelpers.callStaticMethod(com.google.firebase.messaging.FirebaseMessaging.class, "clearStoreForTest");
            com.google.firebase.FirebaseApp.initializeApp(app);
            // and the file provider's roots are this process's folders, not an earlier one's
            ((Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
            profile(rooted);
            pushToken();
            backend = BackendStub.start();
            ApiConfig.setBaseUrl(backend.url());
            // a new process: no client is built yet (an earlier session in this JVM may have left its own)
            APIClient.apiService = null;
            APIClient.identityService = null;
            APIClient.INSTANCE.setSharedService(null);
            APIClient.receiptService = null;
            screen = new Screen(app, this::top, this::systemDialog);
            say("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + ", " + Build.TAGS);
            say("backend stand-in: " + backend.url());
            say("app: " + app.getClass().getName());
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) throw new ScriptError("the manifest names no launcher activity");
            say("launch: " + found.get(0).activityInfo.name);
            start(main.setClassName(app, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
            shadowOf(Looper.getMainLooper()).idle();
            show(false);
            for (String line : lines) step(line);
        } catch (Throwable t) {
            if (!(t instanceof ScriptError) || !String.valueOf(t.getMessage()).startsWith("@")) report(t);
            throw t;
        }
    }

    private void step(String line) throws Exception {
        if (line.trim().isEmpty() || line.trim().startsWith("#")) return;
        try {
            say("> " + line.trim());
            act(line.trim());
            settle(150, false);
            show(false);
        } catch (ScriptError e) {
            say("! " + e.getMessage());
            throw new ScriptError("@" + e.getMessage());
        }
    }

    private void report(Throwable t) {
        say("! the app crashed: " + t);
        t.printStackTrace(file);
    }

    /** A Pixel 8's build values (unrooted unless asked), a fingerprint and a screen lock. */
    private void profile(boolean rooted) {
        String type = rooted ? "userdebug" : "user", tags = rooted ? "test-keys" : "release-keys";
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setBrand("google");
        ShadowBuild.setModel("Pixel 8");
        ShadowBuild.setDevice("shiba");
        ShadowBuild.setProduct("shiba");
        ShadowBuild.setHardware("shiba");
        ShadowBuild.setType(type);
        ShadowBuild.setTags(tags);
        ShadowBuild.setFingerprint("google/shiba/shiba:15/AP4A.250205.002/12821496:" + type + "/" + tags);
        ShadowBuild.setDebuggable(rooted);
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        AndroidKeyStoreStandIn.install();
        // a phone's shared storage, mounted
        ShadowEnvironment.addExternalDir("emulated/0");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a phone with a fingerprint reader grants USE_BIOMETRIC at install
        shadowOf(app).grantPermissions("android.permission.USE_BIOMETRIC");
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT, true);
    }

    /**
     * Play services (which hands out push tokens) are not on this device: the token it holds is put where the
     * push library keeps the one it got (its store, for this app's sender id and version), as on a phone that
     * had registered before.
     */
    private void pushToken() throws Exception {
        // a phone's own id (a real one has it; the push registration sends it)
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "8f3c2a91d04b7e65");
        String sender = app.getString(app.getResources().getIdentifier("gcm_defaultSenderId", "string", app.getPackageName()));
        String version = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        JsonObject t = new JsonObject();
        t.addProperty("token", "device-token-" + Build.DEVICE + "-" + Long.toHexString(System.nanoTime()));
        t.addProperty("appVersion", version);
        t.addProperty("timestamp", System.currentTimeMillis());
        new java.io.File(androidx.core.content.ContextCompat.getNoBackupFilesDir(app), "com.google.android.gms.appid-no-backup").createNewFile();
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|" + sender + "|*", t.toString()).commit();
    }

    private void act(String line) throws Exception {
        String[] w = line.split("\\s+", 2), p = w.length > 1 ? w[1].split("\\s+", 2) : new String[] {""};
        String arg = w.length > 1 ? w[1] : "";
        Activity a = top();
        switch (w[0]) {
            case "type": {
                View v = find(p[0], 0);
                if (!(v instanceof TextView) || !v.isEnabled()) throw new ScriptError(p[0] + ": no enabled text field");
                shown(v, p[0]);
                v.requestFocus();
                // {captcha} and {otp} stand for what the user reads off the captcha picture or the SMS
                String text = p.length > 1 ? p[1] : "";
                if (text.contains("{captcha}")) text = text.replace("{captcha}", String.valueOf(backend.captchaAnswer()));
                if (text.contains("{otp}")) text = text.replace("{otp}", String.valueOf(backend.lastOtp()));
                ((TextView) v).setText(text);
                break;
            }
            case "click": tap(find(p[0], p.length > 1 ? (int) number(p[1]) : 0), p[0]); break;
            case "swipe": { // swipe ID [n] up|down: the finger moves up or down over that view
                String[] q = arg.split("\\s+");
                String dir = q[q.length - 1];
                if (q.length < 2 || q.length > 3 || !dir.equals("up") && !dir.equals("down")) throw new ScriptError("swipe needs: swipe <id-name> [n] up|down");
                swipe(find(q[0], q.length == 3 ? (int) number(q[1]) : 0), q[0], dir.equals("down"));
                break;
            }
            case "click-text": {
                covered();
                View v = screen.findText(arg, true);
                if (v == null) v = screen.findText(arg, false);
                if (v == null) throw new ScriptError("no view shows the text \"" + arg + "\"");
                tap(v, "\"" + arg + "\"");
                break;
            }
            case "back":
                if (a == null) throw new ScriptError("no activity is showing");
                if (ShadowBiometricPrompt.getCurrentPrompt() != null) ShadowBiometricPrompt.cancelCurrentSession();
                else if (screen.topDialog(a) != null) screen.topDialog(a).onBackPressed();
                else a.onBackPressed();
                break;
            case "rotate": // the phone turns: the activity on top is rebuilt from its saved state
                if (a == null) throw new ScriptError("no activity is showing");
                task.get(task.size() - 1).c.recreate();
                break;
            case "wait": settle(number(arg), true); break;
            case "screen": show(true); break;
            case "otp": say("otp: " + backend.lastOtp()); break;
            case "captcha": say("captcha: " + backend.captchaAnswer()); break;
            case "push": push(arg); break;
            case "tap-notification": {
                List<Notification> all = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
                if (all.isEmpty() || all.get(all.size() - 1).contentIntent == null) throw new ScriptError("no notification to tap");
                all.get(all.size() - 1).contentIntent.send();
                break;
            }
            case "open": // a deep link
                start(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
                break;
            case "pick": { // turns the wheels of the date dialog on top (left to right) to <year>/<month>/<day>
                Dialog d = a == null ? null : screen.topDialog(a);
                List<NumberPicker> wheels = new ArrayList<>();
                if (d != null) wheels(d.getWindow().getDecorView(), wheels);
                String[] to = arg.split("/");
                if (wheels.size() != to.length) throw new ScriptError("no date dialog with " + to.length + " wheels is showing");
                // as a scroll ends: the value is set and the wheel's listener told
                java.lang.reflect.Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
                turn.setAccessible(true);
                for (int k = 0; k < to.length; k++) turn.invoke(wheels.get(k), (int) number(to[k]), true);
                break;
            }
            case "allow": allow = true; break;
            case "camera": camera = true; break;
            case "finger":
                if (systemDialog() == null) throw new ScriptError("no fingerprint prompt is showing");
                if (arg.equals("ok")) ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
                else ShadowBiometricPrompt.failCurrentSessionOnce();
                break;
            default: throw new ScriptError("unknown action: " + line);
        }
    }

    private static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) wheels(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    private static long number(String s) {
        try { return Long.parseLong(s); } catch (NumberFormatException e) { throw new ScriptError("not a number: " + s); }
    }

    private View find(String idName, int index) {
        covered();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) throw new ScriptError("the app has no id " + idName);
        View v = screen.findId(id, index);
        if (v == null) throw new ScriptError("no visible view " + idName + " on the screen");
        return v;
    }

    private void covered() {
        if (systemDialog() != null) throw new ScriptError("the app is behind a " + systemDialog());
    }

    /**
     * A finger's tap: a touch down and up at the centre of the view's shown part, sent through its window's root, so
     * the view drawn on top there takes it (a list row, or the nearest clickable view under the finger).
     */
    private void tap(View v, String what) {
        android.graphics.Rect r = shown(v, what);
        boolean reacts = false;
        for (View t = v; t != null && !reacts; t = t.getParent() instanceof View ? (View) t.getParent() : null) {
            if (t.isClickable() && !t.isEnabled()) { say("(" + what + " is disabled: the tap does nothing)"); return; }
            reacts = t.isClickable() || t.getParent() instanceof AdapterView;
        }
        if (!reacts) say("(" + what + " does not react to taps)");
        View root = v.getRootView();
        float x = r.exactCenterX(), y = r.exactCenterY();
        long t0 = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The view's shown part, in its window; a view with no part on the screen can't be touched. */
    private static android.graphics.Rect shown(View v, String what) {
        android.graphics.Rect r = new android.graphics.Rect();
        if (!v.getGlobalVisibleRect(r)) throw new ScriptError(what + " is not on the screen (scroll to it, or give its n)");
        return r;
    }

    /**
     * A finger drag on the view, through its window's root as a touch screen sends it (so parents that take the drag,
     * a list's or a pull-to-refresh layout's, take it): down inside the view's shown part, moves over a fifth of a second
     * along more than half the screen's height (down: toward the bottom), up; then the scroll or fling runs out.
     */
    private void swipe(View v, String what, boolean down) {
        View root = v.getRootView();
        animationsEnded(root);
        android.graphics.Rect r = shown(v, what);
        float x = r.exactCenterX(), span = root.getHeight() * 0.6f;
        float y0 = down ? r.top + r.height() * 0.2f : r.bottom - r.height() * 0.2f;
        float y1 = down ? Math.min(root.getHeight() - 1, y0 + span) : Math.max(1, y0 - span);
        long t0 = SystemClock.uptimeMillis();
        int moves = 10;
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0, android.view.MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int k = 1; k <= moves; k++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * k / moves, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y1, 0));
        for (int k = 0; k < 2; k++) { // the scroll or fling, a pulled spinner's move to its place and its shrinking when let go
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            animationsEnded(root);
        }
    }

    /**
     * As a drawing pass does, tells each view whose view animation has run out (View.onAnimationEnd): Robolectric
     * runs these animations without drawing, so nothing else does (a pull-to-refresh spinner calls its listener there).
     */
    private static void animationsEnded(View v) {
        ShadowView sv = Shadow.extract(v);
        List<android.view.animation.Animation> all = sv.getAnimations();
        if (!all.isEmpty() && all.get(all.size() - 1).hasEnded()) {
            sv.clearAnimations();
            org.robolectric.util.ReflectionHelpers.callInstanceMethod(View.class, v, "onAnimationEnd");
        }
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) animationsEnded(((android.view.ViewGroup) v).getChildAt(i));
    }

    /** What the system shows over the app (the fingerprint prompt), or null. */
    private String systemDialog() {
        BiometricPrompt prompt = ShadowBiometricPrompt.getCurrentPrompt();
        return prompt == null ? null : "fingerprint prompt \"" + prompt.getTitle() + "\" (answer: finger ok|fail)";
    }

    /** A push as the push host hands it to the messaging service, on a worker thread. */
    private void push(String json) throws Exception {
        JsonObject j;
        try { j = JsonParser.parseString(json).getAsJsonObject(); } catch (RuntimeException e) { throw new ScriptError("push needs a JSON object"); }
        Bundle extras = new Bundle();
        for (Map.Entry<String, JsonElement> e : j.entrySet()) {
            boolean n = e.getKey().equals("notification") && e.getValue().isJsonObject();
            if (n) extras.putString("gcm.n.e", "1");
            if (n || e.getKey().equals("data") && e.getValue().isJsonObject()) {
                for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) extras.putString((n ? "gcm.n." : "") + f.getKey(), str(f.getValue()));
            } else extras.putString(e.getKey(), str(e.getValue()));
        }
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(intent, 0);
        if (found.isEmpty()) throw new ScriptError("the manifest names no messaging service");
        String cls = found.get(0).serviceInfo.name;
        ServiceController<? extends Service> sc = Robolectric.buildService(Class.forName(cls).asSubclass(Service.class), intent.setClassName(app, cls).putExtras(extras)).create();
        Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(() -> {
            try { ((FirebaseMessagingService) sc.get()).handleIntent(intent); } catch (Throwable t) { failure[0] = t; }
        });
        worker.start();
        worker.join(10_000);
        sc.destroy();
        if (failure[0] != null) throw new RuntimeException(failure[0]);
    }

    private static String str(JsonElement e) { return e.isJsonPrimitive() ? e.getAsString() : e.toString(); }

    // --- the task

    private Activity top() { return task.isEmpty() ? null : task.get(task.size() - 1).c.get(); }

    private void start(Intent intent, int requestCode) throws Exception {
        ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) return; // answered by answerPermissions
        if (ri == null || !app.getPackageName().equals(ri.activityInfo.packageName)) {
            // another app's screen: the user comes straight back from it
            say("-> leaves the app: " + intent.getAction() + " " + (intent.getData() != null ? intent.getData() : ""));
            Entry t = task.isEmpty() || requestCode < 0 ? null : task.get(task.size() - 1);
            if (allow && String.valueOf(intent.getAction()).endsWith("ALL_FILES_ACCESS_PERMISSION")) {
                say("-> all-files access allowed");
                shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
            }
            Uri photo = camera ? photoTarget(intent) : null;
            if (t != null) {
                t.c.pause();
                if (photo != null) {
                    camera = false;
                    say("-> camera: photo taken into " + photo);
                    try (java.io.OutputStream out = app.getContentResolver().openOutputStream(photo)) { out.write(photo()); }
                }
                shadowOf(t.c.get()).receiveResult(intent, photo != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
                t.c.resume();
            }
            return;
        }
        String cls = ri.activityInfo.name;
        int f = intent.getFlags(), i = task.size() - 1;
        while (i >= 0 && !task.get(i).c.get().getClass().getName().equals(cls)) i--;
        if ((f & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (f & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) i = 0;
        else if ((f & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) i = -1;
        while (i >= 0 && task.size() > i) remove(task.size() - 1, false);
        Entry prev = task.isEmpty() ? null : task.get(task.size() - 1);
        if (prev != null && prev.resumed) prev.c.pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), new Intent(intent).setClassName(app, cls));
        task.add(new Entry(c, intent, requestCode));
        c.setup();
        if (prev != null && prev.resumed) { prev.c.stop(); prev.resumed = false; }
    }

    /** Takes an activity out; a finished one gives its result to the one below and brings it to the front. */
    private void remove(int i, boolean finished) {
        Entry e = task.remove(i);
        if (e.resumed) e.c.pause();
        if (finished && e.requestCode >= 0 && i > 0) {
            ShadowActivity sa = shadowOf(e.c.get());
            shadowOf(task.get(i - 1).c.get()).receiveResult(e.intent, sa.getResultCode(), sa.getResultIntent());
        }
        if (finished && i == task.size() && i > 0 && !task.get(i - 1).resumed) {
            task.get(i - 1).c.restart().resume();
            task.get(i - 1).resumed = true;
        }
        if (e.resumed) e.c.stop();
        e.c.destroy();
    }

    /** Where a camera app would write the photo the intent (or a chooser's first choices) asks for. */
    private static Uri photoTarget(Intent intent) {
        List<Intent> all = new ArrayList<>(List.of(intent));
        android.os.Parcelable[] initial = intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        if (initial != null) for (android.os.Parcelable x : initial) all.add((Intent) x);
        for (Intent i : all)
            if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction()) && i.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT) != null)
                return i.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        return null;
    }

    /** A 640x480 JPEG of one colour, as a camera would write it. */
    private static byte[] photo() throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(640, 480, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 640; x++) for (int y = 0; y < 480; y++) img.setRGB(x, y, 0x3f7fbf);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    /** Answers the app's last runtime permission request: granted after "allow", else denied. */
    private boolean answerPermissions() {
        Activity a = top();
        ShadowActivity.PermissionsRequest r = a == null ? null : shadowOf(a).getLastRequestedPermission();
        if (r == null || r == answeredPermissions) return false;
        answeredPermissions = r;
        int[] results = new int[r.requestedPermissions.length];
        for (int k = 0; k < results.length; k++) {
            if (allow) shadowOf(app).grantPermissions(r.requestedPermissions[k]);
            results[k] = allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED;
        }
        say("-> permissions " + (allow ? "allowed: " : "denied: ") + String.join(", ", r.requestedPermissions));
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        return true;
    }

    /** Starts what the app started, closes what it finished; true when anything happened. */
    private boolean follow() throws Exception {
        boolean changed = answerPermissions();
        for (ShadowActivity.IntentForResult r; (r = shadowOf(app).getNextStartedActivityForResult()) != null; changed = true) {
            start(r.intent, r.requestCode);
        }
        shadowOf(app).clearNextStartedActivities();
        for (int i = task.size() - 1; i >= 0; i--) {
            if (i < task.size() && task.get(i).c.get().isFinishing()) { remove(i, true); changed = true; }
        }
        return changed;
    }

    /** Runs the main looper while background work goes on, for ms of real and device time. */
    private void settle(long ms, boolean showChanges) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            long slice = Math.max(1, Math.min(50, end - System.currentTimeMillis()));
            Thread.sleep(slice);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice));
            while (follow()) shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                say("toast: " + ShadowToast.getTextOfLatestToast());
            }
            List<Notification> all = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
            for (; notifications < all.size(); notifications++) {
                Bundle x = all.get(notifications).extras;
                say("notification: \"" + x.get(Notification.EXTRA_TITLE) + "\" \"" + x.get(Notification.EXTRA_TEXT) + "\"");
            }
            if (showChanges && !screen.shape().equals(lastShape)) show(false);
        } while (System.currentTimeMillis() < end);
    }

    private void show(boolean always) {
        String dump = screen.dump();
        lastShape = screen.shape();
        if (always || !dump.equals(lastDump)) say(dump.replaceAll("\n$", ""));
        lastDump = dump;
    }

    private void say(String s) {
        System.out.println(s);
        file.println(s);
    }
}
