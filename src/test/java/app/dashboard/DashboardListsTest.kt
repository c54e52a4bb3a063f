package app.dashboard

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.adapter.CustomerRequestsAdapter
import ir.alnoro.app.R
import ir.alnoro.app.model.CustomerRequestsModel
import ir.alnoro.app.model.CustomerTurnOverModel
import ir.alnoro.app.ui.views.PDFActivity
import ir.alnoro.app.ui.views.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import stub.device.SIGN_IN
import java.io.File

/** From the app's start, the customer opens the requests, payments, dividends and turnover lists. */
@RunWith(RobolectricTestRunner::class)
class DashboardListsTest {
    private val login = arrayOf(
        *SIGN_IN, "wait 8000"
    )
    // the requests page from the dashboard's "show all" (its tab is the first shown), scrolled to its filter, opened
    private val requestsFilter = arrayOf("swipe chart up", "click txt_show_all", "wait 4000", "swipe txtChartUnit up",
        "click flFilter", "wait 1000")

    private fun <T> DeviceSession.screen(tag: String): T {
        @Suppress("UNCHECKED_CAST")
        return (foreground() as HomeActivity).supportFragmentManager.findFragmentByTag(tag) as T
    }

    // a range picked as the payments test does (DateRangeListenerTest): from 100 to 10 days ago, in the date dialog
    private val range = arrayOf("click txtStartDate", "pick ${jalali(100)}", "click-text باشه", "wait 3000",
        "click txtEndDate", "pick ${jalali(10)}", "click-text باشه", "wait 3000")
    /** The request's start and end are the picked days (Gregorian, unpadded). */
    private fun sent(start: String, end: String) = start.startsWith(daysAgo(100).run { "$year-$monthValue-${dayOfMonth}T" }) &&
        end.startsWith(daysAgo(10).run { "$year-$monthValue-${dayOfMonth}T" })
    private fun inRange(date: String?) = date!!.take(10) in daysAgo(100).toString()..daysAgo(10).toString()

    @Test
    fun requestsListFillsFiltersByTypeAndExportsPdf() {
        val device = DeviceSession.play(false, *login, *toTabs, "click txt_request", "wait 3000")
        // the dashboard's recent requests are drawn as rows, each with its amount
        assertTrue(device.output(), drawn(device, "rv_customer_request", R.id.txt_request_item_amount))
        device.act(*backToShowAll, "click txt_show_all", "wait 4000")
        val screen = device.screen<RequestsDashboardFragment>("REQUEST_FRAGMENT")
        val all = screen.requestAdapter.itemCount
        assertTrue(device.output(), all > 0)
        // the filter starts folded; its header unfolds it
        assertFalse(screen.txtType.isShown)
        device.act("swipe txtChartUnit up", "click flFilter", "wait 1000")
        assertTrue(device.output(), screen.txtType.isShown)

        device.act("swipe flFilter up", "click llType", "wait 1000", "click-text ابطال", "wait 3000")
        assertEquals("3", screen.typeFilter)
        @Suppress("UNCHECKED_CAST")
        val rows = (screen.requestAdapter as CustomerRequestsAdapter).items as List<CustomerRequestsModel.Result>
        assertTrue(device.output(), rows.size < all && rows.all { it.transactionType == 3 })
        // the filtered list's PDF report opens in the viewer
        device.act("swipe llFund down", "click imgPDF", "wait 3000")
        assertTrue(device.output(), device.foreground() is PDFActivity)
    }

    @Test
    fun requestsListSortsByAmountEitherWayAndExpandsARow() {
        val device = DeviceSession.play(false, *login, *requestsFilter, "swipe flFilter up", "click llSortType", "wait 1000", "click-text مبلغ", "wait 3000")
        val screen = device.screen<RequestsDashboardFragment>("REQUEST_FRAGMENT")
        val desc = rows(screen).map { it.amount }
        assertTrue(device.output(), desc.size > 2 && desc.first()!! > desc.last()!! && desc == desc.sortedByDescending { it })
        device.act("click llSortDirection", "wait 1000", "click-text صعودی", "wait 3000")
        assertEquals(desc.sortedBy { it }, rows(screen).map { it.amount })
        // the rows show their dates; a tap on a row's header opens its progress part, a second closes it
        val row = screen.recyclerView!!.getChildAt(0)
        assertEquals(device.output(), View.VISIBLE, row.findViewById<View>(R.id.txt_request_item_date).visibility)
        // (the dashboard's recent rows lie under this page, out of a finger's reach)
        val header = "click layout_request_item_header"
        device.act("swipe llFund down", header, "wait 500")
        val progress = row.findViewById<View>(R.id.layout_request_item_progress)
        assertEquals(View.VISIBLE, progress.visibility)
        // it holds the request's units
        assertTrue(device.output(), progress.findViewById<TextView>(R.id.txt_request_item_volume_title)?.text?.isNotEmpty() == true)
        device.act(header, "wait 500")
        assertEquals(View.GONE, row.findViewById<View>(R.id.layout_request_item_progress).visibility)
        // the page covers the home tabs, under the header: no home-tab view is drawn, and the header's back icon closes it
        device.act("screen")
        val shown = device.output().substringAfterLast("> screen")
        assertTrue(shown, "[container_home]" !in shown && "[imgBack]" in shown)
        device.act("click imgBack", "wait 1000")
        assertNull(device.output(), device.screen<RequestsDashboardFragment?>("REQUEST_FRAGMENT"))
    }

