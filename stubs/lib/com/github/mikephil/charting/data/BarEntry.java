// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry here serves.
// Only the members this app calls, under the library's names; own plain code, no renderer.
package com.github.mikephil.charting.data;

/** One bar at x with height y. */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
