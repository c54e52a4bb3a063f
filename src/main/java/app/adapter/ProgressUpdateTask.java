/*
 * Runs on the main thread once per timer tick. It adds progressStep to the timer task's progress,
 * sets the truncated value on one of the holder's two bars, and at 100 or more stops the timer and
 * removes the row through MessageAdapter.animateRemove.
 */
package app.adapter;

import java.util.HashMap;
import java.util.Objects;

public final class ProgressUpdateTask implements Runnable {
    public final ProgressTimerTask timerTask;
    public final float progressStep;
    public final HashMap params;

    public ProgressUpdateTask(ProgressTimerTask timerTask, float progressStep, HashMap params) {
        this.timerTask = timerTask;
        this.progressStep = progressStep;
        this.params = params;
    }

    @Override
    public final void run() {
        ProgressTimerTask timerTask = this.timerTask;
        timerTask.progress += progressStep;
        // The value is truncated toward zero. With a step of 30 the bar reads 30, 60, 90, then 120
        // on the fourth tick, which ends the run.
        int intValue = (int) timerTask.progress;
        // params must map "type" to a non-null String. "message" picks progressOne, and any other
        // value picks progressTwo.
        String type = (String) params.get("type");
        Objects.requireNonNull(type);
        if (type.equals("message")) {
            timerTask.holder.progressOne.setProgress(intValue);
        } else {
            timerTask.holder.progressTwo.setProgress(intValue);
        }
        // Once the bar is full, stop the timer and remove the item
        if (intValue >= 100) {
            timerTask.holder.timer.cancel();
            int position = timerTask.holder.getBindingAdapterPosition();
            MessageAdapter messageAdapter = timerTask.holder.adapter;
            MessageAdapter.animateRemove(messageAdapter, timerTask.holder.itemView, position);
        }
    }
}
