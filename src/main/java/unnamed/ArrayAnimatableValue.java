/*
 * Wraps a list of array keyframes and, through createAnimation, gives them to an
 * ArrayKeyframeInterpolator that produces the interpolated ArrayValue results.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.BaseAnimatableValue;
import java.util.List;

public class ArrayAnimatableValue extends BaseAnimatableValue<ArrayValue, ArrayValue> {

  public ArrayAnimatableValue(
      List<Keyframe<ArrayValue>> keyframes) {
    super(keyframes);
  }

  @Override
  public BaseKeyframeAnimation<ArrayValue, ArrayValue> createAnimation() {
    return new ArrayKeyframeInterpolator(keyframes);
  }
}
