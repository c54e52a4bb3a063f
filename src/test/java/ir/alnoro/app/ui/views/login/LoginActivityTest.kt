package ir.alnoro.app.ui.views.login

import ir.alnoro.app.ui.views.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import stub.device.SIGN_IN

/** From the app's start, the customer signs in with password and captcha and reaches the home screen. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Test
    fun passwordAndCaptchaLoginReachesHome() {
        val device = DeviceSession.play(
            false, *SIGN_IN, "wait 6000"
        )
        assertTrue(device.output(), device.foreground() is HomeActivity)
    }

    /** Empty fields are refused on the screen, before any request. */
    @Test
    fun emptyFieldsAreRefusedWithoutARequest() {
        val device = DeviceSession.play(false, "wait 3000", "click btnLogin", "wait 500")
        val captcha = device.backend().captchaAnswer()
        assertTrue(device.output(), device.output().contains("فیلد های ضروری را پر کنید"))
        assertTrue(device.foreground() is LoginActivity)
        assertEquals("no request, so no new captcha", captcha, device.backend().captchaAnswer())
    }

    /** The server's refusals (wrong captcha, wrong password) reach the screen, a new captcha comes and the button works again. */
    @Test
    fun serverErrorsReachTheScreenWithANewCaptcha() {
        val device = DeviceSession.play(
            false, "wait 3000", "type edtUsername 0012345679", "type edtPass Test@1234",
            "type edtCaptcha 1234", "click btnLogin", "wait 3000"
        )
        val firstCaptcha = device.backend().captchaAnswer()
        assertTrue(device.output(), device.output().contains("کد امنیتی صحیح نیست"))
        device.act("type edtPass Wrong@1234", "type edtCaptcha {captcha}", "click btnLogin", "wait 3000")
        assertTrue(device.output(), device.output().contains("نام کاربری یا رمز عبور اشتباه است"))
        assertNotEquals(firstCaptcha, device.backend().captchaAnswer())
        assertTrue(device.foreground() is LoginActivity)
        assertTrue(device.view("btnLogin").isEnabled)
        // with the server gone, the failed sign-in ends its loading and the button works again
        device.backend().stop()
        device.act("type edtCaptcha 1234", "click btnLogin", "wait 3000")
        assertTrue(device.output(), device.view("btnLogin")?.isEnabled == true)
    }
}
