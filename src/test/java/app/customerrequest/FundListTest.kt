package app.customerrequest

import ir.alnoro.app.ui.views.home.HomeActivity
import org.junit.Assert.assertTrue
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
        assertTrue(device.output(), home.supportFragmentManager.findFragmentByTag("FUND_DETAIL_FRAGMENT") is FundDetailFragment)
    }
}
