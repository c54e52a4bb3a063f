package app.dashboard

import android.annotation.SuppressLint
import F3.FidLockAndDateUtil
import f4.DatePickCallback
import g2.AmountFormatter
import l4.BaseFragment

class EndDateListener(
    private val owner: BaseFragment
) : DatePickCallback {

    @SuppressLint("SetTextI18n")
    override fun onDateChanged(result: AmountFormatter) {
        owner as TransactionsFragment
        val dateText = "${result.date.day}/${result.date.month}/${result.date.year}"
        // The picked date becomes the start date, so it must come before the current end text.
        if (!FidLockAndDateUtil.isEarlierThan(dateText, owner.txtEndDate.text.toString())) {
            owner.showSnack(hashMapOf(
                "message" to "تاریخ شروع باید از پایان کمتر باشد",
                "type"    to "error"))
            return
        }
        // Text, startDate and the payment reload happen only after the check passes.
        owner.txtStartDate.text = "${result.date.day}/${result.date.month}/${result.date.year}"
        owner.startDate = FidLockAndDateUtil().fromPersianDate(
            result.date.year, result.date.month, result.date.day)
        owner.fetchPayments()
    }
}
