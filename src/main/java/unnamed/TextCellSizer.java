/*
 * Sizes text cells for a CellTextFormat by caching a single row height and the width of the
 * longest text seen so far, and draws text through TextUtil.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class TextCellSizer<T> extends CellTextFormat<T> {

    public int cachedHeight;
    public int cachedWidth;
    public int cachedLength;

	@Override
	public int getHeight(ItemHolder<T> itemHolder, int i, ItemSpec itemSpec) {
		// The height is computed once from the styled paint; zero means not yet measured, so a
		// measured height of zero would be recomputed on every call.
		if (cachedHeight == 0) {
			Paint textPaint = itemSpec.getPaint();
			TextStyle cellStyle = itemSpec.getTextStyle();
			cellStyle.fillPaint(textPaint);
			cachedHeight = TextUtil.getTextHeight(textPaint);
		}
		return cachedHeight;
	}

	@Override
	public int getWidth(ItemHolder<T> itemHolder, int i, ItemSpec itemSpec) {
		String text = itemHolder.getText(i);
		// The width only changes when a longer text arrives: lengths 3, then 5, then 4 return the
		// 5-character width for the last two calls, even when a shorter string is wider.
		if (text.length() > cachedLength) {
			cachedLength = text.length();
			Paint textPaint = itemSpec.getPaint();
			TextStyle cellStyle = itemSpec.getTextStyle();
			cellStyle.fillPaint(textPaint);
			cachedWidth = (int) textPaint.measureText(text);
		}
		return cachedWidth;
	}

	@Override
	public void drawText(Canvas canvas, String text, Rect cellBound, Paint textPaint) {
		TextUtil.drawText(canvas, textPaint, cellBound, text);
	}
}
