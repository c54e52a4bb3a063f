// Device stand-in through which the start command drives the app: what the screen shows (front activity, visible
// fragments, dialogs, popups, each visible view's id name, class and text, leaving out views an opaque background
// drawn after them covers) and where a finger lands.
package stub.device;

import android.app.*;
import android.content.*;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.*;
import android.text.method.PasswordTransformationMethod;
import android.view.*;
import android.widget.*;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import java.util.*;
import java.util.function.*;
import org.robolectric.shadows.ShadowDialog;

final class Screen {
    /** AppCompat's and Material's window frames: shown only when they carry a text. */
    private static final Set<String> FRAMES = new HashSet<>(Arrays.asList("action_bar_root", "decor_content_parent",
            "action_bar_container", "parentPanel", "topPanel", "title_template", "contentPanel", "scrollView",
            "customPanel", "custom", "buttonPanel", "container", "coordinator", "touch_outside", "design_bottom_sheet"));
    private final Context app;
    private final Supplier<Activity> front;
    private final Supplier<String> system;

    Screen(Context app, Supplier<Activity> front, Supplier<String> system) { this.app = app; this.front = front; this.system = system; }

    /** The front activity's windows, bottom to top: its own, then its dialogs and popups. */
    private List<View> windows(Activity a) {
        List<View> l = new ArrayList<>();
        l.add(a.getWindow().getDecorView());
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context c = root.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (root != l.get(0) && root.isShown() && c == a) l.add(root);
        }
        return l;
    }

    private static Dialog dialogOf(View root) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.getWindow().peekDecorView() == root) return d;
        return null;
    }

    Dialog topDialog(Activity a) {
        List<View> w = windows(a);
        for (int i = w.size() - 1; i > 0; i--) if (dialogOf(w.get(i)) != null) return dialogOf(w.get(i));
        return null;
    }

    private static List<Fragment> fragments(Activity a) {
        List<Fragment> l = new ArrayList<>();
        if (a instanceof FragmentActivity) add(((FragmentActivity) a).getSupportFragmentManager(), l);
        return l;
    }

    private static void add(FragmentManager fm, List<Fragment> l) {
        for (Fragment f : fm.getFragments()) {
            if (!f.isAdded()) continue;
            Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
            if (f.isVisible() || d != null && d.isShowing()) l.add(f);
            add(f.getChildFragmentManager(), l);
        }
    }

    /** Which screen it is: a change of it shows even while waiting. */
    String shape() {
        Activity a = front.get();
        if (a == null) return "none";
        StringBuilder b = new StringBuilder(a.getClass().getName());
        for (Fragment f : fragments(a)) b.append('/').append(f.getClass().getName());
        for (View w : windows(a)) b.append('|').append(System.identityHashCode(w));
        return b.append('|').append(system.get()).toString();
    }

    String dump() {
        Activity a = front.get();
        if (a == null) return "== screen: none (the app has no activity left)\n";
        StringBuilder b = new StringBuilder("== screen: ").append(a.getClass().getName()).append('\n');
        for (Fragment f : fragments(a)) b.append("   fragment: ").append(f.getClass().getName()).append(f.getTag() != null ? " (tag " + f.getTag() + ")\n" : "\n");
        List<View> w = windows(a);
        for (int i = 0; i < w.size(); i++) {
            Dialog d = i > 0 ? dialogOf(w.get(i)) : null;
            if (i > 0) b.append("   -- ").append(d == null ? "popup" : "dialog " + d.getClass().getSimpleName()).append('\n');
            views(w.get(i), b, i > 0 ? "      " : "   ");
        }
        String over = system.get();
        if (over != null) b.append("   -- ").append(over).append('\n');
        return b.toString();
    }

    private void views(View v, StringBuilder b, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String line = describe(v);
        if (line != null) { b.append(indent).append(line).append('\n'); indent += "  "; }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            if (!hidden((ViewGroup) v, i)) views(((ViewGroup) v).getChildAt(i), b, indent);
        }
    }

    /** Whether an opaque background drawn after the i-th child (a later child's, or one inside it) covers all of it. */
    private static boolean hidden(ViewGroup g, int i) {
        Rect r = bounds(g.getChildAt(i));
        if (r.isEmpty()) return false;
        for (int j = i + 1; j < g.getChildCount(); j++) if (opaqueOver(g.getChildAt(j), r)) return true;
        return false;
    }

    private static boolean opaqueOver(View v, Rect r) {
        if (v.getVisibility() != View.VISIBLE) return false;
        Drawable d = v.getBackground();
        if (d != null && d.getOpacity() == PixelFormat.OPAQUE && bounds(v).contains(r)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (opaqueOver(((ViewGroup) v).getChildAt(i), r)) return true;
        return false;
    }

    private static Rect bounds(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** A line for a view with an app id, a text, a picture or a state; null for plain frames. */
    private String describe(View v) {
        String id = null;
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) == 0x7f) {
            try { id = app.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { id = "0x" + Integer.toHexString(v.getId()); }
        }
        StringBuilder s = new StringBuilder();
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = String.valueOf(t.getText());
            if (t.getTransformationMethod() instanceof PasswordTransformationMethod) text = text.replaceAll(".", "•");
            if (!text.isEmpty()) s.append(" \"").append(text.replace("\n", "\\n")).append('"');
            else if (t.getHint() != null && t.getHint().length() > 0) s.append(" hint \"").append(t.getHint()).append('"');
            if (t.getError() != null) s.append(" error \"").append(t.getError()).append('"');
        } else if (v.getContentDescription() != null && v.getContentDescription().length() > 0) {
            s.append(" \"").append(v.getContentDescription()).append('"');
        }
        if (v instanceof CompoundButton) s.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
        Drawable d = v instanceof ImageView ? ((ImageView) v).getDrawable() : null;
        if (d != null && !(d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() == null)) s.append(" (picture)");
        if (v instanceof ProgressBar && ((ProgressBar) v).isIndeterminate()) s.append(" (spinning)");
        if (v instanceof androidx.swiperefreshlayout.widget.SwipeRefreshLayout && ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) v).isRefreshing()) s.append(" (refreshing)");
        if (!v.isEnabled()) s.append(" (disabled)");
        if (s.length() == 0 && (id == null || FRAMES.contains(id))) return null;
        return (id == null ? "" : "[" + id + "] ") + v.getClass().getSimpleName() + s;
    }

    View findId(int id, int index) { return find(v -> v.getId() == id, index); }

    View findText(String text, boolean exact) {
        return find(v -> {
            CharSequence t = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
            String s = t == null ? "" : t.toString().trim();
            return exact ? s.equals(text) : !s.isEmpty() && s.contains(text);
        }, 0);
    }

    /** The index-th match (of those the print shows) in the topmost window having one; a dialog above it keeps the finger off. */
    private View find(Predicate<View> p, int index) {
        Activity a = front.get();
        List<View> w = a == null ? new ArrayList<>() : windows(a);
        for (int i = w.size() - 1; i >= 0; i--) {
            List<View> hits = new ArrayList<>();
            collect(w.get(i), p, hits);
            if (hits.size() <= index) continue;
            for (int j = i + 1; j < w.size(); j++) {
                if (dialogOf(w.get(j)) != null) throw new DeviceSession.ScriptError("the view is behind a dialog: " + describe(hits.get(index)));
            }
            return hits.get(index);
        }
        return null;
    }

    private static void collect(View v, Predicate<View> p, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (p.test(v)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            if (!hidden((ViewGroup) v, i)) collect(((ViewGroup) v).getChildAt(i), p, out);
        }
    }
}
