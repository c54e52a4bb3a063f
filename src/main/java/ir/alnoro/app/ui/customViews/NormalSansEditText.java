/*
 * Edit field that always uses the medium typeface loaded at startup: the constructor applies it,
 * and both setTypeface overloads ignore the face passed in and hand AppGlobals.mediumTypeface to
 * the superclass.
 */
package ir.alnoro.app.ui.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import ir.alnoro.app.ui.AppGlobals;

public class NormalSansEditText extends TextInputEditText {

    public NormalSansEditText(Context context, AttributeSet attrs) {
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
