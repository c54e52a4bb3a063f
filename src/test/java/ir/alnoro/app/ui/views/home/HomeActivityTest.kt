package ir.alnoro.app.ui.views.home

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.directdebit.FundResultSheet
import ir.alnoro.app.ui.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceUtils
import stub.device.DeviceSession
import stub.device.SIGN_IN

/** The home shell after signing in from the app's start. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val login = arrayOf(
        *SIGN_IN, "wait 6000"
    )

    private fun home(device: DeviceSession): HomeActivity {
        assertTrue(device.output(), device.foreground() is HomeActivity)
        return device.foreground() as HomeActivity
    }

    /** Each tab shows its page; back pops a page opened over the pager and the header shows the logo again, then twice back exits. */
    @Test
    fun navigationSwitchesPagesAndBackPopsOverlays() {
        val device = DeviceSession.play(false, *login, "click navigation_account", "wait 1000")
        assertEquals(3, home(device).mViewPager.currentItem)
        device.act("click navigation_home", "wait 500", "swipe chart up", "click ll_all_fund", "wait 2000")
        assertNotNull(home(device).supportFragmentManager.findFragmentByTag("ALL_FUND_FRAGMENT"))
        device.act("back", "wait 500")
        assertNull(home(device).supportFragmentManager.findFragmentByTag("ALL_FUND_FRAGMENT"))
        assertEquals(device.output(), View.VISIBLE, device.view("imgMenu").visibility)
        assertEquals(device.output(), View.GONE, home(device).txtPageName.visibility)
        val activity = home(device)
        device.act("back", "back")
        assertTrue(device.output(), device.output().contains("برای خروج یکبار دیگر"))
        assertTrue(activity.isFinishing)
    }

    /** The data loads show on open; the server notification card keeps the seen ids under "NOTIF". */
    @Test
    fun homeLoadsAndNotificationCardKeepsSeenIds() {
        val device = DeviceSession.play(false, *login)
        assertEquals("صندوق جدید", (device.view("txtName") as TextView).text.toString())
        assertEquals("20,000,000", (device.view("txtWaitingSubscription") as TextView).text.toString())
        device.act("click next")
        assertEquals("ساعات کاری", (device.view("txtName") as TextView).text.toString())
        val prefs = PreferenceUtils.getPreferences(AppGlobals.appContext, "context", 2131951676, 0)
        assertEquals("[3,2]", prefs.getString("NOTIF", null))
        // the transaction notice (type 2) is shown but not kept
        device.act("click next")
        assertEquals("[3,2]", prefs.getString("NOTIF", null))
    }

    /** Without a network nothing is requested and the offline notice shows. */
    @Test
    fun offlineHomeShowsNotice() {
        val device = DeviceSession.play(false, *login)
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        val before = device.backend().store().table("requests").size
        device.act("open https://app.bank.example/traditional-account-return?status=1", "wait 1000")
        assertTrue(device.output(), device.output().contains("toast: خطا در اتصال به اینترنت"))
        assertEquals(before, device.backend().store().table("requests").size)
    }

    /** Snack messages queue up, each leaves after its time, and "close all" clears them. */
    @Test
    fun snackMessagesQueueExpireAndCloseAll() {
        val device = DeviceSession.play(false, *login)
        val home = home(device)
        val snacks = home.rvSnack.adapter as RecyclerView.Adapter<*>
        for (i in 1..3) home.mainViewModel!!.eventResult.value = hashMapOf("type" to "message", "message" to "پیام $i")
        device.act("wait 200")
        assertEquals(3, snacks.itemCount)
        assertEquals(View.VISIBLE, home.btnCloseAll.visibility)
        device.act("click btnCloseAll")
        assertEquals(0, snacks.itemCount)
        home.mainViewModel!!.eventResult.value = hashMapOf("type" to "error", "message" to "خطا")
        device.act("wait 200")
        assertEquals(1, snacks.itemCount)
        device.act("wait 6000")
        assertEquals(0, snacks.itemCount)
    }

    /** The device's push token is registered; a push shows a notification whose opening counts the view. */
    @Test
    fun pushIsShownAndItsViewCounted() {
        val device = DeviceSession.play(false, *login)
        // the registration runs in the background once home is up: a busy machine may need a little longer
        repeat(10) { if (device.backend().store().table("pushDevices").isEmpty()) device.act("wait 1000") }
        val registered = device.backend().store().table("pushDevices").single()
        assertTrue(registered.toString(), registered.get("deviceToken").asString.startsWith("device-token-"))
        device.act("push {\"notification\":{\"title\":\"اطلاعیه\",\"body\":\"متن\"},\"data\":{\"historyId\":\"102\"}}", "wait 300")
        assertTrue(device.output(), device.output().contains("notification: \"اطلاعیه\" \"متن\""))
        device.act("tap-notification", "wait 2000")
        home(device)
        val seen = device.backend().store().table("notifications").first { it.get("notificationUserId").asInt == 102 }
        assertTrue(seen.toString(), seen.get("seen").asBoolean)
    }

    /** The gateway's return links open the result sheets. */
    @Test
    fun gatewayReturnLinksOpenResultSheets() {
        val device = DeviceSession.play(false, *login)
        device.act("open https://app.bank.example/apay-return?paymentstate=0&paymentId=77&mutualFundCode=11884&amount=1000000&date=1405/09/25", "wait 1500")
        assertTrue(device.output(), home(device).supportFragmentManager.findFragmentByTag("resultDialog") is FundResultSheet)
        device.act("open https://app.bank.example/traditional-account-return?status=0", "wait 1500")
        assertNotNull(device.output(), home(device).supportFragmentManager.findFragmentByTag("resultDialog"))
    }
}
