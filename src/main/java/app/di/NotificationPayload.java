/*
 * Wraps one value of varying kind behind a numeric type tag and serves it through three
 * interfaces: get returns the value, construct treats it as a reflective Constructor, and
 * onItemClick treats it as a screen that holds a list and its adapter. The Bundle constructor and
 * the key readers form a payload reader. getValue looks up a string key, falling back from the
 * "gcm.n." prefix to "gcm.notification.", and the typed getters parse that string, returning null
 * rather than throwing on bad input. Every reader casts data to Bundle, so the readers work only
 * on an instance built from a Bundle.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;


import app.listeners.ItemClickListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import com.google.gson.internal.ObjectConstructor;

import app.directdebit.DirectDebitSheet3;
import app.settings.FilterFragment;
import app.dashboard.CustomerTurnOverFragment;
import app.customerrequest.GiftCardFragment;

import ir.alnoro.app.ui.views.login.SetPasswordActivity;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.MissingFormatArgumentException;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public final class NotificationPayload implements Provider, ObjectConstructor, ItemClickListener {
    /**
     * Tag set by the constructor: 1 for a Bundle, 3 for a callback, 4 for an empty reference
     * holder, or any value through the two-argument form. onItemClick switches on it.
     */
    public final int type;
    /**
     * Its runtime class must match the tag, because each method casts it without checking and a
     * mismatch ends in ClassCastException.
     */
    public final Object data;

    public NotificationPayload(Bundle data) {
        type = 1;
        Objects.requireNonNull(data, "data");
        // Copies the bundle, so later changes to the caller's bundle do not show through; the copy
        // is shallow, so mutable values inside are still shared.
        this.data = new Bundle(data);
    }

    public NotificationPayload(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public NotificationPayload(Function1 resultCallback) {
        type = 3;
        // The cast requires the callback to be a Kotlin lambda object; any other Function1 throws
        // ClassCastException here.
        this.data = (Lambda) resultCallback;
    }

    public NotificationPayload() {
        type = 4;
        this.data = new Ref.ObjectRef<>();
    }

    private void reportEventFirst(String s, int i) { }
    private void reportEventSecond(String s, int i) { }
    private void reportEventThird(String s, int i) { }
    private void reportEventFourth(String s, int i) { }
    private void reportEventFifth(String s, int i) { }
    /**
     * Checks both spellings of the flag key directly rather than through getValue, and only the
     * exact string "1" counts, so "true" gives false.
     */
    public static boolean hasNotificationFlag(Bundle bundle) {
        if ("1".equals(bundle.getString("gcm.n.e"))) {
            return true;
        }
        return "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    public static void warnOnKeyPrefix(String str) {
        if (str.startsWith("gcm.n.")) {
            str.substring(6);
        }
    }

    /**
     * True for "1" or any casing of "true"; a missing key gives null, which Boolean.parseBoolean
     * turns into false.
     */
    public boolean getBoolean(String str) {
        String value = getValue(str);
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    /**
     * For example "12" gives 12, while "12.5", "abc", an empty value or a missing key gives null.
     */
    public Integer getInteger(String str) {
        String value = getValue(str);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException unused) {
                warnOnKeyPrefix(str);
            }
        }
        return null;
    }

    public JSONArray getJsonArray(String str) {
        String value = getValue(str);
        if (!TextUtils.isEmpty(value)) {
            try {
                return new JSONArray(value);
            } catch (JSONException unused) {
                warnOnKeyPrefix(str);
            }
        }
        return null;
    }

    /**
     * Expects exactly three entries: a color string for Color.parseColor, then two numbers read
     * with optInt, so a non-numeric one becomes 0. For example ["#00FF00", 500, 1000] gives
     * {parsed color, 500, 1000}. A wrong length, an unparsable color or a color equal to the
     * rejected constant all land in the catch blocks and return null.
     */
    public int[] getLightSettings() {
        JSONArray jSONArray = getJsonArray("gcm.n.light_settings");
        if (jSONArray == null) {
            return null;
        }
        int[] iArr = new int[3];
        try {
            if (jSONArray.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            int parseColor = Color.parseColor(jSONArray.optString(0));
            if (parseColor != -16777216) {
                iArr[0] = parseColor;
                iArr[1] = jSONArray.optInt(1);
                iArr[2] = jSONArray.optInt(2);
                return iArr;
            }
            throw new IllegalArgumentException("Transparent color is invalid");
        } catch (IllegalArgumentException e) {
            jSONArray.toString();
            e.getMessage();
            return null;
        } catch (JSONException unused) {
            jSONArray.toString();
            return null;
        }
    }

    /**
     * Each branch removes the clicked row from the owner's list before calling notifyItemRemoved,
     * so the adapter sees the new size when it rebinds. A list or adapter that was never set, or a
     * position past the end of the list, throws inside the try; the catch swallows it and the
     * click is ignored.
     */
    @Override
    public void onItemClick(int position) {
        switch (type) {
            case 6:
                DirectDebitSheet3 directDebitSheet3 = (DirectDebitSheet3)this.data;
                try {
                    ArrayList<HashMap<String, String>> arrayList = directDebitSheet3.messageQueue;
                    if (arrayList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("messageQueue");
                        throw null;
                    }
                    arrayList.remove(position);
                    RecyclerView.Adapter adapter = directDebitSheet3.snackAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("snackAdapter");
                        throw null;
                    }
                    adapter.notifyItemRemoved(position);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 7:
                FilterFragment filterFragment = (FilterFragment)this.data;
                try {
                    filterFragment.results.remove(position);
                    RecyclerView.Adapter adapter = filterFragment.resultsAdapter;
                    Intrinsics.checkNotNull(adapter);
                    adapter.notifyItemRemoved(position);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 8:
                CustomerTurnOverFragment customerTurnOverFragment = (CustomerTurnOverFragment)this.data;
                try {
                    ArrayList<HashMap<String, String>> arrayList = customerTurnOverFragment.messageQueue;
                    if (arrayList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("messageQueue");
                        throw null;
                    }
                    arrayList.remove(position);
                    RecyclerView.Adapter adapter = customerTurnOverFragment.snackAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("snackAdapter");
                        throw null;
                    }
                    adapter.notifyItemRemoved(position);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 9:
                GiftCardFragment giftCardFragment = (GiftCardFragment)this.data;
                try {
                    ArrayList<HashMap<String, String>> arrayList = giftCardFragment.messageQueue;
                    if (arrayList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("messageQueue");
                        throw null;
                    }
                    arrayList.remove(position);
                    RecyclerView.Adapter adapter = giftCardFragment.snackAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("snackAdapter");
                        throw null;
                    }
                    adapter.notifyItemRemoved(position);
                    return;
                } catch (Exception unused) {
                    return;
                }
            // Every tag other than 6 to 9, including the constructor tags 1, 3 and 4, lands here
            // and casts data to SetPasswordActivity.
            default:
                SetPasswordActivity setPasswordActivity = (SetPasswordActivity)this.data;
                try {
                    ArrayList<HashMap<String, String>> arrayList = setPasswordActivity.messageQueue;
                    if (arrayList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("messageQueue");
                        throw null;
                    }
                    arrayList.remove(position);
                    RecyclerView.Adapter adapter = setPasswordActivity.snackAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("snackAdapter");
                        throw null;
                    }
                    adapter.notifyItemRemoved(position);
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }

    @Override
    public void onItemAction(String str, int i) {
        int type = this.type;
    }

    @Override
    public Object get() {
        return this.data;
    }

    /**
     * If the constructor itself throws, the RuntimeException carries that exception as its cause,
     * unwrapped from InvocationTargetException. An abstract class also gives a RuntimeException,
     * and an access failure becomes an AssertionError.
     */
    @Override
    public Object construct() {
        Constructor constructor = (Constructor)this.data;
        try {
            return constructor.newInstance(new Object[0]);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e2) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e2.getTargetException());
        } catch (IllegalAccessException e3) {
            throw new AssertionError(e3);
        }
    }

    /**
     * Each entry becomes a string through optString, so numbers become their text, and [] gives an
     * empty array rather than null. The suffixed key keeps the original prefix, so getValue's
     * fallback also applies to it.
     */
    public Object[] getLocalizedArgs(String str) {
        JSONArray jsonArray = getJsonArray(str.concat("_loc_args"));
        if (jsonArray == null) {
            return null;
        }
        int length = jsonArray.length();
        String[] strArr = new String[length];
        for (int i = 0; i < length; i++) {
            strArr[i] = jsonArray.optString(i);
        }
        return strArr;
    }

    public String getLocalizationKey(String str) {
        return getValue(str.concat("_loc_key"));
    }

    /**
     * str2 is the field key and str is the package searched for the resource. A literal value
     * stored under the key wins. Otherwise key + "_loc_key" names a string resource, which is
     * formatted with the _loc_args values when they exist. A missing name, an unknown resource
     * (identifier 0) or too few arguments for the format each give null.
     */
    public String getLocalizedString(Resources resources, String str, String str2) {
        String string;
        String value = getValue(str2);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        String localizationKey = getLocalizationKey(str2);
        if (TextUtils.isEmpty(localizationKey)) {
            return null;
        }
        int identifier = resources.getIdentifier(localizationKey, "string", str);
        if (identifier == 0) {
            warnOnKeyPrefix(str2.concat("_loc_key"));
            return null;
        }
        Object[] localizedArgs = getLocalizedArgs(str2);
        if (localizedArgs == null) {
            return resources.getString(identifier);
        }
        try {
            string = resources.getString(identifier, localizedArgs);
        } catch (MissingFormatArgumentException unused) {
            warnOnKeyPrefix(str2);
            Arrays.toString(localizedArgs);
            string = null;
        }
        return string;
    }

    /**
     * Example: asking for "gcm.n.title" when only "gcm.notification.title" exists returns the
     * second key's value. String.replace swaps every occurrence of the prefix, not only the
     * leading one. A missing key or a value that is not a string gives null.
     */
    public String getValue(String str) {
        Bundle payload = (Bundle)this.data;
        if (!payload.containsKey(str) && str.startsWith("gcm.n.")) {
            String replace = !str.startsWith("gcm.n.") ? str : str.replace("gcm.n.", "gcm.notification.");
            if (payload.containsKey(replace)) {
                str = replace;
            }
        }
        return payload.getString(str);
    }

    /**
     * Needs at least two entries, each read with optLong, so a non-numeric entry becomes 0. For
     * example [0, 250, 250] gives a three-element array, while [300] or a missing key gives null.
     */
    public long[] getVibrateTimings() {
        JSONArray jsonArray = getJsonArray("gcm.n.vibrate_timings");
        if (jsonArray == null) {
            return null;
        }
        try {
            if (jsonArray.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            int length = jsonArray.length();
            long[] jArr = new long[length];
            for (int i = 0; i < length; i++) {
                jArr[i] = jsonArray.optLong(i);
            }
            return jArr;
        } catch (NumberFormatException | JSONException unused) {
            jsonArray.toString();
            return null;
        }
    }

    /**
     * Iterates over the original's keys while removing from the copy, so the iteration is not
     * disturbed. For example {from, google.c.a.e, gcm.n.title} becomes {from, google.c.a.e}.
     */
    public Bundle filterBundle() {
        Bundle payload = (Bundle)this.data;
        Bundle bundle = new Bundle(payload);
        for (String str : payload.keySet()) {
            if (!str.startsWith("google.c.a.") && !str.equals("from")) {
                bundle.remove(str);
            }
        }
        return bundle;
    }

}
