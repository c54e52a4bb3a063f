package handlers

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.milenix.DashboardFragment2

/**
 * Pull-to-refresh of the home dashboard (kind 2): reloads the home data, the waiting amounts and
 * the recent requests, then ends the refresh indicator.
 */
class RefreshListener(private val kind: Int, private val target: Any) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        when (kind) {
            else -> {
                val fragment = target as DashboardFragment2
                fragment.homeViewModel?.refresh()
                fragment.loadLastEvents()
                fragment.loadFlatFundDividends()
                fragment.swipeRefresh?.isRefreshing = false
            }
        }
    }
}
