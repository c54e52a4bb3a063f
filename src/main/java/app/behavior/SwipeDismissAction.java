/*
 * Implements T.h's a(View). When the behavior's w accepts the view, the view is shifted one full
 * width to the side and its alpha is set to 0. The method returns whether it acted.
 */
package app.behavior;

import S.M_2;
import S.U_2;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDismissAction implements T.h {

    public final SwipeDismissBehavior behavior;

    public SwipeDismissAction(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }

    @Override // T.h
    public final boolean a(View view) {
        boolean swipeable = this.behavior.w(view);
        if (swipeable) {
            boolean rtl = view.getLayoutDirection() == 1;
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            int swipeDirection = swipeDismissBehavior.s;
            // Layout direction 1 is RTL. Code s of 0 under RTL, or 1 under LTR, shifts the view
            // left by its width. Every other combination, including other codes, shifts it right.
            // Example: width 300, s 0, LTR moves +300.
            if ((swipeDirection == 0 && rtl) || (swipeDirection == 1 && !rtl)) {
                view.offsetLeftAndRight(-view.getWidth());
            } else {
                view.offsetLeftAndRight(view.getWidth());
            }
            WeakHashMap<View, U_2> weakHashMap = M_2.a;
            view.setAlpha(0.0f);
        }
        return swipeable;
    }
}
