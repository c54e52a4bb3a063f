package app.adapter

import app.listener.ItemClickListener

/**
 * Both callbacks do nothing, so price changes and selections are dropped.
 */
class NoOpListener : ItemClickListener {
    override fun onChanged(price: String, position: Int) {}
    override fun onSelected(position: Int) {}
}
