/*
 * Unregisters listener r from q when the view is detached from its window; attaching does nothing.
 * r is then set to null, so a second detach does not remove it again.
 */
package app.behavior;

import android.view.View;

import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class HideViewAttachListener implements View.OnAttachStateChangeListener {

    public final HideViewOnScrollBehavior behavior;

    public HideViewAttachListener(HideViewOnScrollBehavior hideViewOnScrollBehavior) {
        this.behavior = hideViewOnScrollBehavior;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        HideViewOnScrollBehavior hideViewOnScrollBehavior = this.behavior;
        // If either r or q is null, the step is skipped; with q null the call would throw.
        if (hideViewOnScrollBehavior.r != null && (hideViewOnScrollBehavior.q != null)) {
            hideViewOnScrollBehavior.q.removeTouchExplorationStateChangeListener(hideViewOnScrollBehavior.r);
            hideViewOnScrollBehavior.r = null;
        }
    }
}
