package app.settings

import androidx.appcompat.app.AppCompatActivity
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import stub.device.SIGN_IN

/** J46 and J47: from the menu's contact item the customer reaches the support page, its links, and the tickets. */
@RunWith(RobolectricTestRunner::class)
class SupportFragmentTest {
    private val openSupport = arrayOf(
        *SIGN_IN, "wait 6000", "click navigation_menu", "wait 1000", "click ll_menu_contact", "wait 1000"
    )

    @Test
    fun supportPageOpensItsLinksAndTheCall() {
        val device = DeviceSession.play(false, *openSupport, "click tvFaq", "wait 500", "click llCall 1", "wait 500")
        assertTrue(device.output(), device.output().contains("android.intent.action.VIEW https://academy.bank.example/faq-funds/"))
        assertTrue(device.output(), device.output().contains("android.intent.action.VIEW ${Constants.CALL}"))
    }

    @Test
    fun ticketPageListsTicketsAndTypes() {
        val device = DeviceSession.play(false, *openSupport, "click llTicket", "wait 1000", "click txtFund", "wait 2000",
            "click llTicketTypes", "wait 2000", "click-text فنی", "wait 500")
        assertEquals(device.output(), "فنی", (device.view("txtSearchLabel") as TextView).text.toString())
        val page = (device.foreground() as AppCompatActivity).supportFragmentManager
            .findFragmentByTag("QUESTION_ANSWER_FRAGMENT") as FundDetailFragment
        assertEquals("2", page.filterType)
        val mine = device.backend().store().table("tickets").count { it.get("userId") != null }
        assertEquals(device.output(), mine, page.structs.size)
    }
}
