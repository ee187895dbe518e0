/*
 * A keyframe animation with no keyframes whose value always comes from a value callback, fed a
 * fixed stored value.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.value.LottieValueCallback;
import java.util.Collections;

public class StaticKeyframe<K, A> extends BaseKeyframeAnimation<K, A> {
    public final A value;

    public StaticKeyframe(LottieValueCallback<A> valueCallback) {
        this(valueCallback, null);
    }

    public StaticKeyframe(LottieValueCallback<A> valueCallback, @Nullable A value) {
        super(Collections.<Keyframe<K>>emptyList());
        setValueCallback(valueCallback);
        this.value = value;
    }

    @Override
    public A getValue() {
        // Passes the stored value as both start and end, frame 0, and the current progress three
        // times; valueCallback must be set or this throws.
        return valueCallback.getValueInternal(0f, 0f, value, value, getProgress(), getProgress(), getProgress());
    }

    @Override
    public A getKeyframeValue(Keyframe<K> keyframe, float keyframeProgress) {
        return getValue();
    }

    @Override
    public float getEndProgress() {
        return 1f;
    }

    @Override
    public void notifyListeners() {
        // Without a callback there is no value to change, so listeners are not told.
        if (valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
    }
}
