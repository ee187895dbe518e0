package unnamed;

import java.util.List;

public class ArrayAnimatableValue extends BaseKeyframeAnimation2<ArrayValue, ArrayValue> {

  public ArrayAnimatableValue(
      List<Keyframe<ArrayValue>> keyframes) {
    super(keyframes);
  }

  /**
   * Each call returns a new interpolator with its own reused value buffer.
   */
  @Override
  public BaseKeyframeAnimation<ArrayValue, ArrayValue> createAnimation() {
    return new ArrayKeyframeInterpolator(keyframes);
  }
}
