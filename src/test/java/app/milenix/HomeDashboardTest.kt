package app.milenix

import app.fund.ui.FundConvertDialog
import app.fund.ui.FundPurchaseFragment
import ir.alnoro.app.ui.views.home.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import ui.fund2.ConversionSheet
import ui.fund2.InvestSheet

/** J20 shortcut tiles and J31 fund choices: from the home dashboard to the invest and convert sheets. */
@RunWith(RobolectricTestRunner::class)
class HomeDashboardTest {
    private val login = arrayOf(
        "wait 3000", "type edtUsername 0012345679", "type edtPass Test@1234",
        "type edtCaptcha {captcha}", "click btnLogin", "wait 8000"
    )

    private fun DeviceSession.tag(tag: String) = (foreground() as HomeActivity).supportFragmentManager.findFragmentByTag(tag)

    @Test
    fun investTileOpensInvestSheetAndAFundOpensThePurchase() {
        val device = DeviceSession.play(false, *login, "click llInvestments", "wait 2000")
        assertTrue(device.output(), device.tag("investBoxSelectDialog") is InvestSheet)
        device.act("click contact_container", "wait 3000")
        assertTrue(device.output(), device.tag("investDialog") is FundPurchaseFragment)
    }

    @Test
    fun convertTileOpensConversionSheetAndAFundOpensTheConvertDialog() {
        val device = DeviceSession.play(false, *login, "click llPositionScreen", "wait 3000")
        assertTrue(device.output(), device.tag("convertBoxSelectDialog") is ConversionSheet)
        device.act("click contact_container", "wait 3000")
        assertTrue(device.output(), device.tag("sellDialog") is FundConvertDialog)
    }
}
