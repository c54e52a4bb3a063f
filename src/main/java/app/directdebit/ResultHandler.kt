package app.directdebit

import app.fund.ui.FundConvertDialog

/**
 * Observer of an OTP request's answer: the "code sent" message goes to the sheet's message list.
 * kind 2 is a FundConvertDialog, kind 6 a DirectDebitSheet2. A null answer shows nothing.
 */
class ResultHandler(val kind: Int, val target: Any) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        if (arg == null) return Unit
        when (kind) {
            2 -> {
                val message = HashMap<String, String>()
                message["message"] = "کد برای شما ارسال شد"
                message["type"] = "message"
                (target as FundConvertDialog).addMessage(message)
            }
            else -> {
                val message = HashMap<String?, String?>()
                message["message"] = "کد برای شما ارسال شد"
                message["type"] = "message"
                (target as DirectDebitSheet2).addMessage(message)
            }
        }
        return Unit
    }
}
