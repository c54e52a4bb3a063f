// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry here serves.
// Only the members this app calls, under the library's names; own plain code, no renderer.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart on x and y axes. The whole data range is always shown: the stand-in neither zooms nor
 * scrolls, so the zoom and drag switches only keep what they are given.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>>
        extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean highlightPerDrag = true;
    /** The plot area and the value range mapped onto it, as of the last layout. */
    protected final RectF content = new RectF();
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    @Override
    protected boolean isHighlightPerDragEnabled() {
        return highlightPerDrag;
    }

    /** Extra x range on each side of the data (half a bar for bar charts). */
    protected float xPadding() {
        return 0f;
    }

    protected boolean startsAtZero() {
        return false;
    }

    protected float pixelX(float x) {
        float pad = xPadding() + (xMax == xMin ? 0.5f : 0f);
        return content.left + (x - xMin + pad) / (xMax - xMin + 2 * pad) * content.width();
    }

    protected float pixelY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    /** Works out the value range and the plot area left after the axis labels. */
    private void layoutContent() {
        T data = getData();
        xMin = data.getXMin();
        xMax = data.getXMax();
        yMin = data.getYMin();
        yMax = data.getYMax();
        if (startsAtZero()) {
            yMin = Math.min(yMin, 0f);
            yMax = Math.max(yMax, 0f);
        }
        float space = (yMax - yMin) * 0.05f;
        if (yMin != 0f) yMin -= space;
        if (yMax != 0f) yMax += space;
        if (yMax == yMin) {
            yMin -= 1f;
            yMax += 1f;
        }
        float gap = Utils.convertDpToPixel(5f);
        float left = getPaddingLeft() + gap;
        float right = getWidth() - getPaddingRight() - gap;
        float top = getPaddingTop() + gap;
        float bottom = getHeight() - getPaddingBottom() - gap;
        if (axisLeft.isEnabled()) left += labelWidth(axisLeft) + gap;
        if (axisRight.isEnabled()) right -= labelWidth(axisRight) + gap;
        if (xAxis.isEnabled()) {
            textPaint(xAxis);
            if (xOnTop()) top += paint.getTextSize() + gap;
            else bottom -= paint.getTextSize() + gap;
        }
        content.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
    }

    private boolean xOnTop() {
        return xAxis.getPosition() == XAxis.XAxisPosition.TOP
                || xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
    }

    private static String label(AxisBase axis, float value) {
        return axis.getValueFormatter() == null ? plain(value) : axis.getValueFormatter().getFormattedValue(value);
    }

    private float[] yLabelValues(AxisBase axis) {
        int n = axis.getLabelCount();
        float[] values = new float[n];
        for (int i = 0; i < n; i++) values[i] = yMin + i * (yMax - yMin) / (n - 1);
        return values;
    }

    private float labelWidth(YAxis axis) {
        textPaint(axis);
        float width = 0f;
        for (float v : yLabelValues(axis)) width = Math.max(width, paint.measureText(label(axis, v)));
        return width;
    }

    /** x values of the labels: labelCount of them spread evenly, on whole granularity steps when set. */
    private List<Float> xLabelValues() {
        List<Float> values = new ArrayList<>();
        int n = xAxis.getLabelCount();
        float range = xMax - xMin;
        if (range <= 0f) {
            values.add(xMin);
            return values;
        }
        float step = range / (n - 1);
        if (!xAxis.isForceLabelsEnabled() && xAxis.isGranularityEnabled() && xAxis.getGranularity() > 0f) {
            float g = xAxis.getGranularity();
            step = (float) Math.ceil(step / g) * g;
        }
        float first = xAxis.isForceLabelsEnabled() ? xMin : (float) Math.ceil(xMin / step) * step;
        for (float v = first; v <= xMax + step * 0.001f; v += step) values.add(v);
        return values;
    }

    @Override
    protected void drawData(Canvas canvas) {
        layoutContent();
        float gap = Utils.convertDpToPixel(5f);
        paint.setStrokeWidth(1f);
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (!axis.isEnabled()) continue;
            for (float v : yLabelValues(axis)) {
                float y = pixelY(v);
                if (axis.isDrawGridLinesEnabled()) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(axis.getGridColor());
                    canvas.drawLine(content.left, y, content.right, y, paint);
                }
                textPaint(axis);
                boolean leftSide = axis == axisLeft;
                paint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(label(axis, v), leftSide ? content.left - gap : content.right + gap,
                        y + paint.getTextSize() / 3f, paint);
            }
        }
        if (xAxis.isEnabled()) {
            for (float v : xLabelValues()) {
                float x = pixelX(v);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(xAxis.getGridColor());
                    canvas.drawLine(x, content.top, x, content.bottom, paint);
                }
                textPaint(xAxis);
                paint.setTextAlign(Paint.Align.CENTER);
                String text = label(xAxis, v);
                if (xAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = paint.measureText(text) / 2f;
                    x = Math.max(half, Math.min(getWidth() - half, x));
                }
                canvas.drawText(text, x, xOnTop() ? content.top - gap
                        : content.bottom + gap + paint.getTextSize(), paint);
            }
        }
        drawSets(canvas);
    }

    protected abstract void drawSets(Canvas canvas);

    /** The value's text just above its point. */
    protected void drawValue(Canvas canvas, DataSet<?> set, Entry e, float x, float y) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
        paint.setColor(set.getValueTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(plain(e.getY()), x, y - Utils.convertDpToPixel(4f), paint);
    }

    /** The entry nearest to the touch along x (then y), over all data sets. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        T data = getData();
        layoutContent();
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            for (Entry e : data.getDataSetByIndex(i).getEntries()) {
                float dx = Math.abs(pixelX(e.getX()) - x);
                float dy = Math.abs(pixelY(e.getY()) - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getPixelFor(Entry e, int dataSetIndex) {
        return new float[] {pixelX(e.getX()), pixelY(e.getY())};
    }

    @Override
    protected void drawHighlight(Canvas canvas, float[] pixel) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.convertDpToPixel(1f));
        paint.setColor(Color.rgb(255, 187, 115));
        canvas.drawLine(pixel[0], content.top, pixel[0], content.bottom, paint);
    }
}
