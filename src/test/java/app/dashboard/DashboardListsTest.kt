package app.dashboard

import app.adapter.CustomerRequestsAdapter
import ir.alnoro.app.model.CustomerRequestsModel
import ir.alnoro.app.ui.views.PDFActivity
import ir.alnoro.app.ui.views.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import java.io.File

/** J32..J35: from the app's start, the customer opens the requests, payments, dividends and turnover lists. */
@RunWith(RobolectricTestRunner::class)
class DashboardListsTest {
    private val login = arrayOf(
        "wait 3000", "type edtUsername 0012345679", "type edtPass Test@1234",
        "type edtCaptcha {captcha}", "click btnLogin", "wait 8000"
    )

    private fun <T> DeviceSession.screen(tag: String): T {
        @Suppress("UNCHECKED_CAST")
        return (foreground() as HomeActivity).supportFragmentManager.findFragmentByTag(tag) as T
    }

    @Test
    fun requestsListFillsFiltersByTypeAndExportsPdf() {
        val device = DeviceSession.play(false, *login, "click txt_request", "click txt_show_all", "wait 4000")
        val screen = device.screen<RequestsDashboardFragment>("REQUEST_FRAGMENT")
        val all = screen.requestAdapter.itemCount
        assertTrue(device.output(), all > 0)

        device.act("click llType", "wait 1000", "click-text ابطال", "wait 3000")
        assertEquals("3", screen.typeFilter)
        @Suppress("UNCHECKED_CAST")
        val rows = (screen.requestAdapter as CustomerRequestsAdapter).items as List<CustomerRequestsModel.Result>
        assertTrue(device.output(), rows.size < all && rows.all { it.transactionType == 3 })
        // the filtered list's PDF report opens in the viewer
        device.act("click imgPDF", "wait 3000")
        assertTrue(device.output(), device.foreground() is PDFActivity)
    }

    @Test
    fun paymentsListFillsAndExportsCsv() {
        val device = DeviceSession.play(false, *login, "click txtPayment", "click txt_show_all", "wait 4000")
        val screen = device.screen<TransactionsFragment>("ONLINE_PAYMENT_FRAGMENT")
        assertTrue(device.output(), screen.tempRequest.isNotEmpty())

        device.act("click imgCSV", "wait 1000")
        val csv = File(screen.requireActivity().getExternalFilesDir(null), "واریزها.csv").readLines()
        assertEquals(screen.tempRequest.size + 1, csv.size)
    }

    @Test
    fun dividendsListFillsAndOffersTheFixedIncomeFunds() {
        val device = DeviceSession.play(false, *login, "click txtProfit", "click txt_show_all", "wait 4000")
        val screen = device.screen<FundDividendFragment>("FLAT_FUND_FRAGMENT")
        assertTrue(device.output(), screen.flatFundDividenedAdapter.items.isNotEmpty())
        // the fund picker holds only the fixed-income funds, the first one shown
        assertTrue(screen.resultList.isNotEmpty() && screen.resultList.all { it.fixedIncomeFundType == 1 })
        assertEquals(screen.resultList[0].symbol, screen.txtFund.text.toString())
    }

    @Test
    fun accountPageOpensTheTurnover() {
        val device = DeviceSession.play(
            false, *login, "click navigation_account", "wait 3000",
            "click fragDashboard_layout_customerFundStatus", "wait 4000"
        )
        val screen = device.screen<CustomerTurnOverFragment>("TURN_OVER_FRAGMENT")
        assertTrue(device.output(), screen.customerTurnOverAdapter.itemCount > 0)
    }
}
