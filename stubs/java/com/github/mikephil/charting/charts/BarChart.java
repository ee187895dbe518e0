// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by a registry): a bar
// chart. It draws each entry of the data's sets as a bar from the axis minimum, the value above
// it, the x axis labels below (through the axis' formatter) and the axis lines; at most the
// visible range's count of bars fits the width, and dragging sideways scrolls through the rest.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {
    /**
     * The description and legend are kept for the caller to configure but are never drawn in this
     * stub, unlike MPAndroidChart, which draws both by default.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean drawGridBackground;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;
    private boolean fitBars;
    private int maxVisibleValueCount = 100;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float extraBottomOffset;
    private float scrollX;
    private float lastTouchX;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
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

    public void setData(BarData data) {
        this.data = data;
        scrollX = 0;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /**
     * Pinch zoom, scaling and double-tap zoom are stored but never read, so this chart never
     * zooms, unlike MPAndroidChart, which zooms when these are enabled.
     */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /**
     * Stored but never read: no grid background is filled here, unlike MPAndroidChart, which fills
     * the chart area when this is on.
     */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = Math.max(1, maxXRange);
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset * getResources().getDisplayMetrics().density;
    }

    /**
     * Stored but never read; MPAndroidChart pads the x range by half a bar on each side when this
     * is on.
     */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    private int barCount() {
        int count = 0;
        if (data != null) {
            for (int i = 0; i < data.getDataSetCount(); i++) count = Math.max(count, data.getDataSetByIndex(i).getEntryCount());
        }
        return count;
    }

    private float slotWidth() {
        float visible = Math.min(visibleXRangeMaximum, Math.max(1, barCount()));
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / visible;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !dragEnabled) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float maxScroll = Math.max(0, barCount() * slotWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()));
                scrollX = Math.max(0, Math.min(maxScroll, scrollX + lastTouchX - event.getX()));
                lastTouchX = event.getX();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || barCount() == 0) return;
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop() + data.getValueTextSize() * density * 1.5f;
        float labelHeight = xAxis.isEnabled() ? xAxis.getTextSize() * density * 1.5f : 0;
        float bottom = getHeight() - getPaddingBottom() - labelHeight - extraBottomOffset;
        float max = 0, min = 0;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getY());
                min = Math.min(min, set.getEntryForIndex(i).getY());
            }
        }
        float axisMin = axisRight.isEnabled() ? axisRight.getAxisMinimum(min) : axisLeft.getAxisMinimum(min);
        float range = Math.max(1e-6f, max - axisMin);
        float slot = slotWidth();
        boolean drawValues = barCount() <= maxVisibleValueCount;

        canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float center = left + (entry.getX() + 0.5f) * slot - scrollX;
                float half = slot * data.getBarWidth() / 2;
                float barTop = bottom - (entry.getY() - axisMin) / range * (bottom - top);
                if (drawBarShadow) {
                    paint.setColor(Color.argb(30, 0, 0, 0));
                    canvas.drawRect(center - half, top, center + half, bottom, paint);
                }
                paint.setColor(set.getColor());
                canvas.drawRect(center - half, barTop, center + half, bottom, paint);
                if (drawValues) {
                    paint.setColor(Color.DKGRAY);
                    paint.setTextSize(data.getValueTextSize() * density);
                    paint.setTextAlign(Paint.Align.CENTER);
                    float y = drawValueAboveBar ? barTop - 4 * density : barTop + paint.getTextSize();
                    canvas.drawText(data.format(entry.getY()), center, y, paint);
                }
                if (xAxis.isEnabled() && s == 0) {
                    paint.setColor(Color.DKGRAY);
                    paint.setTextSize(xAxis.getTextSize() * density);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(xAxis.label(entry.getX()), center, bottom + paint.getTextSize() * 1.2f, paint);
                }
            }
        }
        canvas.restore();
        // Only the axis lines are drawn here, with no grid lines and no y-axis labels, unlike
        // MPAndroidChart, which draws both by default.
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(density);
        if (xAxis.isEnabled()) canvas.drawLine(left, bottom, right, bottom, paint);
        if (axisLeft.isEnabled()) canvas.drawLine(left, top, left, bottom, paint);
        if (axisRight.isEnabled()) canvas.drawLine(right, top, right, bottom, paint);
    }
}
