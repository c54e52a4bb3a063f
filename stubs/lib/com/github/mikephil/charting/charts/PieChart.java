// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry here serves.
// Only the members this app calls, under the library's names; own plain code, no renderer.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.Locale;

/**
 * Slices clockwise from the top, each as large as its share of the total (at least
 * minAngleForSlices degrees), around a white hole of half the radius.
 */
public class PieChart extends Chart<PieData> {
    private static final float START_ANGLE = 270f;
    private boolean drawEntryLabels = true;
    private boolean usePercentValues;
    private float minAngleForSlices;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setMinAngleForSlices(float minAngle) {
        minAngleForSlices = Math.max(0f, Math.min(180f, minAngle));
    }

    private PieDataSet set() {
        return getData().getDataSet();
    }

    private float total() {
        float total = 0f;
        for (PieEntry e : set().getEntries()) total += Math.abs(e.getY());
        return total;
    }

    /** Sweep of each slice; slices under the minimum angle get it, the others give up the difference. */
    private float[] sweeps() {
        PieDataSet set = set();
        int n = set.getEntryCount();
        float[] sweeps = new float[n];
        float total = total();
        if (total == 0f) return sweeps;
        float deficit = 0f;
        float excess = 0f;
        for (int i = 0; i < n; i++) {
            sweeps[i] = Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
            if (sweeps[i] < minAngleForSlices) deficit += minAngleForSlices - sweeps[i];
            else excess += sweeps[i] - minAngleForSlices;
        }
        if (minAngleForSlices > 0f && n * minAngleForSlices <= 360f && deficit > 0f && excess > 0f) {
            for (int i = 0; i < n; i++) {
                sweeps[i] = sweeps[i] < minAngleForSlices ? minAngleForSlices
                        : sweeps[i] - (sweeps[i] - minAngleForSlices) / excess * deficit;
            }
        }
        return sweeps;
    }

    private float radius() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(1f, Math.min(w, h) / 2f - Utils.convertDpToPixel(set().getSelectionShift()));
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = set();
        float[] sweeps = sweeps();
        float total = total();
        float cx = centerX();
        float cy = centerY();
        float r = radius();
        float space = Utils.convertDpToPixel(set.getSliceSpace());
        Highlight h = getHighlightedValue();
        float start = START_ANGLE;
        for (int i = 0; i < sweeps.length; i++) {
            if (sweeps[i] <= 0f) continue;
            float sliceRadius = h != null && (int) h.getX() == i
                    ? r + Utils.convertDpToPixel(set.getSelectionShift()) : r;
            RectF oval = new RectF(cx - sliceRadius, cy - sliceRadius, cx + sliceRadius, cy + sliceRadius);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweeps[i], true, paint);
            boolean tooSmall = Math.toRadians(sweeps[i]) * r < 2 * space;
            if (space > 0f && !(tooSmall && set.isAutomaticallyDisableSliceSpacingEnabled())) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(space);
                paint.setColor(Color.WHITE);
                canvas.drawArc(oval, start, sweeps[i], true, paint);
            }
            start += sweeps[i];
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r / 2f, paint);
        start = START_ANGLE;
        for (int i = 0; i < sweeps.length; i++) {
            PieEntry e = set.getEntryForIndex(i);
            double mid = Math.toRadians(start + sweeps[i] / 2f);
            float x = cx + (float) Math.cos(mid) * r * 0.75f;
            float y = cy + (float) Math.sin(mid) * r * 0.75f;
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            paint.setColor(set.getValueTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(usePercentValues
                        ? String.format(Locale.US, "%.1f %%", Math.abs(e.getY()) / total * 100f)
                        : plain(e.getY()), x, y, paint);
            }
            if (drawEntryLabels && e.getLabel() != null) {
                canvas.drawText(e.getLabel(), x, y + paint.getTextSize(), paint);
            }
            start += sweeps[i];
        }
    }

    /** The slice under the touch (x of the highlight = slice index), or null outside the pie. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float dx = x - centerX();
        float dy = y - centerY();
        if (Math.hypot(dx, dy) > radius()) return null;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        angle = ((angle - START_ANGLE) % 360f + 360f) % 360f;
        float[] sweeps = sweeps();
        float end = 0f;
        for (int i = 0; i < sweeps.length; i++) {
            end += sweeps[i];
            if (angle < end) return new Highlight(i, set().getEntryForIndex(i).getY(), 0);
        }
        return null;
    }

    /** The middle of the entry's slice. */
    @Override
    protected float[] getPixelFor(Entry e, int dataSetIndex) {
        float[] sweeps = sweeps();
        int index = set().getEntries().indexOf(e);
        float start = START_ANGLE;
        for (int i = 0; i < index; i++) start += sweeps[i];
        double mid = Math.toRadians(start + (index < 0 ? 0f : sweeps[index] / 2f));
        float r = radius() * 0.75f;
        return new float[] {centerX() + (float) Math.cos(mid) * r, centerY() + (float) Math.sin(mid) * r};
    }
}
