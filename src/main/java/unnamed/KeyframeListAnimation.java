/*
 * Base for keyframe animations whose keyframe type and output type are the same.
 */
package unnamed;

import java.util.List;

public abstract class KeyframeListAnimation<T> extends BaseKeyframeAnimation<T, T> {

    public KeyframeListAnimation(List<? extends Keyframe<T>> keyframes) {
        super(keyframes);
    }

}
