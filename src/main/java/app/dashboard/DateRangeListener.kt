package app.dashboard

import F3.FidLockAndDateUtil
import f4.DatePickCallback
import g2.AmountFormatter
import l4.BaseFragment
import n4.ItemClickListener

/**
 * Date picker listener.
 * mode = 0 → FundDividendFragment (start date)
 * mode = 1 → RequestsDashboardFragment (end date)
 */
class DateRangeListener(
    private val owner: BaseFragment,
    private val mode : Int
) : DatePickCallback, ItemClickListener {

    /**
     * Any mode other than 0 takes the second branch; each cast throws if owner is another fragment
     * type.
     */
    override fun onDateChanged(result: AmountFormatter) {
        when (mode) {
            0 -> {
                // ── FundDividendFragment ──
                owner as FundDividendFragment
                // Unpadded day/month/year, e.g. 5/3/1402, the same format written to the text
                // fields and compared later.
                val dateText = "${result.date.day}/${result.date.month}/${result.date.year}"
                // Checked before any change, so a rejected pick leaves text, startDate and data
                // untouched.
                if (!FidLockAndDateUtil.isEarlierThan(dateText, owner.txtEndDate.text.toString())) {
                    owner.addSnack(hashMapOf("message" to "تاریخ شروع باید از پایان کمتر باشد", "type" to "error"))
                    return
                }
                owner.txtStartDate.text = "${result.date.day}/${result.date.month}/${result.date.year}"
                owner.startDate = FidLockAndDateUtil().fromPersianDate(
                    result.date.year, result.date.month, result.date.day
                )
                owner.fetchData()
            }
            else -> {
                // ── RequestsDashboardFragment ──
                owner as RequestsDashboardFragment
                val dateText = "${result.date.day}/${result.date.month}/${result.date.year}"
                // The picked date is the end here, so the stored start text is the first argument.
                if (!FidLockAndDateUtil.isEarlierThan(owner.txtStartDate.text.toString(), dateText)) {
                    owner.showSnack(hashMapOf("message" to "تاریخ شروع باید از پایان کمتر باشد", "type" to "error"))
                    return
                }
                owner.txtEndDate.text = "${result.date.day}/${result.date.month}/${result.date.year}"
                owner.endDate = FidLockAndDateUtil().fromPersianDate(
                    result.date.year, result.date.month, result.date.day
                )
                owner.loadRequests()
            }
        }
    }

    override fun onItemRemoved(position: Int) {
        // Used by TransactionsFragment
        owner as TransactionsFragment
        try {
            // Errors are ignored; if removeAt throws, the adapter is not notified.
            owner.messageQueue.removeAt(position)
            owner.snackAdapter.g(position)
        } catch (e: Exception) {}
    }

    override fun onItemAction(action: String, position: Int) { /* no-op */ }
}
