package app.ui.helpers;

import common.PickerFragment;

import format.MessageFormatter;

import S4.k_2;

import android.util.JsonReader;
import android.util.Log;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ir.alnoro.app.ui.views.home.HomeActivity;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import callbacks.TaskCallback;

import n3.W_2;
import n3.X_2;

import bottomsheet.ConvertBottomSheet;

public final class MiscHelpers implements TaskCallback, ConvertBottomSheet, o3.a_2.a_3, PickerFragment.Dispatcher {

    @Override
    public void onSuccess(Object obj) {
        // A result that is not a Boolean throws ClassCastException here.
        Boolean result = (Boolean) obj;
        HomeActivity homeActivity = HomeActivity.instance;
    }

    @Override
    public void onError(Exception exception) {
    }

    public static int logDebug(String value1, String value2, String tag){
        return Log.d(tag,value1+value2);
    }

    public static String concatStrings(String a, String b) {
        return (a+b);
    }

    /**
     * Each argument goes to exactly one call, and the calls always run in this order.
     */
    public static void convert_function(BottomSheetBehavior behavior, boolean bool, int state, int skipCollapsed) {
        behavior.J(bool);
        behavior.M(state);
        behavior.L(skipCollapsed);
    }

    /**
     * Returns a new Date and leaves the input unchanged. Calendar.add clamps the day, so adding 1
     * MONTH to January 31 gives the last day of February.
     */
    public static Date addToDate(Date date, int field, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(field, amount);
        Date afterAddingDate = cal.getTime();
        return afterAddingDate;
    }

    /**
     * Throws only when i is 0; any nonzero value passes.
     */
    public static void throwIfNull(String name, int i) {
        if (i == 0) {
            NullPointerException exception = new NullPointerException(k_2.i(name));
            k_2.j(exception, k_2.class.getName());
            throw exception;
        }
    }

    public static String joinStrings(String prefix, String suffix) {
        return prefix + suffix;
    }

    /**
     * Reads one JSON object into the builder. Keys may come in any order, and unknown keys are
     * skipped.
     */
    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        W_2.a_2 builder = new W_2.a_2();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch (name) {
                case "parameterValue": {
                    String parameterValue = jsonReader.nextString();
                    if (parameterValue == null) {
                        throw new NullPointerException("Null parameterValue");
                    }
                    builder.c = parameterValue;
                    break;
                }
                case "parameterKey": {
                    String parameterKey = jsonReader.nextString();
                    if (parameterKey == null) {
                        throw new NullPointerException("Null parameterKey");
                    }
                    builder.b = parameterKey;
                    break;
                }
                case "templateVersion":
                    builder.d = jsonReader.nextLong();
                    // marks templateVersion as set
                    builder.e |= 1;
                    break;
                case "rolloutVariant": {
                    // rolloutVariant must hold both rolloutId and variantId. If either is absent,
                    // this throws and lists every missing name; with both missing the list is "
                    // rolloutId variantId".
                    jsonReader.beginObject();
                    String newRolloutId = null;
                    String newVariantId = null;
                    while (jsonReader.hasNext()) {
                        name = jsonReader.nextName();
                        switch (name) {
                            case "variantId":
                                newVariantId = jsonReader.nextString();
                                if (newVariantId == null) {
                                    throw new NullPointerException("Null variantId");
                                }
                                break;
                            case "rolloutId":
                                newRolloutId = jsonReader.nextString();
                                if (newRolloutId == null) {
                                    throw new NullPointerException("Null rolloutId");
                                }
                                break;
                            default:
                                jsonReader.skipValue();
                                break;
                        }
                    }
                    jsonReader.endObject();
                    if (newRolloutId != null && newVariantId != null) {
                        builder.a = new X_2(newRolloutId, newVariantId);
                        // This break leaves the outer switch and skips the missing-property error
                        // below.
                        break;
                    }
                    StringBuilder missing = new StringBuilder();
                    if (newRolloutId == null) {
                        missing.append(" rolloutId");
                    }
                    if (newVariantId == null) {
                        missing.append(" variantId");
                    }
                    throw new IllegalStateException(MessageFormatter.join("Missing required properties:", missing));
                }
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        // This must pair with the beginObject above, or the reader throws.
        jsonReader.endObject();
        return builder.a();
    }

    @Override
    public void dispatch(PickerFragment.Receiver callback, PickerFragment dialog) {
        // Hands the dialog to the callback synchronously, on the calling thread.
        callback.accept(dialog);
    }

}
