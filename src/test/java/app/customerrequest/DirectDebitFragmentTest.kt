package app.customerrequest

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.ACCOUNT_ROWS
import ir.alnoro.app.ui.views.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import stub.device.DeviceSession
import stub.device.SIGN_IN

/** The direct debit page, its active contract and its schedule. */
@RunWith(RobolectricTestRunner::class)
class DirectDebitFragmentTest {
    private lateinit var device: DeviceSession

    // signed in; the account page's standing-orders item opens the page
    private fun page() {
        device = DeviceSession.play(
            false, *SIGN_IN, "wait 6000",
            "click navigation_account", "wait 3000", *ACCOUNT_ROWS, "click fragDashboard_layout_myOrders", "wait 4000"
        )
        assertTrue(device.output(), (device.foreground() as HomeActivity).supportFragmentManager.findFragmentByTag("DIRECT_DEBIT_FRAGMENT") is DirectDebitFragment)
    }

    // the contract sheet's choices (range, amount) go between opening it and sending the code
    // the page and the sheet scroll: the button lies down the page, the code and submit at the sheet's end
    private fun signContract(vararg choices: String) = device.act(
        *toNewContract, *choices, *toSheetEnd, "click btnSendCode", "wait 2000",
        "type et_otp {otp}", "click check", "click tvSubmit", "wait 3000"
    )

    private val toNewContract = arrayOf("swipe tvHeader up", "swipe tvLeftAction up", "click llActionButton", "wait 2000")
    private val toSheetEnd = arrayOf("swipe rv_contractRanges up", "swipe rv_contractRanges up")
    // the schedule link at the page's end, its sheet, the fixed-income fund
    private val toSchedule = arrayOf("swipe tvMaskedAmount up", "click tvShowSchedule", "wait 3000", "click fundName", "wait 1000",
        "click-text ثابت", "wait 500")

    private fun text(id: String) = (device.view(id) as TextView).text.toString()

    private fun shown(id: String) = runCatching { device.view(id) }.isSuccess

    private fun table(name: String) = device.backend().store().table(name)

    // requests a finished session still runs must not reach the next one

    @After
    fun stop() {
        if (::device.isInitialized) device.backend().stop()
    }

    /** The page shows the wallet; a contract for the range picked is signed with the pod code and the page shows it, with its edit button and, having no schedule, no schedule edit. */
    @Test
    fun contractIsSignedWithPodCode() {
        page()
        assertEquals(device.output(), "25,000,000", text("tvMaskedBalance"))
        assertFalse(device.output(), shown("btnSettings"))
        signContract("click-text شش ماهه")
        assertTrue(device.output(), shown("btnSettings"))
        assertFalse(device.output(), shown("llSettingsPanel"))
        val contract = table("contracts").single()
        assertEquals(device.output(), LocalDate.now().plusMonths(6).toString(), contract.get("validUntil").asString.substring(0, 10))
        assertEquals(device.output(), View.VISIBLE, device.view("flActiveContainer").visibility)
        assertEquals(device.output(), "1,500,000", text("tvMaskedAmount"))
        assertEquals(device.output(), contract.get("validUntilJalali").asString, text("tvDetailOne"))
    }

    /** A scheduled direct debit from the page: fund, amount, days, terms and the pod code; editing it keeps the new amount on its days. */
    @Test
    fun scheduleIsSavedWithFundAmountDayAndCode() {
        page()
        signContract("click amount", "wait 1000", "click-text 5,000,000")
        val save = arrayOf("swipe amountInput up", "click autoPayText", "click confirmButton", "wait 2000", "type notesInput {otp}",
            "swipe notesInput up", "click submitButton", "wait 3000")
        device.act(*toSchedule, "click Name 4", "click Name 9", "swipe termsCheckbox up", "type amountInput 2000000", *save)
        assertEquals(device.output(), "2,000,000", text("tvMaskedSheba"))
        assertEquals(device.output(), "5 و 10 هر ماه", text("tvMaskedStatus"))
        // the edit sheet holds the schedule's fund and amount
        device.act("click llSettingsPanel", "wait 3000")
        assertEquals(device.output(), "ثابت", text("fundName"))
        assertEquals(device.output(), "2000000", text("amountInput"))
        device.act("swipe termsCheckbox up", "type amountInput 1500000", *save)
        assertEquals(device.output(), "1,500,000", text("tvMaskedSheba"))
        assertEquals(device.output(), "5 و 10 هر ماه", text("tvMaskedStatus"))
        assertEquals(device.output(), listOf(5, 10), table("schedules").map { it.get("dayOfMonthJalali").asInt }.sorted())
    }

    /** With a contract and no bank account connected, the icon opens the connection sheet; a short code is refused, the code goes to the bank page. */
    @Test
    fun traditionalAccountConnectionOpensTheBankPage() {
        page()
        signContract()
        device.act("swipe btnConnect down", "click ivActionIcon", "wait 3000", "swipe txtSend up", "type evtPassword 12", "click chbTerms", "click txtAddCard", "wait 1000")
        // a short code is refused, and the sheet says so
        assertTrue(device.output(), device.output().substringAfterLast("> click txtAddCard").contains("کد بانکی نامعتبر است"))
        device.act("type evtPassword {otp}", "click txtAddCard", "wait 3000")
        val user = table("users").first { it.get("nationalId").asString == "0012345679" }
        val token = user.getAsJsonObject("traditional").get("requestToken").asString
        assertTrue(device.output(), device.output().contains("leaves the app: android.intent.action.VIEW " + device.backend().url() + "bank/connect/" + token))
    }

