package app.directdebit

import app.callbacks3.MultiCallback
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.StructModel

/**
 * Observer of a DirectDebitSheet. kind 0 takes the fund list and builds the sheet's fund picker
 * (name = the fund symbol, data = the fund id, which the picker hands back as the sheet's dateKey). kind 1 takes an OTP
 * request error: the message is queued and the send-code countdown is stopped and reset.
 */
class MainFragment(val sheet: DirectDebitSheet, val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val funds = (arg as AllFundDetailModel?)?.result ?: return Unit
                val structs = ArrayList<StructModel>()
                for (fund in funds) {
                    val item = StructModel()
                    item.name = fund.symbol
                    item.data = fund.mutualFundId.toString()
                    item.id = fund.mutualFundId
                    structs.add(item)
                }
                sheet.listener = StructListSheet(sheet.requireActivity(), structs, MultiCallback(5, sheet))
            }
            else -> {
                val message = HashMap<String, String>()
                message["message"] = arg as String? ?: ""
                message["type"] = "error"
                sheet.addMessage(message)
                sheet.countDownTimer?.cancel()
                sheet.confirmButton?.text = "ارسال کد"
                sheet.confirmButton?.isEnabled = true
            }
        }
        return Unit
    }
}
