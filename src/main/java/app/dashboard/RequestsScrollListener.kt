package app.dashboard

import androidx.recyclerview.widget.RecyclerView

/**
 * Collapses the requests dashboard's filter card after about 20 px of downward scrolling while it
 * is open (the same rule as the other lists' scroll listeners).
 */
class RequestsScrollListener(
    private val fragment: RequestsDashboardFragment
) : RecyclerView.OnScrollListener() {

    private var scrolledDistance = 0
    private val threshold = 20

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (scrolledDistance > threshold && fragment.filterExpanded) {
            fragment.toggleSection(1)
            scrolledDistance = 0
        }
        if ((fragment.filterExpanded && dy > 0) || (!fragment.filterExpanded && dy < 0)) {
            scrolledDistance = if (fragment.filterExpanded) scrolledDistance + dy else 0
        }
    }
}
