/*
 * Abstract strategy for one edge. Each subclass supplies the translation animation, a direction
 * code, and the view's measured size plus the margin on that side.
 */
package app.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public abstract class ScrollDirection {
    public abstract <V extends View> ViewPropertyAnimator animateTranslation(V view, int i);

    public abstract int getDirection();

    public abstract <V extends View> int getMeasuredSizeWithMargin(V view, ViewGroup.MarginLayoutParams marginLayoutParams);
}
