package unnamed;

/**
 * Holds a mask's mode, animated path, opacity and inversion flag; every field is final and set
 * once in the constructor.
 */
public class Mask {
  public final MaskMode mode;
  public final ShapeKeyframeAnimator maskPath;
  public final AnimatableInt opacity;
  public final boolean inverted;

  public Mask(MaskMode mode, ShapeKeyframeAnimator maskPath, AnimatableInt opacity,
      boolean inverted) {
    this.mode = mode;
    this.maskPath = maskPath;
    this.opacity = opacity;
    this.inverted = inverted;
  }

  public MaskMode getMode() {
    return mode;
  }

  public ShapeKeyframeAnimator getMaskPath() {
    return maskPath;
  }

  public AnimatableInt getOpacity() {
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