    /** The page's switch turns the schedule off and on again, each answer drawn as a message, and the contract stays; the account row's button edits its card number. */
    @Test
    fun contractIsSwitchedOffAndItsAccountEdited() {
        page()
        // the sheet scrolls: its last range can be picked
        signContract("swipe txtIdRes up", "click-text یک ساله")
        assertEquals(device.output(), LocalDate.now().plusYears(1).toString(), table("contracts").single().get("validUntil").asString.substring(0, 10))
        device.act(*toSchedule, "click Name 4", "swipe termsCheckbox up", "type amountInput 1500000", "swipe amountInput up",
            "click autoPayText", "click confirmButton", "wait 2000", "type notesInput {otp}", "swipe notesInput up", "click submitButton", "wait 3000",
            "swipe llSettingsPanel down", "swipe tvAmountLabel down", "swipe btnSettings down", "click swMaskSwitch", "wait 2000")
        assertEquals(device.output(), "غیر فعال", text("tvTitle"))
        assertEquals(device.output(), false, table("schedules").single().get("isActive").asBoolean)
        // the server's answer draws its message on the page
        assertTrue(device.output(), device.output().substringAfterLast("> click swMaskSwitch").contains("سرمایه گذاری خودکار با موفقیت غیرفعال شد"))
        // the page opened again still shows the contract, its switch off as the schedule is
        device.act("back", "wait 2000", "click fragDashboard_layout_myOrders", "wait 4000")
        assertEquals(device.output(), View.VISIBLE, device.view("flActiveContainer").visibility)
        assertEquals(device.output(), "غیر فعال", text("tvTitle"))
        device.act("click swMaskSwitch", "wait 2000")
        assertEquals(device.output(), "فعال", text("tvTitle"))
        assertEquals(device.output(), true, table("schedules").single().get("isActive").asBoolean)
        assertTrue(device.output(), device.output().substringAfterLast("> click swMaskSwitch").contains("سرمایه گذاری خودکار با موفقیت فعال شد"))
        // the user waits for the page's message to go, and scrolls down to the account row
        device.act("wait 6000", "swipe tvHeader up", "swipe tvLeftAction up", "click btnConnect", "wait 2000", "type etAccountNumber 12345", "click tvCancel")
        assertEquals(device.output(), "لطفا شماره کارت را وارد کنید", text("tvSerial"))
        // a number the server refuses shows its message, and the sheet stays to take another
        device.act("type etAccountNumber 603799123456789012345", "click tvCancel", "wait 500")
        assertEquals(device.output(), "شماره حساب نامعتبر است", text("tvSerial"))
        // a whole number is saved: the sheet says so, then closes with its error
        device.act("type etAccountNumber 6037991234567890", "click tvCancel", "wait 500")
        assertTrue(device.output(), device.output().substringAfterLast("> click tvCancel").contains("شماره کارت شما ثبت شد"))
        device.act("wait 2500")
        assertEquals(device.output(), 6037991234567890L, table("contracts").single().get("accountNumber").asLong)
        assertEquals(device.output(), "6037 9912 3456 7890", text("txtCardNo"))
    }

    /** An amount below the minimum stops the submit: no request, nothing stored. */
    @Test
    fun scheduleBelowMinimumIsNotSent() {
        page()
        signContract()
        device.act(
            *toSchedule, "click Name 4", "swipe termsCheckbox up", "type amountInput 1000000", "swipe amountInput up",
            "click autoPayText", "type notesInput 12345", "swipe notesInput up", "click submitButton", "wait 3000"
        )
        assertEquals(device.output(), View.VISIBLE, device.view("hintAmount").visibility)
        assertEquals(device.output(), 0, (device.view("message_list") as RecyclerView).adapter!!.itemCount)
        assertTrue(device.output(), table("schedules").isEmpty())
    }

    /** No code, terms not accepted, a wrong code refused by the server, which the sheet says. */
    @Test
    fun contractSubmitChecks() {
        page()
        device.act(*toNewContract, *toSheetEnd, "click tvSubmit")
        assertEquals(device.output(), "لطفا کد را وارد کنید", text("tvCode"))
        device.act("type et_otp 12345", "click tvSubmit")
        assertEquals(device.output(), "قوانین تایید نشده است", text("errorTxt"))
        device.act("click btnSendCode", "wait 2000", "click check", "click tvSubmit", "wait 3000")
        assertTrue(device.output(), device.output().substringAfterLast("> click tvSubmit").contains("کد تایید نامعتبر است"))
        assertEquals(device.output(), 0, table("contracts").size)
        assertEquals(device.output(), View.VISIBLE, device.view("tvSubmit").visibility)
        // the sheet was stretched to the screen's height when it showed; the phone turns: the sheet, rebuilt, closes
        assertEquals(device.output(), ViewGroup.LayoutParams.MATCH_PARENT, device.view("design_bottom_sheet").layoutParams.height)
        device.act("rotate", "wait 2000")
        assertTrue(device.output(), device.foreground() is HomeActivity)
        assertFalse(device.output(), shown("tvSubmit"))
    }
}
