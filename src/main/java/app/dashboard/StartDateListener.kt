/*
 * Applies a picked date as the end date of a FundDividendFragment. It is checked against the start
 * field before it is stored and the data is fetched again.
 */
package app.dashboard

import android.annotation.SuppressLint
import app.torleza.FidLockAndDateUtil
import ir.hamsaa.persiandatepicker.api.PersianPickerListener
import ir.hamsaa.persiandatepicker.api.PersianPickerDate

class StartDateListener(
    private val fragment: FundDividendFragment
) : PersianPickerListener {

    @SuppressLint("SetTextI18n")
    override fun onDateSelected(result: PersianPickerDate) {
        val dateText = "${result.persianYear}/${result.persianMonth}/${result.persianDay}"
        // The start field's text must be earlier than the pick; on failure addSnack queues an
        // error and the method returns before any field or endDate is touched.
        if (!FidLockAndDateUtil.isEarlierThan(fragment.txtStartDate.text.toString(), dateText)) {
            fragment.addSnack(hashMapOf(
                "message" to "تاریخ شروع باید از پایان کمتر باشد",
                "type"    to "error"))
            return
        }
        fragment.txtEndDate.text = "${result.persianYear}/${result.persianMonth}/${result.persianDay}"
        fragment.endDate = FidLockAndDateUtil().fromPersianDate(
            result.persianDay, result.persianMonth, result.persianYear)
        fragment.fetchData()
    }
}
