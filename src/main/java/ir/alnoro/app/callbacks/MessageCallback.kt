package ir.alnoro.app.callbacks

import app.listeners.ItemClickListener
import app.settings.FundDetailFragment

/**
 * Message-list callback of FundDetailFragment: a dismissed message row is dropped from the
 * fragment's queue.
 */
class MessageCallback(private val fragment: FundDetailFragment) : ItemClickListener {
    override fun onItemClick(position: Int) {
        if (position in fragment.messageQueue.indices) {
            fragment.messageQueue.removeAt(position)
            fragment.snackAdapter.notifyItemRemoved(position)
        }
    }
}
