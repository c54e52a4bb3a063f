/*
 * Routes Persian date-picker results to one of two fragments by mode, and removes snack messages
 * for a third fragment when their item is clicked. Each date path checks the picked date against
 * the other end of the range before changing any state, so a rejected pick leaves the fields and
 * stored dates as they were.
 */
package app.dashboard

import app.torleza.FidLockAndDateUtil
import ir.hamsaa.persiandatepicker.api.PersianPickerListener
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import app.base.BaseFragment
import app.listeners.ItemClickListener

/**
 * Date picker listener.
 * mode = 0 → FundDividendFragment (start date)
 * mode = 1 → RequestsDashboardFragment (end date)
 */
class DateRangeListener(
    private val owner: BaseFragment,
    private val mode : Int
) : PersianPickerListener, ItemClickListener {

    override fun onDateSelected(result: PersianPickerDate) {
        when (mode) {
            0 -> {
                // ── FundDividendFragment ──
                owner as FundDividendFragment
                // Unpadded year/month/day, e.g. 1402/3/5, the same format written to the text
                // fields and compared later.
                val dateText = "${result.persianYear}/${result.persianMonth}/${result.persianDay}"
                if (!FidLockAndDateUtil.isEarlierThan(dateText, owner.txtEndDate.text.toString())) {
                    owner.addSnack(hashMapOf("message" to "تاریخ شروع باید از پایان کمتر باشد", "type" to "error"))
                    return
                }
                owner.txtStartDate.text = "${result.persianYear}/${result.persianMonth}/${result.persianDay}"
                // fromPersianDate takes day, month, year, the reverse of the text order.
                owner.startDate = FidLockAndDateUtil().fromPersianDate(
                    result.persianDay, result.persianMonth, result.persianYear
                )
                // Reload runs last, once both the text field and startDate hold the new date.
                owner.fetchData()
            }
            else -> {
                // ── RequestsDashboardFragment ──
                owner as RequestsDashboardFragment
                val dateText = "${result.persianYear}/${result.persianMonth}/${result.persianDay}"
                // Here the picked date is the end, so it goes second: the start field's text must
                // be earlier than it.
                if (!FidLockAndDateUtil.isEarlierThan(owner.txtStartDate.text.toString(), dateText)) {
                    owner.showSnack(hashMapOf("message" to "تاریخ شروع باید از پایان کمتر باشد", "type" to "error"))
                    return
                }
                owner.txtEndDate.text = "${result.persianYear}/${result.persianMonth}/${result.persianDay}"
                owner.endDate = FidLockAndDateUtil().fromPersianDate(
                    result.persianDay, result.persianMonth, result.persianYear
                )
                owner.loadRequests()
            }
        }
    }

    override fun onItemClick(position: Int) {
        // Used by TransactionsFragment
        owner as TransactionsFragment
        // The cast above sits outside the try, so an owner that is not a TransactionsFragment
        // throws. A bad position is swallowed here, and notifyItemRemoved runs only after removeAt
        // succeeds.
        try {
            owner.messageQueue.removeAt(position)
            owner.snackAdapter.notifyItemRemoved(position)
        } catch (e: Exception) {}
    }

    override fun onItemAction(action: String, position: Int) { /* no-op */ }
}
