package app.milenix

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.customerrequest.FundDetailFragment
import ir.alnoro.app.ui.views.PDFActivity
import ir.alnoro.app.ui.views.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import stub.device.SIGN_IN

/** Account page and its profile sections, fund cards and my assets (profit/loss, reinvest share, pull to refresh): the bottom-navigation pages show the customer's data. */
@RunWith(RobolectricTestRunner::class)
class PagerPagesTest {
    private val login = arrayOf(
        *SIGN_IN, "wait 8000"
    )

    @Test
    fun accountFundCardsAndAssetsPagesShowTheCustomersData() {
        val device = DeviceSession.play(false, *login, "click navigation_account", "wait 3000")
        assertEquals(device.output(), "سارا نمونه", (device.view("fragDashboard_txt_title") as TextView).text.toString())
        // profile: tapping a section's header folds it, and its rows go with it
        device.act("swipe fragDashboard_txt_title up", "click fragDashboard_layout_userBroker", "wait 3000")
        val row = device.view("tv_value_5")
        device.act("swipe fabQuestionState up", "click flFilterIdentity", "wait 1000")
        assertFalse(device.output(), row.isShown)
        val bankRow = device.view("bankTitle")
        device.act("swipe flFilterContact up", "click flFilterBank", "wait 1000")
        assertFalse(device.output(), bankRow.isShown)
        device.act("back", "wait 1000")
        // the funds' cards are drawn, a pull reloads them and the spinner stops, and a card opens its fund's detail
        device.act("click navigation_funds", "wait 2000")
        val loads = device.backend().hits("mutualfund/getallfunddetail")
        device.act("swipe pullToRefresh down", "wait 3000")
        assertEquals(device.output(), loads + 1, device.backend().hits("mutualfund/getallfunddetail"))
        assertFalse(device.output(), (device.view("pullToRefresh") as SwipeRefreshLayout).isRefreshing)
        device.act("click cvFundCard", "wait 3000")
        val home = (device.foreground() as HomeActivity).supportFragmentManager
        assertTrue(device.output(), home.findFragmentByTag("FUND_DETAIL_FRAGMENT") is FundDetailFragment)
        device.act("back", "wait 1000")
        device.act("click navigation_assets", "wait 4000")
        assertTrue(device.output(), (device.view("rvCustomerAsset") as RecyclerView).childCount > 0)
        // a fixed-income row's info sets the reinvest share, and its receipt opens as a PDF
        device.act("swipe rvCustomerAssetDetail up", "swipe rvCustomerAssetDetail up", "click fixedIncomeInfoLayout", "wait 2000", "click txtOption50", "swipe txtOption50 up", "click txtReinvestSubmit", "wait 3000")
        assertTrue(device.output(), device.backend().store().table("holdings").any { it.get("reinvest").asInt == 50 })
        device.act("click fixedIncomeFrame", "wait 3000")
        assertTrue(device.output(), device.foreground() is PDFActivity)
        // The assets page reloads its holdings once profit/loss arrives, not over and over
        assertTrue(device.output(), device.backend().hits("requestdailyposition/getcustomerrequestcomposition") <= 4)
    }

    @Test
    fun holdingsShowProfitLossAndARefusedReinvestShareItsMessage() {
        val device = DeviceSession.play(false, *login, "click navigation_assets", "wait 4000")
        assertTrue(device.output(), Regex("\\[fundChange] MaterialTextView \" [▲▼] [\\d.]+ %").containsMatchIn(device.output()))
        // pull to refresh: a reinvest share changed since the load shows once the page is pulled, and the spinner stops
        device.backend().store().table("holdings").first { it.get("evidenceNumber").asString == "E-11001-1" }.addProperty("reinvest", 30)
        device.act("swipe pullToRefresh down", "wait 3000")
        assertEquals(device.output(), "30 %", (device.view("reinvestText") as TextView).text.toString())
        assertFalse(device.output(), (device.view("pullToRefresh") as SwipeRefreshLayout).isRefreshing)
        device.act("swipe rvCustomerAssetDetail up", "swipe rvCustomerAssetDetail up", "click fixedIncomeInfoLayout", "wait 2000", "type edtReinvestPercent 150", "swipe txtOption50 up", "click txtReinvestSubmit", "wait 3000")
        // the message shows in the home screen's message list, under the sheet
        assertTrue(device.output(), device.output().contains("[messageTextTwo] MaterialTextView \"درصد سرمایه‌گذاری مجدد باید بین ۰ تا ۱۰۰ باشد\""))
        // a holding's redeem opens that fund's sell sheet
        device.act("back", "wait 1000", "click redeemLayout", "wait 2000")
        assertTrue(device.output(), (device.foreground() as HomeActivity).supportFragmentManager.findFragmentByTag("sellDialog") != null)
    }
}
