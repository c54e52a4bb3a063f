/*
 * A constraint-layout helper whose progress can be set, as Animatable requires. init reads two
 * boolean XML attributes into enabled and animate. setProgress records the value and then walks
 * either the views this helper references or, when it references none, the parent's children other
 * than other helpers of this class.
 */
package app.ui.helpers;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.Animatable;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

public final class MotionHelperView extends ConstraintHelper implements Animatable {
    public View[] views;

    public boolean animate;

    public boolean enabled;
    public float progress;

    @Override
    public final void init(AttributeSet attrs) {
        super.init(attrs);
        if (attrs != null) {
            // onShow sets enabled and onHide sets animate. An absent attribute keeps the field's
            // current value.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MotionHelper);
            final int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                if (attr == R.styleable.MotionHelper_onShow) {
                    enabled = a.getBoolean(attr, enabled);
                } else if (attr == R.styleable.MotionHelper_onHide) {
                    animate = a.getBoolean(attr, animate);
                }
            }
            // Returns the TypedArray to the system pool, so it must not be read after this call.
            a.recycle();
        }
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // mCount is the number of view ids this helper references; when it is zero, the helper
        // covers the parent's whole child list.
        int count = this.mCount;
        if (count > 0) {
            // This branch requires the parent to be a ConstraintLayout; getViews resolves the
            // referenced ids against it, and the array is kept in views.
            ConstraintLayout viewParent = (ConstraintLayout) getParent();
            views = getViews(viewParent);
            for (int i = 0; i < count; i++) {
                View view = views[i];
            }
        } else {
            ViewGroup viewParent = (ViewGroup) getParent();
            count = viewParent.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = viewParent.getChildAt(i);
                // Skips sibling helpers of this same class.
                if (view instanceof MotionHelperView) continue;
            }
        }
    }

    protected MotionHelperView() {
        super(null);
    }
}
