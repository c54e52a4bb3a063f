/*
 * Handles the end-date picker: the picked Persian date must pass isEarlierThan against the start
 * date text, or an error message is queued and nothing changes.
 */
package app.dashboard

import android.annotation.SuppressLint
import app.torleza.FidLockAndDateUtil
import ir.hamsaa.persiandatepicker.api.PersianPickerListener
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import java.util.HashMap

class EndDatePickListener(private val fragment: CustomerTurnOverFragment) : PersianPickerListener {
    @SuppressLint("SetTextI18n")
    override fun onDateSelected(persianPickerDate: PersianPickerDate) {
        val date = persianPickerDate
        // Built without zero padding, in the same year/month/day shape that is written to
        // txtEndDate.
        val dateStr = "${date.persianYear}/${date.persianMonth}/${date.persianDay}"
        if (!FidLockAndDateUtil.isEarlierThan(
                fragment.txtStartDate.text.toString(), dateStr
            )
        ) {
            val snack = HashMap<String, String>()
            snack["message"] = "تاریخ شروع باید از پایان کمتر باشد"
            snack["type"] = "error"
            fragment.showSnack(snack)
        } else {

            fragment.txtEndDate.text = "${date.persianYear}/${date.persianMonth}/${date.persianDay}"
            // fromPersianDate takes day, month and year, the reverse of the displayed order; the
            // new end date then reloads the list.
            fragment.endDate = FidLockAndDateUtil().fromPersianDate(date.persianDay, date.persianMonth, date.persianYear)
            fragment.loadTurnOver()
        }
    }
}
