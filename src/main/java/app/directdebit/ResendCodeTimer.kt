/*
 * Counts down on a host's send-code button, showing the remaining time and keeping the button
 * disabled, then restoring a fixed label and enabling it. The constructor used fixes both the
 * duration and type. Each callback then casts viewRef by type to reach the host's button.
 */
package app.directdebit

import android.os.CountDownTimer
import ir.alnoro.app.ui.views.login.SetPasswordActivity

class ResendCodeTimer : CountDownTimer {
    val viewRef: Any
    val type: Int // 0 => DirectDebitSheet3, 1 => SetPasswordActivity

    // Two-minute countdown for DirectDebitSheet3
    constructor(v: DirectDebitSheet3) : super(120000, 1000) {
        this.viewRef = v
        this.type = 0
    }

    // One-minute countdown for SetPasswordActivity
    constructor(v: SetPasswordActivity) : super(60000, 1000) {
        this.viewRef = v
        this.type = 1
    }

    override fun onTick(millisUntilFinished: Long) {
        // Minutes and seconds are taken from whole seconds left: 95000 ms gives 95 s, shown as
        // "01:35".
        val timeText = String.format(
            "%02d:%02d",
            millisUntilFinished / 1000 / 60,
            (millisUntilFinished / 1000) % 60
        )
        when (type) {
            0 -> {
                val view = viewRef as DirectDebitSheet3
                view.sendCodeButton?.text = timeText
                view.sendCodeButton?.isEnabled = false
            }
            else -> {
                val view = viewRef as SetPasswordActivity
                view.btnSendCode.text = timeText
                view.btnSendCode.isEnabled = false
            }
        }
    }

    /**
     * Both branches set the same label and enable the button; only the host reached through
     * viewRef differs.
     */
    override fun onFinish() {
        when (type) {
            0 -> {
                val view = viewRef as DirectDebitSheet3
                view.sendCodeButton?.text = "ارسال کد"
                view.sendCodeButton?.isEnabled = true
            }
            else -> {
                val view = viewRef as SetPasswordActivity
                view.btnSendCode.text = "ارسال کد"
                view.btnSendCode.isEnabled = true
            }
        }
    }
}
