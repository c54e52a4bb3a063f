/*
 * Applies a picked date as the start date of a TransactionsFragment. The pick is checked against
 * the end field, then written to txtStartDate and startDate before payments reload.
 */
package app.dashboard

import android.annotation.SuppressLint
import app.torleza.FidLockAndDateUtil
import ir.hamsaa.persiandatepicker.api.PersianPickerListener
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import app.base.BaseFragment

class EndDateListener(
    private val owner: BaseFragment
) : PersianPickerListener {

    @SuppressLint("SetTextI18n")
    override fun onDateSelected(result: PersianPickerDate) {
        owner as TransactionsFragment
        val dateText = "${result.persianYear}/${result.persianMonth}/${result.persianDay}"
        // The picked date must be earlier than the end field's text; otherwise an error snack is
        // shown and neither the field nor startDate changes.
        if (!FidLockAndDateUtil.isEarlierThan(dateText, owner.txtEndDate.text.toString())) {
            owner.showSnack(hashMapOf(
                "message" to "تاریخ شروع باید از پایان کمتر باشد",
                "type"    to "error"))
            return
        }
        owner.txtStartDate.text = "${result.persianYear}/${result.persianMonth}/${result.persianDay}"
        owner.startDate = FidLockAndDateUtil().fromPersianDate(
            result.persianDay, result.persianMonth, result.persianYear)
        owner.loadPayments()
    }
}
