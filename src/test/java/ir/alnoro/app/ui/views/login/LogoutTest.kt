package ir.alnoro.app.ui.views.login

import app.support.LoginStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import stub.device.SIGN_IN

/** The customer signs out from the account page: the server session ends, the token is gone, login shows again. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @Test
    fun logoutFromAccountPageReturnsToLogin() {
        val device = DeviceSession.play(
            false, *SIGN_IN, "wait 6000",
            "click navigation_account", "wait 2000", "swipe fragDashboard_txt_title up", "click fragDashboard_cv_exit", "wait 4000"
        )
        assertTrue(device.output(), device.foreground() is LoginActivity)
        assertEquals("", LoginStorage.getInstance().token)
        // no best-limit poll outlives the home page
        val polls = device.backend().hits("nav/getbestlimit")
        device.act("wait 31000")
        assertEquals(device.output(), polls, device.backend().hits("nav/getbestlimit"))
    }

    /** A 401 while home loads (signed out, back through a gateway link after the redirect cool-down) lands on login. */
    @Test
    fun unauthorizedHomeLoadReturnsToLogin() {
        val device = DeviceSession.play(
            false, *SIGN_IN, "wait 6000", "click navigation_account", "wait 2000", "swipe fragDashboard_txt_title up", "click fragDashboard_cv_exit",
            "wait 11000", "open https://app.bank.example/traditional-account-return?status=0", "wait 4000"
        )
        assertTrue(device.output(), device.foreground() is LoginActivity)
    }
}
