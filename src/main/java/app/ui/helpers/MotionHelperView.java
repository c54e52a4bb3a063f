package app.ui.helpers;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * enabled and animate are read from XML attributes; progress keeps whatever value was last set.
 */
public final class MotionHelperView extends androidx.constraintlayout.widget.c_2 implements ViewHelper.Host {
    public View[] views;

    public boolean animate;

    public boolean enabled;
    public float progress;

    @Override
    public final void g(AttributeSet attrs) {
        super.g(attrs);
        if (attrs != null) {
            // Styleable index 1 sets enabled and index 0 sets animate. An absent attribute keeps
            // the field's current value.
            TypedArray a = getContext().obtainStyledAttributes(attrs, B.d_2.h);
            final int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                if (attr == 1) {
                    enabled = a.getBoolean(attr, enabled);
                } else if (attr == 0) {
                    animate = a.getBoolean(attr, animate);
                }
            }
            // The TypedArray must be recycled once reading is done.
            a.recycle();
        }
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        int count = this.q;
        if (count > 0) {
            // This cast requires the parent to be a ConstraintLayout; any other parent throws
            // ClassCastException.
            ConstraintLayout viewParent = (ConstraintLayout) getParent();
            // The array is reused across calls and reallocated only when its length stops
            // matching.
            if (this.v == null || this.v.length != this.q) {
                this.v = new View[this.q];
            }
            for (int i = 0; i < this.q; i++) {
                int id = p[i];
                v[i] = viewParent.p.get(id);
            }
            views = v;
            for (int i = 0; i < count; i++) {
                View view = views[i];
            }
        } else {
            // Otherwise every child of the parent is visited, skipping other MotionHelperView
            // instances.
            ViewGroup viewParent = (ViewGroup) getParent();
            count = viewParent.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = viewParent.getChildAt(i);
                if (view instanceof MotionHelperView) continue;
            }
        }
    }

    protected MotionHelperView() {
        super(null);
    }
}
