// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry here serves.
// Only the members this app calls, under the library's names; own plain code, no renderer.
package com.github.mikephil.charting.data;

/** A pie slice: its value is the entry's y; x is unused. */
public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
