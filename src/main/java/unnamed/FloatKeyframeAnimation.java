/*
 * Holds a float value, either a single static 0 or a list of keyframes. createAnimation wraps
 * those keyframes in a FloatKeyframeEvaluator.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.BaseAnimatableValue;
import java.util.List;

public class FloatKeyframeAnimation extends BaseAnimatableValue<Float, Float> {
    public FloatKeyframeAnimation() {
        super(0f);
    }

    public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeEvaluator(keyframes);
    }
}
