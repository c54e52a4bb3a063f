/*
 * Click listener for SetPasswordActivity. Its mode chooses the action: mode 0 opens
 * RegisterActivity and finishes this screen, and any other mode checks and submits the password
 * form. The checks run in order: both password fields filled, then equal, then a verification code
 * entered. The first failed check queues an error message and stops. When all checks pass, it
 * hides the keyboard, shows loading and passes the fields to SetPasswordService with the view
 * model's set-password live data and error live data.
 */
package app.handlers

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.api.APIClient
import ir.alnoro.app.data.apiService.SetPasswordService
import ir.alnoro.app.ui.views.login.RegisterActivity
import ir.alnoro.app.ui.views.login.SetPasswordActivity
import java.util.HashMap

class SetPasswordClickListener(
    private val activity: SetPasswordActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            // finish() after startActivity removes this screen from the back stack, so Back does
            // not return to it.
            0 -> {
                val intent = Intent(activity, RegisterActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
            }

            else -> {
                // Length counts spaces, so a field holding only spaces passes here even though
                // spaces are stripped later.
                if (activity.edtPassword.length() > 0 && activity.edtPasswordRepeat.length() > 0) {
                    // The raw texts are compared before spaces are removed, so "ab c" against
                    // "abc" is a mismatch.
                    if (activity.edtPassword.text.toString() == activity.edtPasswordRepeat.text.toString()) {
                        if (activity.edtSecondary.text.length == 0) {
                            val message: HashMap<String, String> = HashMap()
                            message["message"] = "کد تایید را وارد کنید"
                            message["type"] = "error"
                            activity.enqueueMessage(message)
                            return
                        }

                        // The clicked view supplies both the system service and the window token
                        // for closing the keyboard.
                        val imm = view!!.context
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                        activity.showLoading(true)

                        val viewModel = activity.wSViewModel
                        // The national id must already be set on the activity before submitting.
                        val nationalId = activity.nationalId!!
                        // All spaces are stripped, so "my pass" is sent as "mypass".
                        val password = activity.edtPassword.text.toString().replace(" ", "")
                        val passwordRepeat = activity.edtPasswordRepeat.text.toString().replace(" ", "")
                        // The code is sent untrimmed, as typed.
                        val otp = activity.edtSecondary.text.toString()
                        val liveData = viewModel.setPasswordLiveData
                        val errorLiveData = viewModel.setPasswordErrorLiveData
                        val api = APIClient.getApiService()
                        // The service runs the request on its own IO scope.
                        SetPasswordService.main(
                            passwordRepeat,
                            nationalId,
                            password,
                            otp,
                            api,
                            liveData,
                            errorLiveData
                        )
                    } else {
                        val message: HashMap<String, String> = HashMap()
                        message["message"] = "رمز عبور و تکرار آن برابر نیستند"
                        message["type"] = "error"
                        activity.enqueueMessage(message)
                    }
                } else {
                    val message: HashMap<String, String> = HashMap()
                    message["message"] = "فیلد های ضروری را پر کنید"
                    message["type"] = "error"
                    activity.enqueueMessage(message)
                }
            }
        }
    }
}
