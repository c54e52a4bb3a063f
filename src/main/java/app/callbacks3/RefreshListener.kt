package app.callbacks3

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.customerrequest.FundDetailFragment
import app.dashboard.CustomerTurnOverFragment
import app.milenix.GiftCardFragment
import kotlin.jvm.internal.Ref

/**
 * Pull-to-refresh of three screens. Kind 3: the fund cards tab reloads the funds (the result handler
 * ends the indicator). Kind 5: the fund detail's portfolio page reloads the holdings and the
 * portfolio chart. Kind 1 (the turnover screen's form, built with the fragment and the holder of
 * its SwipeRefreshLayout): the turnover reloads and the indicator stops (TaskRunnable kind 1).
 */
class RefreshListener(private val kind: Int, private val target: Any) : SwipeRefreshLayout.OnRefreshListener {

    constructor(fragment: CustomerTurnOverFragment, layoutRef: Ref.ObjectRef<*>) : this(1, TaskRunnable(fragment, 1, layoutRef))

    override fun onRefresh() {
        when (kind) {
            1 -> (target as TaskRunnable).run()
            3 -> (target as GiftCardFragment).homeViewModel?.loadFunds()
            else -> {
                val fragment = target as FundDetailFragment
                fragment.homeViewModel?.refresh()
                fragment.fetchFundData()
                fragment.swipeRefreshPortfolio?.isRefreshing = false
            }
        }
    }
}
