/*
 * Drives a progress bar for one MessageAdapter row from a Timer thread. Each run posts a
 * ProgressUpdateTask to the main looper, which advances the shared progress field and updates the
 * bar.
 */
package app.adapter;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.TimerTask;

public final class ProgressTimerTask extends TimerTask {
    public final MessageAdapter.MessageViewHolder holder;
    public final float progressStep;
    public final HashMap params;
    public float progress = 0.0f;

    public ProgressTimerTask(MessageAdapter.MessageViewHolder holder, float progressStep, HashMap params) {
        this.holder = holder;
        this.progressStep = progressStep;
        this.params = params;
    }

    @Override
    public final void run() {
        // Views may only be touched on the main thread, so each tick hands its step over to it.
        new Handler(Looper.getMainLooper()).post(new ProgressUpdateTask(this, progressStep, params));
    }
}
