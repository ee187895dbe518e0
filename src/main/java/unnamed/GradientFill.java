/*
 * Holds the description of a gradient-filled shape: name, gradient kind, animated colour and
 * opacity, start and end points, stop values and flags. The constructor stores each argument in a
 * public final field, and the getters return those same references. create hands this whole object
 * to a new GradientFillContent bound to the given drawable and layer. Nothing is copied or
 * validated, so the colorStops list and the animatable values are shared with whoever built this
 * object.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import java.util.List;

public class GradientFill implements ResourceFactory {
  public final String name;
  public final GradientType gradientType;
  public final ShapeStroke.LineCap fillType;
  public final ColorKeyframeAnimation color;
  public final AnimatableFloatValue gradientColor;
  public final PointAnimation startPoint;
  public final PointAnimation endPoint;
  public final List<AnimatableFloatValue> colorStops;
  public final boolean hidden;
  public final ShapeStroke.LineJoin lineCap;
  public final float opacityScale;
  /**
   * May be null, so callers of getHighlightLength must check it before use.
   */
  @Nullable
  public final AnimatableFloatValue highlightLength;
  public final AnimatableIntegerValue opacity;

  /**
   * Parameter order differs from field order, and several parameters share a type (two
   * PointAnimation, two AnimatableFloatValue), so a caller can swap them without a compile error.
   */
  public GradientFill(String name, GradientType gradientType, ColorKeyframeAnimation color,
      AnimatableIntegerValue opacity, PointAnimation startPoint, PointAnimation endPoint,
      AnimatableFloatValue gradientColor, ShapeStroke.LineCap fillType, ShapeStroke.LineJoin lineCap,
      float opacityScale,
      List<AnimatableFloatValue> colorStops,
      @Nullable AnimatableFloatValue highlightLength, boolean hidden) {
    this.name = name;
    this.gradientType = gradientType;
    this.color = color;
    this.opacity = opacity;
    this.startPoint = startPoint;
    this.endPoint = endPoint;
    this.gradientColor = gradientColor;
    this.fillType = fillType;
    this.lineCap = lineCap;
    this.opacityScale = opacityScale;
    this.colorStops = colorStops;
    this.highlightLength = highlightLength;
    this.hidden = hidden;
  }

  /**
   * Each call builds a new content object, and every one of them reads from this same model
   * instance.
   */
  @Override
  public Content create(LottieDrawable drawable, BaseLayer layer) {
    return new GradientFillContent(drawable, layer, this);
  }

  public ShapeStroke.LineCap getFillType() {
    return fillType;
  }

  @Nullable
  public AnimatableFloatValue getHighlightLength() {
    return highlightLength;
  }

  public PointAnimation getEndPoint() {
    return endPoint;
  }

  public ColorKeyframeAnimation getColor() {
    return color;
  }

  public GradientType getGradientType() {
    return gradientType;
  }

  public ShapeStroke.LineJoin getLineCap() {
    return lineCap;
  }

  public List<AnimatableFloatValue> getColorStops() {
    return colorStops;
  }

  public float getOpacityScale() {
    return opacityScale;
  }

  public String getName() {
    return name;
  }

  public AnimatableIntegerValue getOpacity() {
    return opacity;
  }

  public PointAnimation getStartPoint() {
    return startPoint;
  }

  public AnimatableFloatValue getGradientColor() {
    return gradientColor;
  }

  /**
   * Only reported here: create does not check it, so a hidden fill still yields a content object.
   */
  public boolean isHidden() {
    return hidden;
  }
}
