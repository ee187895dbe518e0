/*
 * Describes a shape path entry by name, index, animator and hidden flag, and builds a ShapeContent
 * for a layer from itself.
 */
package unnamed;

public class ShapePath implements ResourceFactory {
  public final String name;
  public final int index;
  public final ShapeKeyframeAnimator mode;
  public final boolean hidden;

  public ShapePath(String name, int index, ShapeKeyframeAnimator mode, boolean hidden) {
    this.name = name;
    this.index = index;
    this.mode = mode;
    this.hidden = hidden;
  }

  @Override
  public Content create(LottieDrawable drawable, BaseLayer layer) {
    return new ShapeContent(drawable, layer, this);
  }

  public String getName() {
    return name;
  }

  public ShapeKeyframeAnimator getMode() {
    return mode;
  }

  public boolean isHidden() {
    return hidden;
  }

  @Override
  public String toString() {
    // Only name and index are printed; mode and hidden are left out.
    return "ShapePath{"
        + "name=" + name
        + ", index=" + index
        + '}';
  }
}
