// Stand-in for SmartTable's TableConfig (com.bin.david.form, not served by a registry): what the
// table shows (table title, X and Y sequences, lines between rows), its styles, backgrounds,
// paddings and minimum width, as SmartTable reads them when it measures and draws.
package com.bin.david.form.core;

import com.bin.david.form.data.format.bg.IBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;

public class TableConfig {
    FontStyle columnTitleStyle = new FontStyle();
    FontStyle contentStyle = new FontStyle();
    IBackgroundFormat columnTitleBackground;
    IBackgroundFormat contentBackground;
    boolean showTableTitle = true;
    boolean showXSequence = true;
    boolean showYSequence = true;
    boolean showHorizontalLine = true;
    int minTableWidth = -1;
    int verticalPadding = 10;
    int horizontalPadding = 40;

    public TableConfig setColumnTitleStyle(FontStyle style) {
        columnTitleStyle = style;
        return this;
    }

    public TableConfig setContentStyle(FontStyle style) {
        contentStyle = style;
        return this;
    }

    public TableConfig setColumnTitleBackground(IBackgroundFormat background) {
        columnTitleBackground = background;
        return this;
    }

    public TableConfig setContentBackground(IBackgroundFormat background) {
        contentBackground = background;
        return this;
    }

    public TableConfig setShowTableTitle(boolean show) {
        showTableTitle = show;
        return this;
    }

    public TableConfig setShowXSequence(boolean show) {
        showXSequence = show;
        return this;
    }

    public TableConfig setShowYSequence(boolean show) {
        showYSequence = show;
        return this;
    }

    public TableConfig setShowHorizontalLine(boolean show) {
        showHorizontalLine = show;
        return this;
    }

    public TableConfig setMinTableWidth(int minTableWidth) {
        this.minTableWidth = minTableWidth;
        return this;
    }

    public TableConfig setVerticalPadding(int padding) {
        verticalPadding = padding;
        return this;
    }

    public TableConfig setHorizontalPadding(int padding) {
        horizontalPadding = padding;
        return this;
    }
}
