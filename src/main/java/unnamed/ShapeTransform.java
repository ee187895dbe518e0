/*
 * Holds the animatable parts of a transform: anchor, position, scale, rotation, opacity, start and
 * end opacity, skew angle and skew axis. Any of these may be null. createAnimation wraps this
 * object in a TransformKeyframeAnimation. create returns null, so as a ResourceFactory this
 * produces no drawable content.
 */
package unnamed;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;

//anchor旋转中心，position,rotation,scale,skew,opacity
public class ShapeTransform implements ResourceFactory {

    /**
     * The no-argument form leaves every part null, so every getter returns null and callers must
     * handle each missing part.
     */
    public ShapeTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }
    public ShapeTransform(@Nullable PointKeyframeSource anchor, @Nullable KeyframeContainer<PointF, PointF> position, @Nullable ScaleAnimatable scale,
            @Nullable AnimatableFloatValue rotation, @Nullable AnimatableIntegerValue opacity, @Nullable AnimatableFloatValue startOpacity,
            @Nullable AnimatableFloatValue endOpacity, @Nullable AnimatableFloatValue skewAngle, @Nullable AnimatableFloatValue skewAxis) {
        this.anchor = anchor;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skewAngle = skewAngle;
        this.skewAxis = skewAxis;
    }

    /**
     * Each call builds a new animation object. Nothing is cached here.
     */
    public TransformKeyframeAnimation createAnimation() {
        return new TransformKeyframeAnimation(this);
    }

    @Nullable
    @Override
    public Content create(LottieDrawable drawable, BaseLayer layer) {
       // A transform yields no content, so callers of create must accept null.
       return null;
    }

    /**
     * 锚点
     */
    @Nullable
    public PointKeyframeSource getAnchor() {
        return anchor;
    }

    /**
     * 透明度终点
     */
    @Nullable
    public AnimatableFloatValue getEndOpacity() {
        return endOpacity;
    }

    /**
     * 透明度
     */
    @Nullable
    public AnimatableIntegerValue getOpacity() {
        return opacity;
    }

    /**
     *  中点位置
     */
    @Nullable
    public KeyframeContainer<PointF, PointF> getPosition() {
        return position;
    }

    /**
     * 角度
     */
    @Nullable
    public AnimatableFloatValue getRotation() {
        return rotation;
    }

    /**
     * 缩放
     */
    @Nullable
    public ScaleAnimatable getScale() {
        return scale;
    }

    /**
     * Skew amount, paired with getSkewAxis; null when none was supplied.
     */
    @Nullable
    public AnimatableFloatValue getSkewAngle() {
        return skewAngle;
    }

    /**
     * Direction along which getSkewAngle applies; null when none was supplied.
     */
    @Nullable
    public AnimatableFloatValue getSkewAxis() {
        return skewAxis;
    }


    /**
     * Counterpart of getEndOpacity for the start value; null when absent.
     */
    @Nullable
    public AnimatableFloatValue getStartOpacity() {
        return startOpacity;
    }

    /**
     * 锚点
     */
    @Nullable
    public final PointKeyframeSource anchor;

    /**
     * opacity透明度终点
     */
    @Nullable
    public final AnimatableFloatValue endOpacity;

    /**
     * 透明度
     */
    @Nullable
    public final AnimatableIntegerValue opacity;

    /**
     * 中点位置
     */
    @Nullable
    public final KeyframeContainer<PointF, PointF> position;

    /**
     * 角度
     */
    @Nullable
    public final AnimatableFloatValue rotation;

    /**
     * Scale part; like every other field here it is final and may be null.
     */
    @Nullable
    public final ScaleAnimatable scale;


    @Nullable
    public final AnimatableFloatValue skewAngle;

    @Nullable
    public final AnimatableFloatValue skewAxis;

    @Nullable
    public final AnimatableFloatValue startOpacity;
}
