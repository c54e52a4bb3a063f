// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry here serves.
// Only the members this app calls, under the library's names; own plain code, no renderer.
package com.github.mikephil.charting.formatter;

/** Turns an axis or data value into its label. */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
