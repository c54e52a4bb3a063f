package ir.alnoro.app.ui.views.login

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession

/** Forgot password from the login screen: national code + captcha, the SMS code, the new password twice, back to login. */
@RunWith(RobolectricTestRunner::class)
class ForgetPasswordActivityTest {
    private val toForget = arrayOf("wait 3000", "click tvForgetPass", "wait 2000")

    private fun passwordHash(device: DeviceSession) =
        device.backend().store().table("users").first { it.get("nationalId").asString == "0012345679" }.get("passwordHash").asString

    @Test
    fun newPasswordWithSmsCodeReturnsToLogin() {
        val device = DeviceSession.play(
            false, *toForget, "type edt_phone 0012345679", "type captchaInput {captcha}", "click btn_send_code", "wait 3000"
        )
        val before = passwordHash(device)
        device.act(
            "type edt_code {otp}", "type edt_password New@12345", "swipe edt_password up", "type edt_password_repeat New@12345",
            "click btn_submit", "wait 3000"
        )
        assertTrue(device.output(), device.foreground() is LoginActivity)
        assertTrue(device.output(), device.output().contains("رمز عبور شما با موفقیت تغییر کرد"))
        assertNotEquals(before, passwordHash(device))
    }

    /** Step one: a short national code and a non-numeric captcha are refused on the screen; an unknown national code by the server. */
    @Test
    fun requestCodeErrorsReachTheScreen() {
        val device = DeviceSession.play(false, *toForget, "type edt_phone 00123", "type captchaInput {captcha}", "click btn_send_code", "wait 300")
        assertTrue(device.output(), device.output().contains("کد ملی را وارد کنید"))
        // the clear icon beside the national code empties it
        device.act("click img_clear_phone")
        assertEquals("", (device.view("edt_phone") as TextView).text.toString())
        device.act("type edt_phone 0012345679", "type captchaInput ab", "click btn_send_code", "wait 300")
        assertTrue(device.output(), device.output().contains("کد امنیتی را وارد کنید"))
        device.act("type edt_phone 0099999999", "type captchaInput {captcha}", "click btn_send_code", "wait 3000")
        assertTrue(device.output(), device.output().contains("کاربری با این کد ملی یافت نشد"))
        assertTrue(device.foreground() is ForgetPasswordActivity)
    }

    /** Step two: mismatch and missing code are refused on the screen; a wrong code comes back from the server. */
    @Test
    fun newPasswordErrorsReachTheScreen() {
        val device = DeviceSession.play(
            false, *toForget, "type edt_phone 0012345679", "type captchaInput {captcha}", "click btn_send_code", "wait 3000",
            "type edt_password New@12345", "swipe edt_password up", "type edt_password_repeat New@12346", "click btn_submit", "wait 300"
        )
        assertTrue(device.output(), device.output().contains("رمز عبور و تکرار آن برابر نیستند"))
        device.act("type edt_password_repeat New@12345", "click btn_submit", "wait 300")
        assertTrue(device.output(), device.output().contains("کد تایید را وارد کنید"))
        device.act("swipe edt_password down", "type edt_code 000000", "swipe edt_password up", "click btn_submit", "wait 3000")
        assertTrue(device.output(), device.output().contains("کد تایید نامعتبر است"))
        assertTrue(device.foreground() is ForgetPasswordActivity)
    }
}
