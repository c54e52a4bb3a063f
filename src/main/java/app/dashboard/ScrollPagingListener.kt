package app.dashboard

import androidx.recyclerview.widget.RecyclerView

class ScrollPagingListener(
    private val fragment: TransactionsFragment
) : RecyclerView.OnScrollListener() {

    private var scrolledDistance = 0
    private val threshold = 20

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Collapse the filter once the accumulated scroll passes the threshold
        if (scrolledDistance > threshold && fragment.filterExpanded) {
            // The check precedes adding this event's dy, so collapse fires on the callback after
            // the sum passes 20; the sum then restarts.
            fragment.toggleFilter()
            scrolledDistance = 0
        } else if (scrolledDistance < -threshold && !fragment.filterExpanded) {
            // Collapsed: the upward distance is dropped so a later expand starts from zero
            scrolledDistance = 0
        }

        // Only counts scrolling toward a toggle: down while expanded, up while collapsed.
        if ((fragment.filterExpanded && dy > 0) ||
            (!fragment.filterExpanded && dy < 0)) {
            scrolledDistance += dy
        }
    }
}
