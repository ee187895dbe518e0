/*
 * Draws item i into the given bounds with options, and as a ValueSource also supplies Integer
 * values.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface Renderer extends ValueSource<Integer> {
    void draw(Canvas canvas, int i, Rect bounds, DrawOptions options);
}
