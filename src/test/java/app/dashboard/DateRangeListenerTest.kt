package app.dashboard

import android.app.Activity
import android.app.AlertDialog
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import app.util.AppContextHolder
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

/** A Jalali day picked in the date dialog reaches the dividends screen's start-date listener as its Gregorian day. */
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
}
