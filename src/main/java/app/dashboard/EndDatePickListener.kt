package app.dashboard

import android.annotation.SuppressLint
import app.torleza.FidLockAndDateUtil
import listeners.DatePickCallback
import pickers.AmountFormatter
import java.util.HashMap

/**
 * Mirrors the start listener: the shown start date must pass isEarlierThan against the picked
 * date. If not, the same error text is queued and the range stays as it was.
 */
class EndDatePickListener(private val fragment: CustomerTurnOverFragment) : DatePickCallback {
    @SuppressLint("SetTextI18n")
    override fun onDateSelected(persianPickerDate: AmountFormatter) {
        val date = persianPickerDate.date
        val dateStr = "${date.year}/${date.month}/${date.day}"
        if (!FidLockAndDateUtil.isEarlierThan(
                fragment.txtStartDate.text.toString(), dateStr
            )
        ) {
            val snack = HashMap<String, String>()
            snack["message"] = "تاریخ شروع باید از پایان کمتر باشد"
            snack["type"] = "error"
            fragment.showSnack(snack)
        } else {

            fragment.txtEndDate.text = "${date.year}/${date.month}/${date.day}"
            // Assigned before loadTurnOver, which reads endDate at call time.
            fragment.endDate = FidLockAndDateUtil().fromPersianDate(date.day, date.month, date.year)
            fragment.loadTurnOver()
        }
    }
}
