// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry here serves.
// Only the members this app calls, under the library's names; own plain code, no renderer.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;

/**
 * A plain view that keeps its data, draws it with Canvas and turns a tap (or a drag, where
 * enabled) into a highlight of the nearest value, reported to the selection listener.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    private T data;
    private String noDataText = "No chart data available.";
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private IMarker marker;
    private OnChartValueSelectedListener selectionListener;
    private boolean highlightPerTap = true;
    private Highlight highlighted;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
    }

    /** Drops the data and any highlight and redraws. */
    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    /** Highlights the value (null clears) without telling the listener. */
    public void highlightValue(Highlight highlight) {
        highlighted = highlight == null || data == null || data.getEntryForHighlight(highlight) == null
                ? null : highlight;
        invalidate();
    }

    /** The highlight for the value nearest to a touch at (x, y) in pixels, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Pixel position of an entry of the data set at dataSetIndex. */
    protected abstract float[] getPixelFor(Entry e, int dataSetIndex);

    protected abstract void drawData(Canvas canvas);

    protected final Highlight getHighlightedValue() {
        return highlighted;
    }

    protected boolean isHighlightPerDragEnabled() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.getEntryCount() == 0) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (isHighlightPerDragEnabled()) select(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                if (highlightPerTap) select(event.getX(), event.getY());
                performClick();
                return true;
            default:
                return true;
        }
    }

    private void select(float x, float y) {
        Highlight h = getHighlightByTouchPoint(x, y);
        Entry e = h == null ? null : data.getEntryForHighlight(h);
        highlighted = e == null ? null : h;
        invalidate();
        if (selectionListener == null) return;
        if (e == null) selectionListener.onNothingSelected();
        else selectionListener.onValueSelected(e, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            if (noDataText != null && !noDataText.isEmpty()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(247, 189, 51));
                paint.setTextSize(Utils.convertDpToPixel(12f));
                paint.setTypeface(Typeface.DEFAULT);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        drawData(canvas);
        if (highlighted == null) return;
        Entry e = data.getEntryForHighlight(highlighted);
        if (e == null) return;
        float[] p = getPixelFor(e, highlighted.getDataSetIndex());
        drawHighlight(canvas, p);
        if (marker != null) {
            marker.refreshContent(e, highlighted);
            marker.draw(canvas, p[0], p[1]);
        }
    }

    protected void drawHighlight(Canvas canvas, float[] pixel) {
    }

    /** Sets the paint for text of a component: size in dp, colour, typeface. */
    protected void textPaint(ComponentBase component) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(Utils.convertDpToPixel(component.getTextSize()));
        paint.setColor(component.getTextColor());
        paint.setTypeface(component.getTypeface() == null ? Typeface.DEFAULT : component.getTypeface());
    }

    protected static String plain(float value) {
        return new DecimalFormat("#,##0.##").format(value);
    }
}
