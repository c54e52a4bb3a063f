/*
 * Runs when a slide animation of a HideViewOnScrollBehavior ends. It clears the behavior's A
 * field, and if the behavior's z field equals 1 it turns a still-visible view INVISIBLE.
 */
package app.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class HideViewAnimatorListener extends AnimatorListenerAdapter {

    public final HideViewOnScrollBehavior behavior;
    public final View view;

    public HideViewAnimatorListener(HideViewOnScrollBehavior hideViewOnScrollBehavior, View view2) {
        this.behavior = hideViewOnScrollBehavior;
        this.view = view2;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        HideViewOnScrollBehavior hideViewOnScrollBehavior = this.behavior;
        hideViewOnScrollBehavior.A = null;
        // Visibility 0 is View.VISIBLE, so a view that is already GONE or INVISIBLE is left as it
        // is.
        if (hideViewOnScrollBehavior.z == 1) {
            View view2 = this.view;
            if (view2.getVisibility() == 0) {
                view2.setVisibility(View.INVISIBLE);
            }
        }
    }
}
