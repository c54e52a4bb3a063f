package app.directdebit

import android.view.View

/**
 * Clicks on a DirectDebitSheet. kind 0 (the fund row and the fund name) shows the fund picker
 * once the fund list has arrived; kind 1 closes the sheet.
 */
class SheetClickListener(val sheet: DirectDebitSheet, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> sheet.listener?.show(sheet.childFragmentManager, "FundDialog")
            else -> sheet.dismiss()
        }
    }
}
