/*
 * Counts down the wait before a code can be requested again, showing the time left on a send-code
 * button once a second. Choosing a public constructor fixes both the screen and the length: 120
 * seconds for DirectDebitSheet4 and 60 seconds for PasswordChangeFragment. Each tick writes the
 * time and keeps the button disabled. onFinish puts the fixed label back and enables the button
 * again.
 */
package app.directdebit

import android.os.CountDownTimer
import androidx.fragment.app.Fragment
import app.settings.PasswordChangeFragment

// Type 0 counts down on the direct debit sheet, type 1 on the password change screen
class ResendCodeTimer2 private constructor(
    private val type: Int,
    private val fragment: Fragment,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000.toLong()) {

    /**
     * 120 * 1000 gives 120,000 ms, a two-minute wait.
     */
    constructor(dialog: DirectDebitSheet4) : this(0, dialog, 120 * 1000.toLong())

    constructor(passwordFragment: PasswordChangeFragment) : this(1, passwordFragment, 60 * 1000.toLong())

    override fun onFinish() {
        when (type) {
            0 -> {
                val dialog = fragment as DirectDebitSheet4
                dialog.btnSendCode?.setEnabled(true)
                "ارسال کد".also { dialog.btnSendCode?.setText(it) }
            }
            else -> {
                val passwordFragment = fragment as PasswordChangeFragment
                passwordFragment.btnSendCode.setText("ارسال کد")
                passwordFragment.btnSendCode.setEnabled(true)
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Whole minutes and leftover seconds: 95,400 ms gives 1 and 35, shown as "01:35".
        val minutes = millisUntilFinished / 1000 / 60
        val seconds = (millisUntilFinished / 1000) % 60
        val timeString = String.format("%02d:%02d", minutes, seconds)
        when (type) {
            0 -> {
                val dialog = fragment as DirectDebitSheet4
                dialog.btnSendCode?.setText(timeString)
                dialog.btnSendCode?.setEnabled(false)
            }
            else -> {
                val passwordFragment = fragment as PasswordChangeFragment
                passwordFragment.btnSendCode.setText(timeString)
                passwordFragment.btnSendCode.setEnabled(false)
            }
        }
    }


}
