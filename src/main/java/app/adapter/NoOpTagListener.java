/*
 * Item click listener whose two callbacks do nothing, for tag lists that need no click handling.
 */
package app.adapter;

import app.listeners.ItemClickListener;

public final class NoOpTagListener implements ItemClickListener {

    @Override
    public final void onItemClick(int position) {
    }

    @Override
    public final void onItemAction(String tag, int position) {
    }
}
