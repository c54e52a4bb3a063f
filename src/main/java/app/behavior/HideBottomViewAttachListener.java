/*
 * Unregisters the behavior's touch-exploration listener when the view is detached from its window;
 * attaching does nothing. Detaching removes w from v and then sets w to null, so a later detach
 * skips the removal.
 */
package app.behavior;

import android.view.View;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class HideBottomViewAttachListener implements View.OnAttachStateChangeListener {

    public final HideBottomViewOnScrollBehavior behavior;

    public HideBottomViewAttachListener(HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior) {
        this.behavior = hideBottomViewOnScrollBehavior;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = this.behavior;
        // Both fields are checked: a null w means the listener was already removed, and a null v
        // would make the call throw NullPointerException.
        if (hideBottomViewOnScrollBehavior.w != null && (hideBottomViewOnScrollBehavior.v != null)) {
            hideBottomViewOnScrollBehavior.v.removeTouchExplorationStateChangeListener(hideBottomViewOnScrollBehavior.w);
            hideBottomViewOnScrollBehavior.w = null;
        }
    }
}
