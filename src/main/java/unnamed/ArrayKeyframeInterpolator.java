/*
 * Animates a list of ArrayValue keyframes by interpolating each keyframe's start and end values
 * into one value object that the constructor builds.
 */
package unnamed;

import java.util.List;

/**
 * Interpolates between array keyframes into one reused value sized from the first keyframe.
 */
public class ArrayKeyframeInterpolator extends KeyframeListAnimation<ArrayValue> {

  public final ArrayValue cachedValue;

  public ArrayKeyframeInterpolator(List<Keyframe<ArrayValue>> keyframes) {
    super(keyframes);

    // The length stays zero when the first keyframe has no start value, and an empty keyframe list
    // makes get(0) throw.
    int arrayLength = 0;
    ArrayValue firstValue = keyframes.get(0).startValue;
    if (firstValue != null) {
      arrayLength = firstValue.getSize();
    }
    cachedValue = new ArrayValue(new float[arrayLength],new int[arrayLength]);
  }

  @Override
  public ArrayValue getValue(
      Keyframe<ArrayValue> keyframe, float keyframeProgress) {
    // Every call overwrites and returns the same object, so a result that a caller keeps changes
    // on the next call.
    cachedValue.lerp(
        keyframe.startValue, keyframe.endValue, keyframeProgress);
    return cachedValue;
  }
}
