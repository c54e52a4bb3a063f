/*
 * Implements ItemClickListener with empty handlers, so every action and click is ignored.
 */
package app.adapter

import app.listeners.ItemClickListener

class NoOpListener : ItemClickListener {
    override fun onItemAction(price: String?, position: Int) {}
    override fun onItemClick(position: Int) {}
}
