package app.adapters

import android.view.View
import app.dashboard.RequestsDashboardFragment
import app.pickers.SortSelectionListener
import app.pickers.StructPickListener

/**
 * Picks made in the requests-dashboard filter sheets, by [kind]: 5 request state, 6 request type,
 * 7 fund (through FundListContainer), 8 sort order. The chosen label is shown, the key is kept as the filter, and the list is
 * loaded again.
 */
class ViewCallback(val kind: Int, val fragment: RequestsDashboardFragment) : SortSelectionListener, StructPickListener {
    // A fund picked in the fund sheet (kind 7) goes to the dashboard's fund-pick handler, which applies it
    override fun onPicked(data: String?, name: String?, id: Int?) = FundListContainer(kind, fragment).onPicked(data ?: "", name, id)

    override fun onSelected(data: String?, name: String?) {
        when (kind) {
            5 -> {
                fragment.txtState.text = name
                fragment.statusFilter = data ?: "-1"
                fragment.imgCloseState.visibility = View.VISIBLE
            }
            6 -> {
                fragment.txtType.text = name
                fragment.typeFilter = data ?: "-1"
            }
            else -> {
                fragment.txtSortDirection.text = name
                fragment.sortOrder = data ?: "desc"
            }
        }
        fragment.loadRequests()
    }
}
