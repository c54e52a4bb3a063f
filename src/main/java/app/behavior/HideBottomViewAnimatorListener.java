/*
 * Runs when a slide animation of a HideBottomViewOnScrollBehavior ends. It clears the behavior's z
 * field, and if the behavior's y field equals 1 it makes the view INVISIBLE.
 */
package app.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class HideBottomViewAnimatorListener extends AnimatorListenerAdapter {

    public final HideBottomViewOnScrollBehavior behavior;
    public final View view;

    public HideBottomViewAnimatorListener(HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior, View view2) {
        this.behavior = hideBottomViewOnScrollBehavior;
        this.view = view2;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = this.behavior;
        hideBottomViewOnScrollBehavior.z = null;
        // Visibility 0 is View.VISIBLE, so only a view that is still visible is changed. A GONE
        // view stays GONE.
        if (hideBottomViewOnScrollBehavior.y == 1) {
            View view2 = this.view;
            if (view2.getVisibility() == 0) {
                view2.setVisibility(View.INVISIBLE);
            }
        }
    }
}