    @Test
    fun requestsListFiltersByFundAndStateAndClearsBoth() {
        val device = DeviceSession.play(false, *login, *requestsFilter, "swipe flFilter up", "click llFund", "wait 1000", "click-text سهام", "wait 3000")
        val screen = device.screen<RequestsDashboardFragment>("REQUEST_FRAGMENT")
        val fund = rows(screen)
        assertTrue(device.output(), fund.isNotEmpty() && fund.all { it.mutualFundCode == "11002" })
        device.act("click llState", "wait 1000", "click-text در انتظار", "wait 3000")
        assertTrue(device.output(), rows(screen).size in 1 until fund.size && rows(screen).all { it.mutualFundCode == "11002" && it.state == 2 })
        device.act("click imgCloseState", "wait 3000")
        assertEquals(fund.map { it.id }, rows(screen).map { it.id })
        device.act("click refreshIcon", "wait 3000")
        assertTrue(rows(screen).size > fund.size)
        // a picked range reaches the request and leaves only the rows inside it
        device.act(*range)
        assertTrue(screen.startDate + " " + screen.endDate, sent(screen.startDate, screen.endDate))
        assertTrue(device.output(), rows(screen).isNotEmpty() && rows(screen).all { inRange(it.date) })
    }

    /** The list shows a row on the screen, and its first row's text is there. */
    private fun drawn(device: DeviceSession, list: String, text: Int) =
        (device.view(list) as ViewGroup).getChildAt(0)?.findViewById<TextView>(text)?.text?.isNotEmpty() == true

    @Suppress("UNCHECKED_CAST")
    private fun rows(screen: RequestsDashboardFragment) = screen.requestAdapter.items as List<CustomerRequestsModel.Result>

    @Test
    fun paymentsListFillsAndExportsCsv() {
        val device = DeviceSession.play(false, *login, *toTabs, "click txtPayment", "wait 3000")
        // the dashboard's payments tab draws its rows
        assertTrue(device.output(), drawn(device, "rvCustomerRequest", R.id.tv_amount))
        device.act(*backToShowAll, "click txt_show_all", "wait 4000")
        val screen = device.screen<TransactionsFragment>("ONLINE_PAYMENT_FRAGMENT")
        assertTrue(device.output(), screen.tempRequest.isNotEmpty() && drawn(device, "rv_transactions", R.id.tv_amount))

        device.act("click imgCSV", "wait 1000")
        val csv = File(screen.requireActivity().getExternalFilesDir(null), "واریزها.csv").readLines()
        assertEquals(screen.tempRequest.size + 1, csv.size)
        // the sort direction's "صعودی" lists them oldest first
        device.act("click fl_filter", "wait 1000", "click ll_sort_direction", "wait 1000", "click-text صعودی", "wait 3000")
        val dates = screen.tempRequest.map { it.date }
        assertTrue(device.output(), dates.size > 2 && dates == dates.sorted())
        // with the server gone, the next choice's failed request ends the loading and the rows stay shown
        device.backend().stop()
        device.act("click ll_sort_direction", "wait 1000", "click-text نزولی", "wait 3000")
        assertEquals(device.output(), View.VISIBLE, screen.rvTransactions?.visibility)
    }

    @Test
    fun dividendsListFillsAndOffersTheFixedIncomeFunds() {
        val device = DeviceSession.play(false, *login, *toTabs, "click txtProfit", *backToShowAll, "click txt_show_all", "wait 4000")
        val screen = device.screen<FundDividendFragment>("FLAT_FUND_FRAGMENT")
        assertTrue(device.output(), screen.flatFundDividenedAdapter.items.isNotEmpty())
        // each row shows its date
        assertTrue(device.output(), (device.view("text_date") as TextView).text.isNotEmpty())
        // the fund picker holds only the fixed-income funds, the first one shown
        assertTrue(screen.resultList.isNotEmpty() && screen.resultList.all { it.fixedIncomeFundType == 1 })
        assertEquals(screen.resultList[0].symbol, screen.txtFund.text.toString())
        // the filter unfolds above the list, whose rows stay drawn
        device.act("click flFilter", "wait 1000")
        assertTrue(device.output(), screen.txtStartDate.isShown && (device.view("rvFundList") as ViewGroup).childCount > 0)
        // a picked range reaches the request and leaves only the dividends inside it
        device.act(*range)
        assertTrue(screen.startDate + " " + screen.endDate, sent(screen.startDate, screen.endDate))
        assertTrue(device.output(), screen.flatFundDividenedAdapter.items.isNotEmpty() && screen.flatFundDividenedAdapter.items.all { inRange(it.date) })
    }

    @Test
    fun accountPageOpensTheTurnover() {
        val device = DeviceSession.play(
            false, *login, "click navigation_account", "wait 3000", *ACCOUNT_ROWS,
            "click fragDashboard_layout_customerFundStatus", "wait 4000"
        )
        val screen = device.screen<CustomerTurnOverFragment>("TURN_OVER_FRAGMENT")
        assertTrue(device.output(), screen.customerTurnOverAdapter.itemCount > 0)
        device.act("click layoutFilterHeader", "wait 1000")
        // a picked range reaches the request and leaves only the entries inside it
        device.act(*range)
        assertTrue(screen.startDate + " " + screen.endDate, sent(screen.startDate, screen.endDate))
        @Suppress("UNCHECKED_CAST") val rows = screen.customerTurnOverAdapter.items as List<CustomerTurnOverModel.Result>
        assertTrue(device.output(), rows.isNotEmpty() && rows.all { inRange(it.voucherDate) })
    }
}
