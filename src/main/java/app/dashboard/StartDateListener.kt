package app.dashboard

import android.annotation.SuppressLint
import F3.FidLockAndDateUtil
import f4.DatePickCallback
import g2.AmountFormatter

class StartDateListener(
    private val fragment: FundDividendFragment
) : DatePickCallback {

    @SuppressLint("SetTextI18n")
    override fun onDateChanged(result: AmountFormatter) {
        val dateText = "${result.date.day}/${result.date.month}/${result.date.year}"
        // The picked date becomes the end date, so it must come after the current start text.
        if (!FidLockAndDateUtil.isEarlierThan(fragment.txtStartDate.text.toString(), dateText)) {
            fragment.addSnack(hashMapOf(
                "message" to "تاریخ شروع باید از پایان کمتر باشد",
                "type"    to "error"))
            return
        }
        // Text and endDate change only after the check passes, then data is reloaded.
        fragment.txtEndDate.text = "${result.date.day}/${result.date.month}/${result.date.year}"
        fragment.endDate = FidLockAndDateUtil().fromPersianDate(
            result.date.year, result.date.month, result.date.day)
        fragment.fetchData()
    }
}
