/*
 * Tracks one selected table cell by row and column together with its on-screen rectangle, and
 * draws it through an optional RegionRenderer while active. select sets the cell and activates it,
 * clear deactivates it, and updateIfHit refreshes the rectangle when that cell is laid out again.
 * handleTouch consumes no touch events.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

public class TouchRegion implements TouchHelper.TouchHandler  {
    /**
     * -1 marks that no cell has been selected yet.
     */
    public int row=-1;
    public int column=-1;
    public Rect region;
    public RegionRenderer renderer;
    public boolean active;

    public TouchRegion() {
        region = new Rect();
    }

    public void updateIfHit(int row, int col, Rect cellRect) {
        // A hit also reactivates a region that clear had deactivated.
        if (isAt(row, col)) {
            this.region.set(cellRect);
            active = true;
        }
    }

    @Override
    public boolean handleTouch(MotionEvent e, float x, float y) {
        return false;
    }

    public void draw(Canvas canvas, Rect clip, ItemSpec itemSpec) {
        // Nothing is drawn without a renderer or after clear.
        if (this.renderer != null && active) {
            this.renderer.render(canvas, region, clip, itemSpec);
        }
    }

    public boolean isAt(int row, int col) {
        return row == this.row && col == this.column;
    }

    public void clear() {
        active = false;
    }

    public void setRenderer(RegionRenderer renderer) {
        this.renderer = renderer;
    }

    public void select(int row, int col, Rect region) {
        this.row = row;
        this.column = col;
        this.region.set(region);
        active = true;
    }
}
