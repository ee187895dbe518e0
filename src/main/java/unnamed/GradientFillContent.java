/*
 * Paints a Lottie fill whose colour is a linear or radial gradient, driven by three keyframe
 * animations for the colour stops, start point and end point that the layer advances. On each draw
 * it turns the animations' current progress into an integer key and reuses a cached shader for
 * that key, building and storing a new one only on a miss. A value callback for the gradient
 * colour swaps in a static keyframe whose colours replace the animated ones when a shader is
 * built.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.animation.content.BaseStrokeContent;
import com.airbnb.lottie.value.LottieValueCallback;

public class GradientFillContent extends BaseStrokeContent {
    public final String name;
    public final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
    public final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
    public final RectF boundsRect = new RectF();
    public final GradientType gradientType;
    public final int cacheSteps;
    public final BaseKeyframeAnimation<ArrayValue, ArrayValue> colorAnimation;
    public final BaseKeyframeAnimation<PointF, PointF> startPointAnimation;
    public final BaseKeyframeAnimation<PointF, PointF> endPointAnimation;

    @Nullable
    public StaticKeyframe colorCallbackKeyframe;

    public final boolean hidden;

    public GradientFillContent(LottieDrawable lottieDrawable, BaseLayer layer, GradientFill fill) {
        super(lottieDrawable, layer, fill.getFillType().toPaintStyle(),
                fill.getLineCap().toPaintCap(), fill.getOpacityScale(), fill.getOpacity(),
                fill.getGradientColor(), fill.getColorStops(), fill.getHighlightLength());
        name = fill.getName();
        gradientType = fill.getGradientType();
        hidden = fill.isHidden();
        // Progress is quantised to this many steps for cache keys; a duration of 320 gives 10
        // steps, while any duration under 32 gives 0, so every key comes out as 17.
        cacheSteps = (int) (lottieDrawable.getComposition().getDuration() / 32f);
        colorAnimation = fill.getColor().createAnimation();
        // Each animation notifies this content on change and is registered with the layer, which
        // drives its progress.
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
        startPointAnimation = fill.getStartPoint().createAnimation();
        startPointAnimation.addUpdateListener(this);
        layer.addAnimation(startPointAnimation);
        endPointAnimation = fill.getEndPoint().createAnimation();
        endPointAnimation.addUpdateListener(this);
        layer.addAnimation(endPointAnimation);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Hidden fills draw nothing and build no shader.
        if (hidden) {
            return;
        }

        getBounds(boundsRect, parentMatrix, false);
        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            shader = getLinearGradient();
        } else {
            shader = getRadialGradient();
        }
        // The shader gets the same parent transform that the super class uses for the path, so
        // gradient points line up with the shape.
        shader.setLocalMatrix(parentMatrix);
        paint.setShader(shader);

        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        if (property == LottieProperty.GRADIENT_COLOR) {
            // Drops the old callback keyframe from the layer so only the newest one stays
            // registered; a null callback just clears it, restoring the animated colours.
            if (colorCallbackKeyframe != null) {
                layer.removeAnimation(colorCallbackKeyframe);
            }

            if (callback == null) {
                colorCallbackKeyframe = null;
            } else {
                colorCallbackKeyframe = new StaticKeyframe(callback);
                colorCallbackKeyframe.addUpdateListener(this);
                layer.addAnimation(colorCallbackKeyframe);
            }
        }
    }

    /**
     * Returns the callback's colours if a colour callback is set, otherwise the given array
     * unchanged; a null element in the callback array would fail when unboxed.
     */
    public final int[] resolveColors(int[] colors) {
        if (colorCallbackKeyframe != null) {
            Integer[] callbackColors = (Integer[]) colorCallbackKeyframe.getValue();
            // When lengths match, the callback colours are written into the caller's array in
            // place; otherwise a fresh array of the callback's length is returned.
            if (colors.length == callbackColors.length) {
                // Reuse the array when the sizes match.
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            } else {
                colors = new int[callbackColors.length];
                for (int i = 0; i < callbackColors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            }
        }
        return colors;
    }

    /**
     * Rounds each progress times cacheSteps and multiplies in 31 times each nonzero result: with
     * cacheSteps 10 and progresses 0.5, 0 and 1.0 the steps are 5, 0 and 10, giving 17*31*5 = 2635
     * and then 2635*31*10 = 816850.
     */
    public final int getCacheKey() {
        int startPointProgress = Math.round(startPointAnimation.getProgress() * cacheSteps);
        int endPointProgress = Math.round(endPointAnimation.getProgress() * cacheSteps);
        int colorProgress = Math.round(colorAnimation.getProgress() * cacheSteps);
        int hash = 17;
        // Zero steps are skipped, since multiplying by zero would wipe the whole key.
        if (startPointProgress != 0) {
            hash = hash * 31 * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }
        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }
        return hash;
    }

    public final LinearGradient getLinearGradient() {
        int gradientHash = getCacheKey();
        // Linear and radial shaders live in separate caches, so the same key can hold one of each.
        LinearGradient gradient = linearGradientCache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = startPointAnimation.getValue();
        PointF endPoint = endPointAnimation.getValue();
        ArrayValue gradientColor = colorAnimation.getValue();
        int[] colors = resolveColors(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();
        gradient =
                new LinearGradient(
                        startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions,
                        Shader.TileMode.CLAMP);
        linearGradientCache.put(gradientHash, gradient);
        return gradient;
    }

    public final RadialGradient getRadialGradient() {
        int gradientHash = getCacheKey();
        RadialGradient gradient = radialGradientCache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = startPointAnimation.getValue();
        PointF endPoint = endPointAnimation.getValue();
        ArrayValue gradientColor = colorAnimation.getValue();
        int[] colors = resolveColors(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();
        float x0 = startPoint.x;
        float y0 = startPoint.y;
        float x1 = endPoint.x;
        float y1 = endPoint.y;
        // The radius is the distance from start to end point: start (0, 0) and end (3, 4) give 5,
        // so the end point lies on the outer rim.
        float r = (float) Math.hypot(x1 - x0, y1 - y0);
        gradient =
                new RadialGradient(x0, y0, r, colors, positions, Shader.TileMode.CLAMP);
        radialGradientCache.put(gradientHash, gradient);
        return gradient;
    }
}
