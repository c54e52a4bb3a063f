package app.adapter;

import app.listener.ItemClickListener;

/**
 * Both callbacks ignore their input. FundDetailAdapter hands it to every TagAdapter it builds.
 */
public final class NoOpTagListener implements ItemClickListener {

    @Override
    public final void onPositionSelected(int position) {
    }

    @Override
    public final void onTagSelected(String tag, int position) {
    }
}
