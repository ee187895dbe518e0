/*
 * Defines the contract for grouped list headers: implementations map a list position to its header
 * position, report that header's height and draw it inside a rectangle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface GroupDecorator<T> {
  public int findHeaderPosition(
      ItemHolder<T> adapter, int listPosition, ItemSpec spec);

  public int getHeaderHeight(
      ItemHolder<T> adapter, int headerPosition, ItemSpec spec);

  /**
   * Draw the header.
   */
  public void drawHeader(
      Canvas c, Rect header, ItemLayout<T> layout, ItemSpec spec);
}
