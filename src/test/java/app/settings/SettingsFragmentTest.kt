package app.settings

import android.content.Context
import android.widget.TextView
import app.dashboard.ACCOUNT_ROWS
import ir.alnoro.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.device.DeviceSession
import stub.device.SIGN_IN

/**
 * The menu's about item shows the version; from the account page the customer opens the settings, enrols the
 * fingerprint and picks the number system.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val signIn = arrayOf(
        *SIGN_IN, "wait 6000"
    )

    @Test
    fun fingerprintEnrolmentAndNumberSystem() {
        val device = DeviceSession.play(false, *signIn, "click navigation_menu", "wait 500", "click ll_aboutMenu_item", "wait 500")
        assertEquals(device.output(), "نسخه 1.0.0", (device.view("tvVersion") as TextView).text.toString())
        device.act("back", "wait 500", "click navigation_account", "wait 1000", *ACCOUNT_ROWS, "click fragDashboard_layout_myCustomerAsset", "wait 1500",
            "click llSwitch", "wait 500", "finger ok", "wait 3000")
        val devices = device.backend().store().table("devices")
        assertEquals(device.output(), 1, devices.size)
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences(app.getString(R.string.SharedPreferencesCon), Context.MODE_PRIVATE)
        assertTrue(device.output(), prefs.getBoolean("Finger", false))

        device.act("click linearLayoutNumbers", "wait 1000", "click-text ۱۲۳۴۵", "wait 4000")
        assertEquals("persian", prefs.getString("Numbers", null))
    }
}
