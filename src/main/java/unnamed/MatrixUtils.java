/*
 * Geometry helpers for an image that is fitted, rotated and cropped against a bounds rectangle
 * taken from ImageTransformState. createFillMatrix centres content of a given size on the crop
 * rectangle and scales it to cover that rectangle. isContained, getFitScale and getOverflowOffsets
 * first undo the rotation, so the image corners and the crop rectangle can be compared as
 * axis-aligned rectangles. The static tmpMatrix and tmpValues are shared scratch space that each
 * call resets or overwrites before use.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.Arrays;

public class MatrixUtils {

    /**
     * Scratch buffers: getMatrixValue refills tmpValues on every call, and the rotation helpers
     * reset tmpMatrix before each use.
     */
    public static final float[] tmpValues = new float[9];
    public static final Matrix tmpMatrix = new Matrix();

    public static Matrix createViewMatrix(ImageTransformState state, float fillExtra) {
        return createFillMatrix(
                state.getBounds(),
                state.getDrawable(),
                fillExtra);
    }

    public static Matrix createFillMatrix(BoundsProvider bounds,
                                          Drawable drawable, float fillExtra) {
        return createFillMatrix(
                bounds,
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                fillExtra);
    }

    public static Matrix createFillMatrix(BoundsProvider bounds,
                                          int containerWidth, int containerHeight, float fillExtra) {
        RectF crop = bounds.getRect();

        Matrix matrix = new Matrix();
        // Moves the content centre onto the crop centre. containerWidth / 2 is integer division,
        // so an odd width such as 101 shifts by 50.
        matrix.postTranslate(
                crop.centerX() - containerWidth / 2,
                crop.centerY() - containerHeight / 2);

        // Cross-multiplying compares aspect ratios. If the crop is relatively taller than the
        // content, height decides the scale; otherwise width does, so the scaled content covers
        // the crop in both directions. For example, a 200x100 crop and 400x400 content give 40000
        // against 80000, so the scale is 200 / 400 = 0.5 and the content becomes 200x200.
        // fillExtra adds pixels to the matched side.
        float scale = (crop.height() * containerWidth > crop.width() * containerHeight)
                ? (crop.height() + fillExtra) / containerHeight
                : (crop.width() + fillExtra) / containerWidth;

        // Scaling about the crop centre keeps the centring done by the translation.
        matrix.postScale(scale, scale, crop.centerX(), crop.centerY());

        return matrix;
    }

    public static boolean isContained(ImageTransformState state, float boundsRotation) {
        Matrix inverse = tmpMatrix;
        inverse.reset();
        // Rotating by the negative bounds angle makes the crop rectangle axis-aligned, so plain
        // RectF containment works.
        inverse.setRotate(-boundsRotation);

        float[] newPoints = new float[8];
        float[] cropPoints = new float[8];

        inverse.mapPoints(newPoints, state.getPoints());
        inverse.mapPoints(cropPoints, rectToPoints(state.getBounds().getRect()));

        // True when the bounding box of the image corners fully covers the crop rectangle after
        // both are unrotated.
        return pointsToRect(newPoints).contains(pointsToRect(cropPoints));
    }

    public static float getFitScale(ImageTransformState state) {
        if (state == null) {
            return 1f;
        }
        Matrix inverse = tmpMatrix;
        inverse.reset();
        inverse.setRotate(-state.getRotation());

        float[] oldPoints = rectToPoints(state.getBounds().getRect());

        inverse.mapPoints(oldPoints);
        RectF old = pointsToRect(oldPoints);

        // Returns the larger of the two ratios between the unrotated crop size and the view size.
        // For example, a 300x200 crop in a 600x800 view gives max(0.5, 0.25) = 0.5.
        float scaleX = old.width() / state.getViewWidth();
        float scaleY = old.height() / state.getViewHeight();

        return Math.max(scaleX, scaleY);
    }

    public static float[] getOverflowOffsets(ImageTransformState state) {
        if (state == null) {
            // A null state gives eight zeros, while the normal path below returns four values.
            return new float[] {0, 0, 0, 0, 0, 0, 0, 0};
        }

        Matrix inverse = tmpMatrix;
        inverse.reset();
        inverse.setRotate(-state.getRotation());

        float[] newPoints = state.getPoints();
        // The copy is needed because the one-argument mapPoints maps in place and would otherwise
        // alter the state's own array.
        newPoints = Arrays.copyOf(newPoints, newPoints.length);
        float[] cropPoints = rectToPoints(state.getBounds().getRect());

        inverse.mapPoints(newPoints);
        inverse.mapPoints(cropPoints);

        RectF newRect = pointsToRect(newPoints);
        RectF cropRect = pointsToRect(cropPoints);

        float left = newRect.left - cropRect.left;
        float top = newRect.top - cropRect.top;
        float right = newRect.right - cropRect.right;
        float bottom = newRect.bottom - cropRect.bottom;

        // A positive left or top, and a negative right or bottom, mean the image edge lies inside
        // the crop on that side; other sides clamp to 0. The four values are then treated as two
        // points and rotated back into the rotated frame.
        newPoints = new float[] {
                left > 0 ? left : 0,
                top > 0 ? top : 0,
                right < 0 ? right : 0,
                bottom < 0 ? bottom : 0
        };

        inverse.reset();
        inverse.setRotate(state.getRotation());
        inverse.mapPoints(newPoints);

        return newPoints;
    }

    public static float getScale(Matrix matrix) {
        // Length of the first matrix column, which equals the scale factor when the matrix holds
        // only rotation and uniform scale.
        return (float) Math.sqrt(Math.pow(getMatrixValue(matrix,
                Matrix.MSCALE_X), 2) + Math.pow(getMatrixValue(matrix, Matrix.MSKEW_Y), 2));
    }

    public static float getRotation(Matrix matrix) {
        // For a rotation θ with scale s, MSKEW_X is -s·sinθ and MSCALE_X is s·cosθ. atan2
        // therefore gives -θ, and the negation returns θ in degrees.
        return -(float) (Math.atan2(
                getMatrixValue(matrix, Matrix.MSKEW_X),
                getMatrixValue(matrix, Matrix.MSCALE_X)) * (180 / Math.PI));
    }

    public static float[] rectToPoints(RectF rect) {
        // Corners in order: top-left, top-right, bottom-right, bottom-left, as x,y pairs.
        float[] points = new float[8];
        points[0] = rect.left;
        points[1] = rect.top;
        points[2] = rect.right;
        points[3] = rect.top;
        points[4] = rect.right;
        points[5] = rect.bottom;
        points[6] = rect.left;
        points[7] = rect.bottom;
        return points;
    }

    public static float getMatrixValue(Matrix target, int valueIndex) {
        float[] values = tmpValues;
        target.getValues(values);
        return values[valueIndex];
    }

    public static RectF pointsToRect(float[] points) {
        // Starting from an inverted infinite rectangle lets the first point set all four edges.
        RectF rect = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);

        for (int i = 1, len = points.length; i < len; i += 2) {
            // Coordinates are rounded to one decimal, so 10.04 becomes 10.0. This removes tiny
            // floating errors left by rotation before the min/max comparison.
            float x = Math.round(points[i - 1] * 10) / 10f;
            float y = Math.round(points[i] * 10) / 10f;
            rect.left = x < rect.left ? x : rect.left;
            rect.top = y < rect.top ? y : rect.top;
            rect.right = x > rect.right ? x : rect.right;
            rect.bottom = y > rect.bottom ? y : rect.bottom;
        }

        // NOTE, points might be "reversed" after rotation, this should correct that
        rect.sort();

        return rect;
    }

}
