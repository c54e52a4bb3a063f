/*
 * Handles the forgot-password screen's submit button (type 0) and its call button (any other
 * type). Submit runs in two stages, told apart by whether llForgetPass is shown. While it is
 * hidden, the national id and captcha answer go to forgetPassRequest. Once it is shown, the
 * passwords and code go to ChangePasswordWithOtpCoroutine. Both run on the IO dispatcher and
 * report back only through the view model LiveData passed to them, so the screen learns the
 * outcome by observing those.
 */
package app.handlers

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.api.APIClient
import app.service.coroutines.ChangePasswordWithOtpCoroutine
import app.service.coroutines.forgetPassRequest
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.alnoro.app.ui.views.login.ForgetPasswordActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ForgetPasswordSubmitListener(
    val activity: ForgetPasswordActivity,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // Validation depends on the stage. A visible llForgetPass means step two: both
                // password fields must be filled and equal and the code non-empty, and only then
                // is validateInput consulted. Otherwise the national id must have at least 10
                // characters. For example, "12345" has length 5, so it shows the error and yields
                // false, while a 10-character id falls through to validateInput.
                val isValid = when {
                    activity.llForgetPass.visibility == View.VISIBLE -> {
                        if (activity.edtPassword.text.length > 0 && activity.edtPasswordRepeat.text.length > 0) {
                            if (activity.edtPassword.text.toString() != activity.edtPasswordRepeat.text.toString()) {
                                activity.showMessage(hashMapOf("message" to "رمز عبور و تکرار آن برابر نیستند", "type" to "error"))
                                false
                            } else if (activity.edtCode.text.length == 0) {
                                activity.showMessage(hashMapOf("message" to "کد تایید را وارد کنید", "type" to "error"))
                                false
                            } else {
                                activity.validateInput()
                            }
                        } else {
                            activity.showMessage(hashMapOf("message" to "فیلد های ضروری را پر کنید", "type" to "error"))
                            false
                        }
                    }
                    activity.edtUserName.text.length < 10 -> {
                        activity.showMessage(hashMapOf("message" to "کد ملی را وارد کنید", "type" to "error"))
                        false
                    }
                    else -> activity.validateInput()
                }

                if (isValid) {
                    (view!!.context.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
                    activity.setLoading(true)

                    // Hidden password layout: request a code for the national id; otherwise change the password with the code
                    if (activity.llForgetPass.visibility == View.GONE) {
                        val nationalId = activity.edtUserName.text.toString()
                        // Kept for resending the code in step two.
                        activity.nationalId = nationalId
                        // validateInput has checked that the answer is a number.
                        val captcha = activity.captchaInput?.text.toString().toInt()
                        val salt = activity.captchaModel.salt
                        val hashedCaptcha = activity.captchaModel.hashedCaptcha
                        val forgetPassLiveData = activity.wSViewModel.forgetPassLiveData
                        val forgetPassErrorLiveData = activity.wSViewModel.forgetPassErrorLiveData
                        val body = JSONObject()
                        body.put("nationalId", nationalId)
                        val captchaBody = JSONObject()
                        captchaBody.put("value", captcha)
                        captchaBody.put("salt", salt)
                        captchaBody.put("hash", hashedCaptcha)
                        body.put("captcha", captchaBody)
                        // The body is built with org.json and then re-parsed into a Gson
                        // JsonObject for forgetPassRequest. Its shape is {"nationalId": "...",
                        // "captcha": {"value": 42, "salt": ..., "hash": ...}}.
                        val json = JsonParser.parseString(body.toString()) as JsonObject
                        val identityService = APIClient.getIdentityService()
                        // This scope is not tied to the activity's lifecycle, so the request
                        // continues even if the screen is closed.
                        CoroutineScope(Dispatchers.IO).launch {
                            forgetPassRequest(identityService, json, forgetPassErrorLiveData, forgetPassLiveData)
                        }
                    } else {
                        // Step two sends the same captcha answer, salt and hash as step one,
                        // together with the national id and the code. Spaces are stripped from
                        // both passwords. The repeated password comes before the password, so keep
                        // this order in line with the constructor's parameters.
                        val changePassword = ChangePasswordWithOtpCoroutine(
                            activity.captchaInput?.text.toString().toInt(),
                            activity.captchaModel.salt,
                            activity.captchaModel.hashedCaptcha,
                            activity.edtPasswordRepeat.text.toString().replace(" ", ""),
                            activity.edtUserName.text.toString(),
                            activity.edtPassword.text.toString().replace(" ", ""),
                            activity.edtCode.text.toString(),
                            APIClient.getIdentityService(),
                            activity.wSViewModel.changePassOtpLiveData,
                            activity.wSViewModel.setPasswordErrorLiveData
                        )
                        // Calls the coroutine object's invoke operator inside the launched block.
                        CoroutineScope(Dispatchers.IO).launch { changePassword() }
                    }
                }
            }
            else -> {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                val intent = Intent("android.intent.action.DIAL")
                intent.data = Uri.parse("tel:00980000000000")
                activity.startActivity(intent)
            }
        }
    }
}
