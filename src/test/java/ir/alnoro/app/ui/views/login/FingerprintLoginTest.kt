package ir.alnoro.app.ui.views.login

import ir.alnoro.app.ui.views.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import stub.device.SIGN_IN

/** Fingerprint enrolled in settings, then the customer signs in with the finger and reaches home. */
@RunWith(RobolectricTestRunner::class)
class FingerprintLoginTest {
    @Test
    fun enrolledFingerSignsInAsTheEnrolledCustomer() {
        val device = DeviceSession.play(
            false, *SIGN_IN, "wait 6000",
            "click navigation_account", "wait 2000", "swipe fragDashboard_txt_title up", "click fragDashboard_layout_myCustomerAsset", "wait 2000",
            "click llSwitch", "wait 500", "finger ok", "wait 3000"
        )
        assertEquals(device.output(), 1, device.backend().store().table("devices").count { it.get("userId").asInt == 1 })
        device.act("back", "wait 1000", "click fragDashboard_cv_exit", "wait 4000")
        assertTrue(device.output(), device.foreground() is LoginActivity)
        device.act("click btnAuthenticate", "wait 1500", "finger ok", "wait 6000")
        assertTrue(device.output(), device.foreground() is HomeActivity)
        val signIn = device.backend().store().table("signIns").last()
        assertEquals(signIn.toString(), 1, signIn.get("userId").asInt)
        assertEquals(signIn.toString(), "اثر انگشت", signIn.get("typeDescription").asString)
    }
}
