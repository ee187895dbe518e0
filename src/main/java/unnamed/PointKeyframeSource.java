/*
 * Holds the keyframes for a point value and picks the animation that plays them. If the first
 * keyframe is static, it uses PointKeyframeAnimation; otherwise it uses PointPathAnimator.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeSource implements KeyframeContainer<PointF, PointF> {
  public final List<Keyframe<PointF>> keyframes;

  public PointKeyframeSource(List<Keyframe<PointF>> keyframes) {
    this.keyframes = keyframes;
  }

  @Override
  public BaseKeyframeAnimation<PointF, PointF> getAnimatableValue() {
    // Reading index 0 requires a non-empty list; an empty one throws IndexOutOfBoundsException.
    if (keyframes.get(0).isStatic()) {
      return new PointKeyframeAnimation(keyframes);
    }
    return new PointPathAnimator(keyframes);
  }

  @Override
  public List<Keyframe<PointF>> getKeyframes() {
    return keyframes;
  }

  @Override
  public boolean isStatic() {
    // True only for exactly one keyframe that is itself static.
    return keyframes.size() == 1 && keyframes.get(0).isStatic();
  }
}
