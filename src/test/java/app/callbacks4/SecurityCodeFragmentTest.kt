package app.callbacks4

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession

/** J40: a customer without Sejam registers from the home card: captcha, SMS code, profile saved. */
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

    @Test
    fun sejamRegistrationSavesTheCustomer() {
        sejamPage()
        device.act("type et_captcha {captcha}", "click btn_continue", "wait 2000",
            "type et_code {otp}", "click btn_continue", "wait 3000")
        assertEquals(device.output(), 100, device.backend().store().table("users")[0].get("step").asInt)
    }

    /** The captcha step's checks: empty, wrong. */
    @Test
    fun captchaChecks() {
        sejamPage()
        device.act("click btn_continue")
        assertTrue(device.output(), device.output().contains("کد امنیتی را وارد کنید"))
        device.act("type et_captcha 99999", "click btn_continue", "wait 2000")
        assertTrue(device.output(), device.output().contains("کد امنیتی صحیح نیست"))
    }
}
