/*
 * Holds shape keyframes and, when animated, turns them into a PathKeyframeAnimation that produces
 * a Path from the shape data.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.model.animatable.BaseAnimatableValue;
import java.util.List;

public class ShapeKeyframeAnimator extends BaseAnimatableValue<ShapeData, Path> {
    public ShapeKeyframeAnimator(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<ShapeData, Path> createAnimation() {
        return new PathKeyframeAnimation(keyframes);
    }
}
