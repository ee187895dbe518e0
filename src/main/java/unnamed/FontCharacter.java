/*
 * Holds one glyph as a list of shape groups plus its width, identified by character, font family
 * and style. hash mixes those three with the usual 31 multiplier, so a lookup key can be computed
 * without an instance, and hashCode returns the same value for an instance.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import java.util.List;
import com.airbnb.lottie.model.content.ShapeGroup;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class FontCharacter {

  /**
   * fontFamily and style must be non-null, since hashCode is called on both.
   */
  public static int hash(char character, String fontFamily, String style) {
    int result = 0;
    result = 31 * result + (int) character;
    result = 31 * result + fontFamily.hashCode();
    result = 31 * result + style.hashCode();
    return result;
  }

  public final List<ShapeGroup> shapes;
  public final double width;
  public final char character;
  public final String style;
  public final String fontFamily;

  public FontCharacter(List<ShapeGroup> shapes, char character, double size, double width,
      String style, String fontFamily) {
    this.shapes = shapes;
    this.character = character;
    this.width = width;
    this.fontFamily = fontFamily;
    this.style = style;
  }

  public List<ShapeGroup> getShapes() {
    return shapes;
  }

  public double getWidth() {
    return width;
  }

  @Override public int hashCode() {
    return hash(character, fontFamily, style);
  }
}
