package app.fund.ui

import android.widget.TextView
import app.directdebit.FundResultSheet
import app.milenix.DashboardFragment2
import ir.alnoro.app.ui.views.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.DeviceSession
import stub.device.SIGN_IN
import stub.device.TO_TILES

/** Subscribing to a fund from the home page's invest tile, by bank receipt and online. */
@RunWith(RobolectricTestRunner::class)
class ReceiptSubscriptionTest {
    @Test
    fun pickedBankAndReceiptPhotoReachTheUpload() {
        val device = DeviceSession.play(
            false, *SIGN_IN, "wait 8000", *TO_TILES, "click llInvestments", "wait 2000",
            "click contact_container", "wait 3000"
        )
        assertTrue(device.output(), (device.foreground() as HomeActivity).supportFragmentManager.findFragmentByTag("investDialog") is FundPurchaseFragment)
        device.act("click tv_tab_switch", "click ll_extra_info", "wait 1000", "click-text بانک نمونه", "wait 500",
            "swipe ll_extra_info up", "type et_amount 2000000", "swipe et_amount up", "click chk_rule", "click tv_amount_error", "wait 500")
        assertEquals(device.output(), "تصویر فیش را انتخاب کنید", (device.view("tv_min_amount_label") as TextView).text.toString())
        // the phone asks for all-files access, then the camera; the receipt is photographed and sent
        device.act("swipe tv_units_value down", "allow", "click ll_photo1", "wait 500", "click ll_photo1", "wait 500", "camera", "click ll_photo1", "wait 2000",
            "swipe iv_birth_cert_front up", "swipe iv_birth_cert_front up", "click chk_auto_renew", "swipe chk_auto_renew up", "click tv_amount_error", "wait 3000")
        val payment = device.backend().store().table("payments").last()
        assertEquals(device.output(), 2000000.0, payment.get("amount").asDouble, 0.0)
        val file = device.backend().store().table("files").single { it.get("id").asString == payment.get("attachmentId").asString }
        assertTrue(device.output(), file.get("data").asString.isNotEmpty())
        // the result: the receipt shows over home, whose waiting amount now holds the 2,000,000 sent
        val home = (device.foreground() as HomeActivity).supportFragmentManager
        assertTrue(device.output(), home.findFragmentByTag("resultDialog") is FundResultSheet)
        assertEquals(device.output(), "22,000,000", (home.findFragmentByTag("f0") as DashboardFragment2).txtWaitingSubscription.text.toString())
    }

    /** The fund's gateways are listed; with one picked the payment is made and its gateway page opens. */
    @Test
    fun onlineSubscriptionOpensTheGatewayPage() {
        // fund 2 takes gateway codes 2 and 4: the second card (4) is picked
        val device = DeviceSession.play(
            false, *SIGN_IN, "wait 8000", *TO_TILES, "click llInvestments", "wait 2000",
            "swipe rv_funds up", "click contact_container 1", "wait 3000", "click gatewayClickArea 1", "swipe gatewayClickArea up",
            "click et_amount", "type et_amount 6000000", "swipe et_amount up", "click chk_rule", "click tv_amount_error", "wait 3000"
        )
        val payment = device.backend().store().table("payments").last()
        assertEquals(device.output(), 6000000.0, payment.get("amount").asDouble, 0.0)
        assertTrue(payment.toString(), payment.get("mutualFundId").asInt == 2 && payment.get("gateway").asInt == 4)
        assertTrue(device.output(), device.output().contains("leaves the app: android.intent.action.VIEW " + device.backend().url() + "pay/" + payment.get("id").asString))
    }
}
