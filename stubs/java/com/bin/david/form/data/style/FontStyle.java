// Stand-in for SmartTable's FontStyle (com.bin.david.form, not served by a registry): the text size
// and colour of a part of the table.
package com.bin.david.form.data.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

public class FontStyle {
    private int textSize;
    private int textColor = Color.parseColor("#636363");

    public FontStyle setTextSpSize(Context context, int sp) {
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
        return this;
    }

    public FontStyle setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public void fillPaint(Paint paint) {
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize > 0 ? textSize : 36);
        paint.setStyle(Paint.Style.FILL);
    }
}
