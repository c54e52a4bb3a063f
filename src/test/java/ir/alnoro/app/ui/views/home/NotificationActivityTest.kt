package ir.alnoro.app.ui.views.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import stub.device.SIGN_IN

/** The header icon of the home screen opens the notification history. */
@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {
    @Test
    fun homeIconOpensNotificationHistory() {
        val device = DeviceSession.play(
            false, *SIGN_IN, "wait 6000", "click imgGIft", "wait 2000"
        )
        val screen = device.foreground()
        assertTrue(device.output(), screen is NotificationActivity)
        screen as NotificationActivity
        assertEquals(3, (device.view("recyclerview_notification") as RecyclerView).adapter!!.itemCount)
        assertEquals(View.GONE, screen.headerImage.visibility)
        device.act("click btninput", "wait 300")
        assertTrue(device.output(), device.foreground() is HomeActivity)
    }
}
