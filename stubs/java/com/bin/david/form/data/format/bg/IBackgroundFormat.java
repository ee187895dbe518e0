// Stand-in for SmartTable's IBackgroundFormat (com.bin.david.form, not served by a registry): draws
// the background of a part of the table (the column titles, the content) into its rectangle.
package com.bin.david.form.data.format.bg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface IBackgroundFormat {
    void drawBackground(Canvas canvas, Rect rect, Paint paint);
}
