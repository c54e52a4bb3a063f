package ir.alnoro.app.ui.views.login

import app.support.LoginStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession

/** Register and set password, from the login screen's register link to the signed-in new customer. */
@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {
    private val toRegister = arrayOf("wait 3000", "click tvRegister", "wait 2000")

    @Test
    fun registerThenSetPasswordReachesHome() {
        val device = DeviceSession.play(
            false, *toRegister, "type et_identifier 0499370899", "type input_email 09351234567",
            "type tv_captcha {captcha}", "click tvSignup", "wait 3000"
        )
        assertTrue(device.output(), device.foreground() is SetPasswordActivity)
        assertEquals("0499370899", (device.foreground() as SetPasswordActivity).nationalId)
        device.act(
            "type edtPassword New@12345", "type edtPasswordRepeat New@12345", "type edtSecondary {otp}",
            "click btnSubmit", "wait 4000"
        )
        // signed in with the new password; a new customer (step 0) goes on to the Sejam registration
        assertTrue(device.output(), LoginStorage.getInstance().token.isNotEmpty())
        assertTrue(device.output(), device.output().contains("SEJAM_FRAGMENT"))
        val user = device.backend().store().table("users").first { it.get("nationalId").asString == "0499370899" }
        assertEquals("09351234567", user.get("mobile").asString)
        assertTrue(user.has("passwordHash"))
        // the Sejam page's home button goes back from it
        device.act("click home_btn", "wait 1000")
        assertNull(device.output(), (device.foreground() as SetPasswordActivity).supportFragmentManager.findFragmentByTag("SEJAM_FRAGMENT"))
    }

    /** Register: empty national id refused on the screen; a national id already registered is refused by the server. */
    @Test
    fun registerErrorsReachTheScreen() {
        val device = DeviceSession.play(false, *toRegister, "type tv_captcha {captcha}", "click tvSignup", "wait 500")
        assertTrue(device.output(), device.output().contains("فیلد های ضروری را پر کنید"))
        device.act("type et_identifier 0012345679", "type tv_captcha {captcha}", "click tvSignup", "wait 3000")
        assertTrue(device.output(), device.output().contains("این کد ملی قبلا ثبت نام شده است"))
        assertTrue(device.foreground() is RegisterActivity)
    }

    /** Set password: empty fields, mismatch and missing code are refused on the screen; a wrong code comes back from the server. */
    @Test
    fun setPasswordErrorsReachTheScreen() {
        val device = DeviceSession.play(
            false, *toRegister, "type et_identifier 0499370899", "type input_email 09351234567",
            "type tv_captcha {captcha}", "click tvSignup", "wait 3000", "click btnSubmit", "wait 300"
        )
        assertTrue(device.output(), device.output().contains("فیلد های ضروری را پر کنید"))
        device.act("type edtPassword New@12345", "type edtPasswordRepeat New@12346", "click btnSubmit", "wait 300")
        assertTrue(device.output(), device.output().contains("رمز عبور و تکرار آن برابر نیستند"))
        device.act("type edtPasswordRepeat New@12345", "click btnSubmit", "wait 300")
        assertTrue(device.output(), device.output().contains("کد تایید را وارد کنید"))
        device.act("type edtSecondary 000000", "click btnSubmit", "wait 3000")
        assertTrue(device.output(), device.output().contains("کد تایید نامعتبر است"))
        assertTrue(device.foreground() is SetPasswordActivity)
    }
}
