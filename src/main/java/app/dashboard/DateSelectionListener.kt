/*
 * Does the same work as DateRangeListener with the fragments swapped. Mode 0 sets the end date of
 * a TransactionsFragment and reloads payments, and any other mode sets the start date of a
 * RequestsDashboardFragment and reloads requests. Item clicks remove snack messages from a
 * FundDividendFragment.
 */
package app.dashboard

import app.torleza.FidLockAndDateUtil
import ir.hamsaa.persiandatepicker.api.PersianPickerListener
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import app.base.BaseFragment
import app.listeners.ItemClickListener

class DateSelectionListener(
    private val owner: BaseFragment,
    private val mode : Int
) : PersianPickerListener, ItemClickListener {

    override fun onDateSelected(result: PersianPickerDate) {
        when (mode) {
            0 -> { // TransactionsFragment
                owner as TransactionsFragment
                val dateText = "${result.persianYear}/${result.persianMonth}/${result.persianDay}"
                // The picked date is the end here, so the start field's text goes first; a
                // rejected pick shows an error snack and changes nothing.
                if (!FidLockAndDateUtil.isEarlierThan(owner.txtStartDate.text.toString(), dateText)) {
                    owner.showSnack(hashMapOf("message" to "تاریخ شروع باید از پایان کمتر باشد", "type" to "error"))
                    return
                }
                owner.txtEndDate.text = "${result.persianYear}/${result.persianMonth}/${result.persianDay}"
                // Arguments go in day, month, year order, and loadPayments is called only after
                // endDate is stored.
                owner.endDate = FidLockAndDateUtil().fromPersianDate(
                    result.persianDay, result.persianMonth, result.persianYear
                )
                owner.loadPayments()
            }
            else -> { // RequestsDashboardFragment
                owner as RequestsDashboardFragment
                val dateText = "${result.persianYear}/${result.persianMonth}/${result.persianDay}"
                // The picked date is the start, so it must be earlier than the end field's text;
                // e.g. picking 1402/1/10 is compared against whatever the end field currently
                // shows.
                if (!FidLockAndDateUtil.isEarlierThan(dateText, owner.txtEndDate.text.toString())) {
                    owner.showSnack(hashMapOf("message" to "تاریخ شروع باید از پایان کمتر باشد", "type" to "error"))
                    return
                }
                owner.txtStartDate.text = "${result.persianYear}/${result.persianMonth}/${result.persianDay}"
                owner.startDate = FidLockAndDateUtil().fromPersianDate(
                    result.persianDay, result.persianMonth, result.persianYear
                )
                owner.loadRequests()
            }
        }
    }

    override fun onItemClick(position: Int) {
        // Used by FundDividendFragment
        owner as FundDividendFragment
        // A position outside messageQueue makes removeAt throw, which is swallowed, so the adapter
        // hears only of removals that happened.
        try {
            owner.messageQueue.removeAt(position)
            owner.snackAdapter.notifyItemRemoved(position)
        } catch (e: Exception) {}
    }

    override fun onItemAction(action: String, position: Int) { /* no-op */
    }
}
