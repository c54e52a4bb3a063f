package app.dashboard

import android.app.Activity
import android.app.AlertDialog
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import app.calendar.PersianCalendar
import app.util.AppContextHolder
import ir.alnoro.app.ui.views.home.HomeActivity
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stub.device.DeviceSession
import stub.device.SIGN_IN
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * Date filters: a range picked on the payments list from the app's start reaches the request and the rows
 * shown; a Jalali day picked in the date dialog reaches the dividends screen's start-date listener as its Gregorian day.
 */
/** The day [n] days ago, and how the date dialog shows it (Jalali year/month/day); the list tests pick ranges with them. */
internal fun daysAgo(n: Long): LocalDate = LocalDate.now().minusDays(n)
/** On the small screen the dashboard scrolls: down to its tabs (dividends, payments, requests), then up to its "show all". */
internal val toTabs = arrayOf("swipe chart up", "swipe txt_show_all up", "swipe txtGoftino up")
internal val backToShowAll = arrayOf("swipe txtProfit down", "swipe txtGoftino down")
/** The account page scrolls to its lower rows (settings, devices, turnover, direct debit, password). */
internal val ACCOUNT_ROWS = arrayOf("swipe fragDashboard_txt_title up", "swipe fragDashboard_layout_userBroker up")
internal fun jalali(n: Long) = PersianCalendar(Date.from(daysAgo(n).atStartOfDay(ZoneId.systemDefault()).toInstant())).let { "${it.year}/${it.month}/${it.day}" }

@RunWith(RobolectricTestRunner::class)
class DateRangeListenerTest {
    private fun pickers(view: View): List<NumberPicker> = when (view) {
        is NumberPicker -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { pickers(view.getChildAt(it)) }
        else -> emptyList()
    }

    @After
    fun tearDown() {
        AppContextHolder.context = null
    }

    @Test
    fun pickedJalaliDayReachesTheScreenAsItsGregorianDay() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // offline, so the reload the listener starts stops at the network check
        AppContextHolder.context = activity.applicationContext
        shadowOf(activity.applicationContext.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val screen = FundDividendFragment()
        screen.txtStartDate = TextView(activity)
        screen.txtEndDate = TextView(activity).apply { text = "1402/6/1" }

        PersianDatePickerDialog(activity)
            .setMinYear(1300)
            .setMaxYear(PersianDatePickerDialog.THIS_YEAR)
            .setMaxDay(PersianDatePickerDialog.THIS_DAY)
            .setListener(DateRangeListener(screen, 0))
            .show()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val (year, month, day) = pickers(dialog.window!!.decorView)
        year.value = 1402
        month.value = 5
        day.value = 3
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("1402/5/3", screen.txtStartDate.text.toString())
        assertTrue(screen.startDate, screen.startDate.startsWith("2023-7-25T"))
    }

    @Test
    fun paymentsRangePickedFromTheStartFiltersTheRequestAndTheList() {
        // the stand-in's customer paid 700, 500, 300 and 20 days ago: the range holds only the one of 300 days ago
        val device = DeviceSession.play(
            false, *SIGN_IN, "wait 8000", *toTabs, "click txtPayment", *backToShowAll, "click txt_show_all", "wait 4000", "click fl_filter", "wait 1000",
            "click txt_start_date", "pick ${jalali(400)}", "click-text باشه", "wait 3000",
            "click txt_end_date", "pick ${jalali(100)}", "click-text باشه", "wait 3000"
        )
        val screen = (device.foreground() as HomeActivity).supportFragmentManager
            .findFragmentByTag("ONLINE_PAYMENT_FRAGMENT") as TransactionsFragment
        assertEquals(jalali(400), screen.txtStartDate.text.toString())
        assertEquals(jalali(100), screen.txtEndDate.text.toString())
        // the request carries the picked days, Gregorian
        assertTrue(screen.startDate, screen.startDate.startsWith(daysAgo(400).run { "$year-$monthValue-${dayOfMonth}T" }))
        assertTrue(screen.endDate, screen.endDate.startsWith(daysAgo(100).run { "$year-$monthValue-${dayOfMonth}T" }))
        assertEquals(device.output(), 1, screen.paymentAdapter.itemCount)
        assertTrue(screen.tempRequest[0].date, screen.tempRequest[0].date.startsWith(daysAgo(300).toString()))

        // an end before the start is refused: a message, the range and rows stay
        device.act("click txt_end_date", "pick ${jalali(500)}", "click-text باشه", "wait 2000")
        assertEquals("تاریخ شروع باید از پایان کمتر باشد", screen.messageQueue.last()["message"])
        assertEquals(jalali(100), screen.txtEndDate.text.toString())
        assertEquals(1, screen.paymentAdapter.itemCount)
    }
}
