package app.milenix

import ir.alnoro.app.ui.views.home.HomeActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import stub.device.SIGN_IN

/** J22: the menu page's "about" item opens the about page. */
@RunWith(RobolectricTestRunner::class)
class MenuFragmentTest {
    @Test
    fun aboutItemOpensAboutPage() {
        val device = DeviceSession.play(
            false, *SIGN_IN, "wait 8000",
            "click navigation_menu", "wait 1000", "click ll_aboutMenu_item", "wait 1000"
        )
        val home = device.foreground() as HomeActivity
        assertNotNull(device.output(), home.supportFragmentManager.findFragmentByTag("ABOUT_FRAGMENT"))
    }
}
