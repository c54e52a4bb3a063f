package app.settings

import app.listeners.ItemClickListener

/**
 * The row callback of a StringListAdapter: onItemClick with the tapped row's position.
 */
interface StringSelectionListener : ItemClickListener
