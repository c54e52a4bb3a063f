package app.callbacks4

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession

/** A customer without Sejam registers from the home card: captcha, SMS code, profile saved. */
@RunWith(RobolectricTestRunner::class)
class SecurityCodeFragmentTest {
    private lateinit var device: DeviceSession

    // a customer whose Sejam step is not done opens the registration from the home card
    private fun sejamPage() {
        device = DeviceSession.play(false, "wait 3000")
        device.backend().store().table("users")[0].addProperty("step", 0)
        device.act("type edtUsername 0012345679", "type edtPass Test@1234", "type edtCaptcha {captcha}",
            "click btnLogin", "wait 6000", "click txt_webSite", "wait 2000")
    }

    @After
    fun stop() {
        if (::device.isInitialized) device.backend().stop()
    }

    /** A new customer registers and passes the Sejam page: the Sejam registry's record becomes their profile. */
    @Test
    fun sejamRegistrationSavesTheCustomer() {
        device = DeviceSession.play(false, "wait 3000", "click tvRegister", "wait 2000",
            "type et_identifier 0499370899", "type input_email 09198765432", "type tv_captcha {captcha}", "click tvSignup", "wait 3000",
            "type edtPassword New@12345", "type edtPasswordRepeat New@12345", "type edtSecondary {otp}", "click btnSubmit", "wait 4000",
            "rotate", "wait 2000", "type et_captcha {captcha}", "click btn_continue", "wait 2000", "type et_code {otp}", "click btn_continue", "wait 3000")
        val user = device.backend().store().table("users").first { it.get("nationalId").asString == "0499370899" }
        assertEquals(device.output(), 100, user.get("step").asInt)
        // the page the phone turned on kept its home button
        assertTrue(device.output(), device.output().substringAfter("> rotate").substringBefore("> wait").contains("[home_btn] MaterialButton"))
        device.act("click navigation_account", "wait 3000", "swipe fragDashboard_txt_title up", "click fragDashboard_layout_userBroker", "wait 3000")
        assertEquals(device.output(), "مریم", (device.view("tv_value_1") as TextView).text.toString())
        assertEquals(device.output(), "شیراز", (device.view("tv_value_7") as TextView).text.toString())
    }

    /** The captcha step's checks: empty, wrong; a customer the Sejam registry doesn't hold is refused. */
    @Test
    fun captchaChecks() {
        sejamPage()
        device.act("click btn_continue")
        assertTrue(device.output(), device.output().contains("کد امنیتی را وارد کنید"))
        device.act("type et_captcha 99999", "click btn_continue", "wait 2000")
        assertTrue(device.output(), device.output().contains("کد امنیتی صحیح نیست"))
        device.act("click img_refresh", "wait 1000", "type et_captcha {captcha}", "click btn_continue", "wait 2000")
        assertTrue(device.output(), device.output().contains("کد ملی شما در سامانه سجام ثبت نشده است"))
    }
}
