package app.actions

import app.directdebit.DirectDebitSheet2
import app.listeners.ItemClickListener

/**
 * The message list of a DirectDebitSheet2 (kind 6): a dismissed message row is dropped from the
 * queue and the adapter is told. A position outside the queue changes nothing.
 */
class ActionDispatcher(val kind: Int, val target: Any) : ItemClickListener {
    override fun onItemClick(position: Int) {
        val sheet = target as DirectDebitSheet2
        if (position in sheet.messageQueue.indices) {
            sheet.messageQueue.removeAt(position)
            sheet.snackAdapter.notifyItemRemoved(position)
        }
    }
}
