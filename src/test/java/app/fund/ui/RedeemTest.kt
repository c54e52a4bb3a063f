package app.fund.ui

import ir.alnoro.app.ui.views.home.HomeActivity
import android.widget.TextView
import org.junit.Assert.assertTrue
import app.directdebit.FundResultSheet
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import stub.device.SIGN_IN
import stub.device.TO_TILES

/** J29: from the home page's sell tile, the customer picks a held fund and redeems units with the SMS code. */
@RunWith(RobolectricTestRunner::class)
class RedeemTest {
    @Test
    fun sellTileRedeemsUnitsOfAHeldFund() {
        val device = DeviceSession.play(
            false, *SIGN_IN, "wait 8000", *TO_TILES, "click llPortfolio", "wait 2000",
            "click contact_container", "wait 2000", "swipe textviewL_sell_units up"
        )
        val home = device.foreground() as HomeActivity
        assertTrue(device.output(), home.supportFragmentManager.findFragmentByTag("sellDialog") is FundDetailSheet)
        assertTrue(device.output(), (device.view("textviewL_sell_units") as TextView).text.isNotEmpty())
        // The stand-in asks for the redemption OTP: the first tap opens the code row.
        device.act("type edittext_sellAmount 1", "click checkbox_terms", "click textviewL_submit_button", "wait 2000")
        assertTrue(device.output(), device.view("edittext_otpcode").isShown)
        // the code is sent, typed and the redemption is made: its receipt shows and the stand-in keeps the request
        val before = device.backend().store().table("requests").size
        device.act("click textviewL_submit_symbol", "wait 2000", "type edittext_otpcode {otp}", "click textviewL_submit_button", "wait 3000")
        assertTrue(device.output(), home.supportFragmentManager.findFragmentByTag("resultDialog") is FundResultSheet)
        val redemption = device.backend().store().table("requests").drop(before).single()
        assertTrue(redemption.toString(), redemption.get("transactionType").asInt == 3 && redemption.get("volume").asDouble == 1.0)
    }
}
