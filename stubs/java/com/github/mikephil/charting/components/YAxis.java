// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by a registry):
// a vertical axis (left or right) and where its labels go.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public float getAxisMinimum(float dataMin) {
        return mAxisMinimum != null ? mAxisMinimum : Math.min(0, dataMin);
    }
}
