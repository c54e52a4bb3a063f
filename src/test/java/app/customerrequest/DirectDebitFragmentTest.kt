package app.customerrequest

import android.view.View
import android.widget.TextView
import ir.alnoro.app.ui.views.home.HomeActivity
import android.provider.Settings
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession

/** J36, J37: the direct debit page and its active contract. */
@RunWith(RobolectricTestRunner::class)
class DirectDebitFragmentTest {
    private lateinit var device: DeviceSession

    // signed in; the page as HomeActivity opens it on the view model's directDebitData event
    private fun page() {
        device = DeviceSession.play(
            false, "wait 3000", "type edtUsername 0012345679", "type edtPass Test@1234",
            "type edtCaptcha {captcha}", "click btnLogin", "wait 6000"
        )
        (device.foreground() as HomeActivity).mainViewModel!!.directDebitData.value = true
        device.act("wait 3000")
    }

    private fun signContract() = device.act(
        "click llActionButton", "wait 2000", "click btnSendCode", "wait 2000",
        "type et_otp {otp}", "click check", "click tvSubmit", "wait 3000"
    )

    private fun text(id: String) = (device.view(id) as TextView).text.toString()

    private fun table(name: String) = device.backend().store().table(name)

    // requests a finished session still runs must not reach the next one
    // a phone always has an ANDROID_ID (the push registration sends it)
    @Before
    fun deviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2c8e1a9b3d4c70")
    }

    @After
    fun stop() {
        if (::device.isInitialized) device.backend().stop()
    }

    /** J36 + J37: the page shows the wallet; a contract is signed with the pod code and the page shows it. */
    @Test
    fun contractIsSignedWithPodCode() {
        page()
        assertEquals(device.output(), "25,000,000", text("tvMaskedBalance"))
        signContract()
        assertEquals(device.output(), 1, table("contracts").size)
        assertEquals(device.output(), View.VISIBLE, device.view("flActiveContainer").visibility)
        assertEquals(device.output(), "1,500,000", text("tvMaskedAmount"))
    }

    /** J37 checks: no code, terms not accepted, a wrong code refused by the server. */
    @Test
    fun contractSubmitChecks() {
        page()
        device.act("click llActionButton", "wait 2000", "click tvSubmit")
        assertEquals(device.output(), "لطفا کد را وارد کنید", text("tvCode"))
        device.act("type et_otp 12345", "click tvSubmit")
        assertEquals(device.output(), "قوانین تایید نشده است", text("errorTxt"))
        device.act("click btnSendCode", "wait 2000", "click check", "click tvSubmit", "wait 3000")
        assertEquals(device.output(), 0, table("contracts").size)
        assertEquals(device.output(), View.VISIBLE, device.view("tvSubmit").visibility)
    }
}
