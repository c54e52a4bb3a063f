package app.milenix;

import ir.alnoro.app.ui.views.home.NotificationActivity;

public final class NotificationCleanupTask implements Runnable {

    // Only reads NotificationActivity's static value
    @Override
    public final void run() {
        int defaultValue = NotificationActivity.DEFAULT_VALUE;
    }
}
