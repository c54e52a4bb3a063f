package ir.alnoro.app.ui.views.home.accountPage

import android.webkit.WebView
import ir.alnoro.app.ui.views.home.HomeActivity
import ir.alnoro.app.ui.views.home.NotificationActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.device.DeviceSession
import stub.device.SIGN_IN

/** The home dashboard's chat link opens the online chat page; its menu icon opens the notifications. */
@RunWith(RobolectricTestRunner::class)
class SupportActivityTest {
    @Test
    fun chatLinkOpensChatPage() {
        val device = DeviceSession.play(
            false, *SIGN_IN, "wait 6000", "swipe chart up", "swipe txt_show_all up", "click txtGoftino", "wait 1000"
        )
        assertTrue(device.output(), device.foreground() is SupportActivity)
        val url = shadowOf(device.view("webView") as WebView).lastLoadedUrl
        assertTrue(url, url.startsWith("https://www.goftino.com/c/"))
        device.act("click txtmenu", "wait 1500")
        assertTrue(device.output(), device.foreground() is NotificationActivity)
        device.act("back", "click btninput", "wait 300")
        assertTrue(device.output(), device.foreground() is HomeActivity)
    }
}
