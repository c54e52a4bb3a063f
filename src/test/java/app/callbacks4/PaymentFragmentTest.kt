package app.callbacks4

import android.view.View
import ir.alnoro.app.ui.views.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import stub.device.TO_TILES
import java.time.LocalDate

/** A customer whose Sejam data is out of date pays online and is sent to the Sejam update. */
@RunWith(RobolectricTestRunner::class)
class PaymentFragmentTest {
    private lateinit var device: DeviceSession

    // the seed's second customer: the KYC date has passed and the fund's registry (Ryan) does not hold them
    private fun sejamUpdatePage() {
        device = DeviceSession.play(false, "wait 3000", "type edtUsername 0012345687", "type edtPass Test@1234", "type edtCaptcha {captcha}", "click btnLogin",
            "wait 8000", *TO_TILES, "click llInvestments", "wait 2000", "click contact_container", "wait 3000",
            "click gatewayClickArea", "swipe gatewayClickArea up", "type et_amount 2000000", "swipe et_amount up", "click chk_rule", "click tv_amount_error", "wait 3000")
        assertTrue(device.output(), sejamFragment() is PaymentFragment)
    }

    private fun user() = device.backend().store().table("users").first { it.get("nationalId").asString == "0012345687" }

    private fun sejamFragment() = (device.foreground() as HomeActivity).supportFragmentManager.findFragmentByTag("SEJAM_UPDATE_FRAGMENT")

    @After
    fun stop() {
        if (::device.isInitialized) device.backend().stop()
    }

    @Test
    fun outdatedSejamDataIsUpdated() {
        sejamUpdatePage()
        device.act("type etAmountTo {captcha}", "click btnContiniue", "wait 3000", "type edtCode {otp}", "click btnContiniue", "wait 4000")
        val user = user()
        assertEquals(device.output(), 100, user.get("step").asInt)
        assertTrue(device.output(), LocalDate.parse(user.get("kycValidUntil").asString.substring(0, 10)).isAfter(LocalDate.now()))
        assertTrue(device.output(), device.output().contains("عملیات با موفقیت انجام شد"))
        assertNull(device.output(), sejamFragment())
        // the page closes through the home's back handling, which shows the bottom navigation again
        assertEquals(device.output(), View.VISIBLE, (device.foreground() as HomeActivity).navView.visibility)
    }

    /** A wrong captcha and a wrong SMS code are refused, and the customer stays out of date. */
    @Test
    fun wrongCaptchaAndWrongCodeAreRefused() {
        sejamUpdatePage()
        device.act("type etAmountTo 99999", "click btnContiniue", "wait 3000")
        assertTrue(device.output(), device.output().contains("کد امنیتی صحیح نیست"))
        device.act("type etAmountTo {captcha}", "click btnContiniue", "wait 3000", "type edtCode 00000", "click btnContiniue", "wait 3000")
        assertTrue(device.output(), device.output().contains("کد تایید نامعتبر است"))
        val user = user()
        assertTrue(device.output(), LocalDate.parse(user.get("kycValidUntil").asString.substring(0, 10)).isBefore(LocalDate.now()))
        assertTrue(device.output(), sejamFragment() is PaymentFragment)
        // the phone turns: the page is rebuilt without failing, and the home comes back
        device.act("rotate", "wait 2000")
        assertTrue(device.output(), device.foreground() is HomeActivity)
    }
}
