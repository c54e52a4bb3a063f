package app.customerrequest

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.alnoro.app.ui.views.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import stub.device.SIGN_IN

/** J36-J39: the direct debit page, its active contract and its schedule. */
@RunWith(RobolectricTestRunner::class)
class DirectDebitFragmentTest {
    private lateinit var device: DeviceSession

    // signed in; the account page's standing-orders item opens the page
    private fun page() {
        device = DeviceSession.play(
            false, *SIGN_IN, "wait 6000",
            "click navigation_account", "wait 3000", "click fragDashboard_layout_myOrders", "wait 4000"
        )
        assertTrue(device.output(), (device.foreground() as HomeActivity).supportFragmentManager.findFragmentByTag("DIRECT_DEBIT_FRAGMENT") is DirectDebitFragment)
    }

    private fun signContract() = device.act(
        "click llActionButton", "wait 2000", "click btnSendCode", "wait 2000",
        "type et_otp {otp}", "click check", "click tvSubmit", "wait 3000"
    )

    private fun text(id: String) = (device.view(id) as TextView).text.toString()

    private fun table(name: String) = device.backend().store().table(name)

    // requests a finished session still runs must not reach the next one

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

    /** J38: a scheduled direct debit from the page: fund, amount, a day, terms and the pod code; the stand-in keeps it. */
    @Test
    fun scheduleIsSavedWithFundAmountDayAndCode() {
        page()
        signContract()
        device.act(
            "click tvShowSchedule", "wait 3000", "click fundName", "wait 1000", "click-text ثابت", "wait 500", "click Name 4",
            "type amountInput 1500000", "click autoPayText", "click confirmButton", "wait 2000", "type notesInput {otp}",
            "click submitButton", "wait 3000"
        )
        val schedule = table("schedules").single()
        assertEquals(schedule.toString(), 1500000.0, schedule.get("amount").asDouble, 0.0)
        assertEquals(schedule.toString(), 5, schedule.get("dayOfMonthJalali").asInt)
    }

    /** J39: with a contract and no bank account connected, the icon opens the connection sheet; the code goes to the bank page. */
    @Test
    fun traditionalAccountConnectionOpensTheBankPage() {
        page()
        signContract()
        device.act("click ivActionIcon", "wait 3000", "type evtPassword {otp}", "click chbTerms", "click txtAddCard", "wait 3000")
        val user = table("users").first { it.get("nationalId").asString == "0012345679" }
        val token = user.getAsJsonObject("traditional").get("requestToken").asString
        assertTrue(device.output(), device.output().contains("leaves the app: android.intent.action.VIEW " + device.backend().url() + "bank/connect/" + token))
    }

    /** J37: the page's switch turns the contract off and on again; the account row's button edits its card number. */
    @Test
    fun contractIsSwitchedOffAndItsAccountEdited() {
        page()
        signContract()
        device.act("click swMaskSwitch", "wait 2000", "click swMaskSwitch", "wait 2000")
        assertEquals(device.output(), "غیر فعال", text("tvTitle"))
        assertEquals(device.output(), false, table("contracts").single().get("isActive").asBoolean)
        device.act("click swMaskSwitch", "wait 2000")
        assertEquals(device.output(), "فعال", text("tvTitle"))
        assertEquals(device.output(), true, table("contracts").single().get("isActive").asBoolean)
        device.act("click btnConnect", "wait 2000", "type etAccountNumber 6037991234567890", "click tvCancel", "wait 3000")
        assertEquals(device.output(), 6037991234567890L, table("contracts").single().get("accountNumber").asLong)
        assertEquals(device.output(), "6037 9912 3456 7890", text("txtCardNo"))
    }

    /** J38 check: an amount below the minimum stops the submit: no request, nothing stored. */
    @Test
    fun scheduleBelowMinimumIsNotSent() {
        page()
        signContract()
        device.act(
            "click tvShowSchedule", "wait 3000", "click fundName", "wait 1000", "click-text ثابت", "wait 500", "click Name 4",
            "type amountInput 1000000", "click autoPayText", "type notesInput 12345", "click submitButton", "wait 3000"
        )
        assertEquals(device.output(), View.VISIBLE, device.view("hintAmount").visibility)
        assertEquals(device.output(), 0, (device.view("message_list") as RecyclerView).adapter!!.itemCount)
        assertTrue(device.output(), table("schedules").isEmpty())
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
