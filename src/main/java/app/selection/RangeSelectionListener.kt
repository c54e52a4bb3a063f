package app.selection

import app.directdebit.DirectDebitSheet2
import app.listeners.ItemClickListener
import ir.alnoro.app.model.StructModel

/**
 * The contract-range grid of a DirectDebitSheet2, a single choice: the tapped range becomes the
 * only selected one and the owner's grid is redrawn. owner and items are set before use.
 */
class RangeSelectionListener : ItemClickListener {
    lateinit var owner: DirectDebitSheet2
    lateinit var items: ArrayList<StructModel>

    override fun onItemClick(position: Int) {
        for (i in items.indices) {
            items[i].selected = i == position
        }
        owner.contractRangeAdapter.notifyDataSetChanged()
    }
}
