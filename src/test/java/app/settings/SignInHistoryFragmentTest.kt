package app.settings

import androidx.recyclerview.widget.RecyclerView
import app.dashboard.ACCOUNT_ROWS
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import stub.device.SIGN_IN

/** From the account page the customer opens the devices page and sees the sign-ins. */
@RunWith(RobolectricTestRunner::class)
class SignInHistoryFragmentTest {
    @Test
    fun listsTheSignIns() {
        val device = DeviceSession.play(
            false, *SIGN_IN, "wait 6000", "click navigation_account", "wait 1000", *ACCOUNT_ROWS,
            "click fragDashboard_layout_myAccount", "wait 3000"
        )
        val signIns = device.backend().store().table("signIns").size
        val list = device.view("recyclerView") as RecyclerView
        assertEquals(device.output(), signIns, list.adapter!!.itemCount)
    }
}
