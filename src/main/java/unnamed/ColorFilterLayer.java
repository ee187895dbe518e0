/*
 * Draws one Lottie shape stroke whose colour is animated and can be tinted by an optional colour
 * filter. The constructor passes the stroke's cap, join, miter limit, opacity, width and dash
 * settings to BaseStrokeContent. It then builds the colour animation and adds it to the parent
 * layer, so the layer's progress drives it. On each draw, the paint's colour and filter are set
 * from these animations before the base class strokes the path. addValueCallback lets callers
 * override the stroke colour or attach a colour filter at runtime.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.content.BaseStrokeContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.LottieValueCallback;

public class ColorFilterLayer extends BaseStrokeContent {
    public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    @Nullable public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public final BaseLayer parentLayer;
    public final String layerName;
    public final boolean hidden;

    public ColorFilterLayer(LottieDrawable lottieDrawable, BaseLayer layer, ShapeStroke stroke) {
        super(lottieDrawable, layer, stroke.getCapType().toPaintCap(), stroke.getJoinType().toPaintJoin(),
                stroke.getMiterLimit(), stroke.getOpacity(), stroke.getWidth(), stroke.getLineDashPattern(),
                stroke.getDashOffset());
        parentLayer = layer;
        layerName = stroke.getName();
        hidden = stroke.isHidden();

        colorAnimation = stroke.getColor().createAnimation();
        // Registering this object as listener makes each colour change reach BaseStrokeContent's
        // update handling.
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
    }


    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke draws nothing and leaves the paint as it was.
        if (hidden) {
            return;
        }
        // colorAnimation must be a ColorKeyframeAnimation at runtime, or this cast throws. The
        // colour is refreshed on every draw, before super.draw runs.
        paint.setColor(((ColorKeyframeAnimation) colorAnimation).getIntValue());

        // With no filter callback set, the paint keeps whatever filter it already had.
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }


        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override public String getName() {
        return layerName;
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        // The base class handles the properties it knows, such as opacity and stroke width. This
        // override adds only colour and colour filter.
        super.addValueCallback(property, callback);
        if (property == LottieProperty.STROKE_COLOR) {
            colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // Any previous filter animation is passed to parentLayer.removeAnimation before it is
            // replaced or cleared.
            if (colorFilterAnimation != null) {
                parentLayer.removeAnimation(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                // The new animation is added to parentLayer like the colour animation, so its
                // value follows the layer's progress.
                colorFilterAnimation = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<ColorFilter>) callback);
                colorFilterAnimation.addUpdateListener(this);
                parentLayer.addAnimation(colorFilterAnimation);
            }
        }
    }

}
