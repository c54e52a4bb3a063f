package app.ui.listeners

import android.view.View
import app.directdebit.DirectDebitSheet3
import app.text.DigitNormalizer

/**
 * The confirm click of a DirectDebitSheet3 (kind 5). The terms must be accepted, else the terms
 * message shows in resultText; with the device online the contract is sent: the chosen amount,
 * the existing contract's id (null for a new one), the chosen range and the one-time code.
 */
class ViewClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        val sheet = target as DirectDebitSheet3
        if (!sheet.isAgreed) {
            sheet.resultText?.text = "قوانین تایید نشده است"
            sheet.resultText?.visibility = View.VISIBLE
            return
        }
        if (sheet.toastHelper.isNetworkAvailable()) {
            sheet.loadingBar?.visibility = View.VISIBLE
            sheet.backText?.visibility = View.GONE
            sheet.wSViewModel.createActiveDirectDebit(
                DigitNormalizer.remove(sheet.amountText?.text.toString()),
                sheet.debitModel?.result?.id?.toString(),
                sheet.selectedRange,
                sheet.codeInput?.text.toString()
            )
        }
    }
}
