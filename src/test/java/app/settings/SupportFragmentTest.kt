package app.settings

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import stub.device.SIGN_IN

/** From the menu's contact item the customer reaches the support page, its links, and the tickets. */
@RunWith(RobolectricTestRunner::class)
class SupportFragmentTest {
    private val openSupport = arrayOf(
        *SIGN_IN, "wait 6000", "click navigation_menu", "wait 1000", "click ll_menu_contact", "wait 1000"
    )

    @Test
    fun supportPageOpensItsLinksAndTheCall() {
        val device = DeviceSession.play(false, *openSupport, "swipe cvOne up", "click tvFaq", "wait 500", "click llCall", "wait 500")
        assertTrue(device.output(), device.output().contains("android.intent.action.VIEW https://academy.bank.example/faq-funds/"))
        assertTrue(device.output(), device.output().contains("android.intent.action.VIEW ${Constants.CALL}"))
    }

    @Test
    fun ticketPageListsTicketsAndSendsANewOne() {
        // the pages scroll: the ticket row lies at the support page's end, the send button under the ticket form
        val device = DeviceSession.play(false, *openSupport, "swipe cvOne up", "swipe llEmail up", "click llTicket", "wait 3000",
            "screen", "swipe llFund up", "click btnGoToSubmit", "swipe btnGoToSubmit down",
            "click txtFund", "wait 500", "click-text صندوق سهامی نمونه", "wait 500", "click llTicketTypes", "wait 500",
            "click-text فنی", "wait 500", "type searchField پرداخت انجام نشد", "swipe searchField up", "click btnGoToSubmit", "wait 3000", "screen")
        val out = device.output()
        // the seeded ticket is drawn before anything is sent, and an empty text can't be sent
        assertTrue(out, out.substringBefore("> click btnGoToSubmit").contains("[tvTicketSubject] MaterialTextView \"زمان صدور واحد\""))
        assertTrue(out, out.contains("(btnGoToSubmit is disabled: the tap does nothing)"))
        val saved = device.backend().store().table("tickets").last()
        assertEquals(listOf("فنی", "پرداخت انجام نشد", "فنی", "2"), listOf(saved.get("subject"), saved.get("message"), saved.get("category"), saved.get("mutualFundId")).map { it.asString })
        val last = out.substringAfterLast("> screen")
        assertTrue(out, last.contains("[tvTicketMessage] MaterialTextView \"پرداخت انجام نشد\"") && last.contains("[tvTicketFundSymbol] MaterialTextView \"سهام / \""))
        assertEquals(out, "", (device.view("searchField") as TextView).text.toString())
    }
}
