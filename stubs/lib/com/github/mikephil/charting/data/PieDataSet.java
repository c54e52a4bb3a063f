// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry here serves.
// Only the members this app calls, under the library's names; own plain code, no renderer.
package com.github.mikephil.charting.data;

import java.util.List;

/** The slices of a pie. Sizes in dp. */
public class PieDataSet extends DataSet<PieEntry> {
    private float sliceSpace;
    private float selectionShift = 18f;
    private boolean automaticallyDisableSliceSpacing;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSliceSpace(float spaceDp) {
        sliceSpace = Math.max(0f, Math.min(20f, spaceDp));
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public boolean isAutomaticallyDisableSliceSpacingEnabled() {
        return automaticallyDisableSliceSpacing;
    }

    public void setAutomaticallyDisableSliceSpacing(boolean enabled) {
        automaticallyDisableSliceSpacing = enabled;
    }
}
