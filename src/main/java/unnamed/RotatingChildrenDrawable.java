/*
 * Draws its children in a ring: onBoundsChange gives each child the same square at the top center,
 * and drawChildren rotates the canvas about the center by an equal share of 360 degrees per child.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class RotatingChildrenDrawable extends MultiChildDrawable {

    @Override
    public void drawChildren(final Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++){
            ChildDrawable childDrawable = getChild(i);
            int checkpoint = canvas.save();
            // Multiplying before dividing keeps the integer angles even, so 3 children get 0, 120
            // and 240; restoreToCount undoes each rotation so they don't add up.
            canvas.rotate(i * 360/getChildCount(), getBounds().centerX(), getBounds().centerY());
            childDrawable.draw(canvas);
            canvas.restoreToCount(checkpoint);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect target = getDrawBounds(bounds);
        // For a 360 pixel wide area and 10 children, 360*π/3.6/10 ≈ 31.4 truncates to 31, giving a
        // 62 by 62 square.
        int length = (int) (target.width() * Math.PI/3.6f/ getChildCount());
        int left = target.centerX() - length;
        int right = target.centerX() + length;
        for (int i = 0; i < getChildCount(); i++){
            ChildDrawable childDrawable = getChild(i);
            childDrawable.setDrawBounds(left, target.top, right, target.top + length * 2);
        }
    }

}
