package app.util

import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.dashboard.FundDividendFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The network check a screen makes before loading (BaseFragment over AppContextHolder). */
@RunWith(RobolectricTestRunner::class)
class AppContextHolderTest {
    private val connectivity = RuntimeEnvironment.getApplication().let {
        // as the screens do before their first check
        AppContextHolder.context = it
        shadowOf(it.getSystemService(ConnectivityManager::class.java))
    }

    @After
    fun tearDown() {
        AppContextHolder.context = null
    }

    @Test
    fun connectedNetworkLetsTheScreenLoad() {
        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        assertTrue(FundDividendFragment().canLoadData())
    }

    @Test
    fun networkNotYetConnectedStopsTheLoad() {
        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTING)
        )
        assertFalse(FundDividendFragment().canLoadData())
    }

    @Test
    fun noNetworkStopsTheLoad() {
        connectivity.setActiveNetworkInfo(null)
        assertFalse(FundDividendFragment().canLoadData())
    }
}
