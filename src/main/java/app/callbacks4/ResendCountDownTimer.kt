/*
 * Runs a per-second countdown for one of several screens, where a kind number picks the target's
 * type and each constructor fixes the total length. onTick writes the remaining time as mm:ss onto
 * the target's send button. onFinish either re-enables that button or, for the two code-entry
 * fragments, sends the screen back to the captcha step. Kind and target are set together and never
 * change afterward, and every callback casts target according to kind. FundDetailSheet (kind 3)
 * and ForgetPasswordActivity (any other kind) have no constructor of their own, so they use the
 * general one with its 60-second length.
 */
package app.callbacks4

import android.os.CountDownTimer
import android.view.View
import app.directdebit.DirectDebitSheet2
import app.fund.ui.FundDetailSheet
import ir.alnoro.app.R
import ir.alnoro.app.ui.AppGlobals
import ir.alnoro.app.ui.views.login.ForgetPasswordActivity
import java.util.concurrent.TimeUnit

class ResendCountDownTimer : CountDownTimer {
    val kind: Int
    val target: Any

    /**
     * The caller's kind must match the target's real type, otherwise the cast in onTick throws on
     * the first tick.
     */
    constructor(kind: Int, target: Any) : super(60000, 1000) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 0 runs for five minutes, so the countdown starts near 05:00.
     */
    constructor(fragment: SecurityCodeFragment) : super(300000, 1000) {
        kind = 0
        target = fragment
    }

    constructor(sheet: DirectDebitSheet2) : super(120000, 1000) {
        kind = 2
        target = sheet
    }

    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            // For 150000 ms, toMinutes gives 2 and toSeconds gives 150 % 60 = 30, so the text
            // reads 02:30. Kinds 0 and 1 only change the text and leave isEnabled as it is.
            0 -> (target as SecurityCodeFragment).btnSend.text = String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
            )

            1 -> (target as PaymentFragment).btnSend.text = String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
            )

            2 -> {
                // Integer division drops the partial second, so 125400 ms becomes 125 s, which is
                // shown as 02:05.
                val second = (millisUntilFinished / 1000)
                val text = String.format("%02d:%02d", second / 60, second % 60)
                val sheet = target as DirectDebitSheet2
                // If the sheet has no submit button, this tick leaves it alone without error.
                sheet.submitButton?.let {
                    it.text = text
                    it.isEnabled = false
                }
            }

            3 -> {
                val second = (millisUntilFinished / 1000)
                val text = String.format("%02d:%02d", second / 60, second % 60)
                val sheet = target as FundDetailSheet
                sheet.changeButton?.let {
                    it.text = text
                    it.isEnabled = false
                }
            }

            else -> {
                val second = (millisUntilFinished / 1000)
                val text = String.format("%02d:%02d", second / 60, second % 60)
                // Any kind outside 0 to 3 lands here, so the target must be a
                // ForgetPasswordActivity.
                val activity = target as ForgetPasswordActivity
                activity.btnSendCode.text = text
                activity.btnSendCode.isEnabled = false
            }
        }
    }

    constructor(fragment: PaymentFragment) : super(150000, 1000) {
        kind = 1
        target = fragment
    }

    override fun onFinish() {
        when (kind) {
            // On expiry the button stays disabled, code entry is hidden, the captcha entry is shown
            // again and a new captcha is requested, so the user must start over.
            0 -> {
                (target as SecurityCodeFragment).let { fragment ->
                    fragment.btnSend.text = "ارسال کد"
                    fragment.btnSend.isEnabled = false
                    fragment.btnSend.background = AppGlobals.appContext!!.getDrawable(R.drawable.bg_btn_disable)
                    val map = java.util.HashMap<String, String>()
                    map["message"] = "مجددا کد امنیتی را وارد کنید"
                    map["type"] = "error"
                    fragment.addMessage(map)
                    fragment.llCode.visibility = View.INVISIBLE
                    fragment.llCaptcha.visibility = View.VISIBLE
                    fragment.viewModel!!.getCaptcha()
                }
            }
            // This is the same reset as kind 0, applied to a PaymentFragment.
            1 -> {
                (target as PaymentFragment).let { fragment ->
                    fragment.btnSend.text = "ارسال کد"
                    fragment.btnSend.isEnabled = false
                    fragment.btnSend.background = AppGlobals.appContext!!.getDrawable(R.drawable.bg_btn_disable)
                    val map = java.util.HashMap<String, String>()
                    map["message"] = "مجددا کد امنیتی را وارد کنید"
                    map["type"] = "error"
                    fragment.addMessage(map)
                    fragment.llCode.visibility = View.INVISIBLE
                    fragment.llCaptcha.visibility = View.VISIBLE
                    fragment.viewModel!!.getCaptcha()
                }
            }
            // Unlike kinds 0 and 1, the remaining kinds re-enable the button so the user can ask
            // for a new code straight away.
            2 -> {
                val sheet = target as DirectDebitSheet2
                sheet.submitButton?.let {
                    it.text = "ارسال کد"
                    it.isEnabled = true
                }
            }
            3 -> {
                val sheet = target as FundDetailSheet
                sheet.changeButton?.let {
                    it.text = "ارسال کد"
                    it.isEnabled = true
                }
            }
            else -> {
                val activity = target as ForgetPasswordActivity
                activity.btnSendCode.run {
                    this.text = "ارسال کد"
                    this.isEnabled = true
                }
            }
        }
    }
}
