/*
 * Text view pinned to the medium startup typeface that keeps a requested style by building a
 * styled face from the medium one. Each path skips the superclass call when the current face
 * already matches what it would set.
 */
package ir.alnoro.app.ui.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import ir.alnoro.app.ui.AppGlobals;

import androidx.appcompat.widget.AppCompatTextView;

public class SansTextView extends AppCompatTextView {
    public SansTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        boolean isNecessary = true;
        if (getTypeface() != null)
            if (getTypeface().equals(AppGlobals.mediumTypeface))
                isNecessary = false;
        if (isNecessary) {
            super.setTypeface(AppGlobals.mediumTypeface);
        }
    }

    @Override
    public final void setTypeface(Typeface tf, int style) {
        // With the plain medium face current, a styled face is built only when the requested style
        // differs from its style, e.g. BOLD on the plain face.
        boolean isNecessary = true;
        if (getTypeface() != null)
            if (getTypeface().equals(AppGlobals.mediumTypeface))
                isNecessary = style != getTypeface().getStyle();
        if (isNecessary) {
            // TextView's two-argument form applies the styled face through setTypeface(Typeface),
            // which this class resets to the plain medium face, so the styled face is set here.
            super.setTypeface(Typeface.create(AppGlobals.mediumTypeface, style));
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        // A styled face built above does not equal the medium face, so this call resets it to the
        // plain medium face.
        boolean isNecessary = true;
        if (getTypeface() != null)
            if (getTypeface().equals(AppGlobals.mediumTypeface))
                isNecessary = false;
        if (isNecessary) {
            super.setTypeface(AppGlobals.mediumTypeface);
        }
    }
}
