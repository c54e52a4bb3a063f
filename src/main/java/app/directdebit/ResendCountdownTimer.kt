/*
 * Counts down a resend wait, updating the owner once per second and restoring a resend prompt when
 * the wait ends. timerKind decides how timerOwner is cast in both callbacks, and any value other
 * than 0 or 1 casts to LoginActivity. An owner of the wrong type throws ClassCastException.
 */
package app.directdebit

import android.os.CountDownTimer
import app.fund.ui.FundConvertDialog
import ir.alnoro.app.ui.views.login.LoginActivity

class ResendCountdownTimer : CountDownTimer {
    /**
     * This constructor is fixed to kind 0 with 120 seconds. The other constructor always runs 60
     * seconds, whatever the kind.
     */
    constructor(sheet: DirectDebitSheet) : super(120_000, 1_000) {
        timerKind = 0
        timerOwner = sheet
    }

    /** @param timerKind 0 = DirectDebitSheet, 1 = FundConvertDialog */
    constructor(timerKind: Int, owner: Any) : super(60_000, 1_000) {
        this.timerKind = timerKind
        this.timerOwner = owner
    }

    override fun onTick(millisUntilFinished: Long) {
        when (timerKind) {
            0 -> {
                val sheet = timerOwner as DirectDebitSheet
                val secsRemaining = millisUntilFinished / 1_000
                val minutes = secsRemaining / 60
                val seconds = secsRemaining % 60
                // Whole seconds are split into minutes and seconds: 119500 ms gives 119 s, shown
                // as "01:59".
                val timeStr = String.format("%02d:%02d", minutes, seconds)
                // The button stays disabled while the countdown runs; a null confirmButton skips
                // the update.
                sheet.confirmButton?.apply { text = timeStr; isEnabled = false }
            }
            1 -> {
                val dialog = timerOwner as FundConvertDialog
                val secsRemaining = millisUntilFinished / 1_000
                val minutes = secsRemaining / 60
                val seconds = secsRemaining % 60
                val timeStr = String.format("%02d:%02d", minutes, seconds)
                dialog.txtHelp?.apply { text = timeStr; isEnabled = false }
            }
            else -> {
                val activity = timerOwner as LoginActivity
                val secsRemaining = millisUntilFinished / 1_000
                // This kind shows only the remaining seconds, with no minutes.
                activity.tvCounter.setText("${secsRemaining.toString()} ثانیه")
            }
        }
    }

    override fun onFinish() {
        when (timerKind) {
            0 -> {
                val sheet = timerOwner as DirectDebitSheet
                // Re-enables the button and puts back its send label so the code can be requested
                // again.
                sheet.confirmButton?.apply { text = "ارسال کد"; isEnabled = true }
            }
            1 -> {
                val dialog = timerOwner as FundConvertDialog
                dialog.txtHelp?.apply { text = "ارسال کد"; isEnabled = true }
            }
            else -> {
                val activity = timerOwner as LoginActivity
                activity.tvCounter.setText("ارسال مجدد")
            }
        }
    }

    val timerKind: Int
    val timerOwner: Any
}
