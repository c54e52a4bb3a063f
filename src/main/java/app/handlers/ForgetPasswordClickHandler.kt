/*
 * Routes clicks on the forgot-password screen by the clickType fixed at construction. Type 0 asks
 * for an OTP for the national id stored on the activity and starts a resend countdown. Type 1
 * hides the soft keyboard. Any other value loads a new captcha and empties the captcha input.
 */
package app.handlers

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.callbacks4.ResendCountDownTimer
import ir.alnoro.app.ui.views.login.ForgetPasswordActivity

class ForgetPasswordClickHandler(
    val activity: ForgetPasswordActivity,
    val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                activity.wSViewModel.requestRegisterOtp(activity.nationalId)
                activity.resendTimer = ResendCountDownTimer(4, activity).start()
            }

            1 -> {
                val imm = view!!.context.getSystemService("input_method") as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }

            else -> {
                activity.callCaptchaService()
                activity.captchaInput?.setText("")
            }
        }
    }
}
