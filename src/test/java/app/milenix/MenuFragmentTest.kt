package app.milenix

import ir.alnoro.app.ui.views.home.HomeActivity
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import stub.device.SIGN_IN

/** The menu page's items open their pages. */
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

    @Test
    fun guideAndQuestionsItemsOpenQuestionsPage() {
        val device = DeviceSession.play(false, *SIGN_IN, "wait 6000", "click navigation_menu", "wait 1000")
        for (item in listOf("ll_menu_practicalguide", "ll_menu_questions")) {
            device.act("click $item", "wait 1000")
            assertEquals(device.output(), "سوالات متداول", (device.view("txtPageName") as TextView).text.toString())
            assertNotNull(device.output(), device.view("tvFaq"))
            device.act("back", "wait 500")
        }
    }
}
