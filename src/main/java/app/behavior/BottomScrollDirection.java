/*
 * Implements ScrollDirection for vertical movement: a positive distance translates the view down
 * on the Y axis, and the distance the view needs is its measured height plus its bottom margin.
 */
package app.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class BottomScrollDirection extends ScrollDirection {
    @Override // app.behavior.ScrollDirection
    public final <V extends View> ViewPropertyAnimator animateTranslation(V view, int i) {
        return view.animate().translationY(i);
    }

    @Override // app.behavior.ScrollDirection
    public final int getDirection() {
        return 1;
    }

    @Override // app.behavior.ScrollDirection
    public final <V extends View> int getMeasuredSizeWithMargin(V view, ViewGroup.MarginLayoutParams marginLayoutParams) {
        // Example: a measured height of 56 with a bottom margin of 8 gives 64.
        return view.getMeasuredHeight() + marginLayoutParams.bottomMargin;
    }
}
