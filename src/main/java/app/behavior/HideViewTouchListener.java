package app.behavior;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideViewOnScrollBehavior;

/**
 * Slides the view in when touch exploration turns on, if the behavior is disabled on touch
 * exploration and the view is scrolled out.
 */
public final class HideViewTouchListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final HideViewOnScrollBehavior behavior;
    public final View view;

    public HideViewTouchListener(HideViewOnScrollBehavior hideViewOnScrollBehavior, View view) {
        this.behavior = hideViewOnScrollBehavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        HideViewOnScrollBehavior hideViewOnScrollBehavior = this.behavior;
        // The parameter z is the new touch-exploration state.
        if (hideViewOnScrollBehavior.isDisabledOnTouchExploration() && z && hideViewOnScrollBehavior.isScrolledOut()) {
            View viewX = this.view;
            hideViewOnScrollBehavior.slideIn(viewX);
        }
    }
}
