/*
 * Implements ScrollDirection for the right edge: a positive distance moves the view right on the X
 * axis, by its measured width plus its right margin.
 */
package app.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class RightScrollDirection extends ScrollDirection {
    @Override // app.behavior.ScrollDirection
    public final <V extends View> ViewPropertyAnimator animateTranslation(V view, int i) {
        // i is used unchanged. A distance of 64 sets translationX to 64.
        return view.animate().translationX(i);
    }

    @Override // app.behavior.ScrollDirection
    public final int getDirection() {
        return 0;
    }

    @Override // app.behavior.ScrollDirection
    public final <V extends View> int getMeasuredSizeWithMargin(V view, ViewGroup.MarginLayoutParams marginLayoutParams) {
        // Example: a width of 120 with a right margin of 16 gives 136.
        return view.getMeasuredWidth() + marginLayoutParams.rightMargin;
    }
}
