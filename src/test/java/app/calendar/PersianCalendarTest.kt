package app.calendar

import android.widget.FrameLayout
import app.adapter.TurnOverListAdapter
import app.torleza.FidLockAndDateUtil
import ir.alnoro.app.model.CustomerTurnOverModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.GregorianCalendar

/** Jalali dates as the screens show them (FidLockAndDateUtil over PersianCalendar); the way back (Jalali to Gregorian) is in app.dashboard.DateRangeListenerTest. */
@RunWith(RobolectricTestRunner::class)
class PersianCalendarTest {
    @Test
    fun turnoverRowShowsItsVoucherDateInJalali() {
        val row = CustomerTurnOverModel().Result().apply {
            debit = 0.0
            credit = 100.0
            balance = 100.0
            voucherDate = "2023-07-25T10:15:00.123"
        }
        val adapter = TurnOverListAdapter(arrayListOf(row), null)
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
            as TurnOverListAdapter.TurnOverViewHolder
        adapter.onBindViewHolder(holder, 0)
        assertEquals("1402/5/3", holder.dateText.text.toString())
    }

    @Test
    fun dayBeforeNowruzEndsTheLeapYearOnEsfand30() {
        assertEquals("1403/12/30", FidLockAndDateUtil().toPersianDate("2025-03-20T08:00:00"))
        assertEquals("1404/1/1", FidLockAndDateUtil().toPersianDate("2025-03-21T08:00:00"))
    }

    @Test
    fun formatterPadsNumbersAndNamesWeekdayAndMonth() {
        val date = PersianCalendar(GregorianCalendar(2023, 6, 25, 9, 5).time)
        assertEquals("1402/05/03 09:05", PersianDateFormatter("Y/m/d H:i").format(date))
        assertEquals("سه\u200Cشنبه 3 مرداد", PersianDateFormatter("l j F").format(date))
    }
}
