/*
 * Holds text paint settings for one label, where an unset field (zero color or size, null align)
 * falls back to a static default shared by every instance. applyTo copies the resolved values onto
 * a Paint and sets its style to fill.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

public class LabelPaintStyle {


    /**
     * Overwrites the shared default size for all instances; until this is called, the default
     * stays 12 pixels.
     */
    public static void initDefaults(Context context, int textSizeRes){
        defaultTextSize = DimenUtil.toPixelSize(context, textSizeRes);
    }

    // region color
    public int color;

    public LabelPaintStyle setColor(int color) {
        this.color = color;
        return this;
    }

    public static int defaultColor = Color.parseColor("#636363");

    public int getColor() {
        // Zero doubles as "unset", so fully transparent black can't be chosen and yields
        // defaultColor instead.
        return color == 0 ? defaultColor : color;
    }
    // endregion


    // region textSize
    public static int defaultTextSize = 12;
    public int textSize;

    public LabelPaintStyle setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public void setTextSizeRes(Context context, int textSizeRes){
        setTextSize(DimenUtil.toPixelSize(context, textSizeRes));
    }

    public int getTextSize() {
        return textSize == 0 ? defaultTextSize : textSize;
    }
    // endregion


    // region align
    public Paint.Align align;

    public Paint.Align getAlign() {
        return align == null ? defaultAlign : align;
    }

    public static  Paint.Align defaultAlign= Paint.Align.CENTER;

    // endregion

    public void applyTo(Paint paint){
        paint.setColor(getColor());
        paint.setTextAlign(getAlign());
        paint.setTextSize(getTextSize());
        paint.setStyle(Paint.Style.FILL);
    }

}
