package app.customerrequest

import ir.alnoro.app.ui.views.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import ir.alnoro.app.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import stub.device.SIGN_IN

/** "all funds" on the home page lists the funds; a row's details open the fund detail with its charts and pies. */
@RunWith(RobolectricTestRunner::class)
class FundListTest {
    @Test
    fun allFundsListOpensFundDetail() {
        val device = DeviceSession.play(
            false, *SIGN_IN, "wait 8000", "swipe chart up", "click ll_all_fund", "wait 2000"
        )
        val home = device.foreground() as HomeActivity
        assertTrue(device.output(), home.supportFragmentManager.findFragmentByTag("ALL_FUND_FRAGMENT") is CustomerRequestFragment)
        device.act("swipe rvCustomerRequest up", "click text_btn_detail", "wait 3000")
        val detail = home.supportFragmentManager.findFragmentByTag("FUND_DETAIL_FRAGMENT")
        assertTrue(device.output(), detail is FundDetailFragment)
        // the detail lies above the list it was opened from: the screen shows the detail's pie, not the list's rows
        device.act("screen")
        val shown = device.output().substringAfterLast("> screen")
        assertTrue(shown, "[chartAssetComposition]" in shown && "[rvCustomerRequest]" !in shown)
        // the NAV chart and the sector pie are drawn from the fund's data
        val root = detail!!.requireView()
        assertTrue(device.output(), (root.findViewById<LineChart>(R.id.chart).data?.entryCount ?: 0) > 0)
        assertTrue(device.output(), (root.findViewById<PieChart>(R.id.chartFundSector).data?.entryCount ?: 0) > 0)
        // the asset-class pie: the classes above zero (seed shares of fund 11001) in the handler's order, then the net asset
        val assets = root.findViewById<PieChart>(R.id.chartAssetComposition).data?.dataSet?.entries.orEmpty()
        assertEquals(device.output(), listOf("اوراق", "سپرده", "نقد", "گواهی سپرده", "خالص ارزش دارایی‌ها"), assets.map { it.label })
        assertEquals(listOf(0.62, 0.25, 0.05, 0.08), assets.dropLast(1).map { Math.round(it.value / assets.last().value * 100) / 100.0 })
        assertEquals(View.GONE, root.findViewById<View>(R.id.llStockRow).visibility)
    }
}
