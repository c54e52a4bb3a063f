package app.behavior;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

/**
 * Reacts to touch exploration being switched on or off for the given behavior and view.
 */
public final class HideBottomViewTouchListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final HideBottomViewOnScrollBehavior behavior;
    public final View view;

    public HideBottomViewTouchListener(HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior, View view) {
        this.behavior = hideBottomViewOnScrollBehavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = this.behavior;
        // z is true when touch exploration has just been turned on; only that case calls slideUp,
        // and only while the view is scrolled down.
        if (z) {
            if (hideBottomViewOnScrollBehavior.isScrolledDown()) {
                View viewX = this.view;
                hideBottomViewOnScrollBehavior.slideUp(viewX);
            }
        } else {
            // Turning touch exploration off leaves the behavior unchanged.
            hideBottomViewOnScrollBehavior.getClass();
        }
    }
}
