package ir.alnoro.app.ui.views.login

import ir.alnoro.app.ui.views.home.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession

/** J5: from the app's start, the customer signs in with password and captcha and reaches the home screen. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Test
    fun passwordAndCaptchaLoginReachesHome() {
        val device = DeviceSession.play(
            false, "wait 3000", "type edtUsername 0012345679", "type edtPass Test@1234",
            "type edtCaptcha {captcha}", "click btnLogin", "wait 6000"
        )
        assertTrue(device.output(), device.foreground() is HomeActivity)
    }
}
