// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by a registry):
// a set of bars with one colour.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    int getColor();
}
