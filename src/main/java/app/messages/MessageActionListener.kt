package app.messages

import app.fund.ui.FundDetailSheet
import app.listeners.ItemClickListener

/**
 * The fund detail sheet's message list: a dismissed message row is dropped from the queue. [kind]
 * is the number the sheet gives it.
 */
class MessageActionListener(val kind: Int, private val sheet: FundDetailSheet) : ItemClickListener {
    override fun onItemClick(position: Int) {
        sheet.removeMessage(position)
    }
}
