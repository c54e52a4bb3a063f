/*
 * Display field for a signed whole number in the medium startup typeface. Whenever its text
 * changes, a TextWatcher detaches itself and removes commas and every minus sign. It colours the
 * text with AppGlobals.negativeColor if a minus was present and positiveColor otherwise, drops
 * everything from the first dot, and writes the number back grouped in threes with US separators
 * before reattaching. The sign is therefore shown only by colour.
 */
package ir.alnoro.app.ui.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import ir.alnoro.app.ui.AppGlobals;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import androidx.appcompat.widget.AppCompatTextView;

public class SansTextViewNegativePositive extends AppCompatTextView {
    public static final int DEFAULT_VALUE = 0;

    public SansTextViewNegativePositive(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTypeface(AppGlobals.mediumTypeface);

        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                SansTextViewNegativePositive sansEditText = SansTextViewNegativePositive.this;
                // Detached so the setText calls below do not re-enter this watcher.
                sansEditText.removeTextChangedListener(this);

                try {
                    String value = s.toString();
                    if (value.contains(",")) {
                        value = value.replaceAll(",", "");
                    }
                    // A minus anywhere counts as negative, and the colour is set before parsing,
                    // so it stays even if parsing fails.
                    if (value.contains("-")) {
                        value = value.replaceAll("-", "");
                        sansEditText.setTextColor(AppGlobals.negativeColor);
                    } else
                        sansEditText.setTextColor(AppGlobals.positiveColor);

                    // Drop the decimal part
                    if (value.contains("."))
                        value = value.substring(0, value.indexOf("."));
                    // Example: -1234.56 becomes 1234 and shows as 1,234 in the negative colour;
                    // text that is only a sign or starts with a dot ends up empty and is written
                    // back empty.
                    if (!value.isEmpty()) {
                        Long longval = Long.parseLong(value);

                        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                        formatter.applyPattern("#,###,###,###");
                        String formattedString = formatter.format(longval);

                        sansEditText.setText(formattedString);
                    } else {
                        sansEditText.setText(value);
                    }
                } catch (NumberFormatException nfe) {
                    // Letters or a value beyond the long range leave the text as it was, changing
                    // only the colour.
                    nfe.printStackTrace();
                }

                // Reattached on every path, including after a parse failure.
                sansEditText.addTextChangedListener(this);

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
}
