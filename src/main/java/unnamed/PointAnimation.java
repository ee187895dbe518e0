/*
 * Holds point keyframes; each createAnimation call builds a new PointKeyframeAnimation over the
 * same keyframe list.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.model.animatable.BaseAnimatableValue;
import java.util.List;

public class PointAnimation extends BaseAnimatableValue<PointF, PointF> {

    public PointAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new PointKeyframeAnimation(keyframes);
    }
}
