package app.ui.clicks

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.api.APIClient
import app.handlers.CaptchaLoginRunnable
import app.service.coroutines.RegisterCoroutine
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.alnoro.app.ui.views.login.ForgetPasswordActivity
import ir.alnoro.app.ui.views.login.LoginActivity
import ir.alnoro.app.ui.views.login.RegisterActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Form buttons of the sign-in screens, picked by [kind]: 16 submits the login form, 17 submits the
 * registration form, any other kind opens the forgotten-password screen from the login screen. Empty
 * fields and a captcha answer that is not a number are refused with a message before any request.
 */
class SubmitClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            16 -> {
                val activity = target as LoginActivity
                val user = activity.edtUsername.text.toString().trim()
                val password = activity.edtPassword.text.toString()
                val captcha = activity.edtCaptcha.text.toString().trim()
                val error = check(user, password, captcha)
                if (error != null) {
                    activity.addSnackMessage(hashMapOf("message" to error, "type" to "error"))
                    return
                }
                hideKeyboard(v)
                activity.showLoading(true)
                CaptchaLoginRunnable(activity, user, password, captcha).run()
            }

            17 -> {
                val activity = target as RegisterActivity
                val nationalId = activity.etUsername.text.toString().trim()
                val captcha = activity.edtCaptcha.text.toString().trim()
                val error = check(nationalId, "-", captcha)
                if (error != null) {
                    activity.enqueueMessage(hashMapOf("message" to error, "type" to "error"))
                    return
                }
                hideKeyboard(v)
                activity.setLoading(true)
                // {"nationalId":..,"mobile":..,"captcha":{"value":123,"salt":..,"hash":..}}
                val body = JSONObject()
                body.put("nationalId", nationalId)
                body.put("mobile", activity.inputField.text.toString().trim())
                val captchaJson = JSONObject()
                captchaJson.put("value", captcha.toInt())
                captchaJson.put("salt", activity.captchaModel?.salt)
                captchaJson.put("hash", activity.captchaModel?.hashedCaptcha)
                body.put("captcha", captchaJson)
                val json = JsonParser.parseString(body.toString()) as JsonObject
                val viewModel = activity.wSViewModel
                val api = APIClient.getApiService()
                CoroutineScope(Dispatchers.IO).launch {
                    RegisterCoroutine(api, json, viewModel.registerErrorLiveData, viewModel.registerLiveData, viewModel.registerErrorLiveData).execute()
                }
            }

            else -> {
                val activity = target as LoginActivity
                activity.startActivity(Intent(activity, ForgetPasswordActivity::class.java))
            }
        }
    }

    /** The message for the first empty field or a non-numeric captcha answer, or null. */
    private fun check(user: String, password: String, captcha: String): String? = when {
        user.isEmpty() || password.isEmpty() -> "فیلد های ضروری را پر کنید"
        captcha.toIntOrNull() == null -> "کد امنیتی را وارد کنید"
        else -> null
    }

    private fun hideKeyboard(v: View?) {
        if (v == null) return
        (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(v.windowToken, 0)
    }
}
