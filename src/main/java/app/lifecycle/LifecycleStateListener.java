/*
 * Mirrors a lifecycle into a VisibilityTracker's isStarted flag: ON_START sets it, ON_STOP clears
 * it, and every other event leaves it unchanged.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleStateListener implements LifecycleEventObserver {

    public final VisibilityTracker owner;

    public LifecycleStateListener(VisibilityTracker visibilityTracker) {
        super();
        this.owner = visibilityTracker;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Throws a NullPointerException if the listener was built with a null tracker.
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        if (event == Lifecycle.Event.ON_START) {
            this.owner.isStarted = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            this.owner.isStarted = false;
        }
    }
}
