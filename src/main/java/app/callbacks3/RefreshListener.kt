package app.callbacks3

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.customerrequest.FundDetailFragment
import app.milenix.GiftCardFragment

/**
 * Pull-to-refresh of two screens. Kind 3: the fund cards tab reloads the funds (the result handler
 * ends the indicator). Kind 5: the fund detail's portfolio page reloads the holdings and the
 * portfolio chart.
 */
class RefreshListener(private val kind: Int, private val target: Any) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        when (kind) {
            3 -> (target as GiftCardFragment).homeViewModel?.refresh()
            else -> {
                val fragment = target as FundDetailFragment
                fragment.homeViewModel?.refresh()
                fragment.fetchFundData()
                fragment.swipeRefreshPortfolio?.isRefreshing = false
            }
        }
    }
}
