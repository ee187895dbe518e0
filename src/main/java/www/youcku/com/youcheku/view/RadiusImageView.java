/*
 * An image view that clips its drawing to a rounded rectangle, using radii read once from layout
 * attributes in the constructor. A single uniform radius wins when it is non-zero and fits the
 * view. Otherwise the four per-corner radii are used, and when all four are zero the image draws
 * unclipped. Each clip wraps only the superclass draw and is undone by restoring the canvas.
 */
package www.youcku.com.youcheku.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import www.youcku.com.youcheku.R;

public class RadiusImageView extends AppCompatImageView {
    public final float radius;
    public final float topLeftRadius;
    public final float bottomRightRadius;
    public final float topRightRadius;
    public final float bottomLeftRadius;
    /**
     * Eight values, an x and a y radius per corner, in the order top-left, top-right,
     * bottom-right, bottom-left that Path.addRoundRect expects.
     */
    public final float[] cornerRadii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadiusImageView);

        // Read by index from the RadiusImageView styleable, defaulting to 0 when an attribute is
        // absent.
        radius = typedArray.getDimension(0, 0);
        topLeftRadius = typedArray.getDimension(2, 0);
        bottomRightRadius = typedArray.getDimension(1, 0);
        topRightRadius = typedArray.getDimension(4, 0);
        bottomLeftRadius = typedArray.getDimension(3, 0);
        typedArray.recycle();
    }

    /**
     * Gives each corner equal x and y radii, so every corner is circular.
     */
    public void setCornerRadii(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        cornerRadii[0] = topLeftRadius;
        cornerRadii[1] = topLeftRadius;

        cornerRadii[2] = topRightRadius;
        cornerRadii[3] = topRightRadius;

        cornerRadii[4] = bottomRightRadius;
        cornerRadii[5] = bottomRightRadius;

        cornerRadii[6] = bottomLeftRadius;
        cornerRadii[7] = bottomLeftRadius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        // The uniform radius is used only when it fits. With a 100x60 view, radius 30 passes (60
        // <= 60), but radius 40 falls through to the per-corner branches.
        if (radius != 0 && radius * 2 <= width && radius * 2 <= height) {
            // save and restoreToCount keep the clip from affecting anything drawn after this
            // view's content.
            int layerId = canvas.save();
            Path path = new Path();
            path.addRoundRect(0.0F, 0.0F, (float) width, (float) height, radius,
                    radius, Path.Direction.CCW);
            canvas.clipPath(path);
            super.onDraw(canvas);
            canvas.restoreToCount(layerId);
        } else if (topLeftRadius == 0f && bottomRightRadius == 0f && bottomLeftRadius == 0f && topRightRadius == 0f) {
            super.onDraw(canvas);
        } else {

            // Refills cornerRadii from the attribute values on every draw, replacing values from
            // any earlier setCornerRadii call.
            setCornerRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);

            int layerId = canvas.save();
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, width, height), cornerRadii, Path.Direction.CW);
            canvas.clipPath(path);
            super.onDraw(canvas);
            canvas.restoreToCount(layerId);
        }
    }

}
