package app.handlers;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.lifecycle.w_2;

import d5.O_2;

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

/**
 * Mode 0 handles the resend counter. Every other mode starts the fingerprint login.
 */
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
                // A new countdown starts only when the counter label equals this exact text. Any
                // other label makes the click do nothing.
                if (Objects.equals(activity.tvCounter.getText(), "\u0627\u0631\u0633\u0627\u0644 \u0645\u062c\u062f\u062f")) {
                    // Cancelling the old timer first keeps two countdowns from updating the
                    // counter at once.
                    if (activity.countDownTimer != null) {
                        activity.countDownTimer.cancel();
                    }
                    activity.countDownTimer = new ResendCountdownTimer(2, activity).start();
                }
                break;
            default:

                SharedPreferences sharedPref = PreferenceUtils.getSharedPreferences(AppGlobals.appContext, "context", 2131951676, 0);
                // A missing key reads as false, which is treated the same as fingerprint being
                // switched off.
                final boolean isFingerPrintActive = sharedPref.getBoolean("Finger", false);
                if (isFingerPrintActive) {
                    // Both the stored preference and the activity flag must be true. Either one
                    // failing shows the same error message.
                    if (activity.isFingerprintRegistered) {
                        FundViewModel fundViewModel = activity.wSViewModel;

                        String androidId = Settings.Secure.getString(AppGlobals.appContext.getContentResolver(), "android_id");

                        JSONObject body = new JSONObject();
                        try {
                            // The only field in the challenge request is the Android ID of this
                            // device.
                            body.put("deviceId", androidId);
                        } catch (JSONException e) {
                            // The generic parameter is inferred as RuntimeException, so the
                            // checked JSONException escapes without a throws clause.
                            throw sneakyThrow(e);
                        }
                        w_2<RequestChallengeModel> biometricChallenge = fundViewModel.biometricChallenge;

                        com.google.gson.n_2 jsonObject = (com.google.gson.n_2) F4.b_2.n(body.toString());
                        ApiService apiService = APIClient.INSTANCE.getApiService();
                        k5.c_2 ioDispatcher = O_2.a;
                        d5.e_2.b(d5.C_2.a(k5.b_2.r), null, null, new RequestChallengeJob(apiService, jsonObject, biometricChallenge, null), 3);

                        // The prompt fields are written straight into the builder's bundle under
                        // the keys it reads: title, description and allow_device_credential.
                        androidx.biometric.b_2.e_2.a_2 promptInfoBuilder = new androidx.biometric.b_2.e_2.a_2();
                        Bundle promptBundle = promptInfoBuilder.a;
                        promptBundle.putCharSequence("title",
                                "\u0648\u0631\u0648\u062f \u0628\u0627 \u0627\u062b\u0631 \u0627\u0646\u06af\u0634\u062a");
                        promptBundle.putCharSequence("description",
                                "\u0628\u0631\u0627\u06cc \u0627\u062f\u0627\u0645\u0647 \u0628\u0627 \u0627\u062b\u0631 \u0627\u0646\u06af\u0634\u062a \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f");
                        // This lets the device screen lock stand in for a fingerprint.
                        promptBundle.putBoolean("allow_device_credential", true);
                        androidx.biometric.b_2.e_2 promptInfo = promptInfoBuilder.a();

                        Executor executor;
                        // From API 28 the executor comes from the activity. Below that, it is
                        // built over a Handler on the main looper.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            executor = G.a_2.b_2.a(activity);
                        } else {
                            Looper looper = activity.getMainLooper();
                            Handler handler = new Handler(looper);
                            executor = new O.c_2(handler);
                        }
                        BiometricAuthCallback authCallback = new BiometricAuthCallback(activity);
                        androidx.biometric.b_2 biometricPrompt = new androidx.biometric.b_2(activity, executor, authCallback);
                        // The prompt is shown right after the challenge request is handed off. The
                        // request is not awaited here.
                        biometricPrompt.a(promptInfo);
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
