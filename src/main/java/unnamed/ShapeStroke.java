/*
 * Holds the stroke settings of a Lottie shape: animatable colour, opacity, width and dash values
 * plus fixed cap, join, miter limit and hidden flag. The two enums turn the stored cap and join
 * into android.graphics.Paint constants. create builds a ColorFilterLayer from this object, so
 * that content reads its settings from these fields.
 */
package unnamed;

import android.graphics.Paint;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import java.util.List;

public class ShapeStroke implements ResourceFactory {
  /** Line cap types for ShapeStroke. */
  public enum LineCap {
    BUTT,
    ROUND,
    UNKNOWN;

    /**
     * BUTT and ROUND map directly; UNKNOWN and any unlisted value fall back to Paint.Cap.SQUARE.
     */
    public Paint.Cap toPaintCap() {
      switch (this) {
        case BUTT:
          return Paint.Cap.BUTT;
        case ROUND:
          return Paint.Cap.ROUND;
        case UNKNOWN:
        default:
          return Paint.Cap.SQUARE;
      }
    }
  }

  /** Line join types for ShapeStroke. */
  public enum LineJoin {
    MITER,
    ROUND,
    BEVEL;

    public Paint.Join toPaintJoin() {
      switch (this) {
        case BEVEL:
          return Paint.Join.BEVEL;
        case MITER:
          return Paint.Join.MITER;
        case ROUND:
          return Paint.Join.ROUND;
      }
      // Every current constant returns inside the switch, so this null is reached only by a
      // constant added without a matching case.
      return null;
    }
  }

  public final String name;
  /**
   * May be null when the stroke has no dash offset; getDashOffset returns it unchanged.
   */
  @Nullable public final AnimatableFloatValue dashOffset;
  public final List<AnimatableFloatValue> dashPattern;
  public final AnimatableColor color;
  public final AnimatableIntegerValue opacity;
  public final AnimatableFloatValue width;
  public final LineCap cap;
  public final LineJoin join;
  public final float miterLimit;
  public final boolean hidden;

  public ShapeStroke(
      String name,
      @Nullable AnimatableFloatValue dashOffset,
      List<AnimatableFloatValue> dashPattern,
      AnimatableColor color,
      AnimatableIntegerValue opacity,
      AnimatableFloatValue width,
      LineCap capType,
      LineJoin joinType,
      float miterLimit,
      boolean hidden) {
    this.name = name;
    this.dashOffset = dashOffset;
    // The list and animatable values are stored by reference, not copied.
    this.dashPattern = dashPattern;
    this.color = color;
    this.opacity = opacity;
    this.width = width;
    this.cap = capType;
    this.join = joinType;
    this.miterLimit = miterLimit;
    this.hidden = hidden;
  }

  public LineCap getCap() {
    return cap;
  }

  public AnimatableColor getColor() {
    return color;
  }

  public AnimatableFloatValue getDashOffset() {
    return dashOffset;
  }

  public LineJoin getJoin() {
    return join;
  }

  public List<AnimatableFloatValue> getDashPattern() {
    return dashPattern;
  }

  public float getMiterLimit() {
    return miterLimit;
  }

  public String getName() {
    return name;
  }

  public AnimatableIntegerValue getOpacity() {
    return opacity;
  }

  public AnimatableFloatValue getWidth() {
    return width;
  }

  public boolean isHidden() {
    return hidden;
  }

  @Override
  public Content create(LottieDrawable drawable, BaseLayer layer) {
    // A new content object is made on each call, each using this stroke as its settings.
    return new ColorFilterLayer(drawable, layer, this);
  }
}
