// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry here serves.
// Only the members this app calls, under the library's names; own plain code, no renderer.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/** A bar per entry from zero to its y, barWidth x-units wide. */
public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xPadding() {
        return getData().getBarWidth() / 2f;
    }

    @Override
    protected boolean startsAtZero() {
        return true;
    }

    @Override
    protected void drawSets(Canvas canvas) {
        float half = getData().getBarWidth() / 2f;
        for (BarDataSet set : getData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = pixelY(Math.max(e.getY(), 0f));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(pixelX(e.getX() - half), top, pixelX(e.getX() + half),
                        pixelY(Math.min(e.getY(), 0f)), paint);
                if (set.isDrawValuesEnabled()) drawValue(canvas, set, e, pixelX(e.getX()), top);
            }
        }
    }
}
