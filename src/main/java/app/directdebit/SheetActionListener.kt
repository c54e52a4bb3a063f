package app.directdebit

import android.view.View

/**
 * Actions of a DirectDebitSheet. kind 0 (confirmButton, "send code") requests the OTP when the
 * device is online and starts the 120-second resend countdown on that button; kind 1 (back)
 * closes the sheet.
 */
class SheetActionListener(val sheet: DirectDebitSheet, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                if (sheet.networkHelper?.isNetworkAvailable() == true) {
                    sheet.wSViewModel.requestPodOtp(false)
                    sheet.countDownTimer = ResendCountdownTimer(sheet).start()
                }
            }
            else -> sheet.dismiss()
        }
    }
}
