package app.dashboard

import F3.FidLockAndDateUtil
import f4.DatePickCallback
import g2.AmountFormatter
import l4.BaseFragment
import n4.ItemClickListener

class DateSelectionListener(
    private val owner: BaseFragment,
    private val mode : Int
) : DatePickCallback, ItemClickListener {

    override fun onDateChanged(result: AmountFormatter) {
        // Mode 0 sets the end date, any other mode the start date; each cast throws if owner is
        // another fragment type.
        when (mode) {
            0 -> { // TransactionsFragment
                owner as TransactionsFragment
                val dateText = "${result.date.day}/${result.date.month}/${result.date.year}"
                // The picked date is the end here, so the stored start text is the first argument;
                // on failure nothing changes.
                if (!FidLockAndDateUtil.isEarlierThan(owner.txtStartDate.text.toString(), dateText)) {
                    owner.showSnack(hashMapOf("message" to "تاریخ شروع باید از پایان کمتر باشد", "type" to "error"))
                    return
                }
                owner.txtEndDate.text = "${result.date.day}/${result.date.month}/${result.date.year}"
                owner.endDate = FidLockAndDateUtil().fromPersianDate(
                    result.date.year, result.date.month, result.date.day
                )
                owner.fetchPayments()
            }
            else -> { // RequestsDashboardFragment
                owner as RequestsDashboardFragment
                val dateText = "${result.date.day}/${result.date.month}/${result.date.year}"
                // The picked date is the start, so it must precede the stored end text.
                if (!FidLockAndDateUtil.isEarlierThan(dateText, owner.txtEndDate.text.toString())) {
                    owner.showSnack(hashMapOf("message" to "تاریخ شروع باید از پایان کمتر باشد", "type" to "error"))
                    return
                }
                owner.txtStartDate.text = "${result.date.day}/${result.date.month}/${result.date.year}"
                owner.startDate = FidLockAndDateUtil().fromPersianDate(
                    result.date.year, result.date.month, result.date.day
                )
                owner.loadRequests()
            }
        }
    }

    override fun onItemRemoved(position: Int) {
        // Used by FundDividendFragment
        owner as FundDividendFragment
        try {
            // Errors are ignored; if removeAt throws, the adapter is not notified.
            owner.messageQueue.removeAt(position)
            owner.snackAdapter.g(position)
        } catch (e: Exception) {}
    }

    override fun onItemAction(action: String, position: Int) { /* no-op */
    }
}
