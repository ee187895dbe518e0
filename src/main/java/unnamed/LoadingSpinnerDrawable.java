/*
 * Draws a spinner of twelve capsule-shaped bars around the centre and turns it in 30-degree steps
 * driven by a ValueAnimator. start registers this drawable as the update listener and starts the
 * animator. Each update snaps the angle to a multiple of 30 and invalidates, and draw rotates the
 * canvas by that angle. stop removes the listeners and cancels, so a later start registers again.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;
import com.scwang.smart.drawable.PaintDrawable;

public class LoadingSpinnerDrawable extends PaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    /**
     * The angle between neighbouring bars and the step size of the rotation; 12 bars times 30
     * degrees covers the full circle.
     */
    private static final int STEP = 30;
    public int lastWidth = 0;
    public int lastHeight = 0;

    public ValueAnimator animator;
    public int currentAngle = 0;

    public Path circlePath = new Path();

    public LoadingSpinnerDrawable() {
        // Counts from 30 to 3600 over ten seconds with a linear interpolator (null means linear
        // here). That is about ten turns per cycle, restarting forever.
        animator = ValueAnimator.ofInt(STEP, 3600);
        animator.setDuration(10000L);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        final int width = bounds.width();
        final int height = bounds.height();
        // The bar radius scales with the width and is at least 1. For example, width 44 gives r =
        // 2.
        float r = Math.max(1f, width / 22f);

        // The bar path is rebuilt only when the bounds size changes and is reused otherwise.
        if (lastWidth != width || lastHeight != height) {
            circlePath.reset();
            // Each bar sits near the right edge: circles at x = width - r and width - 5r joined by
            // a rectangle 2r tall. With width 44 and r 2, the circles are at x 42 and 34.
            circlePath.addCircle(width - r, height / 2f, r, Path.Direction.CW);
            circlePath.addRect(width - 5 * r, height / 2f - r, width - r, height / 2f + r, Path.Direction.CW);
            circlePath.addCircle(width - 5 * r, height / 2f, r, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();
        canvas.rotate(currentAngle, width / 2f, height / 2f);
        for (int i = 0; i < 12; i++) {
            // Alpha starts at 85 and rises by 17 per bar, so the bars fade along the ring.
            mPaint.setAlpha((i + 5) * 17);
            // The rotation accumulates because the canvas is restored only after the loop. Bar i
            // is therefore drawn at currentAngle plus (i+1)*30 degrees.
            canvas.rotate(STEP, width / 2f, height / 2f);
            canvas.drawPath(circlePath, mPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Integer division snaps the value down to a multiple of 30 (95 becomes 90), so the
        // spinner ticks bar by bar instead of turning smoothly.
        currentAngle = ((int) animation.getAnimatedValue()) / STEP * STEP;
        invalidateSelf();
    }

    @Override
    public void start() {
        // The isRunning guard stops this listener from being added twice.
        if (!isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
