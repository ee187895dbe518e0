/*
 * Draws a single image layer of an animation. It fetches its bitmap from the owning drawable by
 * the layer's image path on every bounds or draw call, then paints it scaled by the display scale
 * factor. A color filter can be supplied through a value callback and is applied on the next draw.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.value.LottieValueCallback;

public class BitmapLayer extends BaseLayer {
    /**
     * Anti-aliasing and bitmap filtering smooth the image when the canvas matrix scales it.
     */
    public final Paint paint = new PorterPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * src and dst are reused on every draw so that no rectangles are allocated per frame.
     */
    public final Rect src = new Rect();
    public final Rect dst = new Rect();

    @Nullable
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public BitmapLayer(LottieDrawable lottieDrawable, Layer layer) {
        super(lottieDrawable, layer);
    }

    @Nullable
    public final Bitmap loadBitmap() {

        String imagePath = layerModel.getImagePath();
        Bitmap b = lottieDrawable.getBitmap(imagePath);
        return b;
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        Bitmap bitmap = loadBitmap();
        if (bitmap != null) {
            // Bounds are the bitmap size times the scale; for example, a 100x50 bitmap at scale 2
            // gives 200x100, which is then mapped through boundsMatrix.
            outBounds.set(0, 0, bitmap.getWidth() * Utils.getScale(), bitmap.getHeight() * Utils.getScale());
            boundsMatrix.mapRect(outBounds);
        }
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        // Only the color-filter property is handled here, and a null callback removes the filter
        // animation.
        if (property == LottieProperty.C) {
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new StaticKeyframe<>(callback);
            }
        }
    }

    @Override
    public void drawLayer(@NonNull Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        Bitmap bitmap = loadBitmap();
        // Nothing is drawn when the image is missing or recycled, because drawing a recycled
        // bitmap throws.
        if (bitmap == null || bitmap.isRecycled()) {

            return;
        }

        float scale = Utils.getScale();
        paint.setAlpha(parentAlpha);
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        canvas.save();
        // save and restore bracket the concat so the parent matrix does not carry over into later
        // drawing on this canvas.
        canvas.concat(parentMatrix);
        src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // dst is the source size times scale, truncated to int; for example, a width of 101 at
        // scale 1.5 gives 151.
        dst.set(0, 0, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));

        canvas.drawBitmap(bitmap, src, dst, paint);
        canvas.restore();

    }
}
