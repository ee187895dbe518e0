/*
 * Immutable model of a shape fill: a name, animated color and opacity, a fill type and a hidden
 * flag. Each is exposed both as a public final field and through a getter. create turns the model
 * into a FillContent bound to the given drawable and layer.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

public class ShapeFill implements ContentModel {
  public final AnimatableFloatValue color;
  public final AnimatableFloatValue opacity;
  public final String name;
  public final ShapeTransform fillType;
  public final boolean hidden;

  public ShapeFill(String name, AnimatableFloatValue color, AnimatableFloatValue opacity,
                   ShapeTransform fillType, boolean hidden) {
    this.name = name;
    this.color = color;
    this.opacity = opacity;
    this.fillType = fillType;
    this.hidden = hidden;
  }

  /**
   * Builds a new FillContent on every call, passing this model along.
   */
  @Override @Nullable public Content create(LottieDrawable lottieDrawable, BaseLayer layer) {
    return new FillContent(lottieDrawable, layer, this);
  }

  public AnimatableFloatValue getColor() {
    return color;
  }

  public String getName() {
    return name;
  }

  public AnimatableFloatValue getOpacity() {
    return opacity;
  }

  public ShapeTransform getFillType() {
    return fillType;
  }

  public boolean isHidden() {
    return hidden;
  }
}
