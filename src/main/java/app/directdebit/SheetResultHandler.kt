package app.directdebit

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import ir.alnoro.app.model.TraditionalAccountConnectionRequestModel

/**
 * Observers of a DirectDebitSheet2. kind 0 takes the account-connection answer: its redirect
 * address is opened in the browser (the bank page returns to the app through its deep link);
 * without one, the answer's message is shown. kind 1 takes an OTP request or connection error: the
 * message is queued, the progress hidden and the send-code countdown stopped and reset.
 */
class SheetResultHandler(val sheet: DirectDebitSheet2, val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val model = arg as TraditionalAccountConnectionRequestModel? ?: return Unit
                sheet.progressBar?.visibility = View.GONE
                val url = model.result?.redirectUrl
                if (url != null) {
                    try { sheet.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) } catch (e: ActivityNotFoundException) { }
                } else {
                    val message = HashMap<String?, String?>()
                    message["message"] = model.message ?: ""
                    message["type"] = "error"
                    sheet.addMessage(message)
                }
            }
            else -> {
                val message = HashMap<String?, String?>()
                message["message"] = arg as String? ?: ""
                message["type"] = "error"
                sheet.addMessage(message)
                sheet.progressBar?.visibility = View.GONE
                sheet.countDownTimer?.cancel()
                sheet.submitButton?.text = "ارسال کد"
                sheet.submitButton?.isEnabled = true
            }
        }
        return Unit
    }
}
