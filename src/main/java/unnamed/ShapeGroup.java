/*
 * Holds a name, a list of child shape models and a hidden flag. create turns these into a
 * ContentGroup bound to the given drawable and layer.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements ContentModel {
  public final String name;
  public final List<ContentModel> shapes;
  public final boolean hidden;

  public ShapeGroup(String name, List<ContentModel> shapes, boolean hidden) {
    this.name = name;
    // The list is stored as passed in, so later changes made by the caller show through.
    this.shapes = shapes;
    this.hidden = hidden;
  }

  @Override
  public Content create(LottieDrawable drawable, BaseLayer layer) {
    return new ContentGroup(drawable, layer, this);
  }

  public List<ContentModel> getShapes() {
    return shapes;
  }

  public String getName() {
    return name;
  }

  public boolean isHidden() {
    return hidden;
  }

  @Override
  public String toString() {
    // Produces output such as ShapeGroup{name='a' Shapes: [...]}, listing each child's own
    // toString.
    return "ShapeGroup{" + "name='" + name + "' Shapes: " + Arrays.toString(shapes.toArray()) + '}';
  }
}
