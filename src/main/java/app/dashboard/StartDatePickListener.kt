/*
 * Handles the start-date picker, the mirror of the end-date listener: the picked date goes first
 * in isEarlierThan, with the end date text second.
 */
package app.dashboard

import android.annotation.SuppressLint
import app.torleza.FidLockAndDateUtil
import ir.hamsaa.persiandatepicker.api.PersianPickerListener
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import java.util.HashMap

class StartDatePickListener(private val fragment: CustomerTurnOverFragment) : PersianPickerListener {
    @SuppressLint("SetTextI18n")
    override fun onDateSelected(persianPickerDate: PersianPickerDate) {
        val date = persianPickerDate
        val dateStr = "${date.persianYear}/${date.persianMonth}/${date.persianDay}"
        if (!FidLockAndDateUtil.isEarlierThan(
                dateStr, fragment.txtEndDate.text.toString()
            )
        ) {
            // A rejected date leaves txtStartDate, startDate and the list untouched; only the
            // error message is queued.
            val hashMap = HashMap<String, String>()
            hashMap["message"] = "تاریخ شروع باید از پایان کمتر باشد"
            hashMap["type"] = "error"
            fragment.showSnack(hashMap)
        } else {

            fragment.txtStartDate.text = "${date.persianYear}/${date.persianMonth}/${date.persianDay}"
            // Stored through fromPersianDate, in day, month, year order, before loadTurnOver reads
            // it for the new request.
            fragment.startDate = FidLockAndDateUtil().fromPersianDate(
                date.persianDay, date.persianMonth, date.persianYear
            )
            fragment.loadTurnOver()
        }
    }
}
