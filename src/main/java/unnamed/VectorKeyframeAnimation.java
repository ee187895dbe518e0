/*
 * Interpolates 2D vectors between a keyframe's start and end values. A value callback may override
 * the result; otherwise one reused vector is returned.
 */
package unnamed;

import java.util.List;

public class VectorKeyframeAnimation extends KeyframeAnimation<Vec2> {
  // Reused to avoid allocating when computing the next value.
  public final Vec2 tempVec2 = new Vec2();

  public VectorKeyframeAnimation(List<Keyframe<Vec2>> keyframes) {
    super(keyframes);
  }

  @Override
  public Vec2 getValue(Keyframe<Vec2> keyframe, float keyframeProgress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    // Both the start and end value are non-null here
    Vec2 startValue = keyframe.startValue;
    Vec2 endValue = keyframe.endValue;

    // A non-null callback result wins. A null result falls through to plain interpolation.
    if (valueCallback != null) {
      Vec2 value = valueCallback.getValue(keyframe.startFrame, keyframe.endFrame,
          startValue, endValue, keyframeProgress, getLinearCurrentKeyframeProgress(),
          getInterpolatedCurrentKeyframeProgress());
      if (value != null) {
        return value;
      }
    }

    // Each axis is interpolated linearly: start (0,10) and end (10,20) at progress 0.5 give
    // (5,15). The same object comes back on every call, so callers copy it to keep it.
    tempVec2.set(MathUtils.lerp(startValue.getX(), endValue.getX(), keyframeProgress),
        MathUtils.lerp(startValue.getY(), endValue.getY(), keyframeProgress)
    );
    return tempVec2;
  }
}
