package app.dashboard

import androidx.recyclerview.widget.RecyclerView

/**
 * Collapses the fragment's filter once scrolling toward the list end exceeds 20 px while the
 * filter is expanded.
 */
class FilterScrollListener(private val fragment: FundDividendFragment) : RecyclerView.OnScrollListener() {
    private var scrollDistance: Int = 0
    private val threshold = 20 // Sensitivity in pixels

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The check runs before this callback's dy is added, so the collapse fires on the callback
        // after the total passes the threshold.
        if (scrollDistance > threshold && fragment.filterExpanded) {
            // Scrolled far enough while expanded -> Collapse
            fragment.toggleFilter()
            scrollDistance = 0 // Reset to prevent double triggering
        } else if (scrollDistance < -threshold) {
            if (!fragment.filterExpanded) {
            }
        }

        // Accumulate only scrolling in the direction that can toggle the filter
        if (fragment.filterExpanded && dy > 0) scrollDistance = maxOf(scrollDistance, 0) + dy
        else if (!fragment.filterExpanded && dy < 0) scrollDistance += dy
    }
}
