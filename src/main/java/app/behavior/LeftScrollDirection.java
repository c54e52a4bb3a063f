/*
 * Implements ScrollDirection for the left edge: the view moves along the X axis toward negative
 * values, by its measured width plus its left margin.
 */
package app.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class LeftScrollDirection extends ScrollDirection {
    @Override // app.behavior.ScrollDirection
    public final <V extends View> ViewPropertyAnimator animateTranslation(V view, int i) {
        // i is negated so that a positive distance moves the view left. For example, 64 becomes
        // translationX -64.
        return view.animate().translationX(-i);
    }

    @Override // app.behavior.ScrollDirection
    public final int getDirection() {
        return 2;
    }

    @Override // app.behavior.ScrollDirection
    public final <V extends View> int getMeasuredSizeWithMargin(V view, ViewGroup.MarginLayoutParams marginLayoutParams) {
        // Example: a width of 120 with a left margin of 16 gives 136.
        return view.getMeasuredWidth() + marginLayoutParams.leftMargin;
    }
}
