/*
 * Calls owner.toggleFilter once downward scrolling, summed while owner.filterExpanded is set,
 * exceeds 20 pixels, then zeroes the sum. The threshold is checked before the current dy is added.
 * While collapsed, only upward deltas accumulate, and nothing acts on that total.
 */
package app.dashboard

import androidx.recyclerview.widget.RecyclerView

class HideOnScrollListener(
    private val owner: CustomerTurnOverFragment
) : RecyclerView.OnScrollListener() {
    private var scrollDistance = 0
    private val threshold = 20

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (scrollDistance > threshold && owner.filterExpanded) {
            owner.toggleFilter()
            scrollDistance = 0
        } else if (scrollDistance < -threshold && !owner.filterExpanded) {
            // Collapsed filter is not reopened on scroll back
        }
        if ((owner.filterExpanded && dy > 0) || (!owner.filterExpanded && dy < 0)) {
            scrollDistance = if (owner.filterExpanded) maxOf(scrollDistance, 0) + dy else scrollDistance + dy
        }
    }
}
