package app.customerrequest

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.RequestsDashboardFragment
import ir.alnoro.app.ui.views.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import stub.device.SIGN_IN

/** A gift card is checked by its 16 digits and redeemed into its fund; the page lists it and links to the requests. */
@RunWith(RobolectricTestRunner::class)
class GiftCardFragmentTest {
    private lateinit var device: DeviceSession

    private fun giftCardPage() {
        device = DeviceSession.play(
            false, *SIGN_IN, "wait 6000",
            "click navigation_funds", "wait 1000", "click ll_GiftCard", "wait 2000"
        )
    }

    @After
    fun stop() {
        if (::device.isInitialized) device.backend().stop()
    }

    @Test
    fun giftCardIsCheckedAndRedeemed() {
        giftCardPage()
        device.act("type cardNumberInput 9999000011112222", "wait 2000")
        assertTrue(device.output(), (device.view("uniqueIdStateText") as TextView).text.contains("قابل ثبت است"))
        // a customer whose Sejam profile is complete (status 6) may redeem
        device.backend().store().table("users")[0].addProperty("sejamStatus", 6)
        device.act("click sendCodeButton", "wait 3000")
        assertEquals(device.output(), 0.0, device.backend().store().table("giftCards")[0].get("remain").asDouble, 0.0)
        // under the receipt, the page's list draws the card's request, and its link opens the requests page
        device.act("click close_button", "wait 1000")
        val request = device.backend().store().table("requests").last()
        assertEquals(device.output(), 1, (device.view("rvGiftCards") as RecyclerView).adapter!!.itemCount)
        assertEquals(device.output(), request.get("mutualFundTitle").asString, (device.view("fundText") as TextView).text.toString())
        device.act("swipe moreInfoCard up", "click showReportsLayout", "wait 3000")
        val home = device.foreground() as HomeActivity
        assertTrue(device.output(), home.supportFragmentManager.findFragmentByTag("REQUEST_FRAGMENT") is RequestsDashboardFragment)
        // the requests page is drawn above the gift card page, and the header's back icon returns to it
        device.act("screen")
        val shown = device.output().substringAfterLast("> screen")
        assertTrue(shown, "[showReportsLayout]" !in shown && "[imgBack]" in shown)
        device.act("click imgBack", "wait 1000", "screen")
        assertTrue(device.output(), "[showReportsLayout]" in device.output().substringAfterLast("> screen"))
    }

    /** A used card is refused by the server: sending stays off. */
    @Test
    fun usedGiftCardIsRefused() {
        giftCardPage()
        device.act("type cardNumberInput 9999000033334444", "wait 2000")
        assertFalse(device.output(), device.view("sendCodeButton").isEnabled)
        assertFalse(device.output(), (device.view("uniqueIdStateText") as TextView).text.contains("قابل ثبت است"))
    }
}
