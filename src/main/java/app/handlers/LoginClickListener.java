/*
 * Click handler on LoginActivity with two modes fixed at construction. Mode 0 restarts the resend
 * countdown, but only when the counter label shows one fixed text. Any other mode starts a
 * fingerprint login, provided the stored "Finger" preference is on and the activity reports a
 * registered fingerprint. In that case it sends the device's ANDROID_ID to RequestChallengeJob on
 * a background coroutine, along with the view model's biometricChallenge LiveData. At the same
 * time it shows a BiometricPrompt whose events go to BiometricAuthCallback. In every other case it
 * shows one error snack message.
 */
package app.handlers;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.core.os.ExecutorCompat;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.api.APIClient;
import app.api.ApiService;
import app.directdebit.ResendCountdownTimer;
import app.service.coroutines.RequestChallengeJob;
import app.viewmodel.FundViewModel;

import ir.alnoro.app.model.RequestChallengeModel;
import ir.alnoro.app.ui.AppGlobals;
import ir.alnoro.app.ui.views.login.LoginActivity;

import prefs.PreferenceUtils;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginClickListener implements View.OnClickListener {
    public final int mode;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // The timer is restarted only while the label shows this fixed text; with any
                // other label the click does nothing.
                if (Objects.equals(activity.tvCounter.getText(), "\u0627\u0631\u0633\u0627\u0644 \u0645\u062c\u062f\u062f")) {
                    // Any running timer is cancelled first, so the old countdown does not keep
                    // running alongside the new one.
                    if (activity.countDownTimer != null) {
                        activity.countDownTimer.cancel();
                    }
                    // The started timer is stored back in countDownTimer so the next click can
                    // cancel it.
                    activity.countDownTimer = new ResendCountdownTimer(2, activity).start();
                }
                break;
            default:

                // The preferences are fetched through PreferenceUtils with a fixed resource id and
                // mode 0. "Finger" defaults to false, so a missing value takes the error branch.
                SharedPreferences sharedPref = PreferenceUtils.getSharedPreferences(AppGlobals.appContext, "context", 2131951676, 0);
                final boolean isFingerPrintActive = sharedPref.getBoolean("Finger", false);
                // Both the Finger flag and isFingerprintRegistered must be true; either being
                // false shows the same error snack, which is built identically in the two else
                // branches.
                if (isFingerPrintActive) {
                    if (activity.isFingerprintRegistered) {
                        FundViewModel fundViewModel = activity.wSViewModel;

                        // ANDROID_ID is the only field of the challenge request body, sent as
                        // {"deviceId": ...}.
                        String androidId = Settings.Secure.getString(AppGlobals.appContext.getContentResolver(), "android_id");

                        JSONObject body = new JSONObject();
                        try {
                            body.put("deviceId", androidId);
                        } catch (JSONException e) {
                            // A checked JSONException is rethrown unwrapped so onClick keeps its
                            // signature.
                            throw sneakyThrow(e);
                        }
                        MutableLiveData<RequestChallengeModel> biometricChallenge = fundViewModel.biometricChallenge;

                        JsonObject jsonObject = JsonParser.parseString(body.toString()).getAsJsonObject();
                        ApiService apiService = APIClient.INSTANCE.getApiService();
                        // The request runs on the IO dispatcher in a new scope and onClick does
                        // not wait. The prompt below is shown while the request is still pending,
                        // so the two finish in no fixed order.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, cont) -> RequestChallengeJob.runRequestChallengeJob(apiService, jsonObject, biometricChallenge, cont));

                        // The prompt shows a title and a description.
                        BiometricPrompt.PromptInfo.Builder promptInfoBuilder = new BiometricPrompt.PromptInfo.Builder();
                        promptInfoBuilder.setTitle(
                                "\u0648\u0631\u0648\u062f \u0628\u0627 \u0627\u062b\u0631 \u0627\u0646\u06af\u0634\u062a");
                        promptInfoBuilder.setDescription(
                                "\u0628\u0631\u0627\u06cc \u0627\u062f\u0627\u0645\u0647 \u0628\u0627 \u0627\u062b\u0631 \u0627\u0646\u06af\u0634\u062a \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f");
                        // Allowing the device credential lets the user fall back to the device
                        // PIN, pattern or password, which is why no negative button text is set.
                        promptInfoBuilder.setDeviceCredentialAllowed(true);
                        BiometricPrompt.PromptInfo promptInfo = promptInfoBuilder.build();

                        Executor executor;
                        // Context.getMainExecutor exists from Android P; on older versions a
                        // Handler on the main looper gives the same main-thread delivery of prompt
                        // callbacks.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            executor = ContextCompat.getMainExecutor(activity);
                        } else {
                            Looper looper = activity.getMainLooper();
                            Handler handler = new Handler(looper);
                            executor = ExecutorCompat.create(handler);
                        }
                        BiometricAuthCallback authCallback = new BiometricAuthCallback(activity);
                        BiometricPrompt biometricPrompt = new BiometricPrompt(activity, executor, authCallback);
                        biometricPrompt.authenticate(promptInfo);
                    } else {
                        final HashMap<String, String> message = new HashMap<>();
                        message.put("message", "\u0627\u0628\u062a\u062f\u0627 \u067e\u0633\u200c \u0627\u0632 \u0648\u0631\u0648\u062f\u060c \u0627\u0632  \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a\u200c \u0627\u062b\u0631\u200c\u0627\u0646\u06af\u0634\u062a \u0631\u0627 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f");
                        message.put("type", "error");
                        activity.addSnackMessage(message);
                    }
                } else {
                    final HashMap<String, String> message = new HashMap<>();
                    message.put("message", "\u0627\u0628\u062a\u062f\u0627 \u067e\u0633\u200c \u0627\u0632 \u0648\u0631\u0648\u062f\u060c \u0627\u0632  \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a\u200c \u0627\u062b\u0631\u200c\u0627\u0646\u06af\u0634\u062a \u0631\u0627 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f");
                    message.put("type", "error");
                    activity.addSnackMessage(message);
                }
                break;

        }
    }

    /** Rethrows a checked exception without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
