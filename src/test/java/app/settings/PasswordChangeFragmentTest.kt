package app.settings

import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.dashboard.ACCOUNT_ROWS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import stub.device.SIGN_IN

/** From the account page the customer changes the password with the code sent to the phone. */
@RunWith(RobolectricTestRunner::class)
class PasswordChangeFragmentTest {
    private val openPage = arrayOf(
        *SIGN_IN, "wait 6000", "click navigation_account", "wait 1000", *ACCOUNT_ROWS,
        "click fragDashboard_layout_changePassword", "wait 1000"
    )

    // the form is taller than the screen: a user scrolls down to the code button and submit, and up to the fields
    // (the swipes start low on the screen, under the message list that lies over the form's top; to scroll back up
    // the user waits for those messages to go)
    private val toSendCode = arrayOf("swipe password_field up", "swipe repeat_password_field up")
    private val toTop = arrayOf("wait 5500", "swipe main down", "swipe main down", "swipe main down", "swipe main down")
    // once the code is sent, the new password twice, the code, submit
    private fun newPasswordWithCode(code: String) = arrayOf("swipe submit_button down", "swipe special_char_warning down",
        "type password_field New@12345", "swipe lowercase_warning up", "type repeat_password_field New@12345",
        "type verification_code_field $code", "swipe verification_code_field up", "click submit_button", "wait 1000")

    /** The last message the page queued. */
    private fun DeviceSession.lastMessage(): String? {
        val page = (foreground() as AppCompatActivity).supportFragmentManager
            .findFragmentByTag("CHANGE_PASS_FRAGMENT") as PasswordChangeFragment
        return page.messageQueue.lastOrNull()?.get("message")
    }

    @Test
    fun changesThePasswordWithTheCode() {
        val device = DeviceSession.play(false, *openPage, "type current_password_field Test@1234", *toSendCode,
            "click send_code_button", "wait 3000", *newPasswordWithCode("{otp}"))
        assertEquals(device.output(), "رمز عبور جدید با موفقیت ثبت شد", device.lastMessage())
    }

    @Test
    fun checksTheFieldsBeforeSending() {
        val device = DeviceSession.play(false, *openPage, *toSendCode, "click submit_button", "wait 300")
        // the three fields start masked, each showing its eye and not its lock
        for (id in listOf("current_password_field", "password_field", "repeat_password_field")) {
            assertTrue(id, (device.view(id) as EditText).transformationMethod is PasswordTransformationMethod)
        }
        assertFalse(device.output(), device.output().contains("lock_image]"))
        assertEquals("رمز عبور فعلی را وارد کنید", device.lastMessage())
        // the refusal is drawn at once: the message list lies over the form
        assertTrue(device.output(), device.output().substringAfterLast("> click submit_button").contains("\"رمز عبور فعلی را وارد کنید\""))
        device.act(*toTop, "type current_password_field Tes", *toSendCode, "click submit_button", "wait 300")
        assertEquals("رمز عبور فعلی صحیح نیست", device.lastMessage())
        device.act(*toTop, "type current_password_field Test@1234", *toSendCode, "click submit_button", "wait 300")
        assertEquals("فیلد های ضروری را پر کنید", device.lastMessage())
        device.act(*toTop, "type password_field New@12345", "swipe password_field up", "type repeat_password_field New@12346",
            "swipe repeat_password_field up", "click submit_button", "wait 300")
        assertEquals("رمز عبور و تکرار آن برابر نیستند", device.lastMessage())
        assertTrue(device.output(), device.output().contains("رمز های وارد شده مطابقت ندارند"))
        device.act("swipe submit_button down", "type repeat_password_field New@12345", "swipe verification_code_field up",
            "click submit_button", "wait 300")
        assertEquals("کد تایید را وارد کنید", device.lastMessage())
        // the user waits for the messages over the form's top to go
        device.act("wait 5500", "click send_code_button", "wait 8000", *newPasswordWithCode("000000"))
        assertEquals(device.output(), "کد تایید نامعتبر است", device.lastMessage())
    }
}
