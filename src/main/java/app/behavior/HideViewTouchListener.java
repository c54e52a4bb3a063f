package app.behavior;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideViewOnScrollBehavior;

/**
 * Calls x on the view when touch exploration turns on, if s is set and z is 1.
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
        // The parameter z is the new touch-exploration state and is separate from the behavior's
        // field z.
        if (hideViewOnScrollBehavior.s && z && hideViewOnScrollBehavior.z == 1) {
            View viewX = this.view;
            hideViewOnScrollBehavior.x(viewX);
        }
    }
}
