/*
 * Button whose font is pinned to the medium startup typeface: the constructor sets it, and both
 * setTypeface overloads replace any face passed in with AppGlobals.mediumTypeface.
 */
package ir.alnoro.app.ui.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import ir.alnoro.app.ui.AppGlobals;

public class SansButton extends AppCompatButton {
    public SansButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTypeface(AppGlobals.mediumTypeface);
    }

    @Override
    public final void setTypeface(Typeface tf, int style) {
        super.setTypeface(AppGlobals.mediumTypeface, style);
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(AppGlobals.mediumTypeface);
    }
}
