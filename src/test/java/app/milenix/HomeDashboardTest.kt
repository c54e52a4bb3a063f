package app.milenix

import android.view.View
import android.widget.TextView
import app.fund.ui.FundConvertDialog
import com.google.gson.JsonParser
import app.fund.ui.FundPurchaseFragment
import ir.alnoro.app.R
import ir.alnoro.app.ui.views.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.directdebit.ConversionResultSheet
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import stub.device.TO_TILES
import stub.device.SIGN_IN
import ui.fund2.ConversionSheet
import ui.fund2.InvestSheet

/** Net value, fund slider and shortcut tiles, fund choices and convert: from the home dashboard to the invest and convert sheets. */
@RunWith(RobolectricTestRunner::class)
class HomeDashboardTest {
    // the dashboard scrolls down to the invest tile
    private val login = arrayOf(
        *SIGN_IN, "wait 8000", *TO_TILES
    )

    private fun DeviceSession.tag(tag: String) = (foreground() as HomeActivity).supportFragmentManager.findFragmentByTag(tag)

    @Test
    fun investTileOpensInvestSheetAndAFundOpensThePurchase() {
        val device = DeviceSession.play(false, *login)
        // the net value of the holdings and the fund slider from the seed
        assertTrue(device.output(), Regex("[1-9][\\d,]+").matches((device.view("txtNetValue") as TextView).text))
        assertEquals(device.output(), "ثابت", (device.view("tvFundSymbol") as TextView).text.toString())
        device.act("click llInvestments", "wait 2000")
        assertTrue(device.output(), device.tag("investBoxSelectDialog") is InvestSheet)
        device.act("click contact_container", "wait 3000")
        assertTrue(device.output(), device.tag("investDialog") is FundPurchaseFragment)
        // the sheet opens on the online tab: only its gateways show, not the direct-debit or receipt form or the bank row
        val sheet = (device.tag("investDialog") as FundPurchaseFragment).requireView()
        assertTrue(device.output(), sheet.findViewById<View>(R.id.ll_option_one_extra).isShown)
        assertTrue(device.output(), listOf(R.id.ll_option_two, R.id.ll_option_three, R.id.ll_extra_info).none { sheet.findViewById<View>(it).isShown })
    }

    @Test
    fun convertTileOpensTheConvertDialogAndAConversionIsMade() {
        val device = DeviceSession.play(false, *login)
        // the seed allows سهام → مختلط; مختلط → سهام is allowed here too
        device.backend().store().settings.getAsJsonArray("exchanges").add(JsonParser.parseString("[3, 2]"))
        device.act("swipe llPortfolio up", "swipe rvHistory up", "swipe rvHistory up", "click llPositionScreen", "wait 3000")
        assertTrue(device.output(), device.tag("convertBoxSelectDialog") is ConversionSheet)
        device.act("click contact_container", "wait 3000")
        assertTrue(device.output(), device.tag("sellDialog") is FundConvertDialog)
        // a source fund picked in the sheet gets its own allowed destination, not the first source's;
        // the first source picked again has its destination back
        val dialog = device.tag("sellDialog") as FundConvertDialog
        device.act("click layoutFundInfo", "wait 1500", "click name_text 1", "wait 1500")
        assertEquals(device.output(), "مختلط", (device.view("txtFundFrom") as TextView).text.toString())
        assertEquals(device.output(), "سهام", (device.view("txtFundTo") as TextView).text.toString())
        assertTrue(device.output(), dialog.txtConvert.isEnabled)
        device.act("click layoutFundInfo", "wait 1500", "click name_text 0", "wait 1500")
        assertEquals(device.output(), "مختلط", (device.view("txtFundTo") as TextView).text.toString())
        assertTrue(device.output(), dialog.txtConvert.isEnabled)
        // with no amount the count is 0 and refused
        device.act("click txtConvert")
        assertEquals(device.output(), "تعداد تبدیل باید بزرگتر از صفر باشد", (device.view("txtNoTrades") as TextView).text.toString())
        // an amount, the terms and the SMS code convert the units; the request is kept and its receipt shows the count
        val before = device.backend().store().table("requests").size
        device.act("type etAmount 10000000", "click checkboxAgreement", "click txtHelp", "wait 2000", "type etAmountTo {otp}")
        val count = (device.view("txtFundDescription") as TextView).text.toString()
        device.act("click txtConvert", "wait 3000")
        assertTrue(device.output(), device.tag("resultDialog") is ConversionResultSheet)
        assertEquals(device.output(), count, (device.view("detail_text") as TextView).text.toString())
        val exchange = device.backend().store().table("requests").drop(before)
        assertTrue(exchange.toString(), exchange.isNotEmpty() && exchange.all { it.get("settlementType").asInt == 3 })
    }
}
