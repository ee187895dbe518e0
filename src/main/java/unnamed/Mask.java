/*
 * Immutable value describing one mask: a MaskMode, an animated outline, an animated opacity and an
 * inverted flag. All fields are final and public, and each getter returns its field's reference as
 * stored by the constructor. MaskMode lists the modes a Mask can carry, including MASK_MODE_NONE.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;

public class Mask {
  public final MaskMode mode;
  public final AnimatableShapeValue maskPath;
  public final AnimatableIntegerValue opacity;
  public final boolean inverted;

  public Mask(MaskMode mode, AnimatableShapeValue maskPath, AnimatableIntegerValue opacity,
      boolean inverted) {
    this.mode = mode;
    this.maskPath = maskPath;
    this.opacity = opacity;
    this.inverted = inverted;
  }

  public MaskMode getMode() {
    return mode;
  }

  public AnimatableShapeValue getMaskPath() {
    return maskPath;
  }

  public AnimatableIntegerValue getOpacity() {
    return opacity;
  }

  public boolean isInverted() {
    return inverted;
  }

  public enum MaskMode {
    MASK_MODE_ADD,
    MASK_MODE_SUBTRACT,
    MASK_MODE_INTERSECT,
    MASK_MODE_NONE,
  }
}
