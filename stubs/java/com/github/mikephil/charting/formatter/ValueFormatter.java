// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by a registry):
// turns a value into the text an axis label or a bar value shows.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
