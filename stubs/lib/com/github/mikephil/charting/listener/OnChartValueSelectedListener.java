// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry here serves.
// Only the members this app calls, under the library's names; own plain code, no renderer.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** Told when a touch selects a value, or selects nothing. */
public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    default void onNothingSelected() {
    }
}
