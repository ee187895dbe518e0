/*
 * Computes float values between keyframes. getCurrentValue passes the current keyframe and its
 * progress to interpolateValue. interpolateValue first lets a value callback supply the result and
 * otherwise interpolates linearly between the keyframe's start and end values.
 */
package unnamed;

import java.util.List;

public class FloatKeyframeEvaluator extends KeyframeListAnimation<Float> {

    public FloatKeyframeEvaluator(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    public float getCurrentValue() {
        return interpolateValue(getCurrentKeyframe(), getCurrentKeyframeProgress());
    }

    public float interpolateValue(Keyframe<Float> keyframe, float keyframeProgress) {
        // Both endpoints are required, so a keyframe missing either one fails before any callback
        // runs.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        if (valueCallback != null) {
            Float value =
                    valueCallback.getValue(
                            keyframe.startFrame,
                            keyframe.endFrame,
                            keyframe.startValue,
                            keyframe.endValue,
                            keyframeProgress,
                            getLinearCurrentKeyframeProgress(),
                            getInterpolatedCurrentKeyframeProgress());
            // A callback that returns null falls through to the default interpolation.
            if (value != null) {
                return value;
            }
        }

        // For example, start 10, end 20 and progress 0.25 yield 12.5.
        return MathUtils.lerp(
                keyframe.startValue, keyframe.endValue, keyframeProgress);
    }

    @Override
    public Float getValue(Keyframe<Float> keyframe, float keyframeProgress) {
        return interpolateValue(keyframe, keyframeProgress);
    }
}
