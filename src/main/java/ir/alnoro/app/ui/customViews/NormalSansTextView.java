/*
 * Text view pinned to the medium startup typeface, where each path first compares the current face
 * with AppGlobals.mediumTypeface and calls the superclass only when they differ, skipping
 * redundant face changes.
 */
package ir.alnoro.app.ui.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import ir.alnoro.app.ui.AppGlobals;

import androidx.appcompat.widget.AppCompatTextView;

public class NormalSansTextView extends AppCompatTextView {
    public NormalSansTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Calls super.setTypeface directly, so the overrides below are bypassed here.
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
        // Once the medium face is current this returns without any change, so a requested style
        // different from the current one is not applied.
        boolean isNecessary = true;
        if (getTypeface() != null)
            if (getTypeface().equals(AppGlobals.mediumTypeface))
                isNecessary = false;
        if (isNecessary) {
            super.setTypeface(AppGlobals.mediumTypeface, style);
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        boolean isNecessary = true;
        if (getTypeface() != null)
            if (getTypeface().equals(AppGlobals.mediumTypeface))
                isNecessary = false;
        if (isNecessary) {
            super.setTypeface(AppGlobals.mediumTypeface);
        }
    }
}
