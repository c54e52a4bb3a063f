/*
 * Numeric input field in the medium startup typeface that regroups its digits as the user types. A
 * TextWatcher records the text before each edit. After the edit it detaches itself, strips
 * grouping separators, reformats the number, localizes it and writes it back, then reattaches.
 * getNumber strips the separators again to read the value.
 */
package ir.alnoro.app.ui.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import ir.alnoro.app.ui.AppGlobals;

import java.text.DecimalFormat;

import app.installation.DateFormatter;

public class SansEditText extends TextInputEditText {

    /**
     * Text before the latest edit; afterTextChanged skips reformatting when the new text equals
     * it.
     */
    public String previousText;

    public SansEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTypeface(AppGlobals.mediumTypeface);

        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int before, int count) {
                previousText = text.toString();
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                SansEditText current = SansEditText.this;
                // Detached while writing so the setText below does not re-enter this watcher.
                current.removeTextChangedListener(this);

                String work = current.getText().toString();
                if (!TextUtils.isEmpty(work) && !work.equals(previousText)) {
                    String str = work;
                    try {
                        // Both comma and U+066C separators go first, so 12,3456 becomes 123456 and
                        // formats as 123,456 in the default locale's symbols; the pattern has no
                        // fraction digits, so 12.7 becomes 13.
                        double value = Double.parseDouble(work.replaceAll(",", "").replace("\u066c", ""));

                        DecimalFormat f = new DecimalFormat("#,###");

                        str = DateFormatter.localize(f.format(value));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    current.setText(str);
                }

                current.addTextChangedListener(this);
                // Puts the cursor after the last character on every pass, whether or not the text
                // was rewritten.
                current.setSelection(current.getText().length());
            }
        });
    }

    @Override
    public final void setTypeface(Typeface tf, int style) {
        super.setTypeface(AppGlobals.mediumTypeface, style);
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(AppGlobals.mediumTypeface);
    }

    /**
     * Throws NumberFormatException for empty text or a value above 2147483647.
     */
    public Integer getNumber() {
        return Integer.parseInt(this.getText().toString().replaceAll(",", "").replace("\u066c", ""));
    }
}
