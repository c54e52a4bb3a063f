/*
 * Builds a captcha-checked login request from a login name, password and typed captcha, then
 * starts it on a background coroutine. The constructor only stores the four values. run reads the
 * current captcha salt and hash from the activity, and the two login LiveData fields from its view
 * model, so those must be set before run is called. The body is assembled with org.json and
 * converted to a Gson JsonObject. It is handed, with both LiveData objects, to
 * LoginServiceCoroutine on the IO dispatcher, and run returns without waiting for the result.
 */
package app.handlers;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.api.APIClient;
import app.api.ApiService;
import app.service.coroutines.LoginServiceCoroutine;
import app.viewmodel.FundViewModel;

import ir.alnoro.app.model.CaptchaModel;
import ir.alnoro.app.model.LoginModel;
import ir.alnoro.app.ui.views.login.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class CaptchaLoginRunnable implements Runnable {
    public final LoginActivity activity;
    public final String loginName;
    public final String password;
    public final String captchaText;

    public CaptchaLoginRunnable(LoginActivity activity, String loginName, String password, String captchaText) {
        this.activity = activity;
        this.loginName = loginName;
        this.password = password;
        this.captchaText = captchaText;
    }

    @Override
    public final void run() {
        FundViewModel fundViewModel = activity.wSViewModel;
        // Integer.parseInt throws NumberFormatException on empty or non-digit text, before any
        // request is built. Leading zeros are dropped, so "0427" is sent as the number 427.
        int captchaText = Integer.parseInt(this.captchaText);

        CaptchaModel captcha = activity.captcha;
        String salt = captcha.salt;
        String hashedCaptcha = captcha.hashedCaptcha;

        MutableLiveData<LoginModel> loginLiveData = fundViewModel.loginLiveData;
        MutableLiveData<String> loginErrorLiveData = fundViewModel.loginErrorLiveData;

        JSONObject body = new JSONObject();
        try {
            body.put("loginName", loginName);
            body.put("password", password);
            body.put("type", 1);
            JSONObject captchaJson = new JSONObject();
            captchaJson.put("value", captchaText);
            captchaJson.put("salt", salt);
            captchaJson.put("hash", hashedCaptcha);
            body.put("captcha", captchaJson);
        } catch (JSONException e) {
            // JSONException is checked; sneakyThrow rethrows it unwrapped so run keeps the
            // Runnable signature and needs no throws clause.
            throw sneakyThrow(e);
        }

        JsonObject jsonObject = JsonParser.parseString(body.toString()).getAsJsonObject();
        ApiService apiService = APIClient.INSTANCE.getApiService();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, cont) -> new LoginServiceCoroutine(apiService, jsonObject, loginErrorLiveData, loginLiveData).invoke(cont));
    }

    /** Rethrows a checked exception without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
