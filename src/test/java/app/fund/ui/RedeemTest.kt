package app.fund.ui

import ir.alnoro.app.ui.views.home.HomeActivity
import android.widget.TextView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.directdebit.FundResultSheet
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import stub.device.SIGN_IN
import stub.device.TO_TILES
import java.io.File

/** From the home page's sell tile, the customer picks a held fund and redeems units, with the SMS code when the site asks for one. */
@RunWith(RobolectricTestRunner::class)
class RedeemTest {
    private val toSellSheet = arrayOf(
        *SIGN_IN, "wait 8000", *TO_TILES, "click llPortfolio", "wait 2000",
        "click contact_container", "wait 2000", "swipe textviewL_sell_units up"
    )

    @Test
    fun sellTileRedeemsUnitsOfAHeldFund() {
        val device = DeviceSession.play(false, *toSellSheet)
        val home = device.foreground() as HomeActivity
        assertTrue(device.output(), home.supportFragmentManager.findFragmentByTag("sellDialog") is FundDetailSheet)
        assertTrue(device.output(), (device.view("textviewL_sell_units") as TextView).text.isNotEmpty())
        // The stand-in asks for the redemption OTP: the code row is hidden until the first tap opens it and sends the code.
        val otpField = (home.supportFragmentManager.findFragmentByTag("sellDialog") as FundDetailSheet).otpInput!!
        assertFalse(device.output(), otpField.isShown)
        // a lone "." is no count: the total stays 0 and the sheet asks for one
        device.act("type edittext_sellAmount .")
        assertEquals(device.output(), "0", (device.view("textviewL_name") as TextView).text.toString())
        assertEquals(device.output(), "تعداد را وارد کنید", (device.view("textView_unitPrice") as TextView).text.toString())
        device.act("type edittext_sellAmount 1", "click checkbox_terms", "click textviewL_submit_button", "wait 2000")
        assertTrue(device.output(), otpField.isShown)
        // the code is typed and the redemption is made: its receipt shows and the stand-in keeps the request
        val before = device.backend().store().table("requests").size
        device.act("type edittext_otpcode {otp}", "click textviewL_submit_button", "wait 3000")
        assertTrue(device.output(), home.supportFragmentManager.findFragmentByTag("resultDialog") is FundResultSheet)
        val redemption = device.backend().store().table("requests").drop(before).single()
        assertTrue(redemption.toString(), redemption.get("transactionType").asInt == 3 && redemption.get("volume").asDouble == 1.0)
    }

    @Test
    fun withoutTheCodeSettingOneTapRedeems() {
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        seed.getAsJsonObject("settings").addProperty("isRedemptionOtpRequired", false)
        val copy = File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        System.setProperty("stub.seed", copy.path)
        val device = try { DeviceSession.play(false, *toSellSheet) } finally { System.clearProperty("stub.seed") }
        val home = device.foreground() as HomeActivity
        val otpField = (home.supportFragmentManager.findFragmentByTag("sellDialog") as FundDetailSheet).otpInput!!
        val before = device.backend().store().table("requests").size
        device.act("type edittext_sellAmount 1", "click checkbox_terms", "click textviewL_submit_button", "wait 3000")
        assertTrue(device.output(), home.supportFragmentManager.findFragmentByTag("resultDialog") is FundResultSheet)
        assertFalse(device.output(), otpField.isShown)
        val redemption = device.backend().store().table("requests").drop(before).single()
        assertTrue(redemption.toString(), redemption.get("volume").asDouble == 1.0)
    }
}
