/*
 * Handles login results on LoginActivity, with the mode fixed at construction. Mode 0 takes a
 * LoginModel. On success it calls the four load methods on the activity. On failure it calls
 * launchInitialLoad, clears the captcha field, shows errorMessage as an error snack and turns
 * loading off. Any other mode takes a BiometricLoginModel, sets AppGlobals.nightMode and calls the
 * same four load methods.
 */
package app.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.os.Build;

import ir.alnoro.app.model.BiometricLoginModel;
import ir.alnoro.app.model.LoginModel;
import ir.alnoro.app.ui.AppGlobals;
import ir.alnoro.app.ui.views.login.LoginActivity;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONObject;

public final class LoginResultHandler implements Function1<Object, Unit> {
    public final int mode;

    public final LoginActivity activity;

    public LoginResultHandler(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Object o) {
        switch (mode) {
            case 0:
                // A null argument throws when isSuccess is read.
                LoginModel loginModelResult = (LoginModel) o;

                if (loginModelResult.isSuccess) {
                    // Device details are encoded here but the result is not used further.
                    JSONObject deviceInfo = new JSONObject();
                    try {
                        deviceInfo.put("OS_VERSION", System.getProperty("os.version"));
                        deviceInfo.put("RELEASE", Build.VERSION.RELEASE);
                        deviceInfo.put("DEVICE", Build.DEVICE);
                        deviceInfo.put("MODEL", Build.MODEL);
                        deviceInfo.put("BRAND", Build.BRAND);
                        deviceInfo.put("PRODUCT", Build.PRODUCT);
                        deviceInfo.put("DISPLAY", Build.DISPLAY);
                        deviceInfo.put("HARDWARE", Build.HARDWARE);
                        deviceInfo.put("MANUFACTURER", Build.MANUFACTURER);
                        URLEncoder.encode(deviceInfo.toString(), StandardCharsets.UTF_8.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    activity.loadTransactions();
                    activity.loadRecentEntries();
                    activity.loadMessages();
                    activity.loadChart();

                } else {
                    // After a failed attempt the captcha text is cleared, so the next submit needs
                    // a newly typed value.
                    activity.launchInitialLoad();
                    activity.edtCaptcha.setText("");

                    final HashMap<String, String> message = new HashMap<>();
                    message.put("message", loginModelResult.errorMessage);
                    message.put("type", "error");
                    activity.addSnackMessage(message);
                    activity.showLoading(false);
                }
                break;
            default:
                // The cast sits outside the try, so a wrong argument type still throws
                // ClassCastException.
                BiometricLoginModel modelResult = (BiometricLoginModel) o;

                try {
                    AppGlobals.nightMode = true;

                    String token = modelResult.token;

                    // The biometric path runs the same four loads, in the same order, as a
                    // successful password login.
                    activity.loadTransactions();
                    activity.loadRecentEntries();
                    activity.loadMessages();
                    activity.loadChart();
                } catch (Exception ex) {
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
