package app.fund.ui

import android.widget.TextView
import ir.alnoro.app.ui.views.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession

/** J27: subscribing by bank receipt: the bank picked from the fund's list passes the bank check; the receipt photo is asked next. */
@RunWith(RobolectricTestRunner::class)
class ReceiptSubscriptionTest {
    @Test
    fun pickedBankReachesTheSubmitAndAReceiptPhotoIsAskedFor() {
        val device = DeviceSession.play(
            false, "wait 3000", "type edtUsername 0012345679", "type edtPass Test@1234",
            "type edtCaptcha {captcha}", "click btnLogin", "wait 8000", "click llInvestments", "wait 2000",
            "click contact_container", "wait 3000"
        )
        assertTrue(device.output(), (device.foreground() as HomeActivity).supportFragmentManager.findFragmentByTag("investDialog") is FundPurchaseFragment)
        device.act("click tv_tab_switch", "type et_amount 2000000", "click chk_rule", "click ll_extra_info", "wait 1000",
            "click-text بانک نمونه", "wait 500", "click tv_amount_error", "wait 500")
        assertEquals(device.output(), "تصویر فیش را انتخاب کنید", (device.view("tv_min_amount_label") as TextView).text.toString())
    }
}
