package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.customerrequest.GiftCardFragment

/** Pull-to-refresh of the gift-card screen: loads the gift-card reports again. */
class SelectionListener(private val fragment: GiftCardFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.fetchReports()
    }
}
