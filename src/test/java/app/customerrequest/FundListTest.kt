package app.customerrequest

import ir.alnoro.app.ui.views.home.HomeActivity
import org.junit.Assert.assertTrue
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import ir.alnoro.app.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession

/** J25 and J26: "all funds" on the home page lists the funds; a row's details open the fund detail. */
@RunWith(RobolectricTestRunner::class)
class FundListTest {
    @Test
    fun allFundsListOpensFundDetail() {
        val device = DeviceSession.play(
            false, "wait 3000", "type edtUsername 0012345679", "type edtPass Test@1234",
            "type edtCaptcha {captcha}", "click btnLogin", "wait 8000", "click ll_all_fund", "wait 2000"
        )
        val home = device.foreground() as HomeActivity
        assertTrue(device.output(), home.supportFragmentManager.findFragmentByTag("ALL_FUND_FRAGMENT") is CustomerRequestFragment)
        device.act("click text_btn_detail", "wait 3000")
        val detail = home.supportFragmentManager.findFragmentByTag("FUND_DETAIL_FRAGMENT")
        assertTrue(device.output(), detail is FundDetailFragment)
        // the NAV chart and the sector pie are drawn from the fund's data
        val root = detail!!.requireView()
        assertTrue(device.output(), (root.findViewById<LineChart>(R.id.chart).data?.entryCount ?: 0) > 0)
        assertTrue(device.output(), (root.findViewById<PieChart>(R.id.chartFundSector).data?.entryCount ?: 0) > 0)
    }
}
