/*
 * Small unrelated helpers: string joining and debug logging, bottom-sheet setup, date arithmetic,
 * a parameter null check and a callback dispatch. There is also a streaming parser that reads one
 * JSON object into a Crashlytics rollout-assignment record. Only parse builds state, and only in
 * its local builder.
 */
package app.ui.helpers;

import android.util.JsonReader;
import android.util.Log;

import androidx.core.util.Consumer;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import ir.alnoro.app.ui.views.home.HomeActivity;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import app.callbacks4.SecurityCodeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MiscHelpers {

    public void onSuccess(Object obj) {
        // A non-Boolean argument throws ClassCastException here.
        Boolean result = (Boolean) obj;
        HomeActivity homeActivity = HomeActivity.instance;
    }

    public void onError(Exception exception) {
    }

    /**
     * Logs value1 followed by value2 under the given tag and returns Log.d's result; a null part
     * is written as "null".
     */
    public static int logDebug(String value1, String value2, String tag){
        return Log.d(tag,value1+value2);
    }

    /**
     * String concatenation turns a null argument into the text "null" instead of throwing.
     */
    public static String concatStrings(String a, String b) {
        return (a+b);
    }

    /**
     * Sets fit-to-contents, then the state, then uses the last argument as the peek height in
     * pixels.
     */
    public static void configureBottomSheet(BottomSheetBehavior behavior, boolean bool, int state, int skipCollapsed) {
        behavior.setFitToContents(bool);
        behavior.setState(state);
        behavior.setPeekHeight(skipCollapsed);
    }

    /**
     * Works on a fresh Calendar in the default time zone, so the given Date is not changed. For
     * example, field Calendar.DAY_OF_MONTH with amount -1 returns the same time one day earlier,
     * rolling back the month or year as needed.
     */
    public static Date addToDate(Date date, int field, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(field, amount);
        Date afterAddingDate = cal.getTime();
        return afterAddingDate;
    }

    /**
     * Only i equal to 0 throws; any other value returns without effect.
     */
    public static void throwIfNull(String name, int i) {
        if (i == 0) {
            // Throws the NullPointerException that names the parameter, as Kotlin does for a null
            // non-null parameter.
            Intrinsics.checkNotNullParameter(null, name);
        }
    }

    public static String joinStrings(String prefix, String suffix) {
        return prefix + suffix;
    }

    /**
     * Keys it does not know, at either level, are skipped with skipValue, so extra fields do not
     * break parsing. The reader must be positioned at the start of an object, and the final
     * endObject consumes its closing brace. The nested rolloutVariant object must contain both
     * ids. For example {"rolloutId":"r1"} alone throws IllegalStateException "Missing required
     * properties: variantId".
     */
    public CrashlyticsReport.Session.Event.RolloutAssignment parse(JsonReader jsonReader) throws IOException {
        CrashlyticsReport.Session.Event.RolloutAssignment.Builder builder = CrashlyticsReport.Session.Event.RolloutAssignment.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch (name) {
                case "parameterValue": {
                    String parameterValue = jsonReader.nextString();
                    if (parameterValue == null) {
                        throw new NullPointerException("Null parameterValue");
                    }
                    builder.setParameterValue(parameterValue);
                    break;
                }
                case "parameterKey": {
                    String parameterKey = jsonReader.nextString();
                    if (parameterKey == null) {
                        throw new NullPointerException("Null parameterKey");
                    }
                    builder.setParameterKey(parameterKey);
                    break;
                }
                case "templateVersion":
                    builder.setTemplateVersion(jsonReader.nextLong());
                    break;
                case "rolloutVariant": {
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
                    // With both ids found, the variant is built and the outer loop moves on to the
                    // next key.
                    if (newRolloutId != null && newVariantId != null) {
                        builder.setRolloutVariant(CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant.builder()
                                .setRolloutId(newRolloutId).setVariantId(newVariantId).build());
                        break;
                    }
                    StringBuilder missing = new StringBuilder();
                    if (newRolloutId == null) {
                        missing.append(" rolloutId");
                    }
                    if (newVariantId == null) {
                        missing.append(" variantId");
                    }
                    throw new IllegalStateException("Missing required properties:" + missing);
                }
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    /**
     * Runs the callback on the caller's thread before returning.
     */
    public void dispatch(Consumer<SecurityCodeFragment> callback, SecurityCodeFragment dialog) {
        callback.accept(dialog);
    }

}
