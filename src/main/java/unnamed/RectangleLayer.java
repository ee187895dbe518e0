/*
 * Draws a layer as a filled rectangle using the solid width, height and color. getBounds maps that
 * rectangle through the layer's bounds matrix. drawLayer maps its four corners through the parent
 * matrix and fills the resulting quadrilateral, so rotation and skew carry through. A color filter
 * set through addValueCallback is applied on each draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.value.LottieValueCallback;

public class RectangleLayer extends BaseLayer {

    public final RectF rect = new RectF();

    public final Paint paint = new PorterPaint();
    public final float[] points = new float[8];
    public final Path path = new Path();
    public final SolidLayer shapeLayer;

    @Nullable
    public BaseKeyframeAnimation<ColorFilter, ColorFilter>  colorFilterAnimation;

    public RectangleLayer(LottieDrawable lottieDrawable, SolidLayer solidLayer) {
        super(lottieDrawable, solidLayer);
        shapeLayer = solidLayer;
        paint.setAlpha(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(solidLayer.getSolidColor());
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        rect.set(0, 0, shapeLayer.getSolidWidth(), shapeLayer.getSolidHeight());
        boundsMatrix.mapRect(rect);
        outBounds.set(rect);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        if (property == LottieProperty.COLOR_FILTER) {
            // A null callback clears both the animation and the paint's filter. drawLayer only
            // ever sets a filter and never clears it.
            if (callback == null) {
                colorFilterAnimation = null;
                paint.setColorFilter(null);
            } else {
                colorFilterAnimation = new StaticKeyframe<>(callback);
            }
        }
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        int alpha = Color.alpha(shapeLayer.getSolidColor());
        // A fully transparent solid color returns before any alpha math or path work.
        if (alpha == 0) {
            return;
        }
        // A missing opacity animation counts as 100 percent.
        int opacity = transform.getOpacity() == null ? 100 : transform.getOpacity().getValue();
        float alphaPercentage = alpha / 255f;
        // Example: color alpha 128, opacity 50, parent alpha 255 gives 1 × (0.502 × 0.5) × 255,
        // about 64 after truncation to int.
        alpha = (int) (parentAlpha / 255f * (alphaPercentage * opacity / 100f) * 255);

        paint.setAlpha(alpha);

        BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation = this.colorFilterAnimation;
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        // Truncation can bring alpha to 0 even when the color is visible, and then nothing is
        // drawn.
        if (alpha > 0) {
            // Corners are stored as x,y pairs clockwise from the origin, so one mapPoints call
            // transforms all four.
            points[0] = 0;
            points[1] = 0;
            points[2] = shapeLayer.getSolidWidth();
            points[3] = 0;
            points[4] = shapeLayer.getSolidWidth();
            points[5] = shapeLayer.getSolidHeight();
            points[6] = 0;
            points[7] = shapeLayer.getSolidHeight();
            parentMatrix.mapPoints(points);

            path.reset();
            path.moveTo(points[0], points[1]);
            path.lineTo(points[2], points[3]);
            path.lineTo(points[4], points[5]);
            path.lineTo(points[6], points[7]);
            path.lineTo(points[0], points[1]);
            path.close();

            canvas.drawPath(path, paint);
        }
    }
}
